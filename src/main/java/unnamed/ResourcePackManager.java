/*
 * Keeps three things: the pack entries found in the pack directory, the subset that is enabled,
 * and the download of a single server pack into a separate directory. The constructor creates the
 * pack directory, scans it, and enables the entries named in options.favoriteServers, dropping
 * names that fail a format check. download reuses a cached file whose SHA-1 matches; otherwise it
 * trims old downloads, shows a progress screen and starts a download whose success applies the
 * file as pendingPack. lock serialises download and cancelDownload, which replace or clear
 * downloadFuture and pendingPack.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourcePackManager {
    private final List<ResourcePackEntry> enabledPacks;
    private final ReentrantLock lock;
    private ListenableFuture<Object> downloadFuture;
    public final ModelSource defaultPack;
    private final File downloadDir;
    private final File packDir;
    private static final Logger LOGGER = LogManager.getLogger();
    public final GsonRegistry packSource;
    private static final FileFilter DIRECTORY_FILTER = new PackFileFilter();
    private List<ResourcePackEntry> packs;
    private ModelSource pendingPack;

    public File getPackDir() {
        return packDir;
    }

    public ListenableFuture<Object> applyFile(File file) {
        pendingPack = new ZipResourcePack(file);
        return Minecraft.getMinecraft().scheduleAsyncTask();
    }

    public ModelSource getPendingPack() {
        return pendingPack;
    }

    public ListenableFuture<Object> downloadResourcePack(String url, String hash) {
        return this.download(url, hash);
    }

    public ListenableFuture<Object> download(String url, String hash) {
        if (!downloadDir.isDirectory()) {
            if (downloadDir.exists()) {
                // If the download path exists as something other than a directory, it is deleted
                // and recreated. Because of short-circuiting, mkdirs is not tried when delete
                // fails, and either failure is only logged.
                if (!downloadDir.isDirectory() && (!downloadDir.delete() || !downloadDir.mkdirs())) {
                    LOGGER.warn(ShaderStringTable.strings[~0x4cd5 & 0xb8b] + downloadDir);
                }
            } else if (!downloadDir.mkdirs()) {
                LOGGER.warn(ShaderStringTable.strings[0x538b & ~0x74c4] + downloadDir);
            }
        }

        // A hash is used as the file name only when it matches the table pattern; any other value
        // maps every download to one fixed name.
        String fileName = hash.matches(ShaderStringTable.strings[0x70c & ~0x7c13]) ? hash : ShaderStringTable.strings[~0x5ce2 & 0xf8d];
        File file = new File(downloadDir, fileName);
        lock.lock();

        try {
            // Any earlier download and pending pack are dropped first, under the lock.
            // ReentrantLock lets cancelDownload take the lock again on this thread.
            cancelDownload();
            // A cached file is checked only when the hash has 40 characters, the length of a hex
            // SHA-1. A match applies the file without downloading; a mismatch or read error
            // deletes it so it is fetched again.
            if (file.exists() && hash.length() == 40) {
                try {
                    String actualHash = Hashing.sha1().hashBytes(Files.toByteArray(file)).toString();
                    if (actualHash.equals(hash)) {
                        return applyFile(file);
                    }

                    LOGGER.warn(ShaderStringTable.strings[0x70e & ~0x3ca0] + file + ShaderStringTable.strings[0x3cf & ~0x3cf0] + hash + ShaderStringTable.strings[0xb11 & 0x271a] + actualHash + ShaderStringTable.strings[0x351 & ~0x744e]);
                    FileUtils.deleteQuietly(file);
                } catch (IOException ex) {
                    LOGGER.warn(ShaderStringTable.strings[0x3df & ~0x44d1] + file + ShaderStringTable.strings[~0xc4d & 0x316], ex);
                    FileUtils.deleteQuietly(file);
                }
            }

            trimOldDownloads();
            StatusScreen progressScreen = new StatusScreen();
            Map debugInfo = Minecraft.getDebugInfo();
            Minecraft service = Minecraft.getMinecraft();
            // Blocks until the submitted PackDownloadTask has run, so the progress screen is
            // displayed before the download starts.
            Futures.getUnchecked(service.submit(new PackDownloadTask(this, service, progressScreen)));
            SettableFuture callbackFuture = SettableFuture.create();
            // The fourth argument is 50 * 1024 * 1024 = 52,428,800. The caller gets downloadFuture
            // itself, while callbackFuture completes only after DownloadCallback has applied the
            // file.
            downloadFuture = PackDownloader.startDownload(file, url, debugInfo, 50 * 1024 * 1024, progressScreen, service.getProxy());
            Futures.addCallback(downloadFuture, new DownloadCallback(this, file, callbackFuture));
            return downloadFuture;
        } finally {
            lock.unlock();
        }
    }

    private void ensurePackDir() {
        if (packDir.exists()) {
            if (!packDir.isDirectory() && (!packDir.delete() || !packDir.mkdirs())) {
                LOGGER.warn(ShaderStringTable.strings[~0x5cb5 & 0x1719] + packDir);
            }
        } else if (!packDir.mkdirs()) {
            LOGGER.warn(ShaderStringTable.strings[0x1ff9 & 0x30b] + packDir);
        }
    }

    private void trimOldDownloads() {
        List downloadFiles = Lists.newArrayList(FileUtils.listFiles(downloadDir, TrueFileFilter.TRUE, null));
        // Newest files come first, so the first ten survive and everything older is deleted; with
        // 12 files, the two oldest go. The null directory filter means subdirectories are not
        // searched.
        Collections.sort(downloadFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        int count = 0;

        for (Object obj : downloadFiles) {
            File file = (File) obj;
            if (count++ >= 10) {
                LOGGER.info(ShaderStringTable.strings[0x7b3 & 0xb57] + file.getName());
                FileUtils.deleteQuietly(file);
            }
        }
    }

    public ResourcePackManager(File packDir, File downloadDir, ModelSource defaultPack, GsonRegistry packSource, GameSettings options) {
        lock = new ReentrantLock();
        packs = Lists.newArrayList();
        enabledPacks = Lists.newArrayList();
        this.packDir = packDir;
        this.downloadDir = downloadDir;
        this.defaultPack = defaultPack;
        this.packSource = packSource;
        ensurePackDir();
        reloadPacks();

        // Each favorite name enables the first entry with that name whose getPackFormat is 1 or
        // whose name is in options.recentServers. A matching entry that fails both checks removes
        // the name from favoriteServers and is logged, and continue moves on to further entries
        // with that name.
        for (Iterator iterator = options.favoriteServers.iterator(); iterator.hasNext(); ) {
            String name = (String) iterator.next();

            for (ResourcePackEntry entry : packs) {
                if (entry.getName().equals(name)) {
                    if (entry.getPackFormat() != 1 && !options.recentServers.contains(entry.getName())) {
                        iterator.remove();
                        LOGGER.warn(ShaderStringTable.strings[~0x2c38 & 0xb17], new Object[]{entry.getName()});
                        continue;
                    }

                    enabledPacks.add(entry);
                    break;
                }
            }
        }
    }

    public void cancelDownload() {
        lock.lock();

        try {
            if (downloadFuture != null) {
                // cancel(true) allows a running download to be interrupted. The field is cleared
                // whether or not a download existed.
                downloadFuture.cancel(true);
            }

            downloadFuture = null;
            // The async task is scheduled only when a pending pack was actually dropped.
            if (pendingPack != null) {
                pendingPack = null;
                Minecraft.getMinecraft().scheduleAsyncTask();
            }
        } finally {
            lock.unlock();
        }
    }

    public List<ResourcePackEntry> getPacks() {
        // Returns a snapshot, so callers are unaffected when reloadPacks swaps in a new list.
        return ImmutableList.copyOf(packs);
    }

    private List<File> listPackFiles() {
        return packDir.isDirectory() ? Arrays.asList(packDir.listFiles(DIRECTORY_FILTER)) : Collections.emptyList();
    }

    public void reloadPacks() {
        List updatedPacks = Lists.newArrayList();

        for (File file : listPackFiles()) {
            ResourcePackEntry entry = new ResourcePackEntry(this, file);
            // contains and indexOf compare through ResourcePackEntry.equals, that is by file name,
            // directory flag and modification time. Unchanged files keep their loaded entry, only
            // new or modified ones are loaded again, and a load that throws leaves the file out.
            if (!packs.contains(entry)) {
                try {
                    entry.load();
                    updatedPacks.add(entry);
                } catch (Exception ex) {
                    updatedPacks.remove(entry);
                }
            } else {
                int index = packs.indexOf(entry);
                if (index > -1 && index < packs.size()) {
                    updatedPacks.add(packs.get(index));
                }
            }
        }

        // Entries of packs missing from updatedPacks are gone from disk or have changed. Their
        // packs are closed, from a copy so that getPacks never reads a list being changed, before
        // the list is replaced.
        List<ResourcePackEntry> stalePacks = Lists.newArrayList(packs);
        stalePacks.removeAll(updatedPacks);

        for (ResourcePackEntry entry : stalePacks) {
            entry.closePack();
        }

        packs = updatedPacks;
    }

    public List<ResourcePackEntry> getEnabledPacks() {
        return ImmutableList.copyOf(enabledPacks);
    }

    /** The enabled packs, in the order the pack list HUD reads them by this name. */
    public List<ResourcePackEntry> getEntries() {
        return this.getEnabledPacks();
    }

    /**
     * Copies the given entries into the existing final list, so later changes to the argument do
     * not affect the enabled set.
     */
    public void setEnabledPacks(List<ResourcePackEntry> packs) {
        enabledPacks.clear();
        enabledPacks.addAll(packs);
    }
}
