// The host's part: starts the stand-in game with this mod and the companion mod, then plays a player's input lines.
package example;

import com.cobblemon.mod.common.CobblemonItems;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3300;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_465;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_5820;
import net.minecraft.class_6625;
import net.minecraft.class_6874;
import net.minecraft.class_636;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Drives one world and one player from text lines: play handles a line, tick reports what changed,
 * and every report goes through say, so it reaches standard output and the output buffer that run
 * slices its result from.
 */
public final class RelicNpcExample {
	/**
	 * Relative to the working folder; save writes it and every new instance's constructor reads it
	 * back, so saved entities carry into later instances until the file is deleted.
	 */
	static final Path SAVE_FILE = Path.of("world", "entities.dat");
	/**
	 * Static, so the first instance in a process runs the mod entrypoints and every later instance
	 * skips them, while commands and data still load per instance.
	 */
	private static boolean modsLoaded;
	final class_2794 generator = new class_2794();
	/**
	 * The seed comes from the system property "seed" when set, else 20261212L.
	 */
	final class_3218 world = new class_3218(generator, Long.getLong("seed", 20261212L));
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	private final class_310 client = class_310.method_1551();
	/**
	 * Lets tick report each dropped item entity once, since HashSet.add returns false for one
	 * already seen.
	 */
	private final Set<class_1297> seenDrops = new HashSet<>();
	private final StringBuilder output = new StringBuilder();
	final class_3222 player;
	/**
	 * The screen tick last reported, compared by reference so only an open, close or switch is
	 * printed.
	 */
	private class_465<?> shownScreen;
	/**
	 * The last clicked position; draw also passes it as the cursor position when a screen is
	 * rendered.
	 */
	private int mouseX;
	private int mouseY;

