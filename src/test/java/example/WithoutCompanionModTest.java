/*
 * Checks that with the withoutCompanionMod property set, trading from a one-entry table is refused
 * with the villager refusal sound and a missing-coin message, and the table still holds its one
 * entry.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrozo.relicnpc.trade.RelicTradeRegistry;

import org.junit.jupiter.api.Test;

class WithoutCompanionModTest {
	@Test
	void tradingWithoutTheCoinItemSaysItIsMissing() throws Exception {
		// Set before newGame, so the property is already in place while the game is built.
		System.setProperty("withoutCompanionMod", "true");
		RelicNpcExample game = Settings.newGame("trade.count=1", "trade.1.id=loaf", "trade.1.cost=1", "trade.1.item=bread", "trade.1.count=1");
		game.run("/relicnpc spawn_trader");
		game.run("creative");

		String output = game.run("/relicnpc trade loaf");
		assertTrue(output.contains("minecraft:entity.villager.no"));
		assertTrue(output.contains("The Relic Coin item is missing"));
		assertEquals(1, RelicTradeRegistry.size());
	}
}
