package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The groups of sounds that have their own volume. The name is the one sound definitions and the
 * options file use; the id doubles as the volume slider's button id.
 */
public enum SoundCategory
{
    MASTER("master", 0),
    MUSIC("music", 1),
    RECORDS("record", 2),
    WEATHER("weather", 3),
    BLOCKS("block", 4),
    MOBS("hostile", 5),
    ANIMALS("neutral", 6),
    PLAYERS("player", 7),
    AMBIENT("ambient", 8);

    private static final Map<String, SoundCategory> NAME_LOOKUP = new HashMap<String, SoundCategory>();
    private final String name;
    private final int id;

    private SoundCategory(String name, int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return this.name;
    }

    public String getCategoryName()
    {
        return this.name;
    }

    /**
     * The id of the slider that shows this category's volume.
     */
    public int getDisplayName()
    {
        return this.id;
    }

    /**
     * Null for an unknown name.
     */
    public static SoundCategory fromName(String name)
    {
        return NAME_LOOKUP.get(name);
    }

    static
    {
        for (SoundCategory category : values())
        {
            NAME_LOOKUP.put(category.getName(), category);
        }
    }
}
