/*
 * Persists per-node levels and attached entities to a JSON file, and tracks which nodes changed so
 * they can be sent to players. The inherited levels map is filled by load() through fromJson and
 * written by save() through toJson. setLevel records each change and sets the dirty flag when a
 * selectable node crosses zero. sendUpdates drains the changed set when the flag is set, or when
 * more than 300 ticks have passed since the last drain.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NodeStateFile extends LevelTracker
{
	private static final Logger LOGGER = LogManager.getLogger();
	private final GameServer server;
	private final File file;
	/**
	 * Nodes whose level changed since the last drain; sendUpdates and drainChanged empty it.
	 */
	private final Set<Stat> changedNodes = Sets.newHashSet();
	/**
	 * Starts at -300 so the first timed drain needs no dirty flag. At tick 0 the gap is exactly
	 * 300, which is not above 300, so that drain first happens at tick 1.
	 */
	private int lastSendTick = -(5 * 60);
	private boolean dirty = false;
	
	public NodeStateFile(GameServer server, File file)
	{
		this.server = server;
		this.file = file;
	}
	
	public void save()
	{
		try
		{
			FileUtils.writeStringToFile(file, toJson(levels));
		}
		catch(IOException ex)
		{
			LOGGER.error(StringTable2.strings[~0x5188 & 0x277], ex);
		}
	}

	/**
	 * A node with an entity is written as an object holding its index and the entity's JSON. A
	 * node without one is written as a bare number. If the entity fails to serialize, the warning
	 * is logged and the object keeps only its index.
	 */
	public static String toJson(Map<Stat, EntitySlot> nodeMap)
	{
		JsonObject object = new JsonObject();
		
		Iterator<Entry<Stat, EntitySlot>> entries = nodeMap.entrySet().iterator();
		
		while(entries.hasNext())
		{
			Map.Entry<Stat, EntitySlot> entry = entries.next();
			
			if(entry.getValue().getEntity() != null)
			{
				JsonObject entrySlot = new JsonObject();
				
				entrySlot.addProperty(UnicodeTable.strings[~0x79A0 & 0x3357], entry.getValue().getIndex());
				
				try
				{
					entrySlot.add(StringTable2.strings[0x507F & 0x267F], entry.getValue().getEntity().toJsonElement());
				}
				catch(Throwable e)
				{
					LOGGER.warn(StringTable2.strings[0x67E & ~0x7481] + entry.getKey().toTemplate() + StringTable2.strings[~0x7D80 & 0x77F], e);
				}

				object.add(entry.getKey().key, entrySlot);
			}
			else
			{
				object.addProperty(entry.getKey().key, entry.getValue().getIndex());
			}
		}

		return object.toString();
	}
	
	/**
	 * Returns an empty map when the root is not a JSON object. Entries whose key getByName cannot
	 * match are logged and dropped.
	 */
	public Map<Stat, EntitySlot> fromJson(String data)
	{
		JsonElement element = new JsonParser().parse(data);
		
		if(!element.isJsonObject())
		{
			return Maps.newHashMap();
		}
		
		JsonObject root = element.getAsJsonObject();
		Map<Stat, EntitySlot> nodeMap = Maps.newHashMap();
		
		Iterator<Entry<String, JsonElement>> nodes = root.entrySet().iterator();
		
		while(nodes.hasNext())
		{
			Map.Entry<String, JsonElement> nodeEntry = nodes.next();
			Stat node = NodeRegistry.getByName(nodeEntry.getKey());
			
			if(node != null)
			{
				EntitySlot slot = new EntitySlot();
				
				// A bare number sets only the index; an object may carry an index, an entity, or
				// both.
				if(nodeEntry.getValue().isJsonPrimitive() && nodeEntry.getValue().getAsJsonPrimitive().isNumber())
				{
					slot.setIndex(nodeEntry.getValue().getAsInt());
				}
				else if(nodeEntry.getValue().isJsonObject())
				{
					JsonObject obj = nodeEntry.getValue().getAsJsonObject();
					
					if(obj.has(UnicodeTable.strings[0x6F57 & 0x12F7]) && obj.get(UnicodeTable.strings[0x257 & ~0x1808]).isJsonPrimitive() && obj.get(UnicodeTable.strings[~0x75A8 & 0x46D7]).getAsJsonPrimitive().isNumber())
					{
						slot.setIndex(obj.getAsJsonPrimitive(UnicodeTable.strings[0x1A57 & ~0x39A8]).getAsInt());
					}
					
					// The entity is rebuilt through the component class's no-argument constructor,
					// so a class without one fails here and only a warning is logged.
					if(obj.has(StringTable2.strings[0x507F & 0x17F]) && node.getComponentClass() != null)
					{
						try
						{
							JsonConvertible component = (JsonConvertible)node.getComponentClass().getConstructor().newInstance();
							component.fromJsonElement(obj.get(StringTable2.strings[0x47F & 0xA7F]));
							slot.setEntity(component); 
						}
						catch(Throwable e)
						{
							LOGGER.warn(StringTable2.strings[0x17FE & 0x27A] + file, e);
						}
					}
				}			
				
				// The slot is stored even when the value was neither a number nor an object,
				// leaving it with EntitySlot's defaults.
				nodeMap.put(node, slot);
			}
			else
			{
				 LOGGER.warn(StringTable2.strings[~0x6584 & 0x7FF] + file + StringTable2.strings[0x1A7D & 0x227E] + nodeEntry.getKey() + StringTable2.strings[0x6B7D & 0x27D]);
			}
		}

		return nodeMap;
	}
	
	@Override
	public void setLevel(EntityPlayer player, Stat node, int level)
	{
		// The old level is read before the superclass call, because that call overwrites it and
		// the zero-crossing tests below need the old value.
		int oldLevel = node.isSelectable() ? getLevel(node) : 0;
		super.setLevel(player, node, level);
		changedNodes.add(node);
		
		// Only a change from zero to a positive level, or from positive back to zero, sets the
		// dirty flag and may broadcast a message; changes between two positive levels only mark
		// the node as changed.
		if(node.isSelectable() && oldLevel == 0 && level > 0)
		{
			this.dirty = true;
			
			if(server.shouldNotify())
			{
				server.getPlayerList().sendToAllPlayers(new ChatMessage(StringTable2.strings[0x278 & 0x37A],
						player.getDeathMessage(), node.buildWrapped()));
			}
		}
		
		if(node.isSelectable() && oldLevel > 0 && level == 0)
		{
			this.dirty = true;
			
			if(server.shouldNotify())
			{
				server.getPlayerList().sendToAllPlayers(new ChatMessage(StringTable2.strings[0x66F9 & 0xB7D],
						player.getDeathMessage(), node.buildWrapped()));
			}
		}
	}
	
	/**
	 * Does nothing when the file is missing. Because levels is cleared before the read, a read or
	 * parse error leaves levels empty.
	 */
	public void load()
	{
		if(file.isFile())
		{
			try
			{
				levels.clear();
				levels.putAll(fromJson(FileUtils.readFileToString(file)));
			}
			catch(IOException ex)
			{
				LOGGER.error(StringTable2.strings[~0x7D0A & 0x4275] + file, ex);
			}
			catch(JsonParseException ex)
			{
				LOGGER.error(StringTable2.strings[~0x4188 & 0x276] + file, ex);
			}
		}
	}
	
	/**
	 * Returns a copy so the caller can iterate it after the set has been cleared.
	 */
	public Set<Stat> drainChanged()
	{
		Set<Stat> result = Sets.newHashSet(changedNodes);
		
		this.changedNodes.clear();
		dirty = false;
		
		return result;
	}

	public boolean isDirty() 
	{
		return dirty;
	}

	/**
	 * Sends a packet on every call; when neither the dirty flag nor the 300-tick gap triggers a
	 * drain, the map is empty.
	 */
	public void sendUpdates(ServerPlayer player)
	{
		int currentTick = this.server.getTickCounter();
		Map<Stat, Integer> nodeMap = Maps.newHashMap();
		
		if(this.dirty || currentTick - lastSendTick > 5 * 60)
		{
			lastSendTick = currentTick;
			
			Set<Stat> changedNodes = this.drainChanged();
			
			for(Stat node : changedNodes)
			{
				nodeMap.put(node, this.getLevel(node));
			}
		}
		
		player.connection.sendPacket(new CountMapPacket(nodeMap));
	}

	public void sendAll(ServerPlayer player)
	{
		Map<Stat, Integer> nodeMap = Maps.newHashMap();
		
		Iterator<Tech> itt = Techs.allTechs.iterator();
		
		while(itt.hasNext())
		{
			Tech next = itt.next();
			
			if(this.isUnlocked(next))
			{
				nodeMap.put(next, this.getLevel(next));
				// Removing the sent nodes here stops a later sendUpdates from sending them again.
				this.changedNodes.remove(next);
			}
		}
	
		player.connection.sendPacket(new CountMapPacket(nodeMap));
	}

	/**
	 * Does not set the dirty flag, so the marked nodes go out on the next drain that sendUpdates
	 * triggers.
	 */
	public void markAllChanged()
	{
		Iterator<Stat> entries = this.levels.keySet().iterator();
		
		while(entries.hasNext())
		{
			this.changedNodes.add(entries.next());
		}
	}
}
