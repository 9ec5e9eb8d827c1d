/*
 * A Container tied to a DyeableAnimal whose interaction check refuses every player.
 */
package unnamed;

class FalseQueryFilter extends Container
{
    final DyeableAnimal dyeableAnimal;

    @Override
    public boolean canInteractWith(final EntityPlayer ent) {
        return false;
    }

    FalseQueryFilter(final DyeableAnimal dyeableAnimal) {
        super();
        this.dyeableAnimal = dyeableAnimal;
    }
}
