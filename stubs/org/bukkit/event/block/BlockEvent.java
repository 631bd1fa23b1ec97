/* Stand-in for the Bukkit server API: a player's change to a block. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public abstract class BlockEvent extends PlayerEvent {

	private final Block m_Block;

	protected BlockEvent(Block block, Player player) {
		super(player);
		m_Block = block;
	}

	public Block getBlock() {
		return m_Block;
	}
}
