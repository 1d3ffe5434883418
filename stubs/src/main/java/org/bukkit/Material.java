// Bukkit stand-in.
package org.bukkit;

public enum Material {
	AIR, STONE, COBBLESTONE, WOOD, LOG, STICK, DIAMOND_BLOCK, DISPENSER, PISTON_BASE, STAINED_GLASS_PANE, BARRIER, IRON_INGOT, REDSTONE, FLINT, FLINT_AND_STEEL;

	public static Material matchMaterial(String name){
		try{
			// Bukkit's matchMaterial also turns spaces into underscores.
			return valueOf(name.toUpperCase());
		}catch(IllegalArgumentException e){
			return null;
		}
	}
}
