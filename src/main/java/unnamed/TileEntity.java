/*
 * Base for blocks that carry extra data. It holds a position, a world and cached block and meta
 * values, and saves or loads them as tag data. A static registry maps each subclass to a unique
 * name: writeNbt writes that name with the coordinates, and create reads it back to choose and
 * instantiate the subclass, then calls readPosition so that subclass overrides load their own
 * fields. The cached block and meta are filled lazily from the world and reset by clearCache,
 * while updateWorld refreshes the meta and marks the chunk dirty.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class TileEntity
{
    protected BlockPos position = BlockPos.ZERO;
    /**
     * -1 means the meta has not been read yet. getCachedId and clearCache rely on this.
     */
    private int cachedId = -1;
    /**
     * Set by invalidate, read by isUpdated and cleared by markClean.
     */
    protected boolean pendingUpdate;
    protected World world;
    /**
     * register fills both maps together. They must stay declared above the static block, because
     * static initialisers run in source order.
     */
    private static final Map<String, Class<? extends TileEntity>> nameToClass = Maps.newHashMap();
    static final Map<Class<? extends TileEntity>, String> classToName = Maps.newHashMap();
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Filled lazily by getCachedState and reset by clearCache.
     */
    protected Block cachedState;

    public boolean isPowered()
    {
        return false;
    }

    public boolean canConnectTo(int first, int second)
    {
        return false;
    }

    public boolean receiveClientEvent(int first, int second)
    {
        // By default this delegates to canConnectTo, which returns false unless a subclass
        // overrides it.
        return this.canConnectTo(first, second);
    }

    public Block getBlock()
    {
        return this.getCachedState();
    }

    public void readPosition(CompoundTag tag)
    {
        // Reads three integer coordinates; subclasses override this to read more and call it
        // first.
        this.position = new BlockPos(tag.getInt(StringTableQ.strings[0x8ef & ~0x5d61]), tag.getInt(StringTableQ.strings[0x192 & 0x34d9]), tag.getInt(StringTableQ.strings[~0x7c4d & 0x1097]));
    }

    public void updateWorld()
    {
        // Does nothing when no world is set.
        if (this.world != null)
        {
            BlockState2 state = this.world.getBlockState(this.position);
            // Refreshes the meta cache but leaves cachedState as it was.
            this.cachedId = state.getBlock().getMetaFromState(state);
            this.world.markChunkDirty(this.position);

            // The comparator update is skipped when the cached block is Blocks.blockTX.
            if (this.getCachedState() != Blocks.blockTX)
            {
                this.world.updateComparatorOutputLevel(this.position, this.getCachedState());
            }
        }
    }

    public double distanceSqTo(double x, double y, double z)
    {
        // Measures from the block's centre: position (0,0,0) and point (2.5,0.5,0.5) give dx = -2,
        // dy = 0 and dz = 0, so the result is 4.
        x = (double)this.position.getX() + 0.5D - x;
        y = (double)this.position.getY() + 0.5D - y;
        z = (double)this.position.getZ() + 0.5D - z;
        return x * x + y * y + z * z;
    }

    public Block getCachedState()
    {
        // When the cache is empty this reads the block from the world, so world must already be
        // set.
        if (this.cachedState == null)
        {
            this.cachedState = this.world.getBlockState(this.position).getBlock();
        }

        return this.cachedState;
    }

    public void setPosition(BlockPos position)
    {
        this.position = position;
    }

    public Packet createUpdatePacket()
    {
        return null;
    }

    public boolean isUpdated()
    {
        return this.pendingUpdate;
    }

    public double getMaxRange()
    {
        return 4096.0D;
    }

    public World getWorld()
    {
        return this.world;
    }

    private static void register(Class <? extends TileEntity > type, String name)
    {
        // Duplicate names throw. A class registered twice under different names would keep only
        // the last name in classToName.
        if (nameToClass.containsKey(name))
        {
            throw new IllegalArgumentException(StringTable5.strings[0x2245 & ~0x35e2] + name);
        }
        else
        {
            nameToClass.put(name, type);
            classToName.put(type, name);
        }
    }

    public BlockPos getPosition()
    {
        return this.position;
    }

    public void setWorld(World world)
    {
        this.world = world;
    }

    public static TileEntity create(CompoundTag tag)
    {
        TileEntity tileEntity = null;

        try
        {
            // The class is chosen by the id string in the tag; an unknown id leaves type null.
            Class type = nameToClass.get(tag.getString(StringTableQ.strings[0x33d6 & ~0x3738]));

            if (type != null)
            {
                // newInstance needs an accessible no-argument constructor; any failure is printed
                // and ends in a null result.
                tileEntity = (TileEntity)type.newInstance();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (tileEntity != null)
        {
            // Dispatches to the subclass's readPosition override, so the subclass loads its own
            // fields too.
            tileEntity.readPosition(tag);
        }
        else
        {
            // Unknown ids and failed instantiation both reach this warning and return null.
            LOGGER.warn(StringTable5.strings[~0x7df8 & 0x2247] + tag.getString(StringTableQ.strings[~0x4c10 & 0xcd6]));
        }

        return tileEntity;
    }

    public void invalidate()
    {
        this.pendingUpdate = true;
    }

    public void markDirty()
    {
        this.updateWorld();
    }

    public boolean hasWorld()
    {
        return this.world != null;
    }

    public int getCachedId()
    {
        // On the first call this reads from the world, so world must be set.
        if (this.cachedId == -1)
        {
            BlockState2 state = this.world.getBlockState(this.position);
            this.cachedId = state.getBlock().getMetaFromState(state);
        }

        return this.cachedId;
    }

    public void clearCache()
    {
        this.cachedState = null;
        // The next getCachedState and getCachedId calls read the world again.
        this.cachedId = -1;
    }

    public void addListeners(CrashReportCategory section)
    {
        section.addDetail(StringTableQ.strings[~0x2a00 & 0x1bf], new TypeNameCallable(this));

        // Position and state details are added only when a world is set, because both callables
        // and getCachedState read from it.
        if (this.world != null)
        {
            CrashReportCategory.addEntityDetails(section, this.position, this.getCachedState(), this.getCachedId());
            section.addDetail(StringTable5.strings[~0x7d43 & 0x1248], new StateDescriptionCallable(this));
            section.addDetail(StringTable5.strings[0x1279 & 0x470b], new ValueDescriptionCallable(this));
        }
    }

    public void writeNbt(CompoundTag tag)
    {
        String name = classToName.get(this.getClass());

        // Throws for any subclass missing from the registry, so every subclass that is saved must
        // be registered in the static block.
        if (name == null)
        {
            throw new RuntimeException(this.getClass() + StringTable5.strings[0x6b6 & 0x624f]);
        }
        else
        {
            // Writes the registry name plus x, y and z under the keys that create and readPosition
            // read back.
            tag.putString(StringTableQ.strings[0x2d6 & 0x4e6], name);
            tag.putInt(StringTableQ.strings[0x288e & ~0x3f61], this.position.getX());
            tag.putInt(StringTableQ.strings[0x4590 & 0x8b4], this.position.getY());
            tag.putInt(StringTableQ.strings[0x96 & 0x8b3], this.position.getZ());
        }
    }

    public void markClean()
    {
        this.pendingUpdate = false;
    }

    static
    {
        // Each registration needs a distinct name; otherwise the static initialiser throws
        // IllegalArgumentException.
        register(FurnaceTile.class, StringTable5.strings[0x21e & 0x2a2a]);
        register(ChestTile.class, StringTableQ.strings[~0x2e68 & 0x2a9f]);
        register(ChestTile2.class, StringTable5.strings[~0x3dd0 & 0x2b8b]);
        register(JukeboxTileEntity.class, StringTable5.strings[0x260c & 0x3be]);
        register(TileEntityLockable.class, StringTable5.strings[0x2ad & 0x120f]);
        register(DropperTile.class, StringTable5.strings[0x320e & ~0x39c1]);
        register(MultiSlotDevice.class, StringPool.strings[0x5ef & 0x41ed]);
        register(StorageTileEntity.class, StringTable5.strings[~0x6df0 & 0x25f]);
        register(SpinnerBlockEntity.class, StringTable5.strings[0x230 & 0xa58]);
        register(PistonMoverEntity.class, StringTable5.strings[0x4a11 & 0x619]);
        register(BrewingStand.class, StringTable5.strings[~0x75ed & 0x13da]);
        register(BookTile.class, StringTable5.strings[0x1233 & 0xbd3]);
        register(PlainTile.class, StringTable5.strings[~0x7d6b & 0x323c]);
        register(TileHolder.class, StringTable5.strings[0x715 & 0x23d]);
        register(BeaconTile.class, StringTable5.strings[0x216 & 0x2a5e]);
        register(SkullTileEntity.class, StringTable5.strings[~0x65e8 & 0x6217]);
        register(TickingTile.class, StringTable5.strings[0x1a98 & 0x461e]);
        register(ChestBlockEntity.class, StringTable5.strings[0x25b & 0x2399]);
        register(TileWithCounter.class, StringTable5.strings[0xa1a & ~0x7d85]);
        register(ItemSlotTile.class, StringTable5.strings[0x4a9b & ~0x79e0]);
        register(ContainerTileEntity.class, StringTable5.strings[0xa1f & ~0x5d63]);
    }
}
