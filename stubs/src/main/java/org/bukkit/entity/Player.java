// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	private final World world;
	private final Inventory inventory;
	private final Set<String> permissions = new HashSet<String>();
	private Inventory openInventory;

	public Player(String name, World world){
		this.name = name;
		this.world = world;
		inventory = new Inventory(36, name);
	}

	public void addPermission(String permission){
		permissions.add(permission);
	}

	public boolean hasPermission(String permission){
		// Only perm lines grant permissions here; Bukkit also counts ops and defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message){
		System.out.println(name + " reads: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch){
		System.out.println(name + " hears " + sound);
	}

	public Location getLocation(){
		// Fixed at 0, 64, 2 here for every player.
		return new Location(world, 0, 64, 2);
	}

	public World getWorld(){
		return world;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public Inventory getOpenInventory(){
		return openInventory;
	}

	public void openInventory(Inventory open){
		closeInventory();
		openInventory = open;
		System.out.println(name + " opens " + open);
	}

	public void closeInventory(){
		if(openInventory != null){
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
			openInventory = null;
		}
	}
}
