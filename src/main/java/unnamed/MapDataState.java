/*
 * Holds the state of one map: a 128 by 128 grid of color bytes, the center, scale and dimension it
 * covers, named decorations, and one MapTrackerEntry per player viewing it. updateForItem is
 * called with a viewer and the map stack. It registers the viewer, drops trackers whose owners no
 * longer qualify, and recomputes decorations through updateDecoration. markDirtyRegion widens
 * every tracker's pending region, and createPacket asks the viewer's tracker for a packet built
 * from the shared colors and decorations. handleEvent and updateEvent write and read the same
 * fields to and from a CompoundTag.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapDataState extends Task {

    /**
     * Keyed by player name, prefixed frame name or a key taken from the stack's tag; the linked
     * map keeps insertion order for the values each packet carries.
     */
    public Map<String, Color2> mapDecorations;
	
	public int centerX;
	public byte dimension;
	public int centerZ;
	public byte scale;
	public List<MapTrackerEntry> trackers;
	/**
	 * Row-major, index x + z * 128; updateEvent replaces the whole array.
	 */
	public byte[] colors;
	/**
	 * Kept in step with trackers: every tracker is added to or removed from both collections
	 * together.
	 */
	private final Map<EntityPlayer, MapTrackerEntry> trackerByPlayer;
	
	/**
	 * Creates and registers the tracker on first use, so later markDirtyRegion and createPacket
	 * calls see it.
	 */
	public MapTrackerEntry getOrCreateTracker(EntityPlayer player) {
        MapTrackerEntry mapInfo = trackerByPlayer.get(player);
        if (mapInfo == null) {
            mapInfo = new MapTrackerEntry(this, player);
            trackerByPlayer.put(player, mapInfo);
            trackers.add(mapInfo);
        }
        return mapInfo;
	}
	
	public MapTrackerEntry getTrackerEntry(EntityPlayer player) {
		return getOrCreateTracker(player);
	}

	public MapDataState(String key) {
		super(key);
		colors = new byte[16384];
		trackers = Lists.newArrayList();
		trackerByPlayer = Maps.newHashMap();
		mapDecorations = Maps.newLinkedHashMap();
	}
	
	/**
	 * Each tracker widens its own pending rectangle to include this pixel; see
	 * MapTrackerEntry.updateBounds.
	 */
	public void markDirtyRegion(int x, int z) {
		super.start();
		Iterator<MapTrackerEntry> i = trackers.iterator();

		while (i.hasNext()) {
            MapTrackerEntry mapinfo = i.next();
            mapinfo.updateBounds(x, z);
        }
	}
	
	@Override
	public void handleEvent(CompoundTag n) {
		// Width and height are always written as 128, so updateEvent takes its direct-copy branch
		// when it reads this tag back.
		n.putByte(MessageKeys.strings[~0x7782 & 0x60fb], dimension);
		n.putInt(MessageKeys.strings[0x207a & 0x4efe], centerX);
		n.putInt(MessageKeys.strings[0x2a7f & ~0x7a84], centerZ);
		n.putByte(StringTableQ.strings[0xfd & ~0x4421], scale);
		n.putShort(MessageKeys.strings[0xfc & ~0x7f81], (short)128);
		n.putShort(MessageKeys.strings[0x22fd & 0x7d], (short)128);
		n.putByteArray(MessageKeys.strings[0x40fe & 0x197e], colors);
	}
	
	public void calculateMapCenter(double x, double z, int zoom) {
		setCenter(x, z, zoom);
	}

	/**
	 * Snaps the center to a grid of map-sized tiles shifted by 64. Example at zoom 0: mapsize is
	 * 128, and x = 100 gives floor(164 / 128) = 1, so centerX = 128 + 64 - 64 = 128; x = -10 gives
	 * floor(54 / 128) = 0 and centerX = 0, so that tile spans -64 to 63.
	 */
	public void setCenter(double x, double z, int zoom) {
        int mapsize = 128 * (1 << zoom);
        int mapX = MathHelper.floor((x + 64.0D) / (double)mapsize);
        int mapY = MathHelper.floor((z + 64.0D) / (double)mapsize);
        centerX = mapX * mapsize + mapsize / 2 - 64;
        centerZ = mapY * mapsize + mapsize / 2 - 64;
    }
	
    /**
     * f and f2 are the offset from the center in map pixels, the world distance divided by 1 <<
     * scale; b0 and b4 double that and truncate after adding 0.5, placing markers on a grid twice
     * as fine as the pixels.
     */
    private void updateDecoration(int id, World world, String s, double d0, double d1, double d2) {
        int mapsize = 1 << scale;
        float f = (float)(d0 - (double)centerX) / (float)mapsize;
        float f2 = (float)(d1 - (double)centerZ) / (float)mapsize;
        byte b0 = (byte)(int)((double)(f * 2.0F) + 0.5D);
        byte b4 = (byte)(int)((double)(f2 * 2.0F) + 0.5D);
        int b5 = 63;
        byte b6;

        // Within 63 pixels on both axes the marker keeps its id and gets a 16-step rotation.
        // Example: yaw 90 becomes 98, and 98 * 16 / 360 = 4.35, so the rotation is 4.
        if (f >= (float) -b5 && f2 >= (float) -b5 && f <= (float) b5 && f2 <= (float) b5) {
            d2 += d2 < 0.0D ? -8.0D : 8.0D;
            b6 = (byte)(int)(d2 * 16.0D / 360.0D);

            // For a negative dimension the rotation ignores yaw and comes from a hash of world
            // time / 10, masked to 0..15.
            if (dimension < 0) {
                int k = (int)(world.getWorldInfo().getWorldTime() / 10L);
                b6 = (byte)((k * k * 34187121 + k * 121) >> 15 & 15);
            }
        } else {
            // Beyond 320 pixels on either axis the marker is removed; between 63 and 320 it is
            // pinned to the edge as id 6 with rotation 0, whatever id was passed in.
            if (Math.abs(f) >= 320.0F || Math.abs(f2) >= 320.0F) {
                mapDecorations.remove(s);
                return;
            }

        	id = 6;
            b6 = 0;

            if (f <= (float) -b5) {
                // (int)(126 + 2.5) = 128, which the byte cast wraps to -128 for the low edge; the
                // high edge below is 127.
                b0 = (byte)(int)((double)(b5 * 2) + 2.5D);
            }

            if (f2 <= (float) -b5) {
                b4 = (byte)(int)((double)(b5 * 2) + 2.5D);
            }

            if (f >= (float) b5) {
                b0 = (byte)(b5 * 2 + 1);
            }

            if (f2 >= (float) b5) {
                b4 = (byte)(b5 * 2 + 1);
            }
        }

        mapDecorations.put(s, new Color2((byte)id, b0, b4, b6));
    }

    public Packet getMapPacket(ItemStack itemstack, World world, EntityPlayer entityplayer) {
        return createPacket(itemstack, world, entityplayer);
    }

    /**
     * Returns null when the player has no tracker yet, that is before getOrCreateTracker or
     * updateForItem has registered them.
     */
    public Packet createPacket(ItemStack itemstack, World world, EntityPlayer entityplayer) {
        MapTrackerEntry mapinfo = trackerByPlayer.get(entityplayer);
        return mapinfo == null ? null : mapinfo.createPacket(itemstack);
    }

    /**
     * Reads what handleEvent writes and clamps scale to 0..4. When the stored width and height are
     * not both 128, the stored array is read as short1 by short2 pixels and copied centered into a
     * fresh 16384-byte grid whose other bytes stay zero.
     */
    @Override
    public void updateEvent(CompoundTag n) {
        dimension = n.getByte(MessageKeys.strings[0x57d & 0x79]);
        centerX = n.getInt(MessageKeys.strings[0x1fa & 0x47f]);
        centerZ = n.getInt(MessageKeys.strings[~0x7484 & 0x607b]);
        scale = n.getByte(StringTableQ.strings[0x20dd & 0x9fe]);
        scale = (byte)MathHelper.clamp(scale, 0, 4);
        short short1 = n.getShort(MessageKeys.strings[0x387c & 0x17e]);
        short short2 = n.getShort(MessageKeys.strings[0x27d & ~0x7682]);

        if (short1 == 128 && short2 == 128) {
            colors = n.getByteArray(MessageKeys.strings[0x527e & 0x17e]);
        } else {
        	byte[] abyte = n.getByteArray(MessageKeys.strings[0x1fe & ~0x7381]);
            colors = new byte[16384];
            // Example: a 64 by 64 image gets offsets 32 and 32, so source pixel (0, 0) lands at 32
            // + 32 * 128 = 4128.
            int i = (128 - short1) / 2;
            int j = (128 - short2) / 2;

            for (int k = 0; k < short2; ++k) {
                int l = k + j;

                for (int i1 = 0; i1 < short1; ++i1) {
                    int j1 = i1 + i;
                    colors[j1 + l * 128] = abyte[i1 + k * short1];
                }
            }
        }
    }

    public void updateVisiblePlayers(EntityPlayer player, ItemStack stack) {
        updateForItem(player, stack);
    }

    /**
     * The viewer is registered first so the sweep below covers them too; frame and tag markers are
     * placed after the sweep.
     */
    public void updateForItem(EntityPlayer player, ItemStack stack) {
        if (!trackerByPlayer.containsKey(player)) {
            MapTrackerEntry trackerEntry = new MapTrackerEntry(this, player);
            trackerByPlayer.put(player, trackerEntry);
            trackers.add(trackerEntry);
        }

        // A viewer who no longer carries this map loses their own marker, even if their tracker
        // survives because the stack is framed.
        if (!player.inventory.containsItem(stack)) {
            mapDecorations.remove(player.getName());
        }

        // Drops trackers whose owner is spectating or neither carries the stack nor has it framed,
        // and --k rechecks the index that the removal shifted down. While the map is not framed,
        // each remaining owner in the map's dimension gets a marker.
        for (int k = 0; k < trackers.size(); ++k) {
            MapTrackerEntry tracker = trackers.get(k);
            
            if (!tracker.owner.isSpectatorMode() && (tracker.owner.inventory.containsItem(stack) || stack.hasItemFrame())) {
                if (!stack.hasItemFrame() && tracker.owner.dimension == dimension) {
                    updateDecoration(0, tracker.owner.world, tracker.owner.getName(), tracker.owner.posX, tracker.owner.posZ, tracker.owner.rotationYaw);
                }
            } else {
                trackerByPlayer.remove(tracker.owner);
                trackers.remove(tracker);
                --k;
            }
        }

        if (stack.hasItemFrame()) {
        	ItemFrame frame = stack.getItemFrame();
            BlockPos blockpos = frame.getPosition();
            // Frame marker: id 1, rotation from the horizontal facing times 90, keyed by a fixed
            // prefix plus the frame's decoration name.
            updateDecoration(1, player.world, MessageKeys.strings[0x7f & 0xff] + frame.getDecorationName(), (double)blockpos.getX(), (double)blockpos.getZ(), (double)(frame.facingDirection.getHorizontalIndex() * 90));
        }

        // 9 and 10 are the NBT type ids for list and compound. An entry whose key already has a
        // decoration is skipped, so tag markers are not recomputed while their key is present.
        if (stack.hasTagCompound() && stack.getTagCompound().hasType(MessageKeys.strings[0x91 & 0x18c0], 9)) {
        	ListTag nbttaglist = stack.getTagCompound().getList(MessageKeys.strings[0x6ac0 & ~0x6e7f], 10);

            for (int i = 0; i < nbttaglist.size(); ++i) {
            	CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);

                if (!mapDecorations.containsKey(nbttagcompound1.getString(StringTableQ.strings[~0x3b39 & 0x10c6]))) {
                    updateDecoration(nbttagcompound1.getByte(MessageKeys.strings[~0x3f7a & 0x3881]), player.world, nbttagcompound1.getString(StringTableQ.strings[0x8ef & ~0x1b39]), nbttagcompound1.getDouble(StringTableQ.strings[~0x7d01 & 0x98f]), nbttagcompound1.getDouble(StringTableQ.strings[0xf6 & 0x3093]), nbttagcompound1.getDouble(MessageKeys.strings[0xa82 & ~0x7a0d]));
                }
            }
        }
    }
}
