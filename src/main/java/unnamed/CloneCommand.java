/*
 * Checks that a destination region matches a same-sized source region block by block and fails at
 * the first difference. execute parses three coordinate triples and builds both boxes. It enforces
 * a volume cap, a 0–255 height band and loaded chunks. It then walks the source in z, y, x order,
 * comparing block states and tile-entity data with the offset destination position. The count of
 * compared blocks becomes the sender's affected-blocks stat and is reported to admins.
 */
package unnamed;

import java.util.List;

public class CloneCommand extends CommandBase
{
	@Override
	public String getName()
	{
		return ShaderStringTable.strings[0xb22 & 0x23e3];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return ShaderStringTable.strings[0x7a3 & 0x2327];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException
	{
		// Indices 0–2, 3–5 and 6–8 are the first source corner, the second source corner and the
		// destination corner; index 9 is optional.
		if (args.length < 9)
		{
			throw new CommandUsageException2(ShaderStringTable.strings[0x53a3 & 0x2333]);
		}
		else
		{
			// Resetting the stat first means any later exception leaves it at 0.
			sender.setStat(CommandResultType.AFFECTED_BLOCKS, 0);
			BlockPos sourceStart = getPosition(sender, args, 0, false);
			BlockPos sourceEnd = getPosition(sender, args, 3, false);
			BlockPos destStart = getPosition(sender, args, 6, false);
			StructureBoundingBox sourceBox = new StructureBoundingBox(sourceStart, sourceEnd);
			StructureBoundingBox destBox = new StructureBoundingBox(destStart, destStart.add2(sourceBox.getDimensions()));
			// For example, sizes 64, 128 and 64 give exactly 524288, which still passes because
			// only a larger product is rejected.
			int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();

			if (volume > 524288)
			{
				throw new CommandUsageException(ShaderStringTable.strings[0x324 & 0x735], volume, 524288);
			}
			else if (sourceBox.minY >= 0 && sourceBox.maxY < 256 && destBox.minY >= 0 && destBox.maxY < 256)
			{
				final World world = sender.getEntityWorld();

				if (world.isAreaLoaded(sourceBox) && world.isAreaLoaded(destBox))
				{
					boolean masked = args.length > 9 && args[9].equals(GhastNbtKeys.strings[0x11c4 & ~0x3a1f]);
					int count = 0;
					// The offset runs from the source minimum corner to the destination minimum
					// corner. Source min (10,64,10) and destination min (20,70,10) give (10,6,0),
					// which is added to each source coordinate below.
					final BlockPos offset = new BlockPos(destBox.minX - sourceBox.minX, destBox.minY - sourceBox.minY, destBox.minZ - sourceBox.minZ);
					// Both mutable positions are reset on each iteration, so no position object is
					// allocated per block.
					final MutableVec3i sourcePos = new MutableVec3i();
					final MutableVec3i destPos = new MutableVec3i();

					for (int z = sourceBox.minZ; z <= sourceBox.maxZ; ++z)
					{
						for (int y = sourceBox.minY; y <= sourceBox.maxY; ++y)
						{
							for (int x = sourceBox.minX; x <= sourceBox.maxX; ++x)
							{
								sourcePos.setPos(x, y, z);
								destPos.setPos(x + offset.getX(), y + offset.getY(), z + offset.getZ());
								boolean mismatch = false;
								BlockState2 state = world.getBlockState(sourcePos);

								// In masked mode, air in the source is skipped entirely: it is
								// neither compared nor counted.
								if (!masked || state.getBlock() != Blocks.AIR)
								{
									// States are compared with ==, so this is an identity test on
									// the state objects.
									if (state == world.getBlockState(destPos))
									{
										TileEntity sourceTile = world.getTileEntity(sourcePos);
										TileEntity destTile = world.getTileEntity(destPos);

										if (sourceTile != null && destTile != null)
										{
											// compare tile data without the position entries
											CompoundTag sourceTag = new CompoundTag();
											sourceTile.writeNbt(sourceTag);
											sourceTag.remove(StringTableQ.strings[0x139f & 0x6c8e]);
											sourceTag.remove(StringTableQ.strings[~0x296e & 0x20d2]);
											sourceTag.remove(StringTableQ.strings[~0x3f6d & 0x359a]);
											CompoundTag destTag = new CompoundTag();
											destTile.writeNbt(destTag);
											destTag.remove(StringTableQ.strings[0x18ae & 0x4ce]);
											destTag.remove(StringTableQ.strings[0x10d1 & 0x190]);
											destTag.remove(StringTableQ.strings[0x5d92 & 0x9a]);

											if (!sourceTag.equals(destTag))
											{
												mismatch = true;
											}
										}
										else if (sourceTile != null)
										{
											// Here the source has a tile entity but the
											// destination has none. The reverse case, a tile
											// entity only at the destination, is not treated as a
											// difference.
											mismatch = true;
										}
									}
									else
									{
										mismatch = true;
									}

									// The block is counted before the mismatch test, but a
									// mismatch throws, so a count is only published when every
									// compared block matched.
									++count;

									if (mismatch)
									{
										throw new CommandUsageException(ShaderStringTable.strings[~0x68da & 0xb75]);
									}
								}
							}
						}
					}

					sender.setStat(CommandResultType.AFFECTED_BLOCKS, count);
					notifyAdmins(sender, this, ShaderStringTable.strings[0x2336 & 0x4726], new Object[] {count});
				}
				else
				{
					throw new CommandUsageException(ShaderStringTable.strings[0x2337 & 0x1b67]);
				}
			}
			else
			{
				throw new CommandUsageException(ShaderStringTable.strings[0x337 & 0x53af]);
			}
		}
	}

	/**
	 * Get a list of options for when the user presses the TAB key
	 */
	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
	{
		// 1–3 arguments complete the first triple, 4–6 the second and 7–9 the destination; exactly
		// 10 offers two choices, and any other length returns null.
		return args.length > 0 && args.length <= 3 ? getCoordinateSuggestions(args, 0, pos) : (args.length > 3 && args.length <= 6 ? getCoordinateSuggestions(args, 3, pos) : (args.length > 6 && args.length <= 9 ? getCoordinateSuggestions(args, 6, pos) : (args.length == 10 ? getCompletions(args, new String[] {GhastNbtKeys.strings[0xbc0 & ~0x4e37], GhastNbtKeys.strings[0x1b9 & ~0x3666]}) : null)));
	}
}
