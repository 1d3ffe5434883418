// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe addIngredient(Material material){
		ingredients.add(new ItemStack(material, 1));
		return this;
	}

	public List<ItemStack> getIngredientList(){
		List<ItemStack> copy = new ArrayList<ItemStack>();
		ingredients.forEach(item -> copy.add(item.clone()));
		return copy;
	}
}
