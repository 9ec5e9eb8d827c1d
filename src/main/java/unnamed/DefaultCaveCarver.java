package unnamed;

import java.util.Random;

/**
 * Cuts winding tunnels, and now and then a wider room where several start, through solid ground.
 * Tunnels wander in yaw and pitch, swell and narrow along their length and may split once. No
 * part is cut where it would open into a liquid.
 */
public class DefaultCaveCarver extends CaveCarver {

    @Override
    protected void carveFrom(World world, int sourceX, int sourceZ, int chunkX, int chunkZ, BlockStateStorage storage) {
        int count = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(10) + 1) + 1);

        // Four chunks in five start nothing.
        if (this.rand.nextInt(5) != 0) {
            count = 0;
        }

        for (int i = 0; i < count; ++i) {
            double x = sourceX * 16 + this.rand.nextInt(16);
            double y = this.rand.nextInt(120) + 4;
            double z = sourceZ * 16 + this.rand.nextInt(16);
            int tunnels = 1;

            if (this.rand.nextInt(4) == 0) {
                float roomWidth = 1.0F + this.rand.nextFloat() * 6.0F;
                this.carveTunnel(this.rand.nextLong(), chunkX, chunkZ, storage, x, y, z, roomWidth, 0.0F, 0.0F, -1, -1, 0.5D);
                tunnels += this.rand.nextInt(4);
            }

            for (int j = 0; j < tunnels; ++j) {
                float yaw = this.rand.nextFloat() * (float) Math.PI * 2.0F;
                float pitch = (this.rand.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float width = this.rand.nextFloat() * 2.0F + this.rand.nextFloat();
                this.carveTunnel(this.rand.nextLong(), chunkX, chunkZ, storage, x, y, z, width, yaw, pitch, 0, 0, 1.0D);
            }
        }
    }

    /**
     * Walks a tunnel from (x, y, z) and clears a squashed ball around each step that reaches the
     * chunk. A step of -1 with length -1 makes a room: a single ball in the middle of a short
     * walk.
     */
    private void carveTunnel(long seed, int chunkX, int chunkZ, BlockStateStorage storage, double x, double y, double z, float width, float yaw, float pitch, int step, int length, double heightScale) {
        Random random = new Random(seed);
        double centerX = chunkX * 16 + 8;
        double centerZ = chunkZ * 16 + 8;
        float yawChange = 0.0F;
        float pitchChange = 0.0F;

        if (length <= 0) {
            int maxLength = this.range * 16 - 16;
            length = maxLength - random.nextInt(maxLength / 4);
        }

        boolean room = false;

        if (step == -1) {
            step = length / 2;
            room = true;
        }

        int splitAt = random.nextInt(length / 2) + length / 4;
        boolean steep = random.nextInt(6) == 0;

        for (; step < length; ++step) {
            double radius = 1.5D + Math.sin(step * Math.PI / length) * width;
            double radiusY = radius * heightScale;
            float cosPitch = (float) Math.cos(pitch);
            x += Math.cos(yaw) * cosPitch;
            y += Math.sin(pitch);
            z += Math.sin(yaw) * cosPitch;
            pitch *= steep ? 0.92F : 0.7F;
            pitch += pitchChange * 0.1F;
            yaw += yawChange * 0.1F;
            pitchChange *= 0.9F;
            yawChange *= 0.75F;
            pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
            yawChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

            if (!room && step == splitAt && width > 1.0F && length > 0) {
                this.carveTunnel(random.nextLong(), chunkX, chunkZ, storage, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw - (float) Math.PI / 2.0F, pitch / 3.0F, step, length, 1.0D);
                this.carveTunnel(random.nextLong(), chunkX, chunkZ, storage, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw + (float) Math.PI / 2.0F, pitch / 3.0F, step, length, 1.0D);
                return;
            }

            if (!room && random.nextInt(4) == 0) {
                continue;
            }

            double dx = x - centerX;
            double dz = z - centerZ;
            double left = length - step;
            double reach = width + 18.0F;

            // Stops once the tunnel can no longer come back within reach of this chunk.
            if (dx * dx + dz * dz - left * left > reach * reach) {
                return;
            }

            if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ + 16.0D + radius * 2.0D) {
                this.carveBall(storage, chunkX, chunkZ, x, y, z, radius, radiusY);

                if (room) {
                    return;
                }
            }
        }
    }

    /**
     * Clears the part of the ball that lies in this chunk, unless the ball touches a liquid.
     */
    private void carveBall(BlockStateStorage storage, int chunkX, int chunkZ, double x, double y, double z, double radius, double radiusY) {
        int minX = Math.max(MathHelper.floor(x - radius) - chunkX * 16 - 1, 0);
        int maxX = Math.min(MathHelper.floor(x + radius) - chunkX * 16 + 1, 16);
        int minY = Math.max(MathHelper.floor(y - radiusY) - 1, 1);
        int maxY = Math.min(MathHelper.floor(y + radiusY) + 1, 248);
        int minZ = Math.max(MathHelper.floor(z - radius) - chunkZ * 16 - 1, 0);
        int maxZ = Math.min(MathHelper.floor(z + radius) - chunkZ * 16 + 1, 16);

        for (int bx = minX; bx < maxX; ++bx) {
            for (int bz = minZ; bz < maxZ; ++bz) {
                for (int by = maxY + 1; by >= minY - 1; --by) {
                    if (by >= 0 && by < 256) {
                        Material material = storage.getState(bx, by, bz).getBlock().getMaterial();

                        if (material == Material.water || material == Material.lava) {
                            return;
                        }
                    }
                }
            }
        }

        for (int bx = minX; bx < maxX; ++bx) {
            double nx = (bx + chunkX * 16 + 0.5D - x) / radius;

            for (int bz = minZ; bz < maxZ; ++bz) {
                double nz = (bz + chunkZ * 16 + 0.5D - z) / radius;

                if (nx * nx + nz * nz >= 1.0D) {
                    continue;
                }

                for (int by = maxY - 1; by >= minY; --by) {
                    double ny = (by + 0.5D - y) / radiusY;

                    // The floor is kept a little flatter than the roof.
                    if (ny > -0.7D && nx * nx + ny * ny + nz * nz < 1.0D) {
                        Block block = storage.getState(bx, by, bz).getBlock();

                        if (block != Blocks.bedrock) {
                            storage.setState(bx, by, bz, Blocks.air.getDefaultState());
                        }
                    }
                }
            }
        }
    }
}
