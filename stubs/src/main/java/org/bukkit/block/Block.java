// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType(){
		return type;
	}

	/**
	 * Only a field; Bukkit's setType changes the world.
	 */
	public void setType(Material type){
		this.type = type;
	}

	public Location getLocation(){
		return new Location(world, x, y, z);
	}
}
