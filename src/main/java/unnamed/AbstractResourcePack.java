package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base class for resource packs backed by a file.
 */
public abstract class AbstractResourcePack implements ModelSource {
	public final File file;
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Get the name of the source.
	 *
	 * @return name
	 */
	@Override
	public String getSourceName() {
		return file.getName();
	}

	/**
	 * Convert a resource location to a path;
	 *
	 * @param location resource location
	 * @return resource path.
	 */
	private static String getResourcePath(ResourceLocation location) {
		// Builds the in-pack path from the location's namespace and path. hasResource and
		// openStream both use this same mapping.
		return String.format(StringTableI.strings[0xf3c & ~0x4cc7], StringTable5.strings[0x1cf & 0x7786], location.getNamespace(), location.getPath());
	}

	/**
	 * Check whether the pack provides a path on relative path.
	 *
	 * @param fileName path to check for
	 * @return true if it does
	 */
	protected abstract boolean hasResource(String fileName);

	/**
	 * Open a resource based on a relative path.
	 *
	 * @param filePath path to resource
	 * @return stream to resource
	 */
	protected abstract InputStream openResource(String filePath);

	/**
	 * Get resource pack icon, scaled to 64x64.
	 *
	 * @return icon
	 */
	@Override
	public BufferedImage getImage() {
		BufferedImage image = TextureHelper.readImage(openResource(StringTable5.strings[0x111a & ~0x7fe4]));
		// Logs the icon's original width and height before scaling.
		ClientCore.getInstance().getLogger().info((StringTableI.strings[0x133a & 0x4bbb]) + image.getWidth() + (StringTableQ.strings[~0x7d61 & 0x21ef]) + image.getHeight() + (StringTableI.strings[0xb3f & ~0x1884]));
		// 2 is BufferedImage.TYPE_INT_ARGB, which keeps the icon's transparency.
		BufferedImage scaled = new BufferedImage(64, 64, 2);
		Graphics g = scaled.getGraphics();
		g.drawImage(image, 0, 0, 64, 64, null);
		// Releases the Graphics resources once drawing is done.
		g.dispose();
		return scaled;
	}

	/**
	 * Create a relative path from a base and target path.
	 *
	 * @param base base file
	 * @param target target file
	 * @return relative path
	 */
	protected static String relativePath(File base, File target) {
		URI baseUri = base.toURI();
		URI targetUri = target.toURI();
		// URI.relativize returns the target unchanged when it is not under base, so the result can
		// be a full path.
		return baseUri.relativize(targetUri).getPath();
	}

	/**
	 * Check if this source contains a resource.
	 *
	 * @param location location of the resource
	 * @return true if it does
	 */
	@Override
	public boolean hasResource(ResourceLocation location) {
		return hasResource(getResourcePath(location));
	}

	/**
	 * Load data from the resource source.
	 *
	 * @param registry registry to use for parsing
	 * @param keyName name of the key in the json that must be parsed
	 * @return data object
	 */
	@Override
	public DataObject loadData(GsonRegistry registry, String keyName) {
		// Metadata is always read from one fixed file in the pack.
		return parseMetadata(registry, openResource(StringTable5.strings[~0x34e6 & 0x1419]), keyName);
	}

	/**
	 * Open a stream to given resource.
	 *
	 * @param location resource location to open
	 * @return a stream
	 */
	@Override
	public InputStream openStream(ResourceLocation location) {
		return openResource(getResourcePath(location));
	}

	/**
	 * Constructor.
	 *
	 * @param file backing file
	 */
	public AbstractResourcePack(File file) {
		this.file = file;
	}

	/**
	 * Load metadata from given input stream.
	 *
	 * @param registry parser registry to use
	 * @param in input stream
	 * @param name data key name
	 * @return data object
	 */
	static DataObject parseMetadata(GsonRegistry registry, InputStream in, String name) {
		BufferedReader reader = null;
		JsonObject json = null;

		try {
			reader = new BufferedReader(new InputStreamReader(in, Charsets.UTF_8));
			JsonParser parser = new JsonParser();
			// A top-level value that is not an object throws from getAsJsonObject, which is caught
			// below.
			json = parser.parse(reader).getAsJsonObject();
		} catch (RuntimeException ex) {
			// Any runtime parse failure reaches the caller as a JsonParseException.
			throw new JsonParseException(ex);
		} finally {
			// Runs on success and failure alike. Closing the reader also closes the caller's
			// stream.
			IOUtils.closeQuietly(reader);
		}

		// json is non-null here, because every parse failure has already thrown.
		return registry.readField(name, json);
	}

	/**
	 * Log a warning that something is wrong with the pack.
	 *
	 * @param message message to log
	 */
	protected void logWarning(String message) {
		// message and file are passed as log parameters, not concatenated.
		LOGGER.warn(StringTableI.strings[0x1379 & 0x33d], new Object[] { message, file });
	}
}
