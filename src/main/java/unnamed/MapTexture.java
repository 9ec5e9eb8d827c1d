/*
 * Keeps a 128x128 texture for one map state, registered under a name derived from the map's name.
 * updateTexture turns the state's colour bytes into pixels and uploads them. render draws that
 * texture as a quad and then each decoration as a 4x4-atlas icon from the shared background
 * texture. MapTextureManager creates one per map name and releases it through textureId.
 */
package unnamed;

class MapTexture {
	final MapTextureManager owner;
	final ResourceLocation textureId;
	private final MapDataState mapData;
	private final DynamicTexture canvas;
	private final int[] pixels;

	MapTexture(MapTextureManager owner, MapDataState mapData) {
		this.owner = owner;
		this.mapData = mapData;
		this.canvas = new DynamicTexture(128, 128);
		this.pixels = this.canvas.getPixels();
		// The returned id is what render binds and what MapTextureManager.clear releases.
		this.textureId = owner.textureManager.registerUnique(GhastNbtKeys.strings[0x1fc5 & 0x22d7] + mapData.name, this.canvas);

		for (int i = 0; i < this.pixels.length; ++i) {
			this.pixels[i] = 0;
		}
	}

	final void updateTexture() {
		// 16384 is 128*128, so colors must hold at least that many entries.
		for (int i = 0; i < 16384; ++i) {
			// Masking with 255 reads the byte as 0 to 255; colorId/4 picks the base colour and the
			// low two bits pick the shade.
			int colorId = this.mapData.colors[i] & 255;

			// Base colour 0 becomes a black checkerboard: (i + i/128)&1 flips per column and per
			// row, giving alpha 16 or 24. E.g. i=0 gives 16, i=1 gives 24, and i=128 gives 24.
			if (colorId / 4 == 0) {
				this.pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
			} else {
				this.pixels[i] = MapColor.BY_ID[colorId / 4].shade(colorId & 3);
			}
		}

		this.canvas.upload();
	}

	final void render(boolean frameOnly) {
		int i = 0;
		int j = 0;
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 worldrenderer = tessellator.getBuffer();
		float f = 0.0F;
		this.owner.textureManager.ensureUploaded(this.textureId);
		GlStateCache.enableBlend();
		// Colour uses GL_ONE and GL_ONE_MINUS_SRC_ALPHA, while GL_ZERO and GL_ONE leave the target
		// alpha unchanged.
		GlStateCache.setBlendFuncSeparate(1, 771, 0, 1);
		GlStateCache.disableAlphaTest();
		worldrenderer.begin(7, VertexFormats2.POSITION_TEX);
		worldrenderer.setVertexPosition((double) ((float) (i + 0) + f), (double) ((float) (j + 128) - f), -0.009999999776482582D).setTexCoord(0.0D, 1.0D).beginVertex();
		worldrenderer.setVertexPosition((double) ((float) (i + 128) - f), (double) ((float) (j + 128) - f), -0.009999999776482582D).setTexCoord(1.0D, 1.0D).beginVertex();
		worldrenderer.setVertexPosition((double) ((float) (i + 128) - f), (double) ((float) (j + 0) + f), -0.009999999776482582D).setTexCoord(1.0D, 0.0D).beginVertex();
		worldrenderer.setVertexPosition((double) ((float) (i + 0) + f), (double) ((float) (j + 0) + f), -0.009999999776482582D).setTexCoord(0.0D, 0.0D).beginVertex();
		tessellator.flushBuffer();
		GlStateCache.enableAlphaTest();
		GlStateCache.disableBlend();
		this.owner.textureManager.ensureUploaded(MapTextureManager.MAP_BACKGROUND);
		int k = 0;

		for (Color2 decoration : this.mapData.mapDecorations.values()) {
			// With frameOnly set, only decorations whose getR() is 1 are drawn.
			if (!frameOnly || decoration.getR() == 1) {
				GlStateCache.pushMatrix();
				// G/2+64 and B/2+64 map signed byte positions onto the 128 grid, and A*360/16
				// rotates in 22.5° steps; scaling by 4 makes the -1..1 quad 8 units wide.
				GlStateCache.translate3f((float) i + (float) decoration.getG() / 2.0F + 64.0F, (float) j + (float) decoration.getB() / 2.0F + 64.0F, -0.02F);
				GlStateCache.rotate((float) (decoration.getA() * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
				GlStateCache.scale3f(4.0F, 4.0F, 3.0F);
				GlStateCache.translate3f(-0.125F, 0.125F, 0.0F);
				byte b0 = decoration.getR();
				// R selects a cell in a 4x4 atlas, with R%4 as the column and R/4 as the row; e.g.
				// R=5 gives u and v both from 0.25 to 0.5.
				float f1 = (float) (b0 % 4 + 0) / 4.0F;
				float f2 = (float) (b0 / 4 + 0) / 4.0F;
				float f3 = (float) (b0 % 4 + 1) / 4.0F;
				float f4 = (float) (b0 / 4 + 1) / 4.0F;

				worldrenderer.begin(7, VertexFormats2.POSITION_TEX);
				// Each drawn decoration is pushed 0.001 further in z so overlapping icons do not
				// z-fight.
				worldrenderer.setVertexPosition(-1.0D, 1.0D, (double) ((float) k * -0.001F)).setTexCoord((double) f1, (double) f2).beginVertex();
				worldrenderer.setVertexPosition(1.0D, 1.0D, (double) ((float) k * -0.001F)).setTexCoord((double) f3, (double) f2).beginVertex();
				worldrenderer.setVertexPosition(1.0D, -1.0D, (double) ((float) k * -0.001F)).setTexCoord((double) f3, (double) f4).beginVertex();
				worldrenderer.setVertexPosition(-1.0D, -1.0D, (double) ((float) k * -0.001F)).setTexCoord((double) f1, (double) f4).beginVertex();
				tessellator.flushBuffer();
				GlStateCache.popMatrix();
				++k;
			}
		}

		GlStateCache.pushMatrix();
		GlStateCache.translate3f(0.0F, 0.0F, -0.04F);
		GlStateCache.scale3f(1.0F, 1.0F, 1.0F);
		GlStateCache.popMatrix();
	}
}
