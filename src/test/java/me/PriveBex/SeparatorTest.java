package me.PriveBex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeparatorTest {

	private static final String SEPARATOR = "Steve place DIAMOND_BLOCK 0 64 0\nSteve place DISPENSER 0 65 0\n";
	private static final String MENU = "Steve perm separator.command\nSteve /separator\nSteve click 4\n";
	private static final String SEPARATING = "Steve give PISTON_BASE 2\n" + MENU + "Steve click 8\n";
	private static final String DROP = " x1:0 at 0.0 64.0 2.0\n";

	@TempDir
	File plugins;
	private Server server;

	private String type(String lines) throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(output, true));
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
		assertEquals("", type("Steve place STONE 0 64 0\nSteve place DISPENSER 0 65 0\nSteve use 0 65 0"));
		assertEquals("{bottomSeparatorBlock: STONE, showSeparatorCreateMessage: false, showSeparatorDestroyMessage: true}\n", new String(Files.readAllBytes(config.toPath())));
	}

	@Test
	void commandOpensTheMenuWithPermission() throws Exception {
		ends("You do not have permission to use this command.\n", "Steve /separator");
		String pane = " STAINED_GLASS_PANE x1:4, ";
		ends("Separator: 0 BARRIER x1:0, 1" + pane + 2 + pane + 3 + pane + 5 + pane + 6 + pane + 7 + pane + "8 PISTON_BASE x1:0\n", MENU);
	}

	@Test
	void separateUsesOneItemAndDeliversAfter100Ticks() throws Exception {
		ends("Steve: \n", SEPARATING + "wait 99\nSteve inv");
		ends("Steve: 0 WOOD x1:0, 1 COBBLESTONE x1:0, 2 IRON_INGOT x1:0, 3 REDSTONE x1:0\nDropped PISTON_BASE" + DROP, "wait 1\nSteve inv\nSteve close");
	}

	@Test
	void leavingTheMenuDropsItsItemUnlessASeparationIsPending() throws Exception {
		ends("Steve: \nDropped FLINT" + DROP, "Steve give FLINT 1\n" + MENU + "Steve click 1\nSteve inv\nSteve click 0");
		ends("Dropped FLINT" + DROP, "Steve give FLINT 1\n" + MENU + "Steve close");
		type(SEPARATING);
		assertEquals("", type("Steve close"));
	}

	@Test
	void dispenserOverTheBottomBlockBecomesASeparatorInEitherOrder() throws Exception {
		ends("Centripetal Separator created!\n", SEPARATOR);
		ends("Centripetal Separator created!\n", "Steve place DISPENSER 5 65 5\nSteve place DIAMOND_BLOCK 5 64 5");
	}

	@Test
	void rightClickingASeparatorWithAnItemSeparatesIt() throws Exception {
		ends("Steve opens Dispenser: \nSteve: 0 FLINT_AND_STEEL x2:0\n", "Steve place DISPENSER 0 65 0\nSteve give FLINT_AND_STEEL 2\nSteve use 0 65 0\nwait 100\nSteve inv");
		type("Steve place DIAMOND_BLOCK 0 64 0");
		assertEquals("Steve: 0 FLINT_AND_STEEL x1:0\n", type("Steve use 0 65 0\nAlex use 0 65 0\nSteve inv"));
		ends("Steve: 0 FLINT_AND_STEEL x1:0, 1 IRON_INGOT x1:0, 2 FLINT x1:0\n", "wait 100\nSteve inv");
		for(int slot = 3; slot < 36; slot++){
			type("Steve give STONE 1");
		}
		ends("Dropped FLINT" + DROP + "Steve hears BLOCK_NOTE_PLING\n", "Steve use 0 65 0\nwait 100");
	}

	@Test
	void breakingEitherBlockUnregistersUnlessAlreadyCancelled() throws Exception {
		type(SEPARATOR + SEPARATOR.replace('0', '5'));
		Player steve = server.getPlayer("Steve");
		BlockBreakEvent cancelled = new BlockBreakEvent(steve, new Location(steve.getWorld(), 0, 65, 0).getBlock());
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		ends("destroyed.\n", "Steve break 0 65 0");
		assertEquals("", type("Steve break 0 64 0"));
		ends("destroyed.\nSteve opens Dispenser: \n", "Steve break 5 64 5\nSteve use 5 65 5");
	}

	@Test
	void oneIngredientFurnaceAndUncraftedItemsAreLeftWhole() throws Exception {
		for(String material : new String[] {"DIAMOND_BLOCK", "STONE", "FLINT"}){
			ends("Dropped " + material + DROP + "Steve: \n", "Steve give " + material + " 1\n" + MENU + "Steve click 8\nwait 100\nSteve click 0\nSteve inv");
		}
		ends("created!\nSteve: 0 DIAMOND_BLOCK x1:0\n", SEPARATOR + "Steve give DIAMOND_BLOCK 1\nSteve use 0 65 0\nwait 100\nSteve inv");
	}
}
