// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {

	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player player, Inventory inventory, int slot){
		super(player);
		this.inventory = inventory;
		this.slot = slot;
	}

	public Inventory getClickedInventory(){
		return inventory;
	}

	public ItemStack getCurrentItem(){
		return inventory.getItem(slot);
	}

	/**
	 * Bukkit returns HumanEntity here, not Player.
	 */
	public Player getWhoClicked(){
		return getPlayer();
	}
}
