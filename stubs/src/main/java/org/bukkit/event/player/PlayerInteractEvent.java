// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {

	private final Block block;

	public PlayerInteractEvent(Player player, Block block){
		super(player);
		this.block = block;
	}

	public Action getAction(){
		// Fixed here; Bukkit reports the actual action.
		return Action.RIGHT_CLICK_BLOCK;
	}

	public Block getClickedBlock(){
		return block;
	}
}
