/*
 * Starts the game with no settings file and checks that startup writes a commented default file,
 * registers the mod's placement, piece, structure and entity types, and that edited values are
 * clamped in memory while the file is left byte for byte as written; the last test checks the
 * clamping rule on its own.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syrozo.relicnpc.config.RelicNpcConfig;
import com.syrozo.relicnpc.config.RelicNpcConfigManager;

import java.nio.file.Files;
import java.util.Properties;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void startWithoutSettingsWritesDefaultsAndRegistersTypes() throws Exception {
		// Deleting the file first makes the start take the path that writes defaults.
		Files.deleteIfExists(Settings.FILE);
		new RelicNpcExample();

		String text = Files.readString(Settings.FILE);
		assertTrue(text.startsWith("#Cobblemon Relic NPC configuration"));
		Properties properties = new Properties();
		properties.load(Files.newBufferedReader(Settings.FILE));
		assertEquals("24", properties.getProperty("waystation.spacing"));
		assertEquals("6", properties.getProperty("trader.offerCount"));
		assertEquals("20", properties.getProperty("trade.count"));
		assertEquals("trail_bread", properties.getProperty("trade.1.id"));
		assertEquals("cobblemon:link_cable", properties.getProperty("trade.20.item"));
		assertTrue(class_7923.field_41145.method_17966(class_2960.method_60655("relicnpc", "configurable_random_spread")).isPresent());
		assertTrue(class_7923.field_41146.method_17966(class_2960.method_60655("relicnpc", "relic_trader_waystation_piece")).isPresent());
		assertTrue(class_7923.field_41147.method_17966(class_2960.method_60655("relicnpc", "waystation_jigsaw")).isPresent());
		assertTrue(class_7923.field_41187.method_17966(class_2960.method_60655("relicnpc", "relic_trader")).isPresent());
		assertTrue(class_7923.field_41177.method_17966(class_2960.method_60655("relicnpc", "relic_trader")).isPresent());
	}

	@Test
	void editedSettingsAreSanitizedAndTheFileIsKept() throws Exception {
		Settings.write("waystation.spacing=1", "waystation.separation=5", "trader.offerCount=100",
				"trader.damageEnabled=false", "waystation.locateSearchRadiusChunks=abc");
		byte[] before = Files.readAllBytes(Settings.FILE);
		RelicNpcConfigManager.load();

		RelicNpcConfig config = RelicNpcConfigManager.getConfig();
		// spacing 1 becomes 2, separation 5 becomes 1 to stay below spacing, offerCount 100 is
		// kept, the unparsable radius becomes 64, and the damage flag false is read as given.
		assertEquals(new RelicNpcConfig(true, 2, 1, 100, 64, false), config);
		assertArrayEquals(before, Files.readAllBytes(Settings.FILE));
	}

	@Test
	void sanitizedClampsEachSetting() {
		// Every lower bound at once: spacing -5 becomes 2, and a zero separation, offer count and
		// radius each become 1.
		assertEquals(new RelicNpcConfig(false, 2, 1, 1, 1, true), new RelicNpcConfig(false, -5, 0, 0, 0, true).sanitized());
		// Separation equal to spacing (10) drops to 9, and radius 65 is capped at 64.
		assertEquals(new RelicNpcConfig(true, 10, 9, 7, 64, false), new RelicNpcConfig(true, 10, 10, 7, 65, false).sanitized());
	}
}
