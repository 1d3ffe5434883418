// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

	private final Map<Character, ItemStack> ingredients = new LinkedHashMap<Character, ItemStack>();
	private final ItemStack result;
	private final String[] shape;

	public ShapedRecipe(ItemStack result, String... shape){
		this.result = result;
		this.shape = shape;
	}

	public ShapedRecipe setIngredient(char key, Material material, int data){
		// Unlike Bukkit, no check that the key appears in the shape.
		ingredients.put(key, new ItemStack(material, 1, (short) data));
		return this;
	}

	public Map<Character, ItemStack> getIngredientMap(){
		Map<Character, ItemStack> copy = new LinkedHashMap<Character, ItemStack>();
		ingredients.forEach((key, item) -> copy.put(key, item.clone()));
		return copy;
	}

	public String[] getShape(){
		return shape;
	}

	public ItemStack getResult(){
		return result;
	}
}
