/*
 * Opens the trade menu for a trader holding six configured offers, four to a page, and drives the
 * client screen by clicks and screenshots, reading back coins, feedback and page text. It also
 * calls the server-side handler directly with bad button ids and a removed trader, checks that the
 * screen closes on range or death, and checks the empty list, the name limit in the opening data
 * and the default trader skin.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrozo.relicnpc.client.gui.RelicTraderScreen;
import com.syrozo.relicnpc.menu.RelicTraderOpeningData;
import com.syrozo.relicnpc.menu.RelicTraderScreenHandler;
import com.syrozo.relicnpc.menu.RelicTraderScreenHandler.FeedbackType;
import com.syrozo.relicnpc.util.RelicCoinHelper;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_9129;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenTest {
	private RelicNpcExample game;
	private class_1297 trader;

	@BeforeEach
	void openMenu() throws Exception {
		// Five torch offers cost 1 to 5 coins and one saddle costs 99, so with ten coins only the
		// saddle is unaffordable; six offers at four per page make two pages.
		game = Settings.newGame("trader.offerCount=6", "trade.count=6",
				"trade.1.id=t1", "trade.1.cost=1", "trade.1.item=torch", "trade.1.count=1",
				"trade.2.id=t2", "trade.2.cost=2", "trade.2.item=torch", "trade.2.count=2",
				"trade.3.id=t3", "trade.3.cost=3", "trade.3.item=torch", "trade.3.count=3",
				"trade.4.id=t4", "trade.4.cost=4", "trade.4.item=torch", "trade.4.count=4",
				"trade.5.id=t5", "trade.5.cost=5", "trade.5.item=torch", "trade.5.count=5",
				"trade.6.id=rich", "trade.6.cost=99", "trade.6.item=saddle", "trade.6.count=1", "trade.6.name=Royal Saddle");
		game.run("/relicnpc spawn_trader");
		// Index 1 because the player is the world's first entity.
		trader = game.world.entities().get(1);
		game.player.method_31548().method_5447(0, new class_1799(RelicCoinHelper.resolveRelicCoin(null), 10));
		assertTrue(game.run("/relicnpc trade").contains("[screen opened] Relic Trader: Relic Trader | Coins for goods"));
	}

	private RelicTraderScreenHandler clientHandler() {
		return assertInstanceOf(RelicTraderScreen.class, class_310.method_1551().field_1755).method_17577();
	}

	private String clickRow(int offer) throws Exception {
		// Clicks the next-page button once per full page, then the row; offer 5 means one page
		// click and a row click at y 110 + 1 * 34 = 144.
		int page = offer / 4;
		for (int turn = 0; turn < page; turn++) {
			game.run("click 300 80");
		}
		return game.run("click 270 " + (110 + offer % 4 * 34));
	}

	private int indexOf(String label) {
		// Offers are sampled in random order, so a trade is found by its label rather than a fixed
		// index.
		List<String> labels = clientHandler().getDisplayedTrades().stream().map(trade -> trade.displayName().getString()).toList();
		return labels.indexOf(label);
	}

	@Test
	void clickingAnAffordableTradeRunsItAndShowsTheResult() throws Exception {
		RelicTraderScreenHandler handler = clientHandler();
		assertEquals(10, handler.getCoinCount());
		String shown = game.run("screenshot shot.png");
		assertTrue(shown.contains("Relic Coins: 10") && shown.contains("Page 1 of 2") && shown.contains("Trade"));

		int offer = indexOf("3 Torch");
		int revision = handler.getFeedbackRevision();
		assertTrue(clickRow(offer).contains("minecraft:entity.experience_orb.pickup"));
		// "3 Torch" costs 3, so the ten coins drop to 7.
		assertEquals(7, handler.getCoinCount());
		assertEquals(FeedbackType.SUCCESS, handler.getFeedbackType());
		assertEquals(offer, handler.getFeedbackTradeIndex());
		assertEquals(revision + 1, handler.getFeedbackRevision());
		assertTrue(game.run("screenshot shot.png").contains("Traded for 3 Torch"));
	}

	@Test
	void unaffordableClickIsConsumedWithoutTradingAndTheFooterSaysWhy() throws Exception {
		int offer = indexOf("Royal Saddle");
		String output = clickRow(offer);
		// The click is reported as handled even though no trade runs, no sound plays and no coins
		// move.
		assertTrue(output.contains("Click handled: true"));
		assertFalse(output.contains("[sound]"));
		assertEquals(10, RelicCoinHelper.countCoins(game.player));
		assertEquals(FeedbackType.NONE, clientHandler().getFeedbackType());
		assertTrue(game.run("screenshot shot.png").contains("You need 99 Relic Coins"));
	}

	@Test
	void pageButtonsChangeThePageAndStayWithinIt() throws Exception {
		assertTrue(game.run("click 300 80").contains("Click handled: true"));
		String second = game.run("screenshot shot.png");
		assertTrue(second.contains("Page 2 of 2"));
		// On the last page the next button no longer takes the click.
		assertTrue(game.run("click 300 80").contains("Click handled: false"));
		game.run("click 278 80");
		assertTrue(game.run("screenshot shot.png").contains("Page 1 of 2"));
	}

	@Test
	void handlerAnswersBadButtonsAndAGoneTrader() {
		// field_7512 holds the server-side handler; ids 64 and 6 are both past the six offers (0
		// to 5), and each bad id still raises the feedback revision.
		RelicTraderScreenHandler server = (RelicTraderScreenHandler) game.player.field_7512;
		int revision = server.getFeedbackRevision();
		assertFalse(server.method_7604(game.player, 64));
		assertEquals(FeedbackType.INVALID_TRADE, server.getFeedbackType());
		assertFalse(server.method_7604(game.player, 6));
		assertEquals(FeedbackType.INVALID_TRADE, server.getFeedbackType());
		assertEquals(revision + 2, server.getFeedbackRevision());
		trader.method_31472();
		assertFalse(server.method_7604(game.player, 0));
		assertEquals(FeedbackType.TRADER_UNAVAILABLE, server.getFeedbackType());
	}

	@Test
	void screenClosesWhenTheTraderDiesOrIsOutOfRange() throws Exception {
		// Moving the player to x 7 puts it out of range of the trader at the origin; the tick that
		// follows closes the screen.
		assertTrue(game.run("tp 7 64 0").contains("[screen closed]"));
		game.run("tp 0 64 0");
		game.run("use");
		assertInstanceOf(RelicTraderScreen.class, class_310.method_1551().field_1755);
		trader.method_5643(new class_1282("test"), 100.0F);
		// "render" is used here only for the tick after it, which notices the dead trader and
		// closes the screen.
		assertTrue(game.run("render").contains("[screen closed]"));
		assertNull(class_310.method_1551().field_1755);
	}

	@Test
	void emptyTradeListShowsNoTrades() throws Exception {
		// Built directly with no trade names, bypassing the trader, to show the empty-list
		// message.
		RelicTraderScreenHandler empty = new RelicTraderScreenHandler(7, game.player.method_31548(), new RelicTraderOpeningData(List.of()));
		class_310.method_1551().method_1507(new RelicTraderScreen(empty, game.player.method_31548(), class_2561.method_43470("Relic Trader")));
		assertTrue(game.run("screenshot shot.png").contains("This trader has no trades"));
	}

	@Test
	void openingDataRefusesMoreThanSixtyFourNames() {
		class_9129 buffer = new class_9129();
		RelicTraderOpeningData data = new RelicTraderOpeningData(Collections.nCopies(65, "name"));
		// 65 names is one past the limit the codec accepts.
		assertThrows(IllegalArgumentException.class, () -> RelicTraderOpeningData.STREAM_CODEC.encode(buffer, data));
	}

	@Test
	void rendererDrawsTheDefaultSkinWithoutTheModsTexture() throws Exception {
		assertTrue(game.run("render").contains("relicnpc:relic_trader at [0, 64, 0] is drawn with minecraft:textures/entity/player/wide/steve.png"));
	}
}
