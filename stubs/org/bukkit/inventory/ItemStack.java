/* Stand-in for the Bukkit server API: a stack of items, which serializes to a map of its material and amount. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {

	private final Material m_Type;
	private final int m_iAmount;

	public ItemStack(Material type, int amount) {
		m_Type = type;
		m_iAmount = amount;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("type", m_Type.name());
		map.put("amount", m_iAmount);
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> map) {
		return new ItemStack(Material.valueOf((String)map.get("type")), (Integer)map.get("amount"));
	}

	@Override
	public String toString() {
		return m_Type + " x" + m_iAmount;
	}
}
