package example;

import com.syrozo.relicnpc.config.RelicNpcConfigManager;
import com.syrozo.relicnpc.trade.RelicTradeRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The settings file in the tests' working folder, and a reload as a restart would do.
 */
final class Settings {
	/**
	 * Relative to the working folder and shared by every test.
	 */
	static final Path FILE = Path.of("config", "relicnpc.properties");

	private Settings() {
	}

	static void write(String... lines) throws IOException {
		Files.createDirectories(FILE.getParent());
		Files.write(FILE, List.of(lines));
	}

	static void reload() {
		RelicNpcConfigManager.load();
		RelicTradeRegistry.loadConfiguredTrades();
	}

	/**
	 * A new world with no saved entities, started with these settings.
	 */
	static RelicNpcExample newGame(String... lines) throws Exception {
		// Deleting the save keeps entities from an earlier test out of the new world.
		Files.deleteIfExists(RelicNpcExample.SAVE_FILE);
		write(lines);
		RelicNpcExample game = new RelicNpcExample();
		// The mods load only once per process, so the settings and trade table are read again here
		// for this game.
		reload();
		return game;
	}
}
