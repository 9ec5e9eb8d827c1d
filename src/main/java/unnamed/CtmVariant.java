/*
 * Holds one connected-texture rule, a rotation mode and a mirror flag parsed from a type name. It
 * produces copies of quads whose texture coordinates are rotated or mirrored within the same
 * sprite. getVariant() looks up or builds each copy in one of eight caches keyed by quad identity.
 * createVariant() first checks that the quad's UVs sit on its sprite's corners, and rotateUvs()
 * then moves the UV pairs between vertices.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class CtmVariant {
	public int mode = 1;
	public boolean flipped = false;
	
	/**
	 * The slot is the rotation index, plus 4 when mirrored, so slots 1 to 7 each hold one identity
	 * map from a source quad to its copy.
	 */
	private final Map[] variantCaches = new Map[8];
	
	public boolean usesConnections() {
		return mode == 2 || mode == 4 || flipped;
	}
	
	private boolean withinRange(float value, float target, float epsilon) {
		return MathHelper.abs(value - target) < epsilon;
	}
	
	public synchronized BakedQuad getVariant(BakedQuad quad, int index,	boolean flipped) {
		// the cache slot also encodes the flip, the variant itself uses the plain index
		int cacheIndex = index;
		if (flipped) {
			cacheIndex = index | 4;
		}
		
		// Slot 0 means no rotation and no mirror, so the quad itself is returned and nothing is
		// cached.
		if (cacheIndex <= 0 || cacheIndex >= variantCaches.length) {
			return quad;
		}
		
		Map map = variantCaches[cacheIndex];
		if (map == null) {
			map = new IdentityHashMap(1);
			variantCaches[cacheIndex] = map;
		}
		
		BakedQuad result = (BakedQuad) map.get(quad);
		if (result == null) {
			result = createVariant(quad, index, flipped);
			map.put(quad, result);
		}
		
		return result;
	}
	
	private boolean fitsInSprite(BakedQuad quad) {
		AtlasSprite sprite = quad.getUvTransform();
		float sprU0 = sprite.getU0();
		float sprU1 = sprite.getU1();
		// The tolerance is 1/256 of the sprite's size on each axis. Each U and V must lie near an
		// edge; otherwise the quad covers only part of the sprite and is left as it is.
		float sprUEps = (sprU1 - sprU0) / 256;
		float sprV0 = sprite.getV0();
		float sprV1 = sprite.getV1();
		float sprVEps = (sprV1 - sprV0) / 256;
		int[] data = quad.getVertexData();
		int vertexSize = data.length / 4;
		
		for (int i = 0; i < 4; ++i) {
			int srcOff = i * vertexSize;
			int uvOff = 4;
			float u = Float.intBitsToFloat(data[srcOff + uvOff + 0]);
			float v = Float.intBitsToFloat(data[srcOff + uvOff + 1]);
			
			if (!withinRange(u, sprU0, sprUEps) &&
					!withinRange(u, sprU1, sprUEps)) {
				return false;
			}
			
			if (!withinRange(v, sprV0, sprVEps) &&
					!withinRange(v, sprV1, sprVEps)) {
				return false;
			}
		}
		
		return true;
	}
	
	private int[] rotateUvs(int[] uvs, int shift, boolean flipped) {
		int[] result = uvs.clone();
		// The target vertex starts at (4 - index, plus 3 when mirrored) mod 4 and then steps
		// forward, or backward when mirrored. Index 1 sends vertex 0's UV to vertex 3, 1 to 0, 2
		// to 1 and 3 to 2; mirrored index 0 sends 0 to 3, 1 to 2, 2 to 1 and 3 to 0.
		shift = 4 - shift;
		
		if (flipped) {
			shift += 3;
		}
		
		shift %= 4;
		
		int vertextSize = result.length / 4;
		
		for (int i = 0; i < 4; ++i) {
			int sourceOff = i * vertextSize;
			int targetOff = shift * vertextSize;
			
			// Only the two ints at offsets 4 and 5 of each vertex move, the U and V floats as raw
			// bits; positions and all other data keep their cloned values.
			result[targetOff + 4 + 0] = uvs[sourceOff + 4 + 0];
			result[targetOff + 4 + 1] = uvs[sourceOff + 4 + 1];
			
			if (flipped) {
				--shift;
				if (shift < 0) {
					shift = 3;
				}
			} else {
				++shift;
				if (shift > 3) {
					shift = 0;
				}
			}
		}
		
		return result;
	}
	
	private BakedQuad createVariant(BakedQuad quad, int index, boolean flipped) {
		int[] vertexData = quad.getVertexData();
		int tint = quad.getTintIndex();
		Direction dir = quad.getFace();
		AtlasSprite sprite = quad.getUvTransform();
		
		if (!fitsInSprite(quad)) {
			return quad;
		}
		
		vertexData = rotateUvs(vertexData, index, flipped);		
		return new BakedQuad(vertexData, tint, dir, sprite);
	}
	
	/**
	 * Unknown names are logged and keep mode 1 with no flip, which usesConnections() rejects.
	 */
	public CtmVariant(String name) {
		if (name.equals(MessageKeys.strings[0x5f])) {
			mode = 4;
		} else if (name.equals(MessageKeys.strings[0x60])) {
			mode = 2;
		} else if (name.equals(MessageKeys.strings[0x61])) {
			flipped = true;
		} else if (name.equals(MessageKeys.strings[0x62])) {
			mode = 4;
			flipped = true;
		} else if (name.equals(MessageKeys.strings[0x63]))  {
			mode = 2;
			flipped = true;
		} else {
			GameDisplay.logWarning(MessageKeys.strings[0x64]
					+ name);
		}
	}
}
