/*
 * Implements a block that holds one record in a JukeboxTileEntity, with the hasRecord state
 * property mirroring whether one is loaded. insertRecord stores a one-item copy and sets the flag.
 * Activating a loaded jukebox ejects the record as an item entity and clears the flag, and
 * breaking the block ejects it first. A comparator reads a value derived from the loaded record's
 * item id.
 */
package unnamed;

public class Jukebox extends ConnectingBlock {

    /**
     * Boolean state flag, stored as metadata 1 or 0.
     */
    public static final BooleanStateProperty hasRecord = BooleanStateProperty.create(ItemKeys.strings[0xc4 & ~0x7235]);

    protected Jukebox() {
        super(Material.wood, MapColor.DIRT);
        setDefaultState(blockState.getBaseState().withProperty(hasRecord, Boolean.valueOf(false)));
        setType(Biome2.TYPE_I);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // With no record loaded, activation returns false.
        if (state.getValue(hasRecord).booleanValue()) {
            this.ejectRecord(world, pos, state);
            // The flag is cleared on both sides, while ejectRecord itself only acts on the server.
            world.setBlockState(pos, state.withProperty(hasRecord, Boolean.valueOf(false)), 2);
            return true;
        } else {
            return false;
        }
    }

    public void insertRecord(World world, BlockPos pos, BlockState2 state, ItemStack recordStack) {
        // Stores the record only on the server and only when the tile entity at pos is a
        // JukeboxTileEntity.
        if (!world.isRemote) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof JukeboxTileEntity) {
                ((JukeboxTileEntity) tileEntity).setRecord(new ItemStack(recordStack.getItem(), 1, recordStack.getItemDamage()));
                world.setBlockState(pos, state.withProperty(hasRecord, Boolean.valueOf(true)), 2);
            }
        }
    }

    private void ejectRecord(World world, BlockPos pos, BlockState2 state) {
        if (!world.isRemote) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof JukeboxTileEntity) {
                JukeboxTileEntity jukebox = (JukeboxTileEntity) tileEntity;
                ItemStack record = jukebox.getRecord();

                if (record != null) {
                    // Plays world event 1005 at pos and calls playRecord with null before the
                    // record is cleared and spawned.
                    world.playEvent(1005, pos, 0);
                    world.playRecord(pos, (String) null);
                    // Clears the stored record before spawning the copy.
                    jukebox.setRecord((ItemStack) null);
                    float f = 0.7F;
                    // The x and z offsets fall in [0.15, 0.85) and the y offset in [0.66, 1.36),
                    // so the item appears near the middle and top of the block.
                    double d0 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
                    double d1 = world.rand.nextFloat() * f + (1.0F - f) * 0.2D + 0.6D;
                    double d2 = world.rand.nextFloat() * f + (1.0F - f) * 0.5D;
                    ItemStack recordCopy = record.copy();
                    ItemEntity itemEntity = new ItemEntity(world, (double) pos.getX() + d0, (double) pos.getY() + d1, (double) pos.getZ() + d2, recordCopy);
                    // Applies the short pickup delay to the spawned item.
                    itemEntity.setPickupDelayShort();
                    world.spawnEntity(itemEntity);
                }
            }
        }
    }

    @Override
    public void onBlockBroken(World world, BlockPos pos, BlockState2 state) {
        // Ejects the record before the parent's break handling runs.
        this.ejectRecord(world, pos, state);
        super.onBlockBroken(world, pos, state);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            // Drops happen only on the server and always with fortune 0.
            super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        }
    }

    @Override
    public TileEntity createWorldGenerator(World world, int i1) {
        return new JukeboxTileEntity();
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        TileEntity tileEntity = world.getTileEntity(pos);

        if (tileEntity instanceof JukeboxTileEntity) {
            ItemStack record = ((JukeboxTileEntity) tileEntity).getRecord();

            if (record != null) {
                // Offsets the id by the id of record13, so record13 itself gives 1 and an item
                // whose id is two higher gives 3. An empty jukebox gives 0.
                return Item.getIdFromItem(record.getItem()) + 1 - Item.getIdFromItem(Items.record13);
            }
        }

        return 0;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Any positive metadata counts as having a record.
        return this.getDefaultState().withProperty(hasRecord, Boolean.valueOf(meta > 0));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(hasRecord).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new StateProperty[] { hasRecord });
    }
}
