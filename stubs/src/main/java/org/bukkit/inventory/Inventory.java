// Bukkit stand-in: a player's slot 0 is his hand.
package org.bukkit.inventory;

import java.util.StringJoiner;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name){
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public ItemStack getItem(int slot){
		ItemStack item = items[slot];
		return item == null || item.getAmount() < 1 ? null : item;
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}

	public int firstEmpty(){
		for(int slot = 0; slot < items.length; slot++){
			if(getItem(slot) == null){
				return slot;
			}
		}
		return -1;
	}

	/**
	 * Unlike Bukkit, never merges with a like stack and returns no leftovers, so the item is lost
	 * when the inventory is full.
	 */
	public void addItem(ItemStack item){
		int slot = firstEmpty();
		if(slot != -1){
			items[slot] = item.clone();
		}
	}

	public ItemStack getItemInMainHand(){
		ItemStack item = getItem(0);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	@Override
	public String toString(){
		StringJoiner text = new StringJoiner(", ", name + ": ", "");
		for(int slot = 0; slot < items.length; slot++){
			if(getItem(slot) != null){
				text.add(slot + " " + items[slot]);
			}
		}
		return text.toString();
	}
}
