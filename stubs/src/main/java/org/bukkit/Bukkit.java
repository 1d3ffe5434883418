// Bukkit stand-in, with 1.12 recipes.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class Bukkit {

	private static final Map<Material, Recipe> RECIPES = new EnumMap<Material, Recipe>(Material.class);
	static Server server;

	static{
		RECIPES.put(Material.PISTON_BASE, new ShapedRecipe(new ItemStack(Material.PISTON_BASE, 1), "TTT", "#X#", "#R#").setIngredient('T', Material.WOOD, Short.MAX_VALUE)
				.setIngredient('#', Material.COBBLESTONE, 0).setIngredient('X', Material.IRON_INGOT, 0).setIngredient('R', Material.REDSTONE, 0));
		RECIPES.put(Material.STICK, new ShapedRecipe(new ItemStack(Material.STICK, 4), "#", "#").setIngredient('#', Material.WOOD, Short.MAX_VALUE));
		RECIPES.put(Material.WOOD, new ShapelessRecipe(new ItemStack(Material.WOOD, 4)).addIngredient(Material.LOG));
		RECIPES.put(Material.FLINT_AND_STEEL, new ShapelessRecipe(new ItemStack(Material.FLINT_AND_STEEL, 1)).addIngredient(Material.IRON_INGOT).addIngredient(Material.FLINT));
		RECIPES.put(Material.STONE, new FurnaceRecipe(new ItemStack(Material.STONE, 1)));
	}

	public static Server getServer(){
		return server;
	}

	public static Server getScheduler(){
		return server;
	}

	public static Inventory createInventory(Player owner, int size, String title){
		return new Inventory(size, title);
	}

	/**
	 * Looks only at the result's material in a fixed table, so it finds at most one recipe, unlike
	 * Bukkit, which searches all recipes.
	 */
	public static List<Recipe> getRecipesFor(ItemStack result){
		Recipe recipe = RECIPES.get(result.getType());
		return recipe == null ? new ArrayList<Recipe>() : Arrays.asList(recipe);
	}
}
