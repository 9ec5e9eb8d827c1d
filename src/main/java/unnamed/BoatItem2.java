/*
 * Places a boat on the block the player looks at within 5 blocks. It ray traces blocks from the
 * eyes, checks that the eyes are not inside a nearby collidable entity, and tests the boat for
 * collisions at its spot. Each failing check returns the stack unchanged. On success the boat
 * spawns only on the server, while the count drop outside creative and the stat are handled on
 * both sides.
 */
package unnamed;

import java.util.List;

/**
 * Item for placing boats.
 */
public class BoatItem2 extends Item {
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        // A partialTicks of 1 makes each prev + (current - prev) * 1 below equal the current
        // value, so the trace starts at the current eye position.
        float partialTicks = 1.0F;
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        double x = player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks;
        double y = player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks + (double) player.getEyeHeight();
        double z = player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks;
        Vec3 eyePos = new Vec3(x, y, z);
        // Degrees become radians through 0.017453292. With yaw 0 and pitch 0, yawCos is -1, yawSin
        // about 0 and pitchCos -1, which gives a look vector of (0, 0, 1).
        float yawCos = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
        float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
        float lookX = yawSin * pitchCos;
        float lookZ = yawCos * pitchCos;
        double reach = 5.0;
        Vec3 end = eyePos.add((double) lookX * reach, (double) pitchSin * reach, (double) lookZ * reach);
        Placement hit = world.rayTraceBlocks(eyePos, end, true);
        if (hit == null) {
            return stack;
        } else {
            Vec3 look = player.getLook(partialTicks);
            boolean blocked = false;
            float border = 1.0F;
            // Candidates come from the player's box stretched 5 blocks along getLook and grown by
            // 1 on every side.
            List entities = world.getEntitiesWithinAABBExcludingEntity(player, player.getEntityBoundingBox().addCoord(look.x * reach, look.y * reach, look.z * reach).expand((double) border, (double) border, (double) border));

            // Refuse to place when the player's eyes are inside a collidable entity on the look path
            for (int i = 0; i < entities.size(); ++i) {
                Entity entity = (Entity) entities.get(i);
                if (entity.canBeCollidedWith()) {
                    float borderSize = entity.getCollisionBorderSize();
                    AxisAlignedBB box = entity.getEntityBoundingBox().expand((double) borderSize, (double) borderSize, (double) borderSize);
                    if (box.isVecInside(eyePos)) {
                        blocked = true;
                    }
                }
            }

            if (blocked) {
                return stack;
            } else {
                if (hit.kind == PlacementKind.BLOCK) {
                    BlockPos hitPos = hit.getSource();
                    // A snow layer hit moves the spawn base to hitPos.down().
                    if (world.getBlockState(hitPos).getBlock() == Blocks.snowLayer) {
                        hitPos = hitPos.down();
                    }

                    Boat boat = new Boat(world, (float) hitPos.getX() + 0.5F, (float) hitPos.getY() + 1.0F, (float) hitPos.getZ() + 0.5F);
                    // Yaw snaps to a multiple of 90 by taking floor(yaw * 4 / 360 + 0.5) & 3,
                    // subtracting 1 and multiplying by 90. Yaw 0 gives -90, yaw 100 gives 0 and
                    // yaw 270 gives 180.
                    boat.rotationYaw = (float) ((MathHelper.floor((double) (player.rotationYaw * 4.0F / 360.0F) + 0.5) & 3) - 1) * 90;
                    // The box is shrunk by 0.1 first so that surfaces merely touching the boat do
                    // not count.
                    if (!world.getCollidingBoundingBoxes(boat, boat.getEntityBoundingBox().expand(-0.1, -0.1, -0.1)).isEmpty()) {
                        return stack;
                    }

                    if (!world.isRemote) {
                        world.spawnEntityInWorld(boat);
                    }

                    if (!player.abilities.isCreativeMode) {
                        --stack.stackSize;
                    }

                    player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
                }

                return stack;
            }
        }
    }

    public BoatItem2() {
        this.maxStackSize = 1;
        this.setCreativeTab(Biome2.TYPE_F);
    }
}
