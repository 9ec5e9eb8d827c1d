package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class DefaultResourcePack implements ModelSource {
	/**
	 * Immutable, and getKeys returns it as is.
	 */
	public static final Set DEFAULT_DOMAINS = ImmutableSet.of(StringTable3.strings[~0x6220 & 0x3df], StringTable5.strings[~0x3f44 & 0x21b]);
	private final Map files;

	/**
	 * Check whether a resource exists.
	 *
	 * @param location location of the resource
	 * @return true if it does
	 */
	@Override
	public boolean hasResource(ResourceLocation location) {
		// The classpath is checked first. File entries are keyed by the location's string form.
		try (InputStream classpathStream = openClasspathStream(location)) {
			return (classpathStream != null) || (files.containsKey(location.toString()));
		} catch (IOException ex) {
			// Only closing an opened classpath stream can fail, so the resource exists.
			return true;
		}
	}

	/**
	 * Open a stream to a file.
	 *
	 * @param location location to open
	 * @return stream to file, or null if not available
	 * @throws FileNotFoundException if the file can't be opened
	 */
	public InputStream openFileStream(ResourceLocation location) throws FileNotFoundException {
		File file = (File) files.get(location.toString());
		// A missing entry or a path that is not a regular file gives null instead of an exception.
		return (file != null) && (file.isFile()) ? new FileInputStream(file) : null;
	}

	/**
	 * Constructor.
	 *
	 * @param files file list to use
	 */
	public DefaultResourcePack(Map files) {
		this.files = files;
	}

	/**
	 * Get resource pack icon.
	 *
	 * @return icon
	 */
	@Override
	public BufferedImage getImage() {
		// The icon is always read from the classpath, never from the file map.
		return TextureHelper.readImage(DefaultResourcePack.class.getResourceAsStream((StringTableQ.strings[0x410e & 0x2c27]) + new ResourceLocation(StringTable5.strings[0x12da & 0x201f]).getPath()));
	}

	/**
	 * Load data for a key.
	 *
	 * @param registry registry to use for parsing
	 * @param keyName name of key
	 * @return data object, or null if it couldn't be loaded
	 */
	@Override
	public DataObject loadData(GsonRegistry registry, String keyName) {
		try {
			// A missing map entry makes FileInputStream throw NullPointerException, which is
			// caught below. Missing files and parse failures likewise yield null.
			return AbstractResourcePack.parseMetadata(registry, new FileInputStream((File) files.get(StringTable5.strings[0x23b & 0x159])), keyName);
		} catch (RuntimeException ex) {
			return null;
		} catch (FileNotFoundException ex) {
		}
		return null;
	}


	/**
	 * Open a stream to a classpath resource.
	 *
	 * @param location location to open
	 * @return stream to resource, or null if not available
	 */
	private InputStream openClasspathStream(ResourceLocation location) {
		// Builds the classpath path from a fixed prefix, the namespace, a separator and the path.
		return DefaultResourcePack.class.getResourceAsStream(StringTable5.strings[~0x6fe7 & 0x41b8] + location.getNamespace() + (StringTableQ.strings[0x4526 & 0x1a96]) + location.getPath());
	}

	/**
	 * Get the name of the source.
	 *
	 * @return name
	 */
	@Override
	public String getSourceName() {
		return StringPool.strings[0x56f7 & 0x273];
	}

	/**
	 * Get all keys.
	 *
	 * @return keys
	 */
	@Override
	public Set getKeys() {
		return DEFAULT_DOMAINS;
	}

	/**
	 * Open a stream to given resource, first from the classpath, then from the file list.
	 *
	 * @param location resource location to open
	 * @return a stream
	 */
	@Override
	@SneakyThrows
	public InputStream openStream(ResourceLocation location) {
		// Classpath resources shadow file-map entries with the same location.
		InputStream classpathStream = openClasspathStream(location);
		if (classpathStream != null) {
			return classpathStream;
		} else {
			InputStream fileStream = openFileStream(location);
			if (fileStream != null) {
				return fileStream;
			} else {
				// Thrown without a throws clause through SneakyThrows.
				throw new FileNotFoundException(location.getPath());
			}
		}
	}
}
