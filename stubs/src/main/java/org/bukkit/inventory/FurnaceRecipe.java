// Bukkit stand-in.
package org.bukkit.inventory;

public class FurnaceRecipe implements Recipe {

	private final ItemStack result;

	/**
	 * Takes no source material, unlike Bukkit's.
	 */
	public FurnaceRecipe(ItemStack result){
		this.result = result;
	}

	public ItemStack getResult(){
		return result;
	}
}
