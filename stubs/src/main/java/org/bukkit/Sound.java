// Bukkit stand-in.
package org.bukkit;

public enum Sound {
	ENTITY_IRONGOLEM_HURT, BLOCK_NOTE_PLING
}
