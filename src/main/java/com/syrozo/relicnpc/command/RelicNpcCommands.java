/*
 * Registers the /relicnpc command tree with three subcommands: spawn_trader, locate_waystation and
 * trade with an optional option word. The spawn and trade handlers need a player source and throw
 * the shared PLAYER_ONLY error otherwise. Trading is delegated to RelicTradeService, and its
 * boolean result becomes a result of 1 or 0. Locating reads the waystation settings, searches for
 * the structure around the source and reports clickable coordinates.
 */
package com.syrozo.relicnpc.command;

import com.syrozo.relicnpc.RelicNpcMod;
import com.syrozo.relicnpc.entity.RelicNpcEntities;
import com.syrozo.relicnpc.entity.RelicTraderEntity;
import com.syrozo.relicnpc.trade.RelicTrade;
import com.syrozo.relicnpc.trade.RelicTradeRegistry;
import com.syrozo.relicnpc.trade.RelicTradeService;
import com.syrozo.relicnpc.worldgen.RelicNpcWaystationConfig;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.datafixers.util.Pair;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

public final class RelicNpcCommands {
	/**
	 * Each error type is built once from a translation key; create() makes a fresh exception for
	 * each failure.
	 */
	private static final SimpleCommandExceptionType PLAYER_ONLY =
			new SimpleCommandExceptionType(class_2561.method_43471("command.relicnpc.player_only"));
	private static final SimpleCommandExceptionType WAYSTATION_NOT_FOUND =
			new SimpleCommandExceptionType(class_2561.method_43471("command.relicnpc.locate_waystation_failed"));
	private static final SimpleCommandExceptionType WAYSTATION_DISABLED =
			new SimpleCommandExceptionType(class_2561.method_43471("command.relicnpc.waystation_generation_disabled"));

	private RelicNpcCommands() {
	}

