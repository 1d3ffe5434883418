// Bukkit stand-in.
package org.bukkit.inventory;

public class FurnaceRecipe implements Recipe {
}
