/*
 * Builds the nine-slot chest menu titled "Centripetal Separator" and opens it for the given
 * player. It puts a barrier exit in slot 0, a piston trigger in slot 8 and yellow panes in slots 1
 * to 3 and 5 to 7, leaving slot 4 empty for the item to separate. Separator recognizes these
 * titles and names.
 */
package me.PriveBex;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menus {
	
	public static void openCrush(Player player) {
		 
		 Inventory inv = Bukkit.createInventory(null, 9, ChatColor.GRAY + "Centripetal Separator");
		 
		 ItemStack sepIcon = new ItemStack(Material.PISTON_BASE, 1);
		 ItemMeta sepMeta = sepIcon.getItemMeta();
		 sepMeta.setDisplayName(ChatColor.GOLD + "Separate Items");
		 sepIcon.setItemMeta(sepMeta);
		 
		 // The data value 4 picks the pane variant. The blank name lets Separator cancel clicks on
		 // these filler panes.
		 ItemStack yellowGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4);
		 ItemMeta glassMeta = yellowGlass.getItemMeta();
		 glassMeta.setDisplayName(" ");
		 yellowGlass.setItemMeta(glassMeta);
		 
		 ItemStack exit = new ItemStack(Material.BARRIER, 1);
		 ItemMeta exitMeta = exit.getItemMeta();
		 exitMeta.setDisplayName(ChatColor.RED + "Exit");
		 exit.setItemMeta(exitMeta);
		 
		 inv.setItem(8, sepIcon);
		 inv.setItem(0, exit);
		 
		 // Slot 4 is left out on purpose, because Separator reads the input item from it.
		 inv.setItem(1, yellowGlass);
		 inv.setItem(2, yellowGlass);
		 inv.setItem(3, yellowGlass);
		 
		 inv.setItem(5, yellowGlass);
		 inv.setItem(6, yellowGlass);
		 inv.setItem(7, yellowGlass);
	
		 player.openInventory(inv);		 
	 }

}
