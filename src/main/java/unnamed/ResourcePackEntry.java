/*
 * Describes one pack file or folder found in the pack directory. load opens it as a folder or zip
 * pack, reads its metadata section and icon, falls back to the manager's default pack icon, and
 * closes the pack again. Equality and hashing use toString, which combines the file name, a
 * directory marker and the last-modified time. An edited file therefore yields an entry that no
 * longer matches the old one.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class ResourcePackEntry {
    private SlotRef metadata;
    final ResourcePackManager manager;
    private BufferedImage icon;
    private ResourceLocation iconTexture;
    private final File file;
    private ModelSource pack;

    public int getPackFormat() {
        return metadata.getSlot();
    }

    @Override
    public String toString() {
        return String.format(StringTable5.strings[0x6336 & ~0x7d03], new Object[]{file.getName(), file.isDirectory() ? StringTable5.strings[0x26b7 & 0x1b35] : StringTable5.strings[0x73e & 0x1237], file.lastModified()});
    }

    public void renderIcon(TextureManager textureManager) {
        // The icon is registered as a dynamic texture only on the first render, so load must have
        // run first to set icon. Later calls only make sure the texture is uploaded.
        if (iconTexture == null) {
            iconTexture = textureManager.registerUnique(StringTable5.strings[~0x4c5 & 0x232], new DynamicTexture(icon));
        }

        textureManager.ensureUploaded(iconTexture);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ResourcePackEntry && toString().equals(obj.toString());
    }

    public String getName() {
        return pack.getSourceName();
    }

    public void closePack() {
        if (pack instanceof Closeable) {
            IOUtils.closeQuietly((Closeable) pack);
        }
    }

    public String getDescription() {
        return metadata == null ? ActionTarget.PREFIX + StringTable5.strings[0xf3f & 0x233] : metadata.getItem().getUnformattedText();
    }

    public void load() throws IOException {
        pack = file.isDirectory() ? new FolderResourcePack(file) : new ZipResourcePack(file);
        // If reading metadata throws a RuntimeException, the pack is closed before rethrowing, so
        // a failed load leaves no pack open.
        try {
            metadata = (SlotRef) pack.loadData(manager.packSource, StringTable3.strings[0x5ed & 0x695d]);
        } catch (RuntimeException e) {
            this.closePack();
            throw e;
        }

        try {
            icon = pack.getImage();
        } catch (IOException ignore) {
        }

        if (icon == null) {
            icon = manager.defaultPack.getImage();
        }

        this.closePack();
    }

    ResourcePackEntry(ResourcePackManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    public ModelSource getPack() {
        return pack;
    }
}
