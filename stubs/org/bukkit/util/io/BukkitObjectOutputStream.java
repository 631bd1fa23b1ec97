/* Stand-in for the Bukkit server API: a Java object stream that also writes the objects which serialize only to a map,
 * as their class and that map. */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class BukkitObjectOutputStream extends ObjectOutputStream {

	public BukkitObjectOutputStream(OutputStream out) throws IOException {
		super(out);
		enableReplaceObject(true);
	}

	@Override
	protected Object replaceObject(Object obj) {
		if(obj instanceof ConfigurationSerializable && !(obj instanceof Serializable)) {
			return new Serialized(obj.getClass().getName(), ((ConfigurationSerializable)obj).serialize());
		}
		return obj;
	}

	/** An object's class and map, which BukkitObjectInputStream makes into the object again */
	static class Serialized implements Serializable {

		private static final long serialVersionUID = 1L;

		final String m_sClass;
		final Map<String, Object> m_vMap;

		Serialized(String className, Map<String, Object> map) {
			m_sClass = className;
			m_vMap = map;
		}
	}
}
