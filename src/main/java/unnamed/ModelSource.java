package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Set;

/**
 * A source of resources, one image, and typed data files read through a GsonRegistry.
 */
public interface ModelSource
{
	boolean hasResource(ResourceLocation location);

	InputStream openStream(ResourceLocation location);

	Set<String> getKeys();

	BufferedImage getImage() throws java.io.IOException;

	<T extends DataObject> T loadData(GsonRegistry parser, String name);

	String getSourceName();
}
