/*
 * Tests a plugin, loaded by the scripted Server, that makes a dispenser above a bottom block into
 * a separator and turns crafted items back into their recipe's ingredients. type builds the Server
 * on first use, feeds each line to handle and returns all standard output printed in the meantime,
 * and most checks look only at the end of that text. Items move through the hand, slot 0, which an
 * uncancelled menu click swaps with the clicked slot.
 */
package me.PriveBex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeparatorTest {

	private static final String SEPARATOR = "Steve place DIAMOND_BLOCK 0 64 0\nSteve place DISPENSER 0 65 0\n";
	private static final String MENU = "Steve perm separator.command\nSteve /separator\nSteve click 4\n";
	/**
	 * Puts five sticks into menu slot 4, then clicks slot 8 to separate them.
	 */
	private static final String SEPARATING = "Steve give STICK 5\n" + MENU + "Steve click 8\n";
	/**
	 * Suffix of every drop line: durability 0, then the fixed player location.
	 */
	private static final String DROP = ":0 at 0.0 64.0 2.0\n";

	@TempDir
	File plugins;
	private Server server;

	private String type(String lines) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(output, true));
		// JUnit makes a new instance and temp folder for each test, so each test gets its own
		// server.
		if(server == null){
			server = new Server(plugins);
		}
		for(String line : lines.split("\n")){
			server.handle(line);
		}
		System.setOut(console);
		return output.toString();
	}

	private void ends(String expected, String lines) throws Exception {
		assertTrue(type(lines).endsWith(expected));
	}

	@Test
	void configDefaultsAreWrittenAndItsValuesRead() throws Exception {
		File config = new File(plugins, "Separator/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "bottomSeparatorBlock: STONE\nshowSeparatorCreateMessage: false\n".getBytes());
		// Empty output means no create message and no Dispenser opening, so the file's STONE base
		// and false flag were used.
		assertEquals("", type("Steve place STONE 0 64 0\nSteve place DISPENSER 0 65 0\nSteve use 0 65 0"));
		// The default of a key the file lacked was saved back.
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("showSeparatorDestroyMessage: true"));
	}

	@Test
	void commandOpensTheMenuWithPermission() throws Exception {
		ends("You do not have permission to use this command.\n", "Steve /separator");
		ends("8 PISTON_BASE x1:0\n", MENU);
	}

	@Test
	void separateUsesOneRecipeOutputAndDeliversAfter100Ticks() throws Exception {
		ends("Steve: \n", SEPARATING + "wait 99\nSteve inv");
		// Five sticks cover one four-stick output, so two WOOD come back at tick 100, and the
		// leftover stick drops on close.
		ends("Steve: 0 WOOD x1:0, 1 WOOD x1:0\nDropped STICK x1" + DROP, "wait 1\nSteve inv\nSteve close");
	}

	@Test
	void leavingTheMenuDropsItsItemEvenWhileSeparating() throws Exception {
		ends("Steve: \nDropped FLINT x1" + DROP, "Steve give FLINT 1\n" + MENU + "Steve click 1\nSteve inv\nSteve click 0");
		ends("Dropped STICK x1" + DROP, SEPARATING + "Steve close");
	}

	@Test
	void dispenserOverTheBottomBlockBecomesASeparatorInEitherOrder() throws Exception {
		ends("Centripetal Separator created!\n", SEPARATOR);
		ends("Centripetal Separator created!\n", "Steve place DISPENSER 5 65 5\nSteve place DIAMOND_BLOCK 5 64 5");
	}

	@Test
	void rightClickingASeparatorWithAnItemSeparatesIt() throws Exception {
		ends("Steve opens Dispenser: \nSteve: 0 STICK x9:0\n", "Steve place DISPENSER 0 65 0\nSteve give STICK 9\nSteve use 0 65 0\nSteve inv");
		type("Steve place DIAMOND_BLOCK 0 64 0\nAlex give FLINT_AND_STEEL 1\n" + MENU.replace("Steve", "Alex"));
		// An exact match: nothing is printed, and four of the nine sticks are taken.
		assertEquals("Steve: 0 STICK x5:0\n", type("Steve use 0 65 0\nAlex click 8\nSteve inv"));
		ends("Steve: 0 STICK x5:0, 1 WOOD x1:0, 2 WOOD x1:0\nAlex: 0 IRON_INGOT x1:0, 1 FLINT x1:0\n", "wait 100\nSteve inv\nAlex inv");
		// 33 stones fill slots 3 to 35, so no free slot is left for the wood.
		for(int slot = 3; slot < 36; slot++){
			type("Steve give STONE 1");
		}
		ends("Dropped WOOD x1" + DROP + "Steve hears BLOCK_NOTE_PLING\n", "Steve use 0 65 0\nwait 100");
	}

	@Test
	void breakingEitherBlockUnregistersTheSeparator() throws Exception {
		type(SEPARATOR + SEPARATOR.replace('0', '5'));
		ends("destroyed.\n", "Steve break 0 65 0");
		assertEquals("", type("Steve break 0 64 0"));
		ends("destroyed.\nSteve opens Dispenser: \n", "Steve break 5 64 5\nSteve use 5 65 5");
	}

	@Test
	void oneIngredientFurnaceUncraftedAndTooFewAreLeftWhole() throws Exception {
		for(String item : new String[] {"WOOD 4", "STONE 1", "FLINT 1", "STICK 3"}){
			// One-ingredient WOOD, furnace-only STONE, recipeless FLINT and three of the four
			// sticks needed all come back whole.
			ends("Dropped " + item.replace(" ", " x") + DROP, "Steve give " + item + "\n" + MENU + "Steve click 8\nSteve click 0");
		}
		ends("created!\nSteve: 0 WOOD x4:0\nAlex: 0 STICK x3:0\n", SEPARATOR + "Steve give WOOD 4\nSteve use 0 65 0\nAlex give STICK 3\nAlex use 0 65 0\nSteve inv\nAlex inv");
	}
}
