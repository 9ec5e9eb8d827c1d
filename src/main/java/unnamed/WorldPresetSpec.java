/*
 * Holds a layered preset: an ordered list of Layers stacked from offset 0 upward, a biome id, and
 * a map from each structure name to its option pairs. parse turns a delimited preset string into
 * this form, accepting format versions 0 to 3. It falls back to createDefault on null input, an
 * unknown version or any layer that fails to parse. toString writes the preset back out, always
 * tagged as format 3. Layer offsets stay consistent through recalcOffsets, which the code here
 * runs after filling the layer list.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class WorldPresetSpec {
	
	/**
	 * Builds three layers of heights 1, 2 and 1, which recalcOffsets places at offsets 0, 1 and 3.
	 * The biome is the ocean id, and one structure is registered with an empty option map.
	 */
	public static WorldPresetSpec createDefault() {
		WorldPresetSpec sg = new WorldPresetSpec();
		sg.setBiome(Biome.oceanBiome.biomeId);
		sg.getLayers().add(new Layer(1, Blocks.blockRq));
		sg.getLayers().add(new Layer(2, Blocks.blockTk));
		sg.getLayers().add(new Layer(1, Blocks.blockRK));
		sg.recalcOffsets();
		sg.getStructures().put(StringPool.strings[0x33f & 0xbe7], Maps.newHashMap());
		return sg;
	}
	
	public static WorldPresetSpec preparePresetSpec(String preset) {
		return parse(preset);
	}

	/**
	 * The -1 split limit keeps trailing empty parts. A single part is read as a bare format-0
	 * layer list; otherwise the first part is the format number, with unparsable text counted as
	 * 0.
	 */
	public static WorldPresetSpec parse(String p_snapshotToVersion_0_) {
		if (p_snapshotToVersion_0_ == null) {
			return createDefault();
		} else {
			String[] string_array = p_snapshotToVersion_0_.split(StringTable5.strings[0x52ba & ~0x7477], -1);
			int i = string_array.length == 1 ? 0 : MathHelper.parseIntOr(string_array[0], 0);
			// Any version outside 0 to 3 is rejected as a whole; for example, a leading 4 returns
			// the default preset.
			if (i >= 0 && i <= 3) {
				WorldPresetSpec sg = new WorldPresetSpec();
				int j = string_array.length == 1 ? 0 : 1;
				List<Layer> list = parseLayers(i, string_array[j++]);
				if (list == null || list.isEmpty()) {
					return createDefault();
				} else {
					sg.getLayers().addAll(list);
					// parseLayers already set offsets as it went, and this recomputation yields
					// the same values.
					sg.recalcOffsets();
					int i2 = Biome.oceanBiome.biomeId;
					// Format 0 never reads a biome or structures, even when more parts follow.
					if (i > 0 && string_array.length > j) {
						i2 = MathHelper.parseIntOr(string_array[j++], i2);
					}
					sg.setBiome(i2);
					// A structures part that is present but empty splits into a single empty name
					// and adds nothing, so the map stays empty rather than taking the default
					// entry below.
					if (i > 0 && string_array.length > j) {
						String[] astring = string_array[j++].toLowerCase().split(StringTableQ.strings[0xd7e & ~0x6c91]);
						
						for (String s : astring) {
							String[] astring1 = s.split(StringTable5.strings[0x2d7 & ~0x7c09], 2);
							Map<String, String> map = Maps.newHashMap();
							// A name is registered even without options. Options count only when
							// the remainder ends with the closing marker and is longer than that
							// marker; the marker is stripped before the remainder is split into
							// pairs.
							if (astring1[0].length() > 0) {
								sg.getStructures().put(astring1[0], map);
								if (astring1.length > 1 && astring1[1].endsWith(StringTableQ.strings[0x7b & 0x494b]) && astring1[1].length() > 1) {
									String[] astring2 = astring1[1].substring(0, astring1[1].length() - 1).split(StringTableQ.strings[~0x7f32 & 0x6b5f]);
									for (int i1 = 0; i1 < astring2.length; i1++) {
										String[] astring3 = astring2[i1].split(
												StringTableQ.strings[0x3ab & 0x243b], 2);
										// A pair that lacks its key/value separator is dropped,
										// and a repeated key keeps the later value.
										if (astring3.length == 2) {
											map.put(astring3[0], astring3[1]);
										}
									}
								}
							}
						}
					} else {
						sg.getStructures().put(StringPool.strings[0x1367 & ~0x3c58], Maps.newHashMap());
					}
					return sg;
				}
			} else {
				return createDefault();
			}
		}
	}
	private final Map<String, Map<String, String>> structures = Maps.newHashMap();
	private final List<Layer> layers = Lists.newArrayList();
	private int biome;

	public List<Layer> getLayers() {
		return layers;
	}

	// each layer starts where the layers below it end
	public void recalcOffsets() {
		int off = 0;

		for (Layer l : layers) {
			l.setOffset(off);
			off += l.getHeight();
		}
	}

	/**
	 * Returns null on any unparsable count, block or meta, so that parseLayers can abort the whole
	 * list.
	 */
	private static Layer parseLayer(int format, String p_fromString_1_, int offset) {
		String[] astring = format >= 3 ? p_fromString_1_.split(StringTable5.strings[0x7d5 & 0x5ad7], 2) : p_fromString_1_.split(StringTableQ.strings[0x268e & ~0x6e30], 2);
		int i = 1;
		int j = 0;
		if (astring.length == 2) {
			try {
				i = Integer.parseInt(astring[0]);
				// Heights are capped so the layer ends at 256: at offset 250 a count of 10 becomes
				// 6. If the offset already exceeds 256, the negative result is raised to 0 below.
				if (offset + i >= 256) {
					i = 256 - offset;
				}

				if (i < 0) {
					i = 0;
				}
			} catch (Throwable ex) {
				return null;
			}
		}

		Block block = null;

		try {
			String s = astring[astring.length - 1];
			// Formats below 3 give the block as a numeric id with an optional meta. Format 3 first
			// tries the first two parts joined as a name, then the first part alone, and reads the
			// meta from the part that follows.
			if (format < 3) {
				String[] astring1 = s.split(StringTableQ.strings[0x25df & 0x13fa], 2);
				if (astring1.length > 1) {
					j = Integer.parseInt(astring1[1]);
				}

				block = Block.byId(Integer.parseInt(astring1[0]));
			} else {
				String[] astring2 = s.split(StringTableQ.strings[0x21da & ~0x7c25], 3);
				block = astring2.length > 1 ? Block.byName(astring2[0] + StringTableQ.strings[0x31de & 0x41db] + astring2[1]) : null;
				if (block != null) {
					j = astring2.length > 2 ? Integer.parseInt(astring2[2]) : 0;
				} else {
					block = Block.byName(astring2[0]);
					if (block != null) {
						j = astring2.length > 1 ? Integer.parseInt(astring2[1]) : 0;
					}
				}

				// Only the format-3 path rejects a missing block at this point.
				if (block == null) {
					return null;
				}
			}

			if (block == Blocks.blockTX) {
				j = 0;
			}

			// A meta outside 0 to 15 becomes 0 instead of failing the layer.
			if (j < 0 || j > 15) {
				j = 0;
			}
		} catch (Throwable ex) {
			return null;
		}

		Layer l = new Layer(format, i, block, j);
		l.setOffset(offset);
		return l;
	}

	public Map<String, Map<String, String>> getStructures() {
		return structures;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output is always tagged format 3, whatever format the spec was parsed from.
		int format = 3;
		sb.append(format);
		sb.append(StringTable5.strings[~0x3935 & 0x3b8d]);

		for (int i = 0; i < layers.size(); ++i) {
			if (i > 0) {
				sb.append(StringTableQ.strings[~0x7681 & 0x316f]);
			}

			sb.append(layers.get(i).toString());
		}

		sb.append(StringTable5.strings[0x23a8 & 0x428d]);
		sb.append(biome);
		if (!structures.isEmpty()) {
			sb.append(StringTable5.strings[0x1a88 & 0x269a]);
			int j = 0;

			for (Map.Entry<String, Map<String, String>> entry : structures.entrySet()) {
				if (j++ > 0) {
					sb.append(StringTableQ.strings[0x16e & 0x6dee]);
				}

				sb.append(entry.getKey().toLowerCase());
				Map<String, String> map = entry.getValue();
				if (!map.isEmpty()) {
					sb.append(StringTable.strings[~0x2ed2 & 0x32d]);
					int k = 0;

					for (Map.Entry<String, String> entry1 : map.entrySet()) {
						if (k++ > 0) {
							sb.append(StringTableQ.strings[0x4cd & 0x115f]);
						}

						sb.append(entry1.getKey());
						sb.append(StringTableQ.strings[0x142b & ~0x7e94]);
						sb.append(entry1.getValue());
					}

					sb.append(StringTableQ.strings[~0x7fb4 & 0x57ff]);
				}
			}
		} else {
			// With no structures, a fixed marker is written in place of the structure section.
			sb.append(StringTable5.strings[0x4e9b & 0x28c]);
		}

		return sb.toString();
	}

	public int getBiome() {
		return biome;
	}

	private static List<Layer> parseLayers(int format, String p_parseLayers_0_) {
		if (p_parseLayers_0_ != null && p_parseLayers_0_.length() >= 1) {
			List<Layer> list = Lists.newArrayList();
			// Each part is parsed with the summed heights of the parts before it as its offset. A
			// single failed part makes the whole result null.
			String[] parts = p_parseLayers_0_.split(StringTableQ.strings[0x517e & 0x16e]);
			int i = 0;
			String[] ss = parts;
			int j = parts.length;

			for (int k = 0; k < j; ++k) {
				String s = ss[k];
				Layer l = parseLayer(format, s, i);
				if (l == null) {
					return null;
				}

				list.add(l);
				i += l.getHeight();
			}

			return list;
		} else {
			return null;
		}
	}

	public void setBiome(int biome) {
		this.biome = biome;
	}
}
