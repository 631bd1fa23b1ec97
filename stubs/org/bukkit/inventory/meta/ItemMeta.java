/* Stand-in for the Bukkit server API: what an item carries beyond its material and amount, here its display name. Like
 * the server's, it serializes to a map and not to a Java object stream. */
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class ItemMeta implements ConfigurationSerializable {

	private final String m_sDisplayName;

	public ItemMeta(String displayName) {
		m_sDisplayName = displayName;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("display-name", m_sDisplayName);
		return map;
	}

	public static ItemMeta deserialize(Map<String, Object> map) {
		return new ItemMeta((String)map.get("display-name"));
	}

	@Override
	public String toString() {
		return "'" + m_sDisplayName + "'";
	}
}
