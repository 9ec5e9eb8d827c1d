/*
 * Sapling with a tree type and a two-value growth stage. Random ticks in enough light, or
 * bonemeal, call advanceStage, which first sets the stage to 1 and on the next call runs growTree.
 * growTree picks a generator by type. Spruce, jungle and dark oak first look for a two by two
 * square of matching saplings around pos. It clears the saplings, runs the generator at the
 * square's corner or at pos, and puts the saplings back if generation fails.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends SurfacePlantBlock implements Fertilizable {

	public static final PropertyEnum<PlantType> treeType = PropertyEnum.createAll(MessageKeys.strings[0x91 & 0x889], PlantType.class);
	/**
	 * 0 means the next advance only flips the stage, and 1 means the next advance grows the tree.
	 */
	public static final PropertyInteger stage = PropertyInteger.createRange(ThirdStringTable.strings[0x3394 & 0x2b6], 0, 1);

	@Override
	public void getSubBlocks(Item item, Biome2 biome, List<ItemStack> list) {
		PlantType[] types = PlantType.values();
		int count = types.length;

		for(int index = 0; index < count; ++index) {
			PlantType bushtype = types[index];
			// Adds one stack per tree type, with that type's metadata as damage.
			list.add(new ItemStack(item, 1, bushtype.getMetadata()));
		}

	}

	public void advanceStage(World world, BlockPos pos, BlockState2 state, Random rand) {
		if(state.getValue(stage).intValue() == 0) {
			// cycle moves the stage from 0 to 1, because the range holds only those two values.
			world.setBlockState(pos, state.cycle(stage), 4);
		} else {
			this.growTree(world, pos, state, rand);
		}

	}

	/**
	 * True when the four positions from (pos + offset) to (pos + offset + 1) on x and z all hold
	 * this block with the given type. For example, offsets (-1, 0) cover pos, its west neighbour
	 * and the two positions south of them.
	 */
	private boolean isTwoByTwoOfType(World world, BlockPos pos, int xOffset, int zOffset, PlantType type) {
		return this.isTreeTypeAt(world, pos.addCoords(xOffset, 0, zOffset), type) && this.isTreeTypeAt(world, pos.addCoords(xOffset + 1, 0, zOffset), type) && this.isTreeTypeAt(world, pos.addCoords(xOffset, 0, zOffset + 1), type) && this.isTreeTypeAt(world, pos.addCoords(xOffset + 1, 0, zOffset + 1), type);
	}

	@Override
	public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient) {
		return true;
	}

	@Override
	public String getLocalizedName() {
		return I18n.translateGlobal(this.getUnlocalizedName() + StringTableQ.strings[0x14d & 0x580f] + PlantType.OAK.getUnlocalizedName() + StringTableQ.strings[0x32bd & ~0x7f42]);
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		byte base = 0;
		// Bits 0 to 2 hold the tree type and bit 3 holds the stage. Example: type metadata 2 and
		// stage 1 give 2 | 8 = 10, and getStateFromMeta(10) reads 10 & 7 = 2 and (10 & 8) >> 3 =
		// 1.
		int i = base | state.getValue(treeType).getMetadata();
		i |= state.getValue(stage).intValue() << 3;
		return i;
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		return this.getDefaultState().withProperty(treeType, PlantType.fromMetadata(meta & 7)).withProperty(stage, Integer.valueOf((meta & 8) >> 3));
	}

	public void growTree(World world, BlockPos pos, BlockState2 state, Random rand) {
		Decorator generator;
		// Types with no case of their own keep this choice: CreatureSpawnTable one time in ten,
		// TreeGenerator otherwise.
		if(rand.nextInt(10) == 0) {
			generator = new CreatureSpawnTable(true);
		} else {
			generator = new TreeGenerator(true);
		}

		int j = 0;
		int k = 0;
		boolean flag = false;
		switch(state.getValue(treeType)) {
		default:
			break;
		case SPRUCE:
			spruceSearch:
			for(j = 0; j >= -1; --j) {
				for(k = 0; k >= -1; --k) {
					if(this.isTwoByTwoOfType(world, pos, j, k, PlantType.SPRUCE)) {
						generator = new ForestTreeGenerator(false, rand.nextBoolean());
						flag = true;
						break spruceSearch;
					}
				}
			}

			// No square was found, so one spruce grows from pos. The offsets reset so that the
			// steps below use pos.
			if(!flag) {
				k = 0;
				j = 0;
				generator = new SpruceTreeGenerator(true);
			}
			break;
		case BIRCH:
			generator = new BirchTreeGenerator(true, false);
			break;
		case JUNGLE:
			// Both the large and the small jungle tree use jungle planks and jungle leaves with
			// the decay check off.
			BlockState2 iblockstate = Blocks.PLANKS.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.JUNGLE);
			BlockState2 iblockstate2 = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.JUNGLE).withProperty(LeavesBlock.needsDecayCheck, Boolean.valueOf(false));
			jungleSearch:
			for(j = 0; j >= -1; --j) {
				for(k = 0; k >= -1; --k) {
					if(this.isTwoByTwoOfType(world, pos, j, k, PlantType.JUNGLE)) {
						generator = new MegaJungleTreeGenerator(true, 10, 20, iblockstate, iblockstate2);
						flag = true;
						break jungleSearch;
					}
				}
			}

			if(!flag) {
				k = 0;
				j = 0;
				// The small jungle tree height is 4 plus 0 to 6, so 4 to 10.
				generator = new TreeGenerator(true, 4 + rand.nextInt(7), iblockstate, iblockstate2, false);
			}
			break;
		case ACACIA:
			generator = new AcaciaTreeGenerator(true);
			break;
		case DARK_OAK:
			darkOakSearch:
			for(j = 0; j >= -1; --j) {
				for(k = 0; k >= -1; --k) {
					if(this.isTwoByTwoOfType(world, pos, j, k, PlantType.DARK_OAK)) {
						generator = new DarkOakTreeGenerator(true);
						flag = true;
						break darkOakSearch;
					}
				}
			}

			// dark oak only grows from a two by two square of saplings
			if(!flag) {
				// Returns before anything is cleared, so the lone sapling stays as it is.
				return;
			}
		}

		BlockState2 iblockstate1 = Blocks.AIR.getDefaultState();
		// The saplings become air before generation, so the generator sees an empty spot there.
		if(flag) {
			world.setBlockState(pos.addCoords(j, 0, k), iblockstate1, 4);
			world.setBlockState(pos.addCoords(j + 1, 0, k), iblockstate1, 4);
			world.setBlockState(pos.addCoords(j, 0, k + 1), iblockstate1, 4);
			world.setBlockState(pos.addCoords(j + 1, 0, k + 1), iblockstate1, 4);
		} else {
			world.setBlockState(pos, iblockstate1, 4);
		}

		// put the saplings back if the tree could not be generated
		if(!generator.generate(world, rand, pos.addCoords(j, 0, k))) {
			if(flag) {
				world.setBlockState(pos.addCoords(j, 0, k), state, 4);
				world.setBlockState(pos.addCoords(j + 1, 0, k), state, 4);
				world.setBlockState(pos.addCoords(j, 0, k + 1), state, 4);
				world.setBlockState(pos.addCoords(j + 1, 0, k + 1), state, 4);
			} else {
				world.setBlockState(pos, state, 4);
			}
		}

	}

	@Override
	public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState2 state) {
		// Uses the world's own random source rather than rand. Each bonemeal use passes with a 45%
		// chance.
		return world.rand.nextFloat() < 0.45D;
	}

	public boolean isTreeTypeAt(World world, BlockPos pos, PlantType type) {
		BlockState2 iblockstate = world.getBlockState(pos);
		return iblockstate.getBlock() == this && iblockstate.getValue(treeType) == type;
	}

	protected SaplingBlock() {
		this.setDefaultState(this.blockState.getDefaultState().withProperty(treeType, PlantType.OAK).withProperty(stage, Integer.valueOf(0)));
		float f = 0.4F;
		// The box spans 0.1 to 0.9 on x and z and is 0.8 high.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
		this.setTypes(Biome2.TYPE_I);
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, treeType, stage);
	}

	@Override
	public int damageDropped(BlockState2 state) {
		return state.getValue(treeType).getMetadata();
	}

	@Override
	public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand) {
		if(!world.isRemote) {
			// The parent tick runs first, and only afterwards is growth considered.
			super.updateTick(world, pos, state, rand);
			// Advances only with light of at least 9 at pos.up(), and then one tick in seven.
			if(world.getLight(pos.up()) >= 9 && rand.nextInt(7) == 0) {
				this.advanceStage(world, pos, state, rand);
			}

		}
	}

	@Override
	public void grow(World world, Random rand, BlockPos pos, BlockState2 state) {
		// Bonemeal shares advanceStage, so each successful use advances one stage.
		this.advanceStage(world, pos, state, rand);
	}
}
