/*
 * A wall picture whose PaintingVariant sets its width and height. On placement the constructor
 * tests each variant against the wall and picks one of the fitting ones at random; the named
 * constructor then swaps in the variant with a matching title. The variant is saved and restored
 * by its title, with a default when nothing has been set. Moves go through the hanging block
 * position, and breaking it drops the item unless a creative player broke it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Painting extends HangingEntity
{
    public PaintingVariant variant;

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int rotationIncrements, boolean move)
    {
        // The offset from the current position is added to the hanging block position; yaw, pitch
        // and increments are ignored.
        BlockPos which = this.position.addVec(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(which.getX(), which.getY(), which.getZ());
    }

    public Painting(World world)
    {
        super(world);
    }

    @Override
    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
    {
        BlockPos which = this.position.addVec(x - this.posX, y - this.posY, z - this.posZ);
        this.setPosition(which.getX(), which.getY(), which.getZ());
    }

    @Override
    public int getWidth()
    {
        return this.variant.width;
    }

    public Painting(World world, BlockPos pos, Direction facing, String name)
    {
        this(world, pos, facing);
        // Replaces the random pick only on an exact title match; if no title matches, the fitting
        // pick from the other constructor stays.
        for (PaintingVariant v : PaintingVariant.values())
        {
            if (v.title.equals(name))
            {
                variant = v;
                break;
            }
        }
        // Refreshed for the final variant, since its size may differ from the one picked first.
        this.setFacing(facing);
    }

    @Override
    public void onBroken(Entity breaker)
    {
        // Nothing drops when the game rule is false, and a creative-mode player returns before the
        // drop.
        if (this.world.getGameRules().getBoolean(StringTableQ.strings[0x54e5 & 0xfd]))
        {
            if (breaker instanceof EntityPlayer)
            {
                EntityPlayer player = (EntityPlayer)breaker;

                if (player.abilities.isCreativeMode)
                {
                    return;
                }
            }

            this.entityDropItem(new ItemStack(Items.painting), 0.0F);
        }
    }

    @Override
    public int getHeight()
    {
        return this.variant.height;
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag)
    {
        // The title is written before the parent's fields.
        tag.putString(MessageKeys.strings[0x6f27 & 0x3a6], this.variant.title);
        super.writeEntityToNBT(tag);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag)
    {
        String title = tag.getString(MessageKeys.strings[0x23a6 & 0x767]);
        PaintingVariant[] variants = PaintingVariant.values();
        int count = variants.length;

        // There is no break, so if several variants share a title the last one wins.
        for (int i = 0; i < count; ++i)
        {
            PaintingVariant candidate = variants[i];

            if (candidate.title.equals(title))
            {
                this.variant = candidate;
            }
        }

        // Only fills in when no variant is set, which happens for a missing or unknown title on an
        // entity built without one.
        if (this.variant == null)
        {
            this.variant = PaintingVariant.DEFAULT;
        }

        super.readEntityFromNBT(tag);
    }

    public Painting(World world, BlockPos pos, Direction facing)
    {
        super(world, pos);
        List fitting = Lists.newArrayList();

        for (PaintingVariant candidate : PaintingVariant.values())
        {
            // Each candidate is set and setFacing is recomputed, so onValidSurface judges that
            // variant's own size.
            this.variant = candidate;
            this.setFacing(facing);

            if (this.onValidSurface())
            {
                fitting.add(candidate);
            }
        }

        // If no variant fits, the variant stays as the last one tried.
        if (!fitting.isEmpty())
        {
            this.variant = (PaintingVariant)fitting.get(this.rand.nextInt(fitting.size()));
        }

        // Re-applied for the chosen variant, because the loop left the last candidate's layout in
        // place.
        this.setFacing(facing);
    }
}