	public static void register() {
		// Only the tree is declared here; each branch forwards the command source to a static
		// handler below.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("relicnpc")
						.then(class_2170.method_9247("spawn_trader")
								.requires(source -> source.method_9259(2))
								.executes(context -> spawnTrader(context.getSource())))
						.then(class_2170.method_9247("locate_waystation")
								.executes(context -> locateWaystation(context.getSource())))
						.then(class_2170.method_9247("trade")
								.executes(context -> openTradeMenu(context.getSource()))
								.then(class_2170.method_9244("option", StringArgumentType.word())
										.suggests((context, builder) -> {
											// Suggestions come from the nearby trader's own offers
											// when the source is a player with a trader close by.
											// Otherwise, for a console, a player with no trader
											// nearby, or any other source, every registered trade
											// id is suggested.
											class_1297 sourceEntity = context.getSource().method_9228();
											if (sourceEntity instanceof class_3222 player) {
												RelicTraderEntity trader = RelicTradeService.findNearbyTrader(player);
												if (trader != null) {
													for (RelicTrade trade : trader.getTradeOffers()) {
														builder.suggest(trade.id());
													}
													// Returning here keeps the full registry list from
													// being added on top of the trader's offers.
													return builder.buildFuture();
												}
											}
											RelicTradeRegistry.ids().forEach(builder::suggest);
											return builder.buildFuture();
										})
										.executes(context -> completeTrade(
												context.getSource(),
												StringArgumentType.getString(context, "option")))))));

		RelicNpcMod.LOGGER.info("Registered RelicNPC debug and trade commands");
	}

	private static int spawnTrader(class_2168 source) throws CommandSyntaxException {
		// A null player means the command did not come from a player, which is rejected before any
		// world access.
		class_3222 player = source.method_44023();
		if (player == null) {
			throw PLAYER_ONLY.create();
		}

		class_3218 world = player.method_51469();
		// The entity is spawned at the player's block position; the spawn call can return null,
		// which is checked next.
		RelicTraderEntity trader = RelicNpcEntities.RELIC_TRADER.method_47821(
				world,
				player.method_24515(),
				class_3730.field_16462);

		if (trader == null) {
			source.method_9213(class_2561.method_43471("command.relicnpc.spawn_failed"));
			return 0;
		}

		// Moves the new trader onto the player's exact coordinates and copies the player's two
		// rotation angles, so it matches the player rather than the block position it spawned at.
		trader.method_5808(
				player.method_23317(),
				player.method_23318(),
				player.method_23321(),
				player.method_36454(),
				player.method_36455());

		// The false flag keeps this feedback from being sent to other operators.
		source.method_9226(
				() -> class_2561.method_43471("command.relicnpc.spawned"),
				false);
		return 1;
	}

	private static int completeTrade(class_2168 source, String tradeId) throws CommandSyntaxException {
		class_3222 player = source.method_44023();
		if (player == null) {
			throw PLAYER_ONLY.create();
		}

		// Any failure message is left to RelicTradeService; this only turns its boolean into a
		// result of 1 or 0.
		return RelicTradeService.completeTrade(player, tradeId) ? 1 : 0;
	}

	private static int openTradeMenu(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_44023();
		if (player == null) {
			throw PLAYER_ONLY.create();
		}

		return RelicTradeService.openTradeMenu(player) ? 1 : 0;
	}

	private static int locateWaystation(class_2168 source) throws CommandSyntaxException {
		// When generation is turned off, an error is thrown before any registry or world lookup.
		if (!RelicNpcWaystationConfig.structureGenerationEnabled()) {
			throw WAYSTATION_DISABLED.create();
		}

		class_3218 level = source.method_9225();
		// If the waystation key is missing from the structure registry, the same not-found error
		// as a failed search is thrown.
		class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
		class_6880.class_6883<class_3195> holder = registry.method_40264(RelicNpcWaystationConfig.RELIC_TRADER_WAYSTATION_KEY)
				.orElseThrow(WAYSTATION_NOT_FOUND::create);
		// The source position is rounded to a block position, and that block is the centre of the
		// search.
		class_2338 origin = class_2338.method_49638(source.method_9222());
		// The search radius in chunks comes from the config, which sanitizes it to at least 1.
		Pair<class_2338, class_6880<class_3195>> result = level.method_14178().method_12129()
				.method_12103(
						level,
						class_6885.method_40246(holder),
						origin,
						RelicNpcWaystationConfig.locateSearchRadiusChunks(),
						false);

		if (result == null) {
			throw WAYSTATION_NOT_FOUND.create();
		}

		class_2338 found = result.getFirst();
		// Horizontal distance only, with Y ignored, taken as the floor of the square root.
		// Example: origin (0, 0) and a find at (30, 40) give sqrt(900 + 1600) = 50.
		int distance = class_3532.method_15375(
				class_3532.method_15355((found.method_10263() - origin.method_10263())
						* (found.method_10263() - origin.method_10263())
						+ (found.method_10260() - origin.method_10260()) * (found.method_10260() - origin.method_10260())));
		// The Y slot shows "~" because only X and Z are used. Clicking runs /tp @s X ~ Z, which
		// keeps the player's own height, and hovering shows the coordinates tooltip.
		class_2561 coordinates = class_2561.method_43470("[" + found.method_10263() + ", ~, " + found.method_10260() + "]")
				.method_27694(style -> style
						.method_10958(new class_2558(
								class_2558.class_2559.field_11745,
								"/tp @s " + found.method_10263() + " ~ " + found.method_10260()))
						.method_10949(new class_2568(
								class_2568.class_5247.field_24342,
								class_2561.method_43471("chat.coordinates.tooltip"))));

		source.method_9226(
				() -> class_2561.method_43469(
						"command.relicnpc.locate_waystation_success",
						coordinates,
						Integer.toString(distance),
						RelicNpcWaystationConfig.RELIC_TRADER_WAYSTATION_ID.toString()),
				false);

		// The command's result is the block distance, so a waystation in the same column as the
		// source gives 0.
		return distance;
	}
}
