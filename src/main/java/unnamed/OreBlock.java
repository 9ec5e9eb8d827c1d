/*
 * Rock-like block that drops quartz: two or three pieces, plus a random bonus, kept between one
 * and five. Silk harvesting is allowed.
 */
package unnamed;

import java.util.Random;

public class OreBlock extends Block {

	@Override
	protected boolean canSilkHarvest() {
		return true;
	}

	@Override
	public int quantityDroppedWithBonus(int bonus, Random rand) {
		// The bonus adds 0 to bonus extra pieces. For example, a base of 3 plus 3 from bonus 3
		// gives 6, which is clamped to 5.
		return MathHelper.clamp(this.quantityDropped(rand) + rand.nextInt(bonus + 1), 1, 5);
	}

	@Override
	public MapColor getMapColor(BlockState2 state) {
		return MapColor.QUARTZ;
	}

	public OreBlock(Material material) {
		super(material);
		this.setTypes(Biome2.TYPE_J);
	}

	@Override
	public Item getItemDrop(BlockState2 state, Random rand, int bonus) {
		return Items.quartz;
	}

	@Override
	public int quantityDropped(Random rand) {
		return 2 + rand.nextInt(2);
	}
}
