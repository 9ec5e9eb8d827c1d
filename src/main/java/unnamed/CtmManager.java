/*
 * Builds a table that maps a sprite's frame index to a CtmVariant from a text resource of name and
 * type pairs, and uses it while quads are baked to swap a quad for a rotated or mirrored copy.
 * load() replaces the shared static array, and applyVariant() and getVariantFor() only read it. A
 * call made before load(), or after a load that stored nothing, finds no rule and returns the quad
 * unchanged. The variant for a face is picked from a hash of block position and face, so the same
 * face always gets the same variant.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CtmManager {

	/**
	 * Indexed by sprite.getLastFrame(); slots for sprites without a rule hold null.
	 */
	private static CtmVariant[] variants = 
			new CtmVariant[0];
	
	public static void load() {
		// Cleared first, so a skipped or failed load keeps no rules from an earlier load.
		variants = new CtmVariant[0];
		if (!GameDisplay.isDebugEnabled()) {
			return;
		}
		
		String path = (StringTable5.strings[0x3df]);
		
		try {
			ResourceLocation loc = new ResourceLocation(path);
			if (!GameDisplay.hasResource(loc)) {
				GameDisplay.logInfo((StringTable5.strings[0x3e0] + path)
						+ StringTable5.strings[0x3e1]);
				return;
			}
			
			boolean isDefault = GameDisplay.isDefaultPackResource(loc);
			InputStream stream = GameDisplay.openResourceStream(loc);
			// This local list shadows the field and is copied into it only after every line is
			// read, so readers never see a half-built table.
			List variants = new ArrayList(256);
			String content = GameDisplay.readTextAscii(stream);
			stream.close();
			String[] lines = GameDisplay
					.splitTokens(content, StringTable.strings[0x322]);
			
			if (isDefault) {
				GameDisplay.logInfo((StringTable5.strings[0x3e2]) + path
						+ StringPool.strings[0x370]);
				GameDisplay
						.logInfo(StringTable5.strings[0x3e3]);
			} else {
				GameDisplay.logInfo(StringTable5.strings[0x3e4] + path
						+ StringPool.strings[0x370]);
			}
			
			TextureAtlas renderer = TextureUtil.getResourceManager();
			String[] allLines = lines;
			int lineCount = allLines.length;
			
			for (int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
				String line = allLines[lineIndex];
				line = line.trim();
				
				if (line.startsWith(StringTableQ.strings[0x1a1])) {
					continue;
				}
				
				String[] parts = GameDisplay
						.splitTokens(line, StringTableQ.strings[0x2b]);
				// A rule needs exactly two tokens, the sprite name and the variant type; any other
				// line is logged and skipped.
				if (parts.length != 2) {
					GameDisplay
							.logWarning(StringTable5.strings[0x3e5]
									+ path + StringTable5.strings[0x3e6]
									+ line);
					continue;
				}
				
				String icName = parts[0].trim();
				String typeName = parts[1].trim();
				
				AtlasSprite sprite = renderer
						.getRegisteredSprite(StringTableQ.strings[0x9d]
								+ icName);
				if (sprite == null) {
					GameDisplay.logWarning(StringTable5.strings[0x3e7]
							+ path + StringTable5.strings[0x3e6] + line);
					continue;
				}
				
				// The frame index is the key that getVariantFor() reads later, so a sprite without
				// a valid index cannot carry a rule.
				int iconIndex = sprite.getLastFrame();
				if (iconIndex < 0) {
					GameDisplay.logWarning(StringTable5.strings[0x3e5]
							+ path + StringTable5.strings[0x3e6] + line);
					continue;
				}
				
				if (isDefault) {
					String iconPath = (StringTable.strings[0x17]) + icName
							+ StringTableQ.strings[0x134];
					ResourceLocation iconLoc = new ResourceLocation(iconPath);
					if (!GameDisplay.isDefaultPackResource(iconLoc)) {
						return;
					}
				}
				
				CtmVariant variant = new CtmVariant(typeName);
				// Types that set neither mode 2, mode 4 nor the flip change nothing, so they are
				// not stored.
				if (!variant.usesConnections()) {
					continue;
				}
				
				// Pads with nulls so that set() can address iconIndex. For example, size 2 and
				// iconIndex 5 adds four nulls, which gives slots 0 to 5.
				while (variants.size() <= iconIndex) {
					variants.add(null);
				}
				
				variants.set(iconIndex, variant);
				GameDisplay.logInfo(StringTable5.strings[0x3e8]
						+ icName + StringPool.strings[0x3f5] + typeName);
			}
			
			CtmManager.variants = (CtmVariant[]) variants
					.toArray(new CtmVariant[0]);
		} catch (FileNotFoundException notFound) {
			GameDisplay
					.logWarning(StringTable5.strings[0x3e0]
							+ path + StringTable5.strings[0x3e1]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public static BakedQuad applyVariant(BlockPos pos, BakedQuad quad) {
		AtlasSprite sprite = quad.getUvTransform();
		if (sprite == null) {
			return quad;
		}
		
		CtmVariant variant = getVariantFor(sprite);
		if (variant == null) {
			return quad;
		}
		
		// Bits 0 and 1 of pick choose the rotation and bit 2 chooses mirroring.
		int pick = GameDisplay.hashEntry(pos,
				TileRules.toIndex(quad.getFace()));
		int variantIndex = 0;
		boolean flipped = false;
		
		if (variant.mode > 1) {
			variantIndex = pick & 3;
		}
		// Mode 2 keeps only even rotations: pick 7 gives 7 & 3 = 3, then (3 / 2) * 2 = 2. Mode 4
		// keeps 0 to 3, and mode 1 stays at 0.
		if (variant.mode == 2) {
			variantIndex = (variantIndex / 2) * 2;
		}
		// With pick 6 and a flipped mode-4 rule, the index is 2 and bit 2 is set, so getVariant
		// receives (2, true).
		if (variant.flipped) {
			flipped = (pick & 4) != 0;
		}
		
		return variant.getVariant(quad, variantIndex, flipped);
	}
	
	public static CtmVariant getVariantFor(AtlasSprite sprite) {
		if (sprite == null) {
			return null;
		}
		
		int index = sprite.getLastFrame();
		return (index >= 0 && index < variants.length) ? variants[index]
				: null;
	}
}
