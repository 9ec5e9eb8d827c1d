/*
 * Converts saved worlds to format version 19133 one region file at a time, and reports which saves
 * are listed or still need converting. applySettings first gathers the region files of the save
 * directory and of two optional subdirectories through collectRegionFiles, so the total file count
 * is known before any work starts. convertRegionFiles then passes each file to convertRegionFile,
 * which copies every chunk missing from a target region file, re-encoded by ChunkSerializer with a
 * BiomeSource chosen per directory. Progress is a percentage over all files, pushed to one
 * TextWriter from a running count of completed files. After the copy, finalizeConversion renames a
 * directory and the updated PlayerData is saved through an AnvilSaveHandler.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnvilConverter extends SaveStorageDirectory {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Returns true only when a profile exists and its save version differs from getFormatVersion.
     * A missing profile gives false.
     */
    @Override
    public boolean isLoaded(String name) {
        PlayerData playerData = getProfile(name);
        return playerData != null && playerData.getSaveVersion() != getFormatVersion();
    }

    /**
     * The target version that isLoaded and listWorlds compare against. applySettings and
     * AnvilSaveHandler stamp the literal 19133 instead of calling this method.
     */
    protected int getFormatVersion() {
        return 19133;
    }

    /**
     * completed is the number of files finished before this one and size is the total file count;
     * both are used only to report progress inside this file. An IOException is printed and
     * swallowed, so convertRegionFiles still counts the failed file as done.
     */
    private void convertRegionFile(File destDir, File regionFile, BiomeSource biomes, int completed, int size, TextWriter progress) {
        try {
            String fileName = regionFile.getName();
            RegionFile source = new RegionFile(regionFile);
            RegionFile target = null;
            try {
            // The output name is the source name with as many trailing characters removed as one
            // string-table entry is long, followed by another table entry, and the file is placed
            // in destDir.
            target = new RegionFile(new File(destDir, fileName.substring(0, fileName.length() - StringTable.strings[0x29f & 0xfd9].length()) + StringTable.strings[0x439a & 0x69a]));
            // A region holds a 32 by 32 grid of chunks; i and j are the local chunk coordinates.
            for (int i = 0; i < 32; i++) {
                for (int j = 0; j < 32; j++) {
                    // Chunks already present in the target are skipped, so running the conversion
                    // again does not overwrite chunks that were converted earlier.
                    if (source.hasChunk(i, j) && !target.hasChunk(i, j)) {
                        DataInputStream inputStream = source.getChunkInputStream(i, j);
                        // getChunkInputStream returns null for a bad offset, a bad length or an
                        // unknown compression byte. Such a chunk is logged and skipped, and the
                        // rest of the file still converts.
                        if (inputStream == null) {
                            LOGGER.warn(StringTable.strings[0x7bf & 0x29b]);
                        } else {
                            CompoundTag compoundTag;
                            try {
                                compoundTag = RecipeIo.readDefault(inputStream);
                            } finally {
                                inputStream.close();
                            }
                            // The chunk payload sits under one key of the root compound, and the
                            // converted payload is wrapped the same way in compoundTag2 below.
                            CompoundTag compoundTag1 = compoundTag.getCompound(StringPool.strings[~0x7e0f & 0x49f0]);
                            ChunkData2 chunkData2 = ChunkSerializer.readChunk(compoundTag1);
                            CompoundTag compoundTag2 = new CompoundTag();
                            CompoundTag compoundTag3 = new CompoundTag();
                            compoundTag2.put(StringPool.strings[0xbf0 & 0x45f0], compoundTag3);
                            ChunkSerializer.writeChunk(chunkData2, compoundTag3, biomes);
                            // Closing this stream is what writes the compressed bytes into the
                            // region file, through RegionChunkOutputStream.close, so the close in
                            // the finally block is the actual write.
                            DataOutputStream outputStream = target.getChunkOutputStream(i, j);
                            try {
                                RecipeIo.writeTo(compoundTag2, (DataOutput) outputStream);
                            } finally {
                                outputStream.close();
                            }
                        }
                    }
                }
                // The file counts as 1024 chunk units, and the percentage is recomputed after each
                // row of 32. Example: completed=2, size=10, i=15 gives from =
                // round(100*2048/10240) = 20 and to = round(100*2560/10240) = 25. The index is set
                // only when the value rises.
                int fromOffset = (int) Math.round(100.0 * (completed * 1024) / (size * 1024));
                int toOffset = (int) Math.round(100.0 * ((i + 1) * 32 + completed * 1024) / (size * 1024));
                if (toOffset > fromOffset) {
                    progress.setIndex(toOffset);
                }
            }
            } finally {
                // The nested finally closes target even when closing source throws.
                try {
                    source.close();
                } finally {
                    if (target != null) {
                        target.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists files accepted by RegionFileFilter in a subdirectory named by a table entry. listFiles
     * returns null when that directory is missing or unreadable, and the collection is then left
     * unchanged.
     */
    private void collectRegionFiles(File file, Collection<File> regionFiles) {
        File[] files = new File(file, StringTable.strings[0xf95 & 0x529f]).listFiles(new RegionFileFilter(this));
        if (files != null) {
            Collections.addAll(regionFiles, files);
        }
    }

    /**
     * Always returns true. Failures inside single region files are printed and skipped rather than
     * reported.
     */
    @Override
    public boolean applySettings(String name, TextWriter progress) {
        progress.setIndex(0);
        List<File> worldFiles = Lists.newArrayList();
        List<File> netherFiles = Lists.newArrayList();
        List<File> endFiles = Lists.newArrayList();
        File saveFile = new File(saveDir, name);
        File netherFile = new File(saveFile, StringTable.strings[0x4691 & 0x399]);
        File endFile = new File(saveFile, StringTable.strings[~0x7d6c & 0x6ada]);
        LOGGER.info(StringTable.strings[0x2293 & 0x4393]);
        collectRegionFiles(saveFile, worldFiles);
        if (netherFile.exists()) {
            collectRegionFiles(netherFile, netherFiles);
        }

        if (endFile.exists()) {
            collectRegionFiles(endFile, endFiles);
        }
        // With zero files, none of the conversion loops run, so size is never used as a divisor.
        int size = worldFiles.size() + netherFiles.size() + endFiles.size();
        LOGGER.info(StringTable.strings[0x16d4 & 0xa96] + size);
        PlayerData playerData = getProfile(name);
        BiomeSource biomes;
        // Profiles of the legacy generator type get a fixed ocean-biome source; all others get a
        // source built from the profile's seed, category and label.
        if (playerData.getCategory() == GeneratorType.defaultLegacy) {
            biomes = new FixedBiomeSource(Biome.oceanBiome, 0.5F);
        } else {
            biomes = new BiomeSource(playerData.getSeed(), playerData.getCategory(), playerData.getLabel());
        }
        // The completed offsets 0, worldFiles.size() and worldFiles.size()+netherFiles.size() make
        // progress continue across the three lists. Example: with 6, 3 and 1 files, the last list
        // starts at 9 of 10, which is 90 percent.
        convertRegionFiles(new File(saveFile, StringTable.strings[0x7b5 & 0x1a9f]), worldFiles, biomes, 0, size, progress);
        convertRegionFiles(new File(netherFile, StringTable.strings[~0x4922 & 0x4297]), netherFiles, new FixedBiomeSource(Biome.frozenOceanBiome, 0.0F), worldFiles.size(), size, progress);
        convertRegionFiles(new File(endFile, StringTable.strings[0x6695 & ~0x7d20]), endFiles, new FixedBiomeSource(Biome.frozenRiverOceanBiome, 0.0F), worldFiles.size() + netherFiles.size(), size, progress);
        // The profile is updated in memory here. It is written only after every region file is
        // converted and the directory is renamed, so an interrupted run leaves the stored version
        // unchanged.
        playerData.setSaveVersion(19133);
        if (playerData.getCategory() == GeneratorType.normalFallback) {
            playerData.setCategory(GeneratorType.normal);
        }

        finalizeConversion(name);
        openStorage(name, false).saveProfile(playerData);
        return true;
    }

    public AnvilConverter(File directory) {
        super(directory);
    }

    /**
     * Each call builds a new handler for the named save.
     */
    @Override
    public WorldStorage openStorage(String name, boolean value) {
        return new AnvilSaveHandler(saveDir, name, value);
    }

    @Override
    public String getName() {
        return StringPool.strings[~0x3de9 & 0x23e];
    }

    /**
     * Logs a warning and returns if the save or its source directory is missing, or if the rename
     * fails. It never throws.
     */
    private void finalizeConversion(String name) {
        File saveFile = new File(saveDir, name);
        if (!saveFile.exists()) {
            LOGGER.warn(StringTable.strings[0x5696 & 0x22f6]);
        } else {
            File directory = new File(saveFile, StringTable.strings[0x42ff & ~0x4568]);
            if (!directory.exists()) {
                LOGGER.warn(StringTable.strings[0x32d6 & 0xb96]);
            } else if (!directory.renameTo(new File(saveFile, StringTable.strings[0x2dd & 0x429a]))) {
                LOGGER.warn(StringTable.strings[0xa97 & 0x6396]);
            }
        }
    }

    /**
     * After each file the percentage is set from the files completed so far. Example: completed
     * becomes 3 with size 10, giving 30.
     */
    private void convertRegionFiles(File destDir, Iterable<File> regionFiles, BiomeSource biomes, int completed, int size, TextWriter progress) {
        for (File regionFile : regionFiles) {
            convertRegionFile(destDir, regionFile, biomes, completed, size, progress);
            completed++;
            int percentage = (int) Math.round(100.0 * completed / size);
            progress.setIndex(percentage);
        }
    }

    /**
     * Closes every cached region file so that later access reopens them from disk.
     */
    @Override
    public void refresh() {
        RegionFileCache.closeAll();
    }

    /**
     * Lists only saves whose profile version is 19132 or 19133. The flag is true when the version
     * differs from getFormatVersion, and the display name falls back to the directory name when it
     * is empty.
     */
    @Override
    public List<WorldSummary> listWorlds() {
        if (saveDir == null || !saveDir.exists() || !saveDir.isDirectory()) {
            // ValidationException is thrown through sneakyThrow without being declared. The
            // RuntimeException return type lets this line be written with throw.
            throw sneakyThrow(new ValidationException(StringTable.strings[0x13b0 & 0x696]));
        } else {
            List<WorldSummary> saves = Lists.newArrayList();

            for (File file : saveDir.listFiles()) {
                if (file.isDirectory()) {
                    String name = file.getName();
                    PlayerData playerData = getProfile(name);
                    if (playerData != null && (playerData.getSaveVersion() == 19132 || playerData.getSaveVersion() == 19133)) {
                        boolean flag = playerData.getSaveVersion() != getFormatVersion();
                        String displayName = playerData.getName();
                        if (StringUtils.isEmpty(displayName)) {
                            displayName = name;
                        }

                        saves.add(new WorldSummary(name, displayName, playerData.getLastPlayed(), 0L, playerData.getGameMode(), flag, playerData.isHardcore(), playerData.areCommandsAllowed()));
                    }
                }
            }

            return saves;
        }
    }

    /**
     * True only for saves whose profile version is 19132, the version that listWorlds accepts
     * besides the target version.
     */
    @Override
    public boolean hasServer(String name) {
        PlayerData playerData = getProfile(name);
        return playerData != null && playerData.getSaveVersion() == 19132;
    }

    // Throws the given throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
