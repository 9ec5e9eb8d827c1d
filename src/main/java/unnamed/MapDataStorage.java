/*
 * Caches Task objects by name, loading each on first request from the file that the WorldStorage
 * resolves for that name, and writes back those flagged active when saveAll runs. Each data file
 * holds a compressed compound with the Task's own tag nested under one fixed key; handleEvent
 * fills that tag and updateEvent reads it. A separate uncompressed file keeps per-key short
 * counters for getNextId; the constructor loads it and every getNextId call rewrites it. With a
 * null WorldStorage nothing touches disk and the counters live only in memory. I/O errors are
 * printed and swallowed.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapDataStorage {

    private final WorldStorage fileProvider;
    /**
     * Holds every registered Task in registration order for saveAll; dataByName indexes the same
     * objects by name.
     */
    private final List<Task> dataList = Lists.newArrayList();
    protected Map<String, Task> dataByName = Maps.newHashMap();
    private final Map<String, Short> idCounts = Maps.newHashMap();

    public MapDataStorage(WorldStorage fileProvider) {
        this.fileProvider = fileProvider;
        loadIdCounts();
    }

    /**
     * Does nothing when the provider returns no file; any failure is printed and the call returns
     * normally.
     */
    private void saveData(Task data) {
        if (fileProvider != null) {
            try {
                File file = fileProvider.getFile(data.name);

                if (file != null) {
                    CompoundTag nbtTagCompound = new CompoundTag();
                    data.handleEvent(nbtTagCompound);
                    CompoundTag output = new CompoundTag();
                    output.put(EndermiteStrings.strings[0x1f3 & 0x1bb], nbtTagCompound);
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        RecipeIo.writeCompressed(output, outputStream);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void saveAll() {
        for (int i = 0; i < this.dataList.size(); ++i) {
            Task data = this.dataList.get(i);

            // Only active entries are written, and each is marked inactive afterwards even if
            // saveData failed, so it is not written again until something marks it active.
            if (data.isActive()) {
                this.saveData(data);
                data.setActive(false);
            }
        }

    }

    /**
     * Returns the cached Task if there is one. Otherwise, and only when a file for id exists,
     * builds an instance of klass through its single-String constructor and fills it from the
     * file's nested compound. A missing file yields null, which is not cached, so a later call
     * looks again.
     */
    public Task loadMapData(Class<? extends Task> klass, String id) {
        Task group = dataByName.get(id);
        
        if (group != null) {
            return group;
        } else {
            if (fileProvider != null) {
                try {
                    File file = fileProvider.getFile(id);
                    
                    if (file != null && file.exists()) {
                        try {
                            group = klass.getConstructor(new Class[] {
                                        String.class
                                    }).newInstance(new Object[] {
                                        id
                                    });
                        } catch (Exception exception) {
                            // The outer catch also catches this exception, so the method prints it
                            // and returns null.
                            throw new RuntimeException(ItemKeys.strings[0x3ed & 0x43ed] + klass.toString(), exception);
                        }

                        CompoundTag tagCompound;
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            tagCompound = RecipeIo.readCompressed(fileInputStream);
                        }
                        // If reading fails here the new Task is still cached below, holding only
                        // what its constructor set.
                        group.updateEvent(tagCompound.getCompound(EndermiteStrings.strings[0x41b3 & 0x3bb3]));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (group != null) {
                dataByName.put(id, group);
                dataList.add(group);
            }

            return group;
        }
    }

    /**
     * Replaces any earlier Task under this name in both collections, so dataList keeps no stale
     * entry.
     */
    public void setData(String name, Task data) {
        if (dataByName.containsKey(name)) {
            dataList.remove(dataByName.remove(name));
        }

        dataByName.put(name, data);
        dataList.add(data);
    }

    /**
     * Counters start at 0 and count up per key: three calls for one key return 0, 1 and 2. They
     * are shorts, so after 32767 the next value wraps to -32768.
     */
    public int getNextId(String key) {
        Short current = idCounts.get(key);
        Short next;

        if (current == null) {
            next = 0;
        } else {
            next = (short)((int) current + 1);
        }

        idCounts.put(key, next);

        if (fileProvider == null) {
            return (int) next;
        } else {
            try {
                // Rewrites the whole counter table, uncompressed; if writing fails the count in
                // memory has still advanced and is returned.
                File file = fileProvider.getFile(ItemKeys.strings[0x17fe & ~0x7c11]);

                if (file != null) {
                    CompoundTag nbttagcompound = new CompoundTag();
                    Set<String> set = idCounts.keySet();

                    for (String name : set) {
                        short instance = idCounts.get(name);
                        nbttagcompound.putShort(name, instance);
                    }

                    try (DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file))) {
                        RecipeIo.writeTo(nbttagcompound, dataoutputstream);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return (int) next;
        }
    }

    /**
     * Only entries stored as ShortTag become counters and others are ignored; a missing file
     * leaves the table empty.
     */
    private void loadIdCounts() {
        try {
            idCounts.clear();

            if (fileProvider == null) {
                return;
            }

            File file = fileProvider.getFile(ItemKeys.strings[0x3ee & ~0x810]);

            if (file != null && file.exists()) {
                CompoundTag nbttagcompound;
                try (DataInputStream datainputstream = new DataInputStream(new FileInputStream(file))) {
                    nbttagcompound = RecipeIo.readDefault(datainputstream);
                }
                Iterator iterator = nbttagcompound.getKeys().iterator();

                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    Tag tag = nbttagcompound.getTag(name);

                    if (tag instanceof ShortTag) {
                        short count = ((ShortTag) tag).asShort();
                        idCounts.put(name, count);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
