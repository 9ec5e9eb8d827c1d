/*
 * EntitySlot is a mutable pair of an int index and a JsonConvertible entity, set through separate
 * setters.
 */
package unnamed;

public class EntitySlot
{
    private int index;
    private JsonConvertible entity;

    public void setIndex(int n)
    {
        this.index = n;
    }

    public void setEntity(JsonConvertible e)
    {
        this.entity = e;
    }

    public int getIndex()
    {
        return this.index;
    }

    public <T extends JsonConvertible> T getEntity()
    {
        // The cast is unchecked, so a wrong T fails only where the caller assigns the result.
        return (T) this.entity;
    }
}
