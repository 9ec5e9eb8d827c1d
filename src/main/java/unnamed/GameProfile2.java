/*
 * Immutable id and name pair; the no-argument constructor sets both from the same string-table
 * entry, and the other constructor takes name before id.
 */
package unnamed;

public class GameProfile2
{
    private final String id;
    private final String name;

    public GameProfile2()
    {
        this.id = StringTableQ.strings[0x15];
        this.name = StringTableQ.strings[0x15];
    }

    public String getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public GameProfile2(String name, String id)
    {
        this.name = name;
        this.id = id;
    }
}
