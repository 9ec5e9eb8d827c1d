/*
 * Replaces the base decoration with only the ore pass, a 1 in 5 chance of a DesertWellFeature
 * built from end stone at the surface, and a dragon for the origin chunk.
 */
package unnamed;

public class SkyDecorator extends BiomeDecorator {
    protected Decorator rareDecorator = new DesertWellFeature(Blocks.endStone);

    @Override
    protected void decorate(Biome biome) {
        this.placeOres();

        if (this.random.nextInt(5) == 0) {
            int i = this.random.nextInt(16) + 8;
            int j = this.random.nextInt(16) + 8;
            this.rareDecorator.generate(this.world, this.random, this.world.getTopSolidOrLiquidBlock(this.chunkBounds.addCoords(i, 0, j)));
        }

        // the chunk at the origin also gets the dragon
        if (this.chunkBounds.getX() == 0 && this.chunkBounds.getZ() == 0) {
            DragonEntity dragon = new DragonEntity(this.world);
            // The dragon is placed at x 0, y 128, z 0, with a yaw drawn from 0 up to 360 degrees.
            dragon.setPositionAndRotation(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntity(dragon);
        }
    }
}
