/*
 * Holds the texture, colour, alpha and shading settings that MeshVbo.render applies.
 */
package unnamed;

public class RenderState {
	public ResourceLocation texture;
	public boolean textured;
	public boolean smoothShading;
	public boolean forceRender = true;
	public int color;
	public float alpha;

	public RenderState() {
		smoothShading = false;
		// The mask evaluates to 0xFFFFFF, so a new state draws opaque white.
		color = 0x4ffffff & 0x8ffffff;
		alpha = 1;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public RenderState copy() {
		RenderState r = new RenderState();
		// The texture reference is shared between both states, not duplicated.
		r.texture = this.texture;
		r.textured = this.textured;
		r.smoothShading = this.smoothShading;
		r.forceRender = this.forceRender;
		r.color = this.color;
		r.alpha = this.alpha;
		return r;
	}

	public void bindTexture() {
		// A null texture leaves the current binding unchanged.
		if (this.texture != null)
			Minecraft.getMinecraft().getTextureManager().bindTexture(this.texture);
	}
}
