package unnamed;

import java.util.UUID;

public class DefaultPlayerSkin {
	private static final ResourceLocation steveTexture;
	private static final ResourceLocation alexTexture;

	/**
	 * Get model name for given UUID.
	 *
	 * @param resourceLocationUuid UUID to use
	 * @return model name
	 */
	public static String getModelName(UUID resourceLocationUuid) {
		// Uses the same parity rule as getSkinFor, so the model name and texture agree for a UUID.
		return isSlim(resourceLocationUuid) ? (StringTableQ.strings[0x2f8 & 0x28fd]) : (StringTableQ.strings[0x40ff & 0x1cf9]);
	}

	/**
	 * Get the default texture (Steve).
	 *
	 * @return texture
	 */
	public static ResourceLocation getDefaultSkin() {
		// Ignores any UUID and always returns the same texture.
		return steveTexture;
	}

	/**
	 * Get the texture for UUID. Always returns a texture.
	 *
	 * @param npcResourceId UUID to use
	 * @return texture
	 */
	public static ResourceLocation getSkinFor(UUID npcResourceId) {
		return isSlim(npcResourceId) ? alexTexture : steveTexture;
	}

	/**
	 * Checks if a UUID is going to point to a slim model.
	 *
	 * @param npcResourceId UUID to check
	 * @return true if slim
	 */
	private static boolean isSlim(UUID npcResourceId) {
		// An odd UUID hash selects the slim model. The same UUID always maps to the same result.
		return (npcResourceId.hashCode() & 0x1) == 1;
	}

	static {
		steveTexture = new ResourceLocation(StringTableQ.strings[0x24fa & 0x9fb]);
		alexTexture = new ResourceLocation(StringTableQ.strings[0x40fb & ~0x7704]);
	}
}
