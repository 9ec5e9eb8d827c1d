/*
 * Reads an old-layout chunk compound into ChunkData2, and writes ChunkData2 out as a compound
 * split into 16-high sections. readChunk wraps the flat byte arrays in NibbleArray2 with index
 * x<<11|z<<7|y over 128 heights. writeChunk checks eight 16-high slices, drops the empty ones and
 * reorders the rest into y<<8|z<<4|x order. It also rebuilds a 256-entry biome array from the
 * given BiomeSource.
 */
package unnamed;

public class ChunkSerializer {
    public static ChunkData2 readChunk(CompoundTag tag) {
        int i = tag.getInt(MessageKeys.strings[~0x5e08 & 0xdff]);
        int j = tag.getInt(MessageKeys.strings[~0x7405 & 0x41fd]);
        ChunkData2 chunkData2 = new ChunkData2(i, j);
        chunkData2.blockIds = tag.getByteArray(MessageKeys.strings[0xba9 & ~0x5dbe]);
        // A shift of 7 puts z at bit 7 and x at bit 11, leaving 7 bits for y, which is 128 heights
        // per column.
        chunkData2.blockLight = new NibbleArray2(tag.getByteArray(MessageKeys.strings[~0x247d & 0x613]), 7);
        chunkData2.skyLight = new NibbleArray2(tag.getByteArray(MessageKeys.strings[0x285 & 0x2e45]), 7);
        chunkData2.blockMetadata = new NibbleArray2(tag.getByteArray(MessageKeys.strings[0xf8c & ~0xdb8]), 7);
        chunkData2.biomes = tag.getByteArray(MessageKeys.strings[0xdfd & ~0x1e00]);
        chunkData2.lightPopulated = tag.getBoolean(MessageKeys.strings[0x1fe & ~0x7400]);
        chunkData2.tileEntities = tag.getList(MessageKeys.strings[0x70f & ~0x5f8], 10);
        chunkData2.entities = tag.getList(MessageKeys.strings[0x2b49 & 0x5608], 10);
        chunkData2.tileTicks = tag.getList(MessageKeys.strings[0x34c & 0xa8c], 10);

        // When getLong raises ClassCastException, the same key is read with getInt instead.
        try {
            chunkData2.inhabitedTime = tag.getLong(MessageKeys.strings[~0x5e00 & 0x7fc]);
        } catch (ClassCastException e) {
            chunkData2.inhabitedTime = tag.getInt(MessageKeys.strings[~0x7e03 & 0x9fc]);
        }
        return chunkData2;
    }

    public static void writeChunk(ChunkData2 chunkData, CompoundTag compoundTag, BiomeSource biomes) {
        compoundTag.putInt(MessageKeys.strings[0x1f7 & ~0x7c08], chunkData.chunkX);
        compoundTag.putInt(MessageKeys.strings[0x1f8 & 0x21f8], chunkData.chunkZ);
        compoundTag.putLong(MessageKeys.strings[0x1fc & 0x15ff], chunkData.inhabitedTime);
        // Bytes are widened with sign extension, so a stored byte of 200 becomes -56 in the int
        // array.
        int[] integers = new int[chunkData.biomes.length];
        for (int l = 0; l < chunkData.biomes.length; l++) {
            integers[l] = chunkData.biomes[l];
        }
        compoundTag.putIntArray(MessageKeys.strings[0x47ff & 0x9fd], integers);
        compoundTag.putBoolean(MessageKeys.strings[0x11fe & 0x1fe], chunkData.lightPopulated);
        ListTag sections = new ListTag();
        // Eight slices of 16 cover heights 0 to 127; section j covers heights j*16 to j*16+15.
        for (int j = 0; j < 8; j++) {
            boolean empty = true;
            for (int k = 0; k < 16 && empty; k++) {
                for (int l = 0; l < 16 && empty; l++) {
                    for (int i1 = 0; i1 < 16; i1++) {
                        // Old index x<<11|z<<7|y: for j=2, x=1, z=3 and local y=5 this gives
                        // 2048+384+37 = 2469. break leaves only the innermost loop; the outer
                        // loops stop through their empty checks.
                        if (chunkData.blockIds[k << 11 | i1 << 7 | l + (j << 4)] != 0) {
                            empty = false;
                            break;
                        }
                    }
                }
            }

            if (!empty) {
                byte[] blockIds = new byte[4096];
                NibbleArray blockLight = new NibbleArray();
                NibbleArray skyLight = new NibbleArray();
                NibbleArray blockMetadata = new NibbleArray();
                for (int i1 = 0; i1 < 16; i1++) {
                    for (int j1 = 0; j1 < 16; j1++) {
                        for (int k1 = 0; k1 < 16; k1++) {
                            // Only the 8-bit block id is copied here; the metadata nibble goes
                            // into its own array. i1 is x, j1 is local y and k1 is z.
                            blockIds[j1 << 8 | k1 << 4 | i1] = (byte) (chunkData.blockIds[i1 << 11 | k1 << 7 | j1 + (j << 4)] & 255);
                            blockLight.setNibble(i1, j1, k1, chunkData.blockLight.getNibble(i1, j1 + (j << 4), k1));
                            skyLight.setNibble(i1, j1, k1, chunkData.skyLight.getNibble(i1, j1 + (j << 4), k1));
                            blockMetadata.setNibble(i1, j1, k1, chunkData.blockMetadata.getNibble(i1, j1 + (j << 4), k1));
                        }
                    }
                }

                CompoundTag section = new CompoundTag();
                // Records the slice index j, so a reader can place the section even though empty
                // slices are missing from the list.
                section.putByte(StringTableQ.strings[~0x7d70 & 0x40af], (byte) (j & 255));
                section.putByteArray(MessageKeys.strings[0x3283 & 0x351], blockIds);
                section.putByteArray(MessageKeys.strings[0x282 & 0x167a], blockLight.getData());
                section.putByteArray(MessageKeys.strings[0x205 & 0x52c5], skyLight.getData());
                section.putByteArray(MessageKeys.strings[0x6297 & 0x204], blockMetadata.getData());
                sections.add(section);
            }
        }

        compoundTag.put(MessageKeys.strings[0x3f3 & 0x1f7], sections);
        // Biomes are computed from the BiomeSource at height 0 for each column, not copied from
        // the old array, and are stored at index z*16+x. For negative chunk coordinates, chunkX<<4
        // has its low four bits clear, so -1<<4|5 gives -11.
        byte[] biomeData = new byte[256];
        MutableVec3i blockPos = new MutableVec3i();
        for (int j1 = 0; j1 < 16; j1++) {
            for (int k1 = 0; k1 < 16; k1++) {
                blockPos.setPos(chunkData.chunkX << 4 | j1, 0, chunkData.chunkZ << 4 | k1);
                biomeData[k1 << 4 | j1] = (byte) (biomes.biomeAt(blockPos, Biome.defaultBiome).biomeId & 255);
            }
        }

        compoundTag.putByteArray(MessageKeys.strings[~0x5cf1 & 0x5676], biomeData);
        compoundTag.put(MessageKeys.strings[~0x7dd8 & 0x228f], chunkData.tileEntities);
        compoundTag.put(MessageKeys.strings[0x6288 & 0x648], chunkData.entities);
        // tileTicks is written only when present, while entities and tileEntities are always
        // written.
        if (chunkData.tileTicks != null) {
            compoundTag.put(MessageKeys.strings[0x20e & ~0x7da2], chunkData.tileTicks);
        }
    }
}
