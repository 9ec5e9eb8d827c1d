package unnamed;

public interface AvailableListener
{
    void available(ResourceLocation location);
}
