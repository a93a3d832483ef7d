/*
 * Exercises the trade table, trader spawning, menu opening and trades through the command, the
 * service and right-clicks against a seven-line table in which only three entries survive. Tests
 * cover coin removal and overflow drops, the order of the service's checks, suggestions, offer
 * sampling, offers kept across a save and refilled after a table edit, and the damage setting.
 * Each test starts a new game, so a saved file or earlier settings do not carry over.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrozo.relicnpc.entity.RelicTraderEntity;
import com.syrozo.relicnpc.menu.RelicTraderScreenHandler;
import com.syrozo.relicnpc.trade.RelicTrade;
import com.syrozo.relicnpc.trade.RelicTradeRegistry;
import com.syrozo.relicnpc.trade.RelicTradeResult;
import com.syrozo.relicnpc.trade.RelicTradeService;
import com.syrozo.relicnpc.util.RelicCoinHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5820;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradingTest {
	/**
	 * The test below shows only bread_pack, balls and torches survive; the second bread_pack keeps
	 * the first's name, and bread_pack's 70 loaves exceed one 64-stack.
	 */
	private static final String[] TABLE = {
		"trader.offerCount=3", "trade.count=7",
		"trade.1.id=bread_pack", "trade.1.cost=10", "trade.1.item=minecraft:bread", "trade.1.count=70", "trade.1.name=Travel Bread",
		"trade.2.id=bad_item", "trade.2.cost=2", "trade.2.item=Not Valid!", "trade.2.count=1",
		"trade.3.id=diamond", "trade.3.cost=2", "trade.3.item=minecraft:diamond", "trade.3.count=1",
		"trade.4.id=bread_pack", "trade.4.cost=9", "trade.4.item=minecraft:torch", "trade.4.count=1",
		"trade.5.id=no_cost", "trade.5.item=minecraft:torch", "trade.5.count=1",
		"trade.6.id=balls", "trade.6.cost=5", "trade.6.item=cobblemon:poke_ball", "trade.6.count=2",
		"trade.7.id=torches", "trade.7.cost=1", "trade.7.item=torch", "trade.7.count=8"};
	private RelicNpcExample game;
	private class_1792 coin;

	@BeforeEach
	void start() throws Exception {
		game = Settings.newGame(TABLE);
		coin = RelicCoinHelper.resolveRelicCoin(null);
	}

	private RelicTraderEntity spawnTrader() throws Exception {
		game.run("/relicnpc spawn_trader");
		// Takes the last trader in the list, which is the one just spawned when several exist.
		return (RelicTraderEntity) game.world.entities().stream().filter(RelicTraderEntity.class::isInstance)
				.reduce((first, second) -> second).orElseThrow();
	}

	@Test
	void tradeTableSkipsBadEntriesAndKeepsCustomNames() {
		assertEquals(List.of("bread_pack", "balls", "torches"), RelicTradeRegistry.ids());
		assertEquals("Travel Bread", RelicTradeRegistry.get("bread_pack").displayName().getString());
		// A bare "torch" is read with the minecraft namespace.
		assertEquals(class_2960.method_60656("torch"), RelicTradeRegistry.get("torches").rewardItemId());
	}

	@Test
	void tableWithoutUsableEntriesFallsBackToDefaults() throws Exception {
		Settings.write("trade.count=2", "trade.1.id=broken", "trade.2.id=other", "trade.2.cost=x", "trade.2.item=minecraft:bread", "trade.2.count=1");
		Settings.reload();
		// With no usable entry, the registry falls back to the 20 default trades written at first
		// start.
		assertEquals(20, RelicTradeRegistry.size());
	}

	@Test
	void spawnTraderStandsAtThePlayerFacingTheSameWay() throws Exception {
		game.player.method_5808(3.25D, 70.0D, -2.5D, 135.0F, 10.0F);
		RelicTraderEntity trader = spawnTrader();
		assertEquals(3.25D, trader.method_23317());
		assertEquals(-2.5D, trader.method_23321());
		assertEquals(135.0F, trader.method_36454());
		// Offer count 3 from the table.
		assertEquals(3, trader.getTradeOffers().size());
	}

	@Test
	void onlyOperatorsSpawnTraders() throws Exception {
		game.run("deop");
		// Without operator status the spawn_trader command is not known, yet the trade subcommand
		// still answers.
		assertTrue(game.run("/relicnpc spawn_trader").contains("[error] Unknown or incomplete command"));
		assertTrue(game.world.entities().stream().noneMatch(RelicTraderEntity.class::isInstance));
		assertTrue(game.run("/relicnpc trade").contains("You are not near a Relic Trader."));
	}

	@Test
	void tradeMenuOpensForTheClosestTraderInRange() throws Exception {
		assertTrue(game.run("/relicnpc trade").contains("You are not near a Relic Trader."));
		RelicTraderEntity near = spawnTrader();
		// With the player at x 4.5, the traders at 0.5 and 10.5 are 4 and 6 blocks off, so the
		// first is chosen.
		game.player.method_5808(4.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		spawnTrader().method_5808(10.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		assertSame(near, RelicTradeService.findNearbyTrader(game.player));

		assertTrue(game.run("/relicnpc trade").contains("[screen opened] Relic Trader"));
		assertInstanceOf(RelicTraderScreenHandler.class, game.player.field_7512);
	}

	@Test
	void tradeOptionTakesLowestCoinsFirstAndDropsWhatDoesNotFit() throws Exception {
		spawnTrader();
		class_1661 inventory = game.player.method_31548();
		// Cost 10 takes all 4 coins from slot 0 and 6 from slot 1, leaving 58; slots 2 to 35 are
		// full of torches, so the freed slot 0 gets 64 bread and the other 6 are dropped.
		inventory.method_5447(0, new class_1799(coin, 4));
		inventory.method_5447(1, new class_1799(coin, 64));
		for (int slot = 2; slot < 36; slot++) {
			inventory.method_5447(slot, new class_1799(class_7923.field_41178.method_17966(class_2960.method_60656("torch")).orElseThrow(), 64));
		}

		String output = game.run("/relicnpc trade bread_pack");
		assertTrue(output.contains("[sound] minecraft:entity.experience_orb.pickup"));
		assertTrue(output.contains("[chat] Trade complete: Travel Bread"));
		assertEquals("64 minecraft:bread", inventory.method_5438(0).toString());
		assertEquals(58, inventory.method_5438(1).method_7947());
		assertTrue(output.contains("[dropped] 6 minecraft:bread"));
	}

	@Test
	void tradeOptionErrorsLeaveTheInventoryAlone() throws Exception {
		String noTrader = game.run("/relicnpc trade torches");
		assertTrue(noTrader.contains("minecraft:entity.villager.no") && noTrader.contains("You are not near a Relic Trader."));
		spawnTrader();
		// diamond is not among the trader's offers, so this fails before coins are checked.
		assertTrue(game.run("/relicnpc trade diamond").contains("does not offer that trade"));
		game.player.method_31548().method_5447(3, new class_1799(coin, 9));
		String poor = game.run("/relicnpc trade bread_pack");
		assertTrue(poor.contains("minecraft:entity.villager.no") && poor.contains("You need 10 Relic Coins"));
		assertEquals(9, RelicCoinHelper.countCoins(game.player));
		// Removing more coins than held fails and leaves the 9 in slot 3 untouched.
		assertFalse(RelicCoinHelper.removeCoins(game.player, 10));
		assertEquals(9, game.player.method_31548().method_5438(3).method_7947());

		game.run("creative");
		// In creative the trade completes and the coin count stays at 9.
		assertTrue(game.run("/relicnpc trade bread_pack").contains("Trade complete"));
		assertEquals(9, RelicCoinHelper.countCoins(game.player));
	}

	@Test
	void checksRunInOrderRangeTradeThenCoins() throws Exception {
		RelicTraderEntity trader = spawnTrader();
		RelicTrade trade = RelicTradeRegistry.get("torches");
		// Range is checked first, then whether the trade exists, then coins; a valid trade out of
		// range reports NOT_NEAR_TRADER again.
		assertEquals(RelicTradeResult.Status.NOT_NEAR_TRADER, RelicTradeService.executeTrade(game.player, null, null).status());
		assertEquals(RelicTradeResult.Status.INVALID_TRADE, RelicTradeService.executeTrade(game.player, trader, null).status());
		assertEquals(RelicTradeResult.Status.INSUFFICIENT_COINS, RelicTradeService.executeTrade(game.player, trader, trade).status());
		game.player.method_5808(30.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		assertEquals(RelicTradeResult.Status.NOT_NEAR_TRADER, RelicTradeService.executeTrade(game.player, trader, trade).status());
	}

	@Test
	void suggestionsListTheNearTradersOffersOrTheWholeTable() throws Exception {
		// The player spawns the trader far from the origin and the trader is moved to the origin,
		// so the first completion sees no trader nearby and lists the whole table.
		game.player.method_5808(50.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		RelicTraderEntity trader = spawnTrader();
		trader.method_5808(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		assertTrue(game.run("tab /relicnpc trade ").contains("[bread_pack, balls, torches]"));
		game.player.method_5808(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		List<String> offered = new ArrayList<>(trader.getTradeOffers().stream().map(RelicTrade::id).toList());
		assertTrue(game.run("tab /relicnpc trade ").contains(offered.toString()));
	}

	@Test
	void rightClickWithTheMainHandOpensTheMenu() throws Exception {
		RelicTraderEntity trader = spawnTrader();
		// The hand constant used here returns field_5811 and leaves the player's own menu open.
		assertEquals(class_1269.field_5811, trader.method_5688(game.player, class_1268.field_5810));
		assertSame(game.player.field_7498, game.player.field_7512);
		assertTrue(game.run("use").contains("[screen opened] Relic Trader"));
	}

	@Test
	void sampleTradeIdsSkipsExclusionsAndStopsWhenNoneAreLeft() {
		// Seed 1 with two of three ids excluded can only return torches; asking for 5 with balls
		// excluded stops at the two left, and a count of 0 returns nothing.
		assertEquals(List.of("torches"), RelicTradeRegistry.sampleTradeIds(1, new class_5820(1L), Set.of("bread_pack", "balls")));
		List<String> sampled = RelicTradeRegistry.sampleTradeIds(5, new class_5820(2L), Set.of("balls"));
		assertEquals(Set.of("bread_pack", "torches"), new HashSet<>(sampled));
		assertEquals(List.of(), RelicTradeRegistry.sampleTradeIds(0, new class_5820(3L), Set.of()));
	}

	private static List<String> offerIds(RelicNpcExample game) {
		RelicTraderEntity trader = (RelicTraderEntity) game.world.entities().stream().filter(RelicTraderEntity.class::isInstance).findFirst().orElseThrow();
		return trader.getTradeOffers().stream().map(RelicTrade::id).toList();
	}

	private static String[] table(List<String> ids) {
		// Every trade costs 1 coin and gives 1 bread, and each trader gets 3 offers.
		List<String> lines = new ArrayList<>(List.of("trader.offerCount=3", "trade.count=" + ids.size()));
		for (int index = 1; index <= ids.size(); index++) {
			lines.addAll(List.of("trade." + index + ".id=" + ids.get(index - 1), "trade." + index + ".cost=1", "trade." + index + ".item=bread", "trade." + index + ".count=1"));
		}
		return lines.toArray(String[]::new);
	}

	@Test
	void offersSurviveSavingAndRefillWhenTheTableLosesOne() throws Exception {
		List<String> all = List.of("a", "b", "c", "d", "e");
		game = Settings.newGame(table(all));
		RelicTraderEntity trader = spawnTrader();
		List<String> offers = offerIds(game);
		assertEquals(3, new HashSet<>(offers).size());
		assertTrue(game.run("save").contains("Saved 1 entities"));
		// Saving replaces the trader object while its offers come back unchanged.
		assertNotEquals(trader, game.world.entities().get(1));
		assertEquals(offers, offerIds(game));

		// Drops the second offered id from the table; the new instance then loads the saved
		// trader, keeps the first and third offers in order and fills the last slot with an id it
		// did not offer before.
		Settings.write(table(all.stream().filter(id -> !id.equals(offers.get(1))).toList()));
		Settings.reload();
		List<String> refilled = offerIds(new RelicNpcExample());
		assertEquals(List.of(offers.get(0), offers.get(2)), refilled.subList(0, 2));
		assertFalse(offers.contains(refilled.get(2)));
	}

	@Test
	void damageSettingDecidesWhetherTheTraderIsHurt() throws Exception {
		RelicTraderEntity trader = spawnTrader();
		// From 20 health, 5 damage leaves 15 and 15 more removes the trader.
		assertTrue(game.run("attack 5").contains("health 15.0"));
		assertTrue(game.run("attack 15").contains("removed"));
		Settings.write("trader.damageEnabled=false");
		Settings.reload();
		// With damage turned off, a newly spawned trader takes no hit, the earlier one stays dead
		// and no item entity is dropped.
		assertFalse(spawnTrader().method_5643(new class_1282("player"), 5.0F));
		assertFalse(trader.method_5805());
		assertTrue(game.world.entities().stream().noneMatch(class_1542.class::isInstance));
	}
}
