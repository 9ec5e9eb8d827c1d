/*
 * Describes a tile entity's type as its registered name, a fixed separator and its canonical class
 * name.
 */
package unnamed;

import java.util.concurrent.Callable;

class TypeNameCallable implements Callable
{
    final TileEntity tileEntity;

    @Override
    public Object call()
    {
        return this.describeType();
    }

    public String describeType()
    {
        // For an unregistered class, string concatenation puts the text null in place of the name.
        return TileEntity.classToName.get(this.tileEntity.getClass()) + StringTableQ.strings[0x16e & 0x6a63] + this.tileEntity.getClass().getCanonicalName();
    }

    TypeNameCallable(TileEntity tileEntity)
    {
        this.tileEntity = tileEntity;
    }
}
