/* Stand-in for the Bukkit server API: an object that serializes to a map and is made again by its class's static
 * deserialize(Map). */
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

	Map<String, Object> serialize();
}
