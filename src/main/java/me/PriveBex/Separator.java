/*
 * Turns crafted items back into their ingredients, either through the chest menu from Menus or by
 * right-clicking a registered dispenser. The command opens the menu. InvenClick and rightClick
 * take the first Bukkit recipe for the item, collect its ingredients into returns, remove one
 * recipe's output from the stack, play a run of sounds and hand the ingredients over after a
 * delay. onBlockPlace and onBlockBreak keep the separators list that rightClick checks. The
 * recipes and returns lists are shared by both paths.
 */
package me.PriveBex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.MerchantRecipe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Separator extends JavaPlugin implements Listener {
	
	/**
	 * Count of hurt sounds played per separation, each 20 ticks after the previous one. With 5
	 * they fall at ticks 0, 20, 40, 60 and 80, before the delivery at tick 100.
	 */
	public int number = 5;
	
	/**
	 * Scratch list filled from Bukkit.getRecipesFor. Only its first entry is read, and it is
	 * cleared right after.
	 */
	ArrayList<Recipe> recipes = new ArrayList<Recipe>();
	/**
	 * Filled while a separation is set up, then handed to its delayed delivery and replaced.
	 */
	ArrayList<ItemStack> returns = new ArrayList<ItemStack>();
	/**
	 * Players with a separation in progress.
	 */
	ArrayList<Player> menuPlayers = new ArrayList<Player>();
	/**
	 * Dispenser positions found on top of the configured bottomSeparatorBlock. rightClick compares
	 * clicked block locations against these.
	 */
	ArrayList<Location> separators = new ArrayList<Location>();
	
	public void onEnable(){
		// Merges any default values into the saved config before the handlers read
		// bottomSeparatorBlock and the message toggles.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		getLogger().info("Plugin has activated! :)");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
	}
	
	public void onDisable(){
		getLogger().info("Plugin has stopped! :(");
	}
	
	/**
	 * Returns true in every case. Only a player holding separator.command gets the menu, and other
	 * senders get no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	
		if(cmd.getName().equalsIgnoreCase("separator") && sender instanceof Player){
			Player player = (Player) sender;
			if(player.hasPermission("separator.command")){
				Menus.openCrush(player);
			}else{
				player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			}
		}
		return true;
	}
	
	//use EventHandler for an event to be triggered by whenever another event occurs
	@EventHandler
	public void InvenClick(InventoryClickEvent e){
		// getClickedInventory is null for clicks outside any window, and getCurrentItem may be
		// null, so both are checked before use.
		Inventory open = e.getClickedInventory();
		ItemStack item = e.getCurrentItem();
		
		Player player = (Player) e.getWhoClicked();
	
		
		
		if(item != null && open != null){
			
			// The menu is recognized only by its title, which must match the string
			// Menus.openCrush builds.
			if(open.getName().equals(ChatColor.GRAY + "Centripetal Separator")){
				
				if(item.getType().equals(Material.PISTON_BASE) && (ChatColor.GOLD + "Separate Items").equals(item.getItemMeta().getDisplayName())){
					e.setCancelled(true);
					
					// Menus fills eight of the nine slots, so a full inventory means slot 4, the
					// input slot, holds an item.
					if(open.firstEmpty() == -1 && Bukkit.getRecipesFor(open.getItem(4)) != null){
						
						recipes.addAll(Bukkit.getRecipesFor(open.getItem(4)));
						if(recipes.isEmpty()){
							return;
						}
				
						Recipe recipe = recipes.get(0);
						recipes.clear();
						// Marks a separation as in progress. onInvClose checks this list, and the
						// delivery task removes the player when it runs.
						menuPlayers.add(player);
						
						// Smelting and trading recipes are not separated. The player is unmarked
						// again and nothing else changes.
						if(recipe instanceof FurnaceRecipe || recipe instanceof MerchantRecipe){
							//add code here if you don't want these recipes effected
							menuPlayers.remove(player);
						}else{
							if(recipe instanceof ShapedRecipe){
								ShapedRecipe sr = (ShapedRecipe) recipe;
								Map<Character, ItemStack> chart = sr.getIngredientMap();
								// The shape rows are joined and each cell's character is looked
								// up, so an ingredient is returned once per cell it fills. For
								// example, rows "AA" and "B " give A, A, B, and a character with
								// no mapping is skipped.
								for(char c : String.join("", sr.getShape()).toCharArray()){
									ItemStack is = chart.get(c);
									if(is != null){
										returns.add(is);
									}
								}
								chart.clear();
								
							}else if(recipe instanceof ShapelessRecipe){
								ShapelessRecipe sr = (ShapelessRecipe) recipe;
								List<ItemStack> ingredients = sr.getIngredientList();
								for(ItemStack is : ingredients){
									if(is != null){
										returns.add(is);
									}
								}
								ingredients.clear();
							}
							// A recipe with a single ingredient, or a stack smaller than its output, is
							// not separated: nothing is consumed and the bookkeeping is undone.
							if(returns.size() == 1 || open.getItem(4).getAmount() < recipe.getResult().getAmount()){
								menuPlayers.remove(player);
								returns.clear();
								recipes.clear();
								return;
							}
							
							// One recipe's output is consumed per click.
							ItemStack input = open.getItem(4);
							// For example, a stack of 10 from a recipe that makes 4 is left with
							// 6. The check above keeps the amount from going below zero.
							input.setAmount(input.getAmount() - recipe.getResult().getAmount());
							open.setItem(4, input);
							
							for(int i = 0; i < number; i++){
								Bukkit.getScheduler().scheduleSyncDelayedTask(this, () -> player.playSound(player.getLocation(), Sound.ENTITY_IRONGOLEM_HURT, 10.0f, 1.0f), (i*20));
							}
						
							// The task keeps this list for itself, and returns is replaced, so a
							// separation started before the task runs neither adds to it nor
							// clears it.
							ArrayList<ItemStack> delivery = returns;
							returns = new ArrayList<ItemStack>();
							// Runs 100 ticks later, after the last sound at tick 80.
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								
								@Override
								public void run(){

									for(ItemStack items : delivery){
										
										// A free slot lets addItem take the ingredient; with none,
										// it is dropped at the player's position. Either way the
										// data value is first set to 0.
										if(player.getInventory().firstEmpty() != -1){
											items.setDurability((short) 0);
											player.getInventory().addItem(items);
											player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10.0f, 1.0f);
										}else{
											items.setDurability((short) 0);
											player.getWorld().dropItem(player.getLocation(), items);
											player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10.0f, 1.0f);
										}
									}
									
									// Clears the shared lists and unmarks the player once every
									// ingredient has been handed over.
									recipes.clear();
									returns.clear();
									menuPlayers.remove(player);
									
								}
								
							}, 100);
						}
					
					}
				
				}else if(item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Exit")){
					
					e.setCancelled(true);
					player.closeInventory();
					
				}else if(item.hasItemMeta() && item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(" ")){
				
					e.setCancelled(true);
				
				}
			
			}
			
		}
	}
	
	@EventHandler
	protected void onInvClose(InventoryCloseEvent e){
		
		Inventory inv = e.getInventory();
		Player player = (Player) e.getPlayer();
		
		// While the player has a separation in progress and the closed inventory still has an
		// empty slot, the close does nothing.
		if(menuPlayers.contains(player) && inv.firstEmpty() != -1){
			return;
		}else{
			
			// A close with slot 4 filled drops that item at the player so it is not lost
			// with the menu.
			if(inv.firstEmpty() == -1){
				ItemStack item = inv.getItem(4);
			
			
				// Only the separator menu drops its item. Other full inventories that close are
				// ignored.
				if(inv.getName().equals(ChatColor.GRAY + "Centripetal Separator")){
				
					World world = player.getWorld();
					world.dropItemNaturally(player.getLocation(), item);
				}
			}
			
			
		}
	}
	
	@EventHandler
	protected void onBlockPlace(BlockPlaceEvent e){
		Block block = e.getBlock();
		Location location = block.getLocation();
		Player player = e.getPlayer();
		
		// The config name is turned into a Material with matchMaterial, and the placed block is
		// compared with it.
		if(block.getType().equals(Material.matchMaterial(getConfig().getString("bottomSeparatorBlock")))){
			// locationAbove is the same object as location, so setY moves both to the block above.
			// That dispenser position is what gets stored.
			Location locationAbove = location;
			locationAbove.setY(location.getY() + 1);
			
			if(locationAbove.getBlock().getType().equals(Material.DISPENSER)){
				separators.add(locationAbove);
				if(getConfig().getBoolean("showSeparatorCreateMessage") == true){
					player.sendMessage(ChatColor.AQUA + "Centripetal Separator created!");
				}
			}
		}
		if(block.getType().equals(Material.DISPENSER)){
			// locationBelow is the same object as location. The check reads the block below, and
			// the next setY brings the stored position back to the dispenser itself.
			Location locationBelow = location;
			locationBelow.setY(location.getY() - 1);
			
			if(locationBelow.getBlock().getType().equals(Material.matchMaterial(getConfig().getString("bottomSeparatorBlock")))){
				location.setY(location.getY() + 1);
				separators.add(location);
				if(getConfig().getBoolean("showSeparatorCreateMessage") == true){
					player.sendMessage(ChatColor.AQUA + "Centripetal Separator created!");
				}
			}
		}
	}
	@EventHandler
	protected void rightClick(PlayerInteractEvent e){
		Player player = e.getPlayer();
		
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			Block block = e.getClickedBlock();
			
			// Only positions registered by onBlockPlace react. Cancelling the event stops the
			// dispenser's own interaction.
			if(separators.contains(block.getLocation())){
				e.setCancelled(true);
				
				if(player.getInventory().getItemInMainHand().getType() != Material.AIR){
					
					ItemStack item = player.getInventory().getItemInMainHand();
					
					if(Bukkit.getRecipesFor(item) != null){
						
						// Same lookup as the menu path: only the first recipe is used, and the
						// list is cleared at once.
						recipes.addAll(Bukkit.getRecipesFor(item));
						if(recipes.isEmpty()){
							return;
						}
				
						Recipe recipe = recipes.get(0);
						recipes.clear();
						
						if(recipe instanceof FurnaceRecipe || recipe instanceof MerchantRecipe){
							//add code here if you don't want these recipes effected
						}else{
							if(recipe instanceof ShapedRecipe){
								ShapedRecipe sr = (ShapedRecipe) recipe;
								Map<Character, ItemStack> chart = sr.getIngredientMap();
								for(char c : String.join("", sr.getShape()).toCharArray()){
									ItemStack is = chart.get(c);
									if(is != null){
										returns.add(is);
									}
								}
								chart.clear();
								
							}else if(recipe instanceof ShapelessRecipe){
								ShapelessRecipe sr = (ShapelessRecipe) recipe;
								List<ItemStack> ingredients = sr.getIngredientList();
								for(ItemStack is : ingredients){
									if(is != null){
										returns.add(is);
									}
								}
								ingredients.clear();
							}
							// Same rule as the menu: single-ingredient recipes and stacks smaller
							// than one output are left untouched.
							if(returns.size() == 1 || item.getAmount() < recipe.getResult().getAmount()){
								returns.clear();
								recipes.clear();
								return;
							}
							
							// Changes the held stack in place, so a recipe's output leaves the hand.
							item.setAmount(item.getAmount() - recipe.getResult().getAmount());
							
							for(int i = 0; i < number; i++){
								Bukkit.getScheduler().scheduleSyncDelayedTask(this, () -> player.playSound(player.getLocation(), Sound.ENTITY_IRONGOLEM_HURT, 10.0f, 1.0f), (i*20));
							}
							
							// The list is handed off to the task and replaced, as in the menu
							// path, so later separations start with an empty returns.
							ArrayList<ItemStack> delivery = returns;
							returns = new ArrayList<ItemStack>();
							Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
								
								@Override
								public void run(){

									for(ItemStack items : delivery){
										
										if(player.getInventory().firstEmpty() != -1){
											items.setDurability((short) 0);
											player.getInventory().addItem(items);
											player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10.0f, 1.0f);
										}else{
											items.setDurability((short) 0);
											player.getWorld().dropItem(player.getLocation(), items);
											player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 10.0f, 1.0f);
										}
									}
									
									recipes.clear();
									returns.clear();
									menuPlayers.remove(player);
									
								}
								
							}, 100);
						}
					}
				}
			}
		}
		
	}
	
	@EventHandler
	protected void onBlockBreak(BlockBreakEvent e){
		Block block = e.getBlock();
		Location location = block.getLocation();
		Player player = e.getPlayer();
		
		// Skips breaks that another handler has already cancelled.
		if(e.isCancelled() == false){
			if(separators.contains(location)){
				separators.remove(location);
				
				if(getConfig().getBoolean("showSeparatorDestroyMessage") == true){
					player.sendMessage(ChatColor.RED + "Centripetal Separator destroyed.");
				}
			}
			// locationAbove is the same object as location, so after setY this removes a separator
			// registered directly above the broken block. For example, breaking the base block
			// under a registered dispenser removes that dispenser.
			Location locationAbove = location;
			locationAbove.setY(location.getY() + 1);
			if(separators.contains(locationAbove)){
				separators.remove(location);
				
				if(getConfig().getBoolean("showSeparatorDestroyMessage") == true){
					player.sendMessage(ChatColor.RED + "Centripetal Separator destroyed.");
				}
			}
			
		}
	}
}
