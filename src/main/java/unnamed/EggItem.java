/*
 * Right-clicking removes one item unless the player is in creative mode and plays a throw sound.
 * Only on the server side does it spawn the entity built by the supplied factory. Stacks hold 16.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * The snowball item, and with another entity the plainest item that throws it (the egg, the ender
 * pearl).
 */
public class EggItem extends Item
{
    /**
     * Builds the thrown entity from the world and the thrower. The no-argument constructor uses
     * ThrownEgg::new.
     */
    private final BiFunction<World, EntityPlayer, Entity> thrown;

    public EggItem()
    {
        this(ThrownEgg::new);
    }

    public EggItem(BiFunction<World, EntityPlayer, Entity> thrown)
    {
        super();
        this.thrown = thrown;
        maxStackSize = 16;
        setCreativeTab(Biome2.TYPE_K);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
    {
        if (!entityplayer.abilities.isCreativeMode)
        {
            --itemstack.stackSize;
        }

        // The pitch varies at random: nextFloat in [0,1) makes the divisor 0.8 to 1.2, so the
        // pitch runs from about 0.33 to 0.5.
        world.playSoundAtEntity(entityplayer, StringTableQ.strings[~0x5e0b & 0x43d5], 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));

        if (!world.isRemote)
        {
            world.spawnEntityInWorld(thrown.apply(world, entityplayer));
        }

        entityplayer.addStat(NodeRegistry.itemNodes[getIdFromItem(this)]);
        return itemstack;
    }
}
