// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colours.
	 */
	GRAY('7'), GOLD('6'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
