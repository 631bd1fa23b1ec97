/* Stand-in for the Bukkit server API: a player's 36 slots and 4 armour slots (slots 36 to 39, boots to helmet). */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

	private ItemStack[] m_vContents = new ItemStack[36];
	private ItemStack[] m_vArmor = new ItemStack[4];

	public ItemStack[] getContents() {
		return m_vContents.clone();
	}

	public void setContents(ItemStack[] items) {
		// A longer array is cut to 36 here, unlike Bukkit, which throws.
		m_vContents = Arrays.copyOf(items, 36);
	}

	public ItemStack[] getArmorContents() {
		return m_vArmor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		m_vArmor = Arrays.copyOf(items, 4);
	}

	public void setItem(int slot, ItemStack item) {
		if(slot < 36) {
			m_vContents[slot] = item;
		} else {
			m_vArmor[slot - 36] = item;
		}
	}

	public void clear() {
		m_vContents = new ItemStack[36];
	}

	/** The slots held, then those worn, each up to the last one filled */
	@Override
	public String toString() {
		return filled(m_vContents) + " armour " + filled(m_vArmor);
	}

	private static List<ItemStack> filled(ItemStack[] slots) {
		int end = slots.length;
		while(end > 0 && slots[end - 1] == null) {
			--end;
		}
		return Arrays.asList(slots).subList(0, end);
	}
}
