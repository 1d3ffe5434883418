// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();
	private final ItemStack result;

	public ShapelessRecipe(ItemStack result){
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material material){
		// No nine-ingredient limit here, unlike Bukkit.
		ingredients.add(new ItemStack(material, 1));
		return this;
	}

	public List<ItemStack> getIngredientList(){
		List<ItemStack> copy = new ArrayList<ItemStack>();
		ingredients.forEach(item -> copy.add(item.clone()));
		return copy;
	}

	public ItemStack getResult(){
		return result;
	}
}
