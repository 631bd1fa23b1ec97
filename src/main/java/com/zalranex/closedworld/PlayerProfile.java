/*
 * Holds one player's game-specific state: position, inventory and armor slots, experience, health
 * and hunger, so it can be swapped in and out of the live Player. save copies it from the player,
 * and load clamps the values, clears the player and writes them back. dump and read store it in
 * binary, each item stack as a map of serialized fields. Empty slots are kept as empty maps so
 * slot positions survive the round trip.
 */
package com.zalranex.closedworld;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class PlayerProfile
{
    	Location m_Position;
    	/**
    	 * One map per slot from ItemStack.serialize, with an empty map standing for an empty slot.
    	 */
    	ArrayList<Map<String, Object>> m_Inventory;
    	ArrayList<Map<String, Object>> m_Armor;
    	int m_iExpLevel;
    	float m_fExp;
    	int m_iHealth;
    	int m_iHunger;
    	long m_lLastActive;
    	
    	public PlayerProfile(Location pos)
    	{
    		m_Position = pos;
    		m_Inventory = new ArrayList<Map<String, Object>>();
    		m_Armor = new ArrayList<Map<String, Object>>();
    		m_iExpLevel = 0;
    		m_fExp = 0.0f;
    		// New profiles start at full health and hunger of 20 with no experience.
    		m_iHealth = 20;
    		m_iHunger = 20;
    		m_lLastActive = System.currentTimeMillis();
    	}
    	
    	/** Save! */
    	void save(Player p)
    	{    		
    		// Stores an independent copy, so later movement of the player cannot alter the saved
    		// position.
    		m_Position = p.getLocation().clone();
    		ItemStack[] inventory = p.getInventory().getContents();
    		m_Inventory = new ArrayList<Map<String, Object>>();
    		// A null slot becomes an empty map, so the list length always equals the slot count.
    		for (int i = 0; i < inventory.length; i++)
    		{
    			if (inventory[i] != null)
    				m_Inventory.add(inventory[i].serialize());
    			else
    				m_Inventory.add(new HashMap<String, Object>());
    		}
    		ItemStack[] armor = p.getInventory().getArmorContents();
    		m_Armor = new ArrayList<Map<String, Object>>();
    		for (int i = 0; i < armor.length; i++)
    		{
    			if (armor[i] != null)
    				m_Armor.add(armor[i].serialize());
    			else
    				m_Armor.add(new HashMap<String, Object>());
    		}
    		m_iExpLevel = p.getLevel();
    		m_fExp = p.getExp();
    		m_iHealth = p.getHealth();
    		m_iHunger = p.getFoodLevel();    		
    	}
    	
    	/** Convert bad values into saner ones */
    	void validateData()
    	{
    		// Clamps into the ranges load passes on: level at least 0, exp progress 0 to 1, health
    		// and hunger 0 to 20; e.g. health 25 becomes 20 and hunger -3 becomes 0.
    		m_iExpLevel = Math.max(0, m_iExpLevel);
    		if (m_fExp < 0.0f)
    			m_fExp = 0.0f;
    		else if (m_fExp > 1.0f)
    			m_fExp = 1.0f;
    		if (m_iHealth < 0)
    			m_iHealth = 0;
    		else if (m_iHealth > 20)
    			m_iHealth = 20;
    		if (m_iHunger < 0)
    			m_iHunger = 0;
    		else if (m_iHunger > 20)
    			m_iHunger = 20;
    	}
    	
    	/** Load! */
    	void load(Player p)
    	{
    		validateData();
    		
    		// Inventory and armor are emptied first so nothing from the previous state survives.
    		p.getInventory().clear();
    		ItemStack[] armor = new ItemStack[p.getInventory().getArmorContents().length];
    		p.getInventory().setArmorContents(armor);
    		p.setLevel(m_iExpLevel);
    		p.setExp(m_fExp);
    		p.setHealth(m_iHealth);
    		p.setFoodLevel(m_iHunger);
    		// An empty map becomes a null slot, reversing save; the array is sized by the saved
    		// slot count.
    		ItemStack[] inv = new ItemStack[m_Inventory.size()];
    		for (int i = 0; i < m_Inventory.size(); i++)
    			inv[i] = m_Inventory.get(i).isEmpty() ? null : ItemStack.deserialize(m_Inventory.get(i));
    		p.getInventory().setContents(inv);
    		ItemStack[] armorContents = new ItemStack[m_Armor.size()];
    		for (int i = 0; i < m_Armor.size(); i++)
    			armorContents[i] = m_Armor.get(i).isEmpty() ? null : ItemStack.deserialize(m_Armor.get(i));
    		p.getInventory().setArmorContents(armorContents);
    	}
    	
    	/** Serialize to DataOutputStream */
    	void dump(DataOutputStream dos) throws IOException
    	{
    		dos.writeUTF(m_Position.getWorld().getName());
    		// Coordinates are narrowed to float, so stored positions lose precision.
    		dos.writeFloat((float)m_Position.getX());
    		dos.writeFloat((float)m_Position.getY());
    		dos.writeFloat((float)m_Position.getZ());
    		dos.writeFloat(m_Position.getYaw());
    		dos.writeFloat(m_Position.getPitch());
    		// Constructing the object stream writes its header into dos right here, after the
    		// position, so read must open its object stream at the same point.
    		ObjectOutputStream oos = new BukkitObjectOutputStream(dos);
    		
    		dos.writeInt(m_Inventory.size());
    		for (Map<String, Object> item : m_Inventory)
    		{
    			// Each slot is its entry count followed by key and value pairs; an empty slot is
    			// written as a count of 0.
    			dos.writeInt(item.size());
    			for (String key : item.keySet())
    			{
    				dos.writeUTF(key);
		    		oos.writeObject(item.get(key));
    			}
    		}
    		dos.writeInt(m_Armor.size());
    		for (Map<String, Object> item : m_Armor)
    		{
    			dos.writeInt(item.size());
			for (String key : item.keySet())
    			{
    				dos.writeUTF(key);
    				oos.writeObject(item.get(key));
    			}
    		}
    		dos.writeInt(m_iExpLevel);
    		dos.writeFloat(m_fExp);
    		dos.writeInt(m_iHealth);
    		dos.writeInt(m_iHunger);
    	}
    	
    	/** Deserialize from a DataInputStream */
	static PlayerProfile read(Server s, DataInputStream dis) throws IOException, ClassNotFoundException
    	{
    		String world = dis.readUTF();
    		// Fields are read in the order dump wrote them; the world is looked up by name on the
    		// server.
    		double x = dis.readFloat();
    		double y = dis.readFloat();
    		double z = dis.readFloat();
    		float yaw = dis.readFloat();
    		float pitch = dis.readFloat();
    		Location pos = new Location(s.getWorld(world), x, y, z, yaw, pitch);
    		
    		PlayerProfile profile = new PlayerProfile(pos);
    		// Created here so it consumes the header dump wrote after the position.
    		ObjectInputStream ois = new BukkitObjectInputStream(dis);
    		
    		int invSize = dis.readInt();
    		for (int i = 0; i < invSize; i++)
    		{
    			Map<String, Object> item = new HashMap<String, Object>();
    			int size = dis.readInt();
    			for (int j = 0; j < size; j++)
    	    		item.put(dis.readUTF(), ois.readObject());
    			profile.m_Inventory.add(item);
    		}
    		invSize = dis.readInt();
    		for (int i = 0; i < invSize; i++)
    		{
    			Map<String, Object> item = new HashMap<String, Object>();
    			int size = dis.readInt();
    			for (int j = 0; j < size; j++)
    	    		item.put(dis.readUTF(), ois.readObject());
    			profile.m_Armor.add(item);
    		}
    		// Stats are read unclamped; validateData runs when the profile is loaded onto a
    		// player.
    		profile.m_iExpLevel = dis.readInt();
    		profile.m_fExp = dis.readFloat();
    		profile.m_iHealth = dis.readInt();
    		profile.m_iHunger = dis.readInt();

    		return profile;
    	}
}
