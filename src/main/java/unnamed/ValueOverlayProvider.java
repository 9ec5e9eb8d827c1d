/*
 * Answers every resource request with a ValueResourceStream for the stored value, whatever the
 * location. Domain and listing queries return null.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class ValueOverlayProvider extends LayeredResourceManager
{
  private final float value;

  @Override
  public Set<String> getDomains()
  {
    return null;
  }

  public ValueOverlayProvider(float value)
  {
    super(null);
    this.value = value;
  }

  @Override
  public List<ResourceHandle> listResources(ResourceLocation location)
  {
    return null;
  }

  @Override
  public ResourceHandle getResource(ResourceLocation location)
  {
    return new ValueResourceStream(value);
  }
}
