package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The compressed tag files the world is saved in: a compound with nested tags comes back whole;
 * each save of the world record keeps the one before as a backup, which the world list reads when
 * the newest file is damaged, and leaves the chunks' region files beside it in place.
 */
public class NbtFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCompoundComesBackFromTheCompressedStream() throws IOException {
        CompoundTag player = new CompoundTag();
        player.putString("Name", "Steve");
        player.putLong("Seed", -4_000_000_000L);
        player.putDouble("Health", 19.5);
        player.putByteArray("Blocks", new byte[] {1, -2, 3});
        player.putIntArray("HeightMap", new int[] {64, 70, -1});
        ListTag names = new ListTag();
        names.add(new StringTag("a"));
        names.add(new StringTag("b"));
        player.put("Names", names);
        CompoundTag root = new CompoundTag();
        root.put("Data", player);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        RecipeIo.writeCompressed(root, bytes);
        CompoundTag read = RecipeIo.readCompressed(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(root, read);
        assertEquals(-4_000_000_000L, read.getCompound("Data").getLong("Seed"));
        assertEquals("b", read.getCompound("Data").getList("Names", 8).getString(1));
        assertEquals(Arrays.toString(new int[] {64, 70, -1}), Arrays.toString(read.getCompound("Data").getIntArray("HeightMap")));
    }

    @Test
    public void aDamagedWorldFileFallsBackToTheBackupThenToNothing() throws IOException {
        File saves = folder.getRoot();
        SaveSlotFolder world = new SaveSlotFolder(saves, "World", false);
        File dir = new File(saves, "World");
        List<File> before = Arrays.asList(dir.listFiles());
        PlayerData first = new PlayerData(new CompoundTag());
        first.setName("First");
        world.writeData(first, null);
        File newest = added(dir, before);
        PlayerData second = new PlayerData(first);
        second.setName("Second");
        world.writeData(second, null);
        File backup = added(dir, before, newest);
        SaveStorageDirectory list = new SaveStorageDirectory(saves);
        assertEquals("Second", list.getProfile("World").getName());

        cutShort(newest);
        assertEquals("First", list.getProfile("World").getName());

        cutShort(backup);
        assertNull(list.getProfile("World"));
    }

    @Test
    public void aRegionFileThatEndsPartWayIntoASectorKeepsItsChunksWhenOpenedAgain() throws IOException {
        File file = new File(folder.getRoot(), "r.0.0.mca");
        RegionFile region = new RegionFile(file);
        CompoundTag chunk = new CompoundTag();
        chunk.putInt("x", 3);
        try (DataOutputStream out = region.getChunkOutputStream(3, 0)) {
            RecipeIo.writeTo(chunk, out);
        }
        region.close();
        // A few stray bytes after the last sector, as an append cut off part way leaves them.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(new byte[100]);
        }

        RegionFile reopened = new RegionFile(file);
        try {
            assertTrue(reopened.hasChunk(3, 0));
            try (DataInputStream in = reopened.getChunkInputStream(3, 0)) {
                assertEquals(chunk, RecipeIo.readDefault(in));
            }
        } finally {
            reopened.close();
        }
    }

    @Test
    public void savingTheWorldRecordKeepsTheChunksBesideIt() throws IOException {
        File saves = folder.getRoot();
        SaveSlotFolder world = new SaveSlotFolder(saves, "World", false);
        File dir = new File(saves, "World");
        CompoundTag chunk = new CompoundTag();
        chunk.putInt("x", -1);
        try (DataOutputStream out = RegionFileCache.getChunkOutputStream(dir, -1, 0)) {
            RecipeIo.writeTo(chunk, out);
        }
        RegionFileCache.closeAll();

        world.writeData(new PlayerData(new CompoundTag()), null);
        world.writeData(new PlayerData(new CompoundTag()), null);

        try (DataInputStream in = RegionFileCache.getChunkInputStream(dir, -1, 0)) {
            assertEquals(chunk, RecipeIo.readDefault(in));
        } finally {
            RegionFileCache.closeAll();
        }
    }

    /** The one file in the folder that is not among those given. */
    private static File added(File dir, List<File> before, File... also) {
        List<File> files = new ArrayList<>(Arrays.asList(dir.listFiles()));
        files.removeAll(before);
        files.removeAll(Arrays.asList(also));
        assertEquals(1, files.size());
        return files.get(0);
    }

    /** Keeps only the start of the file, as a save cut off part way leaves it. */
    private static void cutShort(File file) throws IOException {
        byte[] start = Arrays.copyOf(Files.readAllBytes(file.toPath()), 20);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(start);
        }
    }
}
