package unnamed;

/**
 * What clicking a piece of text does: the action and the value it acts on, such as a command to
 * suggest or a file to open.
 */
public class TypedName
{
    private final Position category;
    private final String name;

    public TypedName(Position category, String name)
    {
        this.category = category;
        this.name = name;
    }

    public Position getCategory()
    {
        return this.category;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }
        else
        {
            TypedName event = (TypedName)other;
            return this.category == event.category && (this.name == null ? event.name == null : this.name.equals(event.name));
        }
    }

    public int hashCode()
    {
        int i = this.category == null ? 0 : this.category.hashCode();
        return 31 * i + (this.name == null ? 0 : this.name.hashCode());
    }
}