	/**
	 * Reads UTF-8 lines until end of input and skips blank ones; only leading space is stripped
	 * before run, so a trailing space after "tab /relicnpc trade " survives and asks for the next
	 * argument.
	 */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		RelicNpcExample game = new RelicNpcExample();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.isBlank()) {
				game.say("> " + line.strip());
				game.run(line.stripLeading());
			}
		}
	}

	/**
	 * Starts the game: the mods load once per process, then a new world and player are made.
	 */
	public RelicNpcExample() throws IOException, ReflectiveOperationException {
		List<JsonObject> mods = new ArrayList<>();
		// getResources returns every fabric.mod.json on the class path, so this mod and the
		// companion mod are both read.
		for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
			mods.add(readJson(url).getAsJsonObject());
		}
		if (!modsLoaded) {
			modsLoaded = true;
			loadMods(mods);
		}
		// Fires the command registration callback into this instance's own dispatcher; this
		// happens on every construction because each instance starts with an empty dispatcher.
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
		for (JsonObject mod : mods) {
			// Each mod's id is used as the data namespace, so its structures register under that
			// id.
			loadData(mod.get("id").getAsString());
		}
		// The player is added before any saved entity is loaded, so it sits first in
		// world.entities(); the tests rely on a freshly spawned trader being at index 1.
		player = new class_3222(world);
		// Stands the player on the middle of block (0, 0), one block above the generator's surface
		// height there.
		player.method_5808(0.5D, generator.surfaceY(0, 0) + 1, 0.5D, 0.0F, 0.0F);
		world.method_8649(player);
		// The player hosts a single-player world with cheats on, so is an operator.
		world.operators.add(player.method_5667());
		client.field_1761 = new class_636(player);
		// The client comes from class_310.method_1551(), which the tests also read, so this clears
		// any screen an earlier instance left set.
		client.method_1507(null);
		loadEntities();
		say("World ready; player at " + player.method_24515());
	}

	/**
	 * Plays one input line, ticks once, and returns what was printed for it.
	 */
	public String run(String line) throws IOException {
		// Marks where this line's output begins, so the returned text covers only this line and
		// its tick.
		int start = output.length();
		play(line);
		// Ticking right after play lets screens opened or closed, chat and drops caused by the
		// line appear in the same result.
		tick();
		return output.substring(start);
	}

	private void say(String line) {
		output.append(line).append('\n');
		System.out.println(line);
	}

	/**
	 * Every "main" entrypoint of every mod runs before any "client" one; an instance that is not a
	 * ModInitializer is cast to ClientModInitializer, and each mod's JSON must hold both arrays
	 * under "entrypoints".
	 */
	private static void loadMods(List<JsonObject> mods) throws ReflectiveOperationException {
		for (String entrypoint : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint)) {
					Object instance = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
					if (instance instanceof ModInitializer common) {
						common.onInitialize();
					} else {
						((ClientModInitializer) instance).onInitializeClient();
					}
				}
			}
		}
		// Companion items are registered after all entrypoints unless the system property
		// withoutCompanionMod is "true".
		if (!Boolean.getBoolean("withoutCompanionMod")) {
			CobblemonItems.register();
		}
	}

	/**
	 * Decodes the mod's structures and structure sets through the types it registered, as the game
	 * loads a data pack.
	 */
	private void loadData(String namespace) throws IOException {
		// Each structure file's "type" picks a registered structure type whose codec decodes the
		// whole file; on success it registers under the namespace and the file name without
		// ".json", so x.json in relicnpc becomes relicnpc:x.
		class_2378<class_3195> structures = world.method_30349().method_30530(class_7924.field_41246);
		for (Path file : dataFiles(namespace, "worldgen/structure")) {
			JsonObject json = readJson(file.toUri().toURL()).getAsJsonObject();
			class_2960 id = class_2960.method_60655(namespace, file.getFileName().toString().replace(".json", ""));
			class_7923.field_41147.method_17966(class_2960.method_12829(json.get("type").getAsString()))
					.map(type -> type.codec().decode(json))
					.ifPresentOrElse(result -> report(file, result.map(structure -> class_2378.method_10230(structures, id, structure))),
							() -> say("Unknown structure type in " + file));
		}
		// A set file's placement is decoded once and added to the generator for each listed
		// structure id; if its type is unknown or decoding fails, none of the set's structures get
		// a placement.
		for (Path file : dataFiles(namespace, "worldgen/structure_set")) {
			JsonObject json = readJson(file.toUri().toURL()).getAsJsonObject();
			JsonObject placementJson = json.getAsJsonObject("placement");
			Optional<class_6874> placement = class_7923.field_41145.method_17966(class_2960.method_12829(placementJson.get("type").getAsString()))
					.flatMap(type -> report(file, type.codec().decode(placementJson).map(class_6874.class::cast)));
			for (JsonElement entry : json.getAsJsonArray("structures")) {
				class_2960 structureId = class_2960.method_12829(entry.getAsJsonObject().get("structure").getAsString());
				placement.ifPresent(decoded -> generator.addStructurePlacement(class_5321.method_29179(class_7924.field_41246, structureId), decoded));
			}
		}
	}

	/**
	 * Turns a decode result into an Optional and prints one line either way: the decoded value's
	 * simple class name, or the error message that getOrThrow carries in its
	 * IllegalStateException.
	 */
	private <T> Optional<T> report(Path file, com.mojang.serialization.DataResult<T> result) {
		try {
			T value = result.getOrThrow();
			say("Decoded " + file.getFileName() + ": " + value.getClass().getSimpleName());
			return Optional.of(value);
		} catch (IllegalStateException exception) {
			say("Could not decode " + file + ": " + exception.getMessage());
			return Optional.empty();
		}
	}

	/**
	 * Lists the folder as a plain directory on disk through the URL's path; a missing folder
	 * yields an empty list, and sorting keeps registration order stable between runs.
	 */
	private List<Path> dataFiles(String namespace, String folder) throws IOException {
		URL url = getClass().getClassLoader().getResource("data/" + namespace + "/" + folder);
		if (url == null) {
			return List.of();
		}
		try (Stream<Path> files = Files.list(Path.of(url.getPath()))) {
			return files.filter(file -> file.toString().endsWith(".json")).sorted().toList();
		}
	}

	private static JsonElement readJson(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}

	void play(String line) throws IOException {
		// The first word picks the action; a missing argument or a non-numeric one throws out of
		// run.
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "give" -> class_7923.field_41178.method_17966(class_2960.method_12829(words[1])).ifPresentOrElse(item -> {
				// The count is words[2], so "give torch 3" builds three of the looked-up item.
				class_1799 stack = new class_1799(item, Integer.parseInt(words[2]));
				player.method_31548().method_7394(stack);
				player.method_7328(stack, false);
				say("Gave " + words[2] + " " + words[1]);
			}, () -> say("Unknown item " + words[1]));
			case "creative", "survival" -> {
				// The flag is true only for "creative"; the trading test shows this flag lets a
				// trade go through without taking coins.
				player.method_31549().field_7477 = words[0].equals("creative");
				say("Game mode: " + words[0]);
			}
			case "op", "deop" -> {
				if (words[0].equals("op")) {
					// Operator status is kept per player id in the world's set; the trading test
					// shows that after "deop" the spawn_trader command is no longer known.
					world.operators.add(player.method_5667());
				} else {
					world.operators.remove(player.method_5667());
				}
				say("Operator: " + words[0].equals("op"));
			}
			case "tp" -> {
				// Yaw and pitch are reset to zero on every teleport.
				player.method_5808(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0.0F, 0.0F);
				say("Teleported to " + player.method_24515());
			}
			case "use" -> nearestTrader().ifPresentOrElse(
					trader -> say("Right-clicked " + trader.method_5864() + ": " + trader.method_5688(player, class_1268.field_5808)),
					() -> say("No trader to use"));
			case "attack" -> nearestTrader().ifPresentOrElse(trader -> {
				// Damage is the first argument; starting from 20 health, "attack 5" prints "health
				// 15.0", and ", removed" is added once the trader is no longer alive.
				boolean hurt = trader.method_5643(new class_1282("player"), Float.parseFloat(words[1]));
				say("Hit " + trader.method_5864() + ": " + (hurt ? "health " + trader.method_6032() + (trader.method_5805() ? "" : ", removed") : "no damage"));
			}, () -> say("No trader to attack"));
			case "click" -> {
				// Stored before the click is dispatched so later draws use the same cursor
				// position.
				mouseX = Integer.parseInt(words[1]);
				mouseY = Integer.parseInt(words[2]);
				say(client.field_1755 == null ? "No screen open" : "Click handled: " + client.field_1755.method_25402(mouseX, mouseY, 0));
			}
			case "screenshot" -> screenshot(new File(words[1]));
			case "close" -> player.method_7346();
			case "tab" -> {
				// Everything after the first space with one leading slash removed; a line with no
				// space makes indexOf return -1 and so keeps the whole line.
				String command = line.substring(line.indexOf(' ') + 1).replaceFirst("^/", "");
				try {
					say("Suggestions: " + dispatcher.getCompletionSuggestions(command, player.method_5671()));
				} catch (CommandSyntaxException exception) {
					say("Suggestions failed: " + exception.getMessage());
				}
			}
			case "save" -> save();
			case "generate" -> generate(new class_1923(Integer.parseInt(words[1]), Integer.parseInt(words[2])));
			case "render" -> render();
			default -> {
				if (!line.startsWith("/")) {
					say("Unknown input: " + line);
					return;
				}
				try {
					say("Command returned " + dispatcher.execute(line.substring(1), player.method_5671()));
				} catch (CommandSyntaxException exception) {
					// Syntax errors go to the player rather than to say, so they show up when tick
					// drains player.received.
					player.method_5671().method_9213(class_2561.method_43470(exception.getMessage()));
				}
			}
		}
	}

	/**
	 * Any class_1308 entity qualifies, with no distance limit; the one with the smallest
	 * player.method_5858 value wins, and the result is empty when the world has none.
	 */
	private Optional<class_1308> nearestTrader() {
		return world.entities().stream()
				.filter(entity -> entity instanceof class_1308)
				.map(class_1308.class::cast)
				.min(Comparator.comparingDouble(player::method_5858));
	}

	/**
	 * Writes every entity to the world's save file and loads them back from it, as leaving and
	 * rejoining the world does.
	 */
	private void save() throws IOException {
		class_2499 saved = new class_2499();
		for (class_1297 entity : world.entities()) {
			// Entities whose type is null are neither saved nor removed; the rest are written with
			// an "id" naming their type so loadEntities can rebuild them.
			if (entity.method_5864() != null) {
				class_2487 nbt = entity.method_5647(new class_2487());
				nbt.method_10582("id", entity.method_5864().toString());
				saved.add(nbt);
				entity.method_31472();
			}
		}
		class_2487 root = new class_2487();
		root.method_10566("Entities", saved);
		class_2507.write(root, SAVE_FILE);
		say("Saved " + saved.size() + " entities to " + SAVE_FILE);
		// Reading the file back right away puts new entity objects in place of the removed ones,
		// as rejoining would.
		loadEntities();
	}

	private void loadEntities() throws IOException {
		if (!Files.exists(SAVE_FILE)) {
			return;
		}
		// Reads list elements of type 10, which the next line casts to class_2487; an id with no
		// registered entity type is skipped without a message.
		for (class_2520 element : class_2507.read(SAVE_FILE).method_10554("Entities", 10)) {
			class_2487 nbt = (class_2487) element;
			class_7923.field_41177.method_17966(class_2960.method_12829(nbt.method_10558("id"))).ifPresent(type -> {
				class_1297 entity = type.method_5883(world);
				entity.method_5651(nbt);
				world.method_8649(entity);
				say("Loaded " + type + ": " + nbt);
			});
		}
	}

	private void generate(class_1923 chunk) {
		class_2378<class_3195> structures = world.method_30349().method_30530(class_7924.field_41246);
		class_6625 context = new class_6625(generator.structureTemplateManager());
		// Tries every registered structure in the given chunk; a structure with no start there
		// prints one line and is skipped.
		for (class_2960 id : structures.method_10235()) {
			var structure = structures.method_40264(class_5321.method_29179(class_7924.field_41246, id)).orElseThrow();
			Optional<class_3195.class_7150> start = generator.structureStart(world, structure, chunk);
			if (start.isEmpty()) {
				say("No " + id + " starts in chunk " + chunk);
				continue;
			}
			say(id + " starts at " + start.get().position());
			for (class_3443 piece : start.get().pieces().pieces()) {
				// Each piece is written to NBT and rebuilt through the piece type registry before
				// placing, so placement runs on the reloaded piece; a missing piece type throws.
				class_2487 nbt = piece.method_14946(context);
				say("Saved piece " + nbt);
				class_3443 loaded = class_7923.field_41146.method_17966(class_2960.method_12829(nbt.method_10558("id"))).orElseThrow().load(context, nbt);
				// Placed blocks are printed only while this piece is placed; the listener goes
				// back to a no-op afterwards.
				world.blockListener = (pos, state) -> say("Placed " + state + " at " + pos);
				loaded.method_14931(world, new class_5138(), generator, new class_5820(world.method_8412()),
						new class_3341(chunk.method_8326(), world.method_31607(), chunk.method_8328(), chunk.method_8326() + 15, 319, chunk.method_8328() + 15),
						chunk, start.get().position());
				world.blockListener = (pos, state) -> { };
			}
		}
	}

	private void render() {
		for (class_1297 entity : world.entities()) {
			class_5617<class_1297> factory = rendererFactory(entity.method_5864());
			if (factory != null) {
				say(entity.method_5864() + " at " + entity.method_24515() + " is drawn with "
						+ factory.create(new class_5617.class_5618(new class_3300())).method_3931(entity));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static class_5617<class_1297> rendererFactory(class_1299<?> type) {
		// EntityRendererRegistry returns a factory typed to one entity type; the cast through
		// Object lets render pass any entity, and a null type yields no factory.
		return type == null ? null : (class_5617<class_1297>) (Object) EntityRendererRegistry.get(type);
	}

	private List<String> draw(class_465<?> screen, BufferedImage image) {
		class_332 context = new class_332(image);
		screen.method_25394(context, mouseX, mouseY, 0.0F);
		// Texts drawn more than once are kept once, in the order first drawn.
		return List.copyOf(new LinkedHashSet<>(context.drawnTexts));
	}

	private void screenshot(File file) throws IOException {
		if (client.field_1755 == null) {
			say("No screen open");
			return;
		}
		// Draws into a fresh image of the client's screen size, prints its texts, then saves the
		// image as PNG.
		BufferedImage image = new BufferedImage(class_310.SCREEN_WIDTH, class_310.SCREEN_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		say("Screen shows: " + String.join(" | ", draw(client.field_1755, image)));
		ImageIO.write(image, "png", file);
		say("Saved screenshot " + file);
	}

	void tick() {
		// The screen-change check runs after the player's tick, so a screen the tick closes, such
		// as when the trader dies or the player walks out of range, is reported in the same run.
		player.method_5773();
		if (client.field_1755 != null) {
			client.field_1755.method_25393();
		}
		player.received.forEach(this::say);
		// Cleared after printing so each received message is reported once.
		player.received.clear();
		for (class_1297 entity : world.entities()) {
			if (entity instanceof class_1542 item && seenDrops.add(item)) {
				say("[dropped] " + item.method_6983() + " at " + item.method_24515());
			}
		}
		if (client.field_1755 != shownScreen) {
			shownScreen = client.field_1755;
			say(shownScreen == null ? "[screen closed]" : "[screen opened] " + shownScreen.method_25440().getString() + ": "
					+ String.join(" | ", draw(shownScreen, new BufferedImage(class_310.SCREEN_WIDTH, class_310.SCREEN_HEIGHT, BufferedImage.TYPE_INT_ARGB))));
		}
	}
}
