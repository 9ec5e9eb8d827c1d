package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LayeredResourceManager implements ResourcePack {
	static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Order matters: getResource prefers later-added packs, and listResources returns results in
	 * insertion order.
	 */
	protected final List<ModelSource> packs;
	private final GsonRegistry metadataSerializer;

	/**
	 * Convert a resource location to a metadata location.
	 *
	 * @param location resource location
	 * @return metadata location
	 */
	static ResourceLocation getMetadataLocation(ResourceLocation location) {
		// Same namespace, with a fixed suffix appended to the path.
		return new ResourceLocation(location.getNamespace(), location.getPath() + (StringTableQ.strings[0x1fd & 0x15ef]));
	}

	/**
	 * Constructor.
	 *
	 * @param metadataSerializer metadata serializer to use
	 */
	public LayeredResourceManager(GsonRegistry metadataSerializer) {
		packs = Lists.newArrayList();
		this.metadataSerializer = metadataSerializer;
	}

	/**
	 * Add a resource source.
	 *
	 * @param resourcesPack source to add
	 */
	public void addPack(ModelSource resourcesPack) {
		packs.add(resourcesPack);
	}

	/**
	 * Get all resources at given location.
	 *
	 * @param location location to check
	 * @return resources
	 */
	@Override
	@SneakyThrows
	public List<ResourceHandle> listResources(ResourceLocation location) {
		List resources = Lists.newArrayList();
		ResourceLocation metadataLocation = getMetadataLocation(location);
		Iterator iterator = packs.iterator();

		while (iterator.hasNext()) {
			ModelSource resourcesPack = (ModelSource) iterator.next();

			// Every pack holding the resource adds an entry, and each takes metadata only from
			// itself.
			if (resourcesPack.hasResource(location)) {
				InputStream metadataStream = resourcesPack.hasResource(metadataLocation) ? openStream(metadataLocation, resourcesPack) : null;
				resources.add(new BasicResourcePack(resourcesPack.getSourceName(), location, openStream(location, resourcesPack), metadataStream, metadataSerializer));
			}
		}

		// Thrown unchecked through SneakyThrows when no pack has the resource.
		if (resources.isEmpty()) {
			throw new FileNotFoundException(location.toString());
		} else {
			return resources;
		}
	}

	/**
	 * Get resource at given location, searching the most recently added packs first.
	 *
	 * @param location location to check
	 * @return resource
	 */
	@Override
	@SneakyThrows
	public ResourceHandle getResource(ResourceLocation location) {
		ModelSource resourcesPack = null;
		ResourceLocation metadataLocation = getMetadataLocation(location);

		// Scans newest first. Metadata comes from the newest pack holding it that is not older
		// than the pack supplying the resource. With packs A, B, C (newest last), where C has only
		// metadata and B has the resource, the resource comes from B and the metadata from C.
		for (int i = packs.size() - 1; i >= 0; i--) {
			ModelSource resourcesPack1 = packs.get(i);

			if ((resourcesPack == null) && (resourcesPack1.hasResource(metadataLocation))) {
				resourcesPack = resourcesPack1;
			}

			if (resourcesPack1.hasResource(location)) {
				InputStream metadataStream = null;

				if (resourcesPack != null) {
					metadataStream = openStream(metadataLocation, resourcesPack);
				}

				return new BasicResourcePack(resourcesPack1.getSourceName(), location, openStream(location, resourcesPack1), metadataStream, metadataSerializer);
			}
		}

		throw new FileNotFoundException(location.toString());
	}

	/**
	 * Open a stream to given resource location from a given pack.
	 * With debug logging enabled the stream is wrapped to report leaks.
	 *
	 * @param location resource location
	 * @param pack pack to load from
	 * @return stream
	 */
	protected InputStream openStream(ResourceLocation location, ModelSource pack) {
		InputStream in = pack.openStream(location);
		// Wraps the stream only when debug logging is enabled.
		return LOGGER.isDebugEnabled() ? new TracingInputStream(in, location, pack.getSourceName()) : in;
	}

	/**
	 * Get domains.
	 *
	 * @return always null
	 */
	@Override
	public Set<String> getDomains() {
		// Always null.
		return null;
	}
}
