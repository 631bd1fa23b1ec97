/* Stand-in for the Bukkit server API: a stack of items, which serializes to a map of its material, amount and meta. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Not ConfigurationSerializable here, unlike Bukkit's, so object streams cannot write a stack
 * itself.
 */
public class ItemStack {

	private final Material m_Type;
	private final int m_iAmount;
	private ItemMeta m_Meta;

	public ItemStack(Material type, int amount) {
		m_Type = type;
		m_iAmount = amount;
	}

	public void setItemMeta(ItemMeta meta) {
		m_Meta = meta;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("type", m_Type.name());
		map.put("amount", m_iAmount);
		if(m_Meta != null) {
			map.put("meta", m_Meta);
		}
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String)map.get("type")), (Integer)map.get("amount"));
		item.m_Meta = (ItemMeta)map.get("meta");
		return item;
	}

	@Override
	public String toString() {
		return m_Type + " x" + m_iAmount + (m_Meta == null ? "" : " " + m_Meta);
	}
}
