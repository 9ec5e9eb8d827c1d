/*
 * A flower pot block whose contents live in an ItemSlotTile rather than in the block state.
 * Right-clicking with a pottable ItemHead stores that item and its damage in the tile, and
 * getActualState, colorMultiplier, getItem and the comparator output all read the tile back. The
 * potType property is worked out again from the tile on every getActualState call, and only
 * dataValue goes into metadata. Breaking the pot drops the empty pot item, and breakBlock also
 * drops the stored contents unless a creative harvest emptied the tile first. The pot needs a
 * solid top surface below it and drops itself when that is lost.
 */
package unnamed;

import java.util.Random;

public class FlowerPotBlock extends ConnectingBlock
{
	public static final PropertyEnum<PotType> potType = PropertyEnum.createAll(StringTable.strings[0x2952 & 0x5b1],
																			   PotType.class);
	public static final PropertyInteger dataValue = PropertyInteger.createRange(StringTable.strings[0x199f
																									& 0x30f], 0, 15);

	public FlowerPotBlock()
	{
		super(Material.circuits);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(potType,
																			PotType.EMPTY).withProperty(dataValue, 0));
		this.setBlockBoundsForItemRender();
	}

	@Override
	public void setBlockBoundsForItemRender()
	{
		// The pot is a centred box 0.375 wide and tall. Half is 0.1875, which gives x and z from
		// 0.3125 to 0.6875 and y from 0 to 0.375.
		float size = 0.375F;
		float half = size / 2.0F;
		this.setBlockBounds(0.5F - half, 0.0F, 0.5F - half, 0.5F + half, size, 0.5F + half);
	}

	public int getRenderType()
	{
		return 3;
	}

	@Override
	public boolean onBlockActivated(World world,
									BlockPos pos,
									BlockState2 potState,
									EntityPlayer player,
									Direction side,
									float relativeX,
									float relativeY,
									float relativeZ)
	{
		// Returns false and leaves the pot unchanged in four cases: the held stack is null or not
		// an ItemHead, there is no ItemSlotTile, the slot already holds an item, or the item's
		// block and damage are not pottable.
		ItemStack itemStack = player.inventory.getSelectedItem();
		if (itemStack != null && itemStack.getItem() instanceof ItemHead)
		{
			ItemSlotTile itemSlot = getSlotTile(world, pos);
			if (itemSlot == null)
			{
				return false;
			}
			else if (itemSlot.getItem() != null)
			{
				return false;
			}
			else if (!isPottableBlock( Block.getBlockFromItem(itemStack.getItem()), itemStack.getItemDamage()))
			{
				return false;
			}
			else
			{
				// The stack's damage is stored as the tile's count. getActualState, breakBlock and
				// the comparator read it back from there.
				itemSlot.setItem( itemStack.getItem(), itemStack.getItemDamage());
				itemSlot.updateWorld();
				world.markBlockForUpdate(pos);
				player.addStat(NodeRegistry.plainNodeAC);

				// Because of short-circuit evaluation, the stack is decremented only outside
				// creative mode. The selected slot is cleared once the size reaches zero.
				if (!player.abilities.isCreativeMode && --itemStack.stackSize <= 0)
				{
					player.inventory.setInventorySlot(player.inventory.selectedSlot, null);
				}

				return true;
			}
		}
		else
		{
			return false;
		}
	}

	private boolean isPottableBlock(Block block, int meta)
	{
		// blockRa is accepted only with the FERN meta. Every other listed block is accepted with
		// any damage.
		return block == Blocks.blockSd || block == Blocks.blockQT || block == Blocks.blockTN || block == Blocks.blockQO || block == Blocks.blockRj || block == Blocks.blockRn || block == Blocks.blockTK || (block == Blocks.blockRa && meta == PlantType3.FERN.getMeta());
	}

	private ItemSlotTile getSlotTile(World world, BlockPos pos)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		return tileEntity instanceof ItemSlotTile ? (ItemSlotTile) tileEntity : null;
	}

	@Override
	public int getComparatorInputOverride(World world, BlockPos pos)
	{
		ItemSlotTile itemSlot = getSlotTile(world, pos);
		// Outputs the stored count, which is the stored damage value. It gives 0 for an empty or
		// missing tile.
		return itemSlot != null && itemSlot.getItem() != null ? itemSlot.getCount() : 0;
	}

	@Override
	public boolean hasComparatorInputOverride()
	{
		return true;
	}

	@Override
	public Item getItem(World world, BlockPos pos)
	{
		ItemSlotTile itemSlot = getSlotTile(world, pos);
		// Falls back to Items.flowerPot when there is no tile or the slot is empty.
		return itemSlot != null && itemSlot.getItem() != null ? itemSlot.getItem() : Items.flowerPot;
	}

	@Override
	public Item getItemDropped(BlockState2 potState, Random rand, int fortune)
	{
		// Always the empty pot. The contents are spawned separately in breakBlock.
		return Items.flowerPot;
	}

	@Override
	public void breakBlock(World world, BlockPos pos, BlockState2 potState)
	{
		// Runs before super.breakBlock so the tile can still be read. The drop is one item with
		// the stored count as its damage.
		ItemSlotTile slot = getSlotTile(world, pos);
		if (slot != null && slot.getItem() != null)
		{
			spawnAsEntity(world, pos, new ItemStack(slot.getItem(), 1, slot.getCount()));
		}

		super.breakBlock(world, pos, potState);
	}

	@Override
	public void onBlockHarvested(World world, BlockPos pos, BlockState2 potState, EntityPlayer player)
	{
		super.onBlockHarvested(world, pos, potState, player);
		// Emptying the slot in creative mode means a later breakBlock on this tile finds no item
		// and drops no contents.
		if (player.abilities.isCreativeMode)
		{
			ItemSlotTile slot = getSlotTile(world, pos);
			if (slot != null)
			{
				slot.setItem(null, 0);
			}
		}
	}

	@Override
	public String getLocalizedName()
	{
		return I18n.translateGlobal(StringTable.strings[~0x6eb1 & 0x10f]);
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos)
	{
		// Both the parent rule and a solid top surface below must hold.
		return super.canPlaceBlockAt(world, pos) && World.hasSolidTopSurface(world, pos.down());
	}

	@Override
	public void neighborChanged(World world,
								BlockPos pos,
								BlockState2 potState,
								Block neighborBlock)
	{
		// Without a solid top at pos.down(), the pot drops itself and is removed.
		if (!World.hasSolidTopSurface(world, pos.down()))
		{
			this.dropBlockAsItem(world, pos, potState, 0);
			world.setBlockToAir(pos);
		}
	}

	@Override
	public BlockState2 getActualState(BlockState2 potState, IBlockAccess world, BlockPos pos)
	{
		// Starts as EMPTY and stays so when there is no ItemSlotTile, the item is not an ItemHead,
		// or the block or damage has no match. For example, blockRa with damage 2 gives FERN, but
		// damage 1 gives EMPTY.
		PotType potType1 = PotType.EMPTY;
		TileEntity tileEntity = world.getTileEntity(pos);

		if (tileEntity instanceof ItemSlotTile)
		{
			ItemSlotTile itemSlot = (ItemSlotTile) tileEntity;
			Item item = itemSlot.getItem();

			if (item instanceof ItemHead)
			{
				int damage = itemSlot.getCount();
				Block block = Block.getBlockFromItem(item);

				if (block == Blocks.blockRn)
				{
					switch (PlantType.fromMeta(damage))
					{
						case OAK:
							potType1 = PotType.OAK_SAPLING;
							break;
						case SPRUCE:
							potType1 = PotType.SPRUCE_SAPLING;
							break;
						case BIRCH:
							potType1 = PotType.BIRCH_SAPLING;
							break;
						case JUNGLE:
							potType1 = PotType.JUNGLE_SAPLING;
							break;
						case ACACIA:
							potType1 = PotType.ACACIA_SAPLING;
							break;
						case DARK_OAK:
							potType1 = PotType.DARK_OAK_SAPLING;
							break;
						default:
							potType1 = PotType.EMPTY;
					}
				}
				else if (block == Blocks.blockRa)
				{
					switch (damage)
					{
						case 0:
							potType1 = PotType.DEAD_BUSH;
							break;
						case 2:
							potType1 = PotType.FERN;
							break;
						default:
							potType1 = PotType.EMPTY;
					}
				}
				else if (block == Blocks.blockSd)
				{
					potType1 = PotType.DANDELION;
				}
				else if (block == Blocks.blockQT)
				{
					switch (FlowerType.fromMeta(RenderType.RED, damage))
					{
						case POPPY:
							potType1 = PotType.POPPY;
							break;
						case BLUE_ORCHID:
							potType1 = PotType.BLUE_ORCHID;
							break;
						case ALLIUM:
							potType1 = PotType.ALLIUM;
							break;
						case HOUSTONIA:
							potType1 = PotType.HOUSTONIA;
							break;
						case RED_TULIP:
							potType1 = PotType.RED_TULIP;
							break;
						case ORANGE_TULIP:
							potType1 = PotType.ORANGE_TULIP;
							break;
						case WHITE_TULIP:
							potType1 = PotType.WHITE_TULIP;
							break;
						case PINK_TULIP:
							potType1 = PotType.PINK_TULIP;
							break;
						case OXEYE_DAISY:
							potType1 = PotType.OXEYE_DAISY;
							break;
						default:
							potType1 = PotType.EMPTY;
					}
				}
				else if (block == Blocks.blockRj)
				{
					potType1 = PotType.MUSHROOM_RED;
				}
				else if (block == Blocks.blockQO)
				{
					potType1 = PotType.MUSHROOM_BROWN;
				}
				else if (block == Blocks.blockTK)
				{
					potType1 = PotType.DEAD_BUSH;
				}
				else if (block == Blocks.blockTN)
				{
					potType1 = PotType.CACTUS;
				}
			}
		}

		return potState.withProperty(potType, potType1);
	}

	@Override
	public EnumBlockRenderType getBlockLayer()
	{
		return EnumBlockRenderType.CUTOUT;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world, int meta)
	{
		// Maps metadata to the contents a new tile starts with. Cases that set no dataVal keep
		// damage 0, so meta 4 gives blockRn with SPRUCE's meta, while meta 7 gives blockRj with 0.
		Block block = null;
		int dataVal = 0;

		switch (meta)
		{
			case 1:
				block = Blocks.blockQT;
				dataVal = FlowerType.POPPY.getMeta();
				break;
			case 2:
				block = Blocks.blockSd;
				break;
			case 3:
				block = Blocks.blockRn;
				dataVal = PlantType.OAK.getMeta();
				break;
			case 4:
				block = Blocks.blockRn;
				dataVal = PlantType.SPRUCE.getMeta();
				break;
			case 5:
				block = Blocks.blockRn;
				dataVal = PlantType.BIRCH.getMeta();
				break;
			case 6:
				block = Blocks.blockRn;
				dataVal = PlantType.JUNGLE.getMeta();
				break;
			case 7:
				block = Blocks.blockRj;
				break;
			case 8:
				block = Blocks.blockQO;
				break;
			case 9:
				block = Blocks.blockTN;
				break;
			case 10:
				block = Blocks.blockTK;
				break;
			case 11:
				block = Blocks.blockRa;
				dataVal = PlantType3.FERN.getMeta();
				break;
			case 12:
				block = Blocks.blockRn;
				dataVal = PlantType.ACACIA.getMeta();
				break;
			case 13:
				block = Blocks.blockRn;
				dataVal = PlantType.DARK_OAK.getMeta();
		}

		return new ItemSlotTile(Item.getItemFromBlock(block), dataVal);
	}

	@Override
	public int colorMultiplier(IBlockAccess world, BlockPos pos, int renderPass)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		if (tileEntity instanceof ItemSlotTile)
		{
			Item item = ((ItemSlotTile) tileEntity).getItem();
			if (item instanceof ItemHead)
			{
				// Only an ItemHead's block decides the tint, using the pot's own world and
				// position. Any other case returns the fixed value below.
				return Block.getBlockFromItem(item).colorMultiplier(world, pos, renderPass);
			}
		}

		return 16777215;
	}

	@Override
	public int getMetaFromState(BlockState2 potState)
	{
		// Only dataValue is saved. potType is derived by getActualState.
		return potState.getValue(dataValue).intValue();
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, potType, dataValue);
	}
}
