// Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private final double x;
	private double y;
	private final double z;

	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY(){
		return y;
	}

	public void setY(double y){
		this.y = y;
	}

	public Block getBlock(){
		return world.getBlockAt((int) x, (int) y, (int) z);
	}

	@Override
	public boolean equals(Object other){
		// Compares coordinates only; Bukkit also compares the world, yaw and pitch.
		return other instanceof Location && toString().equals(other.toString());
	}

	@Override
	public String toString(){
		return x + " " + y + " " + z;
	}
}
