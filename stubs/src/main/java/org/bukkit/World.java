// Bukkit stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(int x, int y, int z){
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public void dropItem(Location location, ItemStack item){
		System.out.println("Dropped " + item + " at " + location);
	}

	public void dropItemNaturally(Location location, ItemStack item){
		// No random offset, unlike Bukkit's dropItemNaturally.
		dropItem(location, item);
	}
}
