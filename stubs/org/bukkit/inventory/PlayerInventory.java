/* Stand-in for the Bukkit server API: a player's 36 slots and 4 armour slots. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayerInventory {

	private ItemStack[] m_vContents = new ItemStack[36];
	private ItemStack[] m_vArmor = new ItemStack[4];

	public ItemStack[] getContents() {
		return m_vContents.clone();
	}

	public void setContents(ItemStack[] items) {
		m_vContents = Arrays.copyOf(items, 36);
	}

	public ItemStack[] getArmorContents() {
		return m_vArmor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		m_vArmor = Arrays.copyOf(items, 4);
	}

	public void clear() {
		m_vContents = new ItemStack[36];
	}

	/** The stacks held, then those worn */
	@Override
	public String toString() {
		List<ItemStack> held = new ArrayList<>(Arrays.asList(m_vContents));
		List<ItemStack> worn = new ArrayList<>(Arrays.asList(m_vArmor));
		held.removeAll(Collections.singleton(null));
		worn.removeAll(Collections.singleton(null));
		return held + " armour " + worn;
	}
}
