package unnamed;

public interface AvailableListener
{
    void available(Location location);
}
