/*
 * Exercises the Relic Trader waystation: commands go through game.run as text and the tests match
 * the printed replies, while placement and piece classes are also called directly. Each test gets
 * a fresh game at spacing 24 and separation 8, and tests that change settings mid-test call
 * Settings.write and then RelicNpcConfigManager.load before the next call meant to see them.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.syrozo.relicnpc.config.RelicNpcConfigManager;
import com.syrozo.relicnpc.worldgen.RelicNpcConfigurableRandomSpreadPlacement;
import com.syrozo.relicnpc.worldgen.RelicNpcStructurePlacements;
import com.syrozo.relicnpc.worldgen.RelicNpcWaystationConfig;
import com.syrozo.relicnpc.worldgen.RelicNpcWaystationPiece;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_3195;
import net.minecraft.class_6625;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WaystationTest {
	/**
	 * Groups capture the reported x, the reported z and the distance, with ~ in place of y and an
	 * optional minus for negative values; "at [-120, ~, 344] (364 blocks away,
	 * relicnpc:relic_trader_waystation)" gives -120, 344 and 364.
	 */
	private static final Pattern REPLY = Pattern.compile("at \\[(-?\\d+), ~, (-?\\d+)\\] \\((\\d+) blocks away, relicnpc:relic_trader_waystation\\)");
	private RelicNpcExample game;

	@BeforeEach
	void start() throws Exception {
		game = Settings.newGame("waystation.spacing=24", "waystation.separation=8");
	}

	/**
	 * find() must succeed before callers read groups 1 to 3, which would otherwise throw
	 * IllegalStateException, so a reply without the pattern fails the test here.
	 */
	private Matcher locate() throws Exception {
		Matcher reply = REPLY.matcher(game.run("/relicnpc locate_waystation"));
		assertTrue(reply.find());
		return reply;
	}

	/**
	 * getOrThrow turns a decode error into an IllegalStateException carrying the error text, which
	 * the placement test compares word for word.
	 */
	private RelicNpcConfigurableRandomSpreadPlacement decode(String json) {
		return RelicNpcStructurePlacements.CONFIGURABLE_RANDOM_SPREAD.codec().decode(JsonParser.parseString(json).getAsJsonObject()).getOrThrow();
	}

	private class_6880.class_6883<class_3195> structure() {
		return game.world.method_30349().method_30530(class_7924.field_41246).method_40264(RelicNpcWaystationConfig.RELIC_TRADER_WAYSTATION_KEY).orElseThrow();
	}

	@Test
	void locateFindsTheNearestStartAndFollowsThePlayerAndSettings() throws Exception {
		Matcher first = locate();
		// The shift by 4 floors, so a reported x of -120 becomes chunk -8 rather than the -7 that
		// integer division by 16 would give.
		class_1923 chunk = new class_1923(Integer.parseInt(first.group(1)) >> 4, Integer.parseInt(first.group(2)) >> 4);
		assertTrue(game.generator.structureStart(game.world, structure(), chunk).isPresent());
		// The distance is expected to be the floored straight-line distance from x 0, z 0:
		// hypot(-120, 344) = 364.33 gives 364.
		assertEquals(Math.floor(Math.hypot(Integer.parseInt(first.group(1)), Integer.parseInt(first.group(2)))), Integer.parseInt(first.group(3)));

		game.run("tp 1000 70 -500");
		assertNotEquals(first.group(), locate().group());
		Settings.write("waystation.spacing=40", "waystation.separation=12");
		RelicNpcConfigManager.load();
		String moved = locate().group();
		Settings.write("waystation.spacing=24", "waystation.separation=8");
		RelicNpcConfigManager.load();
		// Going back to 24 and 8 must change the reply again, so locate uses the settings loaded
		// at call time.
		assertNotEquals(moved, locate().group());
	}

	@Test
	void locateFailsWhenDisabledOrNothingIsInRange() throws Exception {
		Settings.write("waystation.generationEnabled=false");
		RelicNpcConfigManager.load();
		assertTrue(game.run("/relicnpc locate_waystation").contains("[error] Relic Trader waystation generation is disabled"));
		// Spacing 200 keeps starts far apart, and block 3000 is chunk 187; a radius of one chunk
		// only reaches chunks 186 to 188, so the reply must be the not-found error.
		Settings.write("waystation.spacing=200", "waystation.separation=199", "waystation.locateSearchRadiusChunks=1");
		RelicNpcConfigManager.load();
		game.run("tp 3000 70 3000");
		assertTrue(game.run("/relicnpc locate_waystation").contains("[error] Could not find a Relic Trader waystation nearby."));
	}

	@Test
	void placementDataIsCheckedAndCanIgnoreTheSettings() throws Exception {
		IllegalStateException refused = assertThrows(IllegalStateException.class,
				() -> decode("{\"salt\": 1, \"spacing\": 8, \"separation\": 8}"));
		assertEquals("Spacing has to be larger than separation", refused.getMessage());

		RelicNpcConfigurableRandomSpreadPlacement fixed = decode("{\"salt\": 1, \"spacing\": 30, \"separation\": 10, \"use_config_values\": false}");
		assertEquals(30, fixed.method_41632());
		assertEquals(10, fixed.method_41633());
		Settings.write("waystation.spacing=1", "waystation.separation=5");
		RelicNpcConfigManager.load();
		// Without use_config_values the loaded settings replace the JSON's 30 and 10; the pair
		// spacing 1, separation 5 comes back as 2 and 1, still keeping spacing above separation.
		RelicNpcConfigurableRandomSpreadPlacement configured = decode("{\"salt\": 1, \"spacing\": 30, \"separation\": 10}");
		assertEquals(2, configured.method_41632());
		assertEquals(1, configured.method_41633());
	}

	@Test
	void startChunkMathKeepsNegativeChunksInTheirOwnRegion() {
		RelicNpcConfigurableRandomSpreadPlacement placement = decode("{\"salt\": 5, \"spacing\": 24, \"separation\": 8}");
		class_1923 candidate = placement.method_40169(42L, -1, -30);
		// Chunk -1 lies in x region -1 (chunks -24 to -1) and chunk -30 in z region -2 (chunks -48
		// to -25); the start must fall in the first 24 - 8 = 16 chunks of each, hence [-24, -8)
		// and [-48, -32).
		assertTrue(candidate.field_9181 >= -24 && candidate.field_9181 < -8);
		assertTrue(candidate.field_9180 >= -48 && candidate.field_9180 < -32);
		// Chunks -24 and -25 sit in the same two regions, so they must give the same candidate; -1
		// / 24 with plain division would give 0 and put chunk -1 in region 0 instead.
		class_1923 again = placement.method_40169(42L, -24, -25);
		assertEquals(candidate.toString(), again.toString());
	}

	@Test
	void startsAtOrBelowSeaLevelAreRefused() {
		RelicNpcConfigurableRandomSpreadPlacement placement = decode("{\"salt\": " + RelicNpcWaystationConfig.STRUCTURE_SALT + ", \"spacing\": 24, \"separation\": 8}");
		boolean low = false;
		boolean high = false;
		for (int region = -20; region < 20 && !(low && high); region++) {
			class_1923 chunk = placement.method_40169(game.world.method_8412(), region * 24, 0);
			int surface = game.generator.surfaceY(chunk.method_8326() + 7, chunk.method_8328() + 7);
			boolean started = game.generator.structureStart(game.world, structure(), chunk).isPresent();
			// Surfaces below 60 must never start, while those from 60 to 70 are checked neither
			// way.
			if (surface < 60) {
				assertFalse(started);
				low = true;
			} else if (surface > 70) {
				high |= started;
			}
		}
		assertTrue(low && high);
	}

	@Test
	void generatedEntranceHasAtMostThreeStairsOnColumnsDownToSolidGround() throws Exception {
		for (int x = 122; x <= 124; x++) {
			for (int z = 1312; z <= 1316; z++) {
				for (int y = 55; y <= 80; y++) {
					game.world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
				}
			}
		}
		String output = game.run("generate 7 81");
		assertTrue(output.contains("Rot=\"field_11467\""));
		assertTrue(output.contains("Placed minecraft:spruce_planks at [123, 72, 1311]"));
		// Stairs at y 72, z 1312 and y 70, z 1314 with nothing at y 69, z 1315 keep the flight to
		// three steps.
		assertTrue(output.contains("Placed minecraft:spruce_stairs[facing=north] at [123, 72, 1312]"));
		assertTrue(output.contains("Placed minecraft:spruce_stairs[facing=north] at [123, 70, 1314]"));
		assertFalse(output.contains("at [123, 69, 1315]"));
		// The column under the stair at z 1314 reaches y 55, the bottom of the cleared space, and
		// stops there: nothing is placed at y 54.
		assertTrue(output.contains("Placed minecraft:cobblestone at [123, 55, 1314]"));
		assertFalse(output.contains("at [123, 54, 1314]"));
	}

	@Test
	void rotationSurvivesSavingThePiece() {
		class_6625 context = new class_6625(game.generator.structureTemplateManager());
		class_2487 saved = new RelicNpcWaystationPiece(context.structureTemplateManager(), RelicNpcWaystationConfig.WAYSTATION_TEMPLATE_ID,
				new class_2338(5, 70, 9), class_2470.field_11463).method_14946(context);
		assertEquals("field_11463", saved.method_10558("Rot"));
		// Loading the saved tag through the registered piece type and saving again must give the
		// same text, so every saved field, Rot included, survives the round trip.
		class_2487 resaved = class_7923.field_41146.method_17966(RelicNpcWaystationConfig.WAYSTATION_PIECE_ID).orElseThrow()
				.load(context, saved).method_14946(context);
		assertEquals(saved.toString(), resaved.toString());
	}
}
