/* Stand-in for the Bukkit server API: a Java object stream that reads what BukkitObjectOutputStream writes, making the
 * objects that serialize to a map again with their class's static deserialize(Map). */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;

public class BukkitObjectInputStream extends ObjectInputStream {

	public BukkitObjectInputStream(InputStream in) throws IOException {
		super(in);
		enableResolveObject(true);
	}

	@Override
	protected Object resolveObject(Object obj) throws IOException {
		if(obj instanceof BukkitObjectOutputStream.Serialized) {
			BukkitObjectOutputStream.Serialized s = (BukkitObjectOutputStream.Serialized)obj;
			try {
				// Only deserialize(Map) is tried; Bukkit also tries valueOf(Map) and a map
				// constructor.
				return Class.forName(s.m_sClass).getMethod("deserialize", Map.class).invoke(null, s.m_vMap);
			} catch(ReflectiveOperationException e) {
				throw new IOException("Could not make " + s.m_sClass + " again", e);
			}
		}
		return obj;
	}
}
