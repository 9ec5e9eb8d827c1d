/*
 * Keeps an entity's numbered, typed values (ids 0–31), records which ones changed, and moves them
 * through a byte buffer. addObject or addObjectByDataType registers an entry. updateObject and
 * setObjectDirty flag entries, and getDirtyObjects collects the flagged ones and clears their
 * flags. Each entry goes on the wire as a header byte, holding a 3-bit type id and a 5-bit index,
 * followed by its payload; a lone 127 byte ends a list, and readObjectsFrom decodes that same
 * layout. The entry map is guarded by a read/write lock, while the dirty and empty flags are plain
 * fields.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class DataWatcher {
 
	private final Entity entity;
	/**
	 * Starts true and turns false once any entry is registered; nothing in this class sets it back
	 * to true.
	 */
	private boolean empty = true;
	/**
	 * Set by value changes and bulk updates; getDirtyObjects scans entries only while it is true.
	 */
	private boolean dirty;
	/**
	 * Maps each value class to the type id packed into the header's top three bits. Lookup is by
	 * exact class, so addObject rejects any class not listed here, subclasses included.
	 */
	private static final Map<Class<?>, Integer> TYPE_IDS;
	private final ReadWriteLock lock;
	private final Map<Integer, WatchedObject> watchedObjects;

	static {
		TYPE_IDS = Maps.newHashMap();
		TYPE_IDS.put(Byte.class, 0);
		TYPE_IDS.put(Short.class, 1);
		TYPE_IDS.put(Integer.class, 2);
		TYPE_IDS.put(Float.class, 3);
		TYPE_IDS.put(String.class, 4);
		TYPE_IDS.put(ItemStack.class, 5);
		TYPE_IDS.put(BlockPos.class, 6);
		TYPE_IDS.put(Vec3.class, 7);
	}

	/**
	 * Stores the value only when it differs under null-safe equals, then notifies the entity,
	 * flags the entry and marks the watcher dirty; an equal value changes nothing. An unregistered
	 * id yields a null entry and a NullPointerException.
	 */
	public <T> void updateObject(int objectId, T newValue) {
		WatchedObject object = this.getWatchedObject(objectId);
		if (ObjectUtils.notEqual(newValue, object.getValue())) {
			object.setValue(newValue);
			this.entity.onDataChanged(objectId);
			object.setEnabled(true);
			this.dirty = true;
		}

	}

	/**
	 * Writes every entry, flagged or not, under the read lock, then the 127 end marker, giving a
	 * full snapshot in the layout readObjectsFrom expects.
	 */
	public void writeTo(PacketBuffer buffer) {
		this.lock.readLock().lock();
		Iterator iterator = this.watchedObjects.values().iterator();
		while (iterator.hasNext()) {
			WatchedObject object = (WatchedObject) iterator.next();
			DataWatcher.writeObject(buffer, object);
		}

		this.lock.readLock().unlock();
		buffer.writeByte(127);
	}

	/**
	 * The typed getters cast the stored value. A different stored type throws ClassCastException,
	 * and an unregistered id throws NullPointerException.
	 */
	public int getInt(int objectId) {
		return ((Integer) this.getWatchedObject(objectId).getValue()).intValue();
	}

	/**
	 * Checks run in order: unsupported class, id above 31 (five index bits hold 0–31), then
	 * duplicate id; each failure throws IllegalArgumentException. A null value fails at getClass()
	 * before any check.
	 */
	public <T> void addObject(int objectId, T newValue) {
		Integer typeId = TYPE_IDS.get(newValue.getClass());
		if (typeId == null) {
			throw new IllegalArgumentException(MessageKeys.strings[~0x7424 & 0x13c3] + newValue.getClass());
		} else if (objectId > 31) {
			throw new IllegalArgumentException(MessageKeys.strings[0xbcc & 0x13d4] + objectId + MessageKeys.strings[0x43c5 & 0x3cd] + 31 + StringTableQ.strings[~0x7fa0 & 0x1cb]);
		} else if (this.watchedObjects.containsKey(Integer.valueOf(objectId))) {
			throw new IllegalArgumentException(MessageKeys.strings[~0x6c28 & 0x43e6] + objectId + StringTableQ.strings[0x264f & ~0x7ef0]);
		} else {
			WatchedObject object = new WatchedObject(typeId.intValue(), objectId, newValue);
			this.lock.writeLock().lock();
			this.watchedObjects.put(Integer.valueOf(objectId), object);
			this.lock.writeLock().unlock();
			this.empty = false;
		}
	}

	public String getString(int objectId) {
		return (String) this.getWatchedObject(objectId).getValue();
	}

	/**
	 * Clears only the watcher flag; entries keep their own flags, so they are still reported the
	 * next time the watcher becomes dirty.
	 */
	public void clearDirty() {
		this.dirty = false;
	}

	/**
	 * Applies decoded values by index under the write lock and skips indices with no registered
	 * entry. Entries are not flagged for getDirtyObjects, and the watcher is marked dirty even for
	 * an empty list.
	 */
	public void updateObjects(List<WatchedObject> newValues) {
		this.lock.writeLock().lock();
		Iterator iterator = newValues.iterator();
		while (iterator.hasNext()) {
			WatchedObject update = (WatchedObject) iterator.next();
			WatchedObject existing = this.watchedObjects.get(Integer.valueOf(update.getIndex()));
			if (existing != null) {
				existing.setValue(update.getValue());
				this.entity.onDataChanged(update.getIndex());
			}
		}

		this.lock.writeLock().unlock();
		this.dirty = true;
	}

	public Vec3 getVec3(int objectId) {
		return (Vec3) this.getWatchedObject(objectId).getValue();
	}

	/**
	 * Registers an entry of the given type with a null value. It skips addObject's class, range
	 * and duplicate checks, so an existing id is replaced.
	 */
	public void addObjectByDataType(int objectId, int type) {
		WatchedObject object = new WatchedObject(type, objectId, (Object) null);
		this.lock.writeLock().lock();
		this.watchedObjects.put(Integer.valueOf(objectId), object);
		this.lock.writeLock().unlock();
		this.empty = false;
	}

	public float getFloat(int objectId) {
		return ((Float) this.getWatchedObject(objectId).getValue()).floatValue();
	}

	public byte getByte(int objectId) {
		return ((Byte) this.getWatchedObject(objectId).getValue()).byteValue();
	}

	/**
	 * Looks up an entry under the read lock and returns null for an unknown id; a failure during
	 * lookup is wrapped in a crash report that carries the id.
	 */
	private WatchedObject getWatchedObject(int objectId) {
		this.lock.readLock().lock();

		WatchedObject object;
		try {
			object = this.watchedObjects.get(Integer.valueOf(objectId));
		} catch (Throwable e) {
			CrashReport report = CrashReport.makeCrashReport(e, MessageKeys.strings[0x2bc7 & 0x47ff]);
			CrashReportCategory category = report.addSection(MessageKeys.strings[0xbc8 & ~0x4832]);
			category.addEntry(MessageKeys.strings[0xbed & ~0x2824], objectId);
			throw new WrappedException(report);
		}

		this.lock.readLock().unlock();
		return object;
	}

	/**
	 * Makes the entry appear in the next getDirtyObjects result without changing or comparing its
	 * value.
	 */
	public void setObjectDirty(int objectId) {
		this.getWatchedObject(objectId).enabled = true;
		this.dirty = true;
	}

	/**
	 * Static counterpart of writeTo for a given list; a null list writes only the end marker,
	 * which readObjectsFrom reads back as null.
	 */
	public static void writeObjectsTo(List<WatchedObject> data, PacketBuffer buffer) {
		if (data != null) {
			Iterator iterator = data.iterator();
			while (iterator.hasNext()) {
				WatchedObject object = (WatchedObject) iterator.next();
				DataWatcher.writeObject(buffer, object);
			}
		}

		buffer.writeByte(127);
	}

	/**
	 * Returns null, not an empty list, when the first byte is already 127.
	 */
	public static List<WatchedObject> readObjectsFrom(PacketBuffer buffer) {
		ArrayList objects = null;

		// 127 terminates the list
		for (byte header = buffer.readByte(); header != 127; header = buffer.readByte()) {
			if (objects == null) {
				objects = Lists.newArrayList();
			}

			// upper 3 bits hold the type id, lower 5 bits the object index
			int type = (header & 224) >> 5;
			int index = header & 31;
			WatchedObject object = null;
			// The three type bits allow only 0–7 and each has a case, so every header produces an
			// object.
			switch (type) {
				case 0:
					object = new WatchedObject(type, index, Byte.valueOf(buffer.readByte()));
					break;
				case 1:
					object = new WatchedObject(type, index, Short.valueOf(buffer.readShort()));
					break;
				case 2:
					object = new WatchedObject(type, index, Integer.valueOf(buffer.readInt()));
					break;
				case 3:
					object = new WatchedObject(type, index, Float.valueOf(buffer.readFloat()));
					break;
				case 4:
					// Strings are read with the 32767-character cap passed to readString.
					object = new WatchedObject(type, index, buffer.readString(32767));
					break;
				case 5:
					object = new WatchedObject(type, index, buffer.readItemStack());
					break;
				case 6:
					// Block positions travel as three ints and vectors as three floats, matching
					// writeObject.
					int posX = buffer.readInt();
					int posY = buffer.readInt();
					int posZ = buffer.readInt();
					object = new WatchedObject(type, index, new BlockPos(posX, posY, posZ));
					break;
				case 7:
					float vecX = buffer.readFloat();
					float vecY = buffer.readFloat();
					float vecZ = buffer.readFloat();
					object = new WatchedObject(type, index, new Vec3(vecX, vecY, vecZ));
			}

			objects.add(object);
		}

		return objects;
	}

	public DataWatcher(Entity entity) {
		this.lock = new ReentrantReadWriteLock();

		this.watchedObjects = Maps.newHashMap();

		this.entity = entity;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	/**
	 * Returns the flagged entries and clears their flags. Returns null when the watcher isn't
	 * dirty or nothing is flagged, and clears the watcher flag either way.
	 */
	public List<WatchedObject> getDirtyObjects() {
		ArrayList dirtyObjects = null;
		if (this.dirty) {
			this.lock.readLock().lock();
			Iterator iterator = this.watchedObjects.values().iterator();
			while (iterator.hasNext()) {
				WatchedObject object = (WatchedObject) iterator.next();
				if (object.isEnabled()) {
					object.setEnabled(false);
					if (dirtyObjects == null) {
						dirtyObjects = Lists.newArrayList();
					}

					dirtyObjects.add(object);
				}
			}

			this.lock.readLock().unlock();
		}

		this.dirty = false;
		return dirtyObjects;
	}

	private static void writeObject(PacketBuffer buffer, WatchedObject object) {
		// type id in the upper 3 bits, object index in the lower 5
		int header = (object.getCount() << 5 | object.getIndex() & 31) & 255;
		buffer.writeByte(header);
		// Each case casts to the class that TYPE_IDS pairs with that id; a value of another class
		// throws ClassCastException.
		switch (object.getCount()) {
			case 0:
				buffer.writeByte(((Byte) object.getValue()).byteValue());
				break;
			case 1:
				buffer.writeShort(((Short) object.getValue()).shortValue());
				break;
			case 2:
				buffer.writeInt(((Integer) object.getValue()).intValue());
				break;
			case 3:
				buffer.writeFloat(((Float) object.getValue()).floatValue());
				break;
			case 4:
				buffer.writeString((String) object.getValue());
				break;
			case 5:
				buffer.writeItemStack((ItemStack) object.getValue());
				break;
			case 6:
				BlockPos pos = (BlockPos) object.getValue();
				buffer.writeInt(pos.getX());
				buffer.writeInt(pos.getY());
				buffer.writeInt(pos.getZ());
				break;
			case 7:
				Vec3 vec = (Vec3) object.getValue();
				// Components are narrowed to float, so the value read back can differ from the
				// stored one.
				buffer.writeFloat((float)vec.getX());
				buffer.writeFloat((float)vec.getY());
				buffer.writeFloat((float)vec.getZ());
		}

	}

	public short getShort(int objectId) {
		return ((Short) this.getWatchedObject(objectId).getValue()).shortValue();
	}

	public boolean isEmpty() {
		return this.empty;
	}

	/**
	 * Returns every entry, or null when none are registered; the list is created in the loop body
	 * before the update clause adds to it.
	 */
	public List<WatchedObject> getAll() {
		ArrayList objects = null;
		this.lock.readLock().lock();
		WatchedObject object;
		for (Iterator iterator = this.watchedObjects.values().iterator(); iterator.hasNext(); objects.add(object)) {
			object = (WatchedObject) iterator.next();
			if (objects == null) {
				objects = Lists.newArrayList();
			}
		}

		this.lock.readLock().unlock();
		return objects;
	}

	public ItemStack getItemStack(int objectId) {
		return (ItemStack) this.getWatchedObject(objectId).getValue();
	}
}
