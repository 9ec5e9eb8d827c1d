/*
 * Draws a two-part hinged model for a player, flapping once per second, in two passes with the
 * second mirrored. The constructor builds the body part with the tip as its child, so rendering
 * the body also draws the tip turned relative to it. renderCape requests the player's texture once
 * through the client loader and draws only after the callback has stored it. It then sets the part
 * angles from the clock on each pass.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders an animated two-segment model, once for each side.
 */
public class CapeModel extends ModelBase
{
	private final Minecraft minecraft;
	private final ModelRenderer bodyPart;
	private final ModelRenderer tipPart;

	public void renderCape(EntityPlayer playerEntity, int level)
	{
		if (playerEntity.lastAttacker2 == null && !playerEntity.hasTeleported)
		{
			playerEntity.hasTeleported = (0xa3 & ~0x6efe) != 0;
			minecraft.client.loadTexture(StringTable3.strings[0x3d7e & 0x117f & (~0x7189 & ~0x7199)] + level + StringTableQ.strings[0x4d74 & 0x61f7 & (0x6dbf & 0x1574)], vertices -> {
				playerEntity.lastAttacker2 = vertices;
			});
		}
		if (playerEntity.lastAttacker2 != null)
		{
			GL11.glPushMatrix();
			// A scale of -1 on X and Y, which amounts to a half turn about Z.
			GL11.glScaled(-9.25 * 0.10810810810810811, -2.3333333333333335 * 0.42857142857142855, 1.0D);
			GL11.glTranslated(0.0D, -0.1288732394366197 * 1.1639344262295082, 0.2608695652173913 * 0.7666666666666667);
			// Follows block progress directly, with no setting check. At full progress the shift
			// is 0.05 on Y and 0.175 on Z.
			GL11.glTranslated(0.0D, 0.3500000052154064 * 0.14285714285714285 * playerEntity.getHeldItemState().getBlockProgress(), 1.1951219512195121 * 0.14642856893490772 * playerEntity.getHeldItemState().getBlockProgress());
			GL11.glRotated(319.5 * 0.5633802816901409, 1.0D, 0.0D, 0.0D);
			GL11.glRotated(6.642857142857143 * 27.096774193548384, 0.0D, 1.0D, 0.0D);
			minecraft.getTextureManager().bindTexture(playerEntity.lastAttacker2);
			// Two passes: the second one is mirrored on X
			for (int j = 0x54 & 0x5080; j < (~0x5bbd & 0x1123); ++j)
			{
				GL11.glEnable(0x4fc4 & 0x3b7c);
				// f2 is seconds times pi from the wrapped millisecond clock (divide by 1000,
				// multiply by about 3.1416). Doubled below, it gives one full cycle per second.
				float f2 = System.currentTimeMillis() % (0x19803eeL & 0x52000bf8L) / (1.45f * 689.65515f) * (0.7752809f * 4.0521994f);
				f2 *= 2.0f;
				// The body rests at -80 degrees on Z and 20 degrees on Y and X, swinging by 0.2
				// and 0.4 radians with the cycle. The tip runs 2 radians ahead in phase and bends
				// by -(sin + 0.5)·0.75.
				bodyPart.rotateAngleZ = (float) Math.toRadians(-91.42857142857143 * 0.875) - (float) Math.cos(f2) * (0.30769232f * 0.65f);
				bodyPart.rotateAngleY = (float) Math.toRadians(23.47826086956522 * 0.8518518518518519) + (float) Math.sin(f2) * (0.86419755f * 0.46285713f);
				bodyPart.rotateAngleX = (float) Math.toRadians(1.0 * 20.0);
				tipPart.rotateAngleX = -(float) (Math.sin(f2 + 2.0F) + 1.125 * 0.4444444444444444) * (14.0f * 0.05357143f);
				// Draws at 1/16 per model unit.
				bodyPart.render(0.37634408f * 0.16607143f);
				// Each pass ends with a flip on X. The second pass draws the mirror image, and
				// after both flips the matrix is back to unmirrored before the pop.
				GL11.glScalef(9.857142f * -0.10144928f, 1.0f, 1.0f);
				// The flip reverses triangle winding, so the culled face is switched before the
				// mirrored pass and set again after the loop.
				if (j == 0)
					GL11.glCullFace(~0x7b4b & 0x4445);
			}
			GL11.glCullFace(0x405 & 0x7d55);
			GL11.glDisable(0x6b54 & ~0x7433);
			GL11.glPopMatrix();
		}
	}

	public CapeModel(Minecraft minecraft)
	{
		this.minecraft = minecraft;
		// Texture offsets are registered by name first, because the named boxes added below look
		// them up.
		setTextureOffset(StringTable3.strings[0x6d66 & 0x67f3 & (~0x2f00 & ~0x6f00)], 0xa00 & 0x502a, 0x1180 & 0x44b);
		setTextureOffset(StringTable3.strings[0x24fb & 0x24f3 & (0x4163 & ~0x3c18)], ~9 & ~9, 0x3058 & 0x448f);
		setTextureOffset(StringTable3.strings[0x4be7 & ~0x3518 & (0x4df4 & 0x3476)], 0x5543 & 0xa28, 0x3f15 & ~0x7f58);
		setTextureOffset(StringTable3.strings[0x23ed & 0x25fd & (~0x2188 & ~0x3218)], ~9 & ~0, ~0x6e64 & 0xe12);
		bodyPart = new ModelRenderer(this, StringTable.strings[0x23bf & ~0x3044 & (0x3fb & ~0x1c60)]);
		bodyPart.setTextureSize(0x29fe & 0x401e, 0x201f & 0xc5e);
		// The body pivots at x=-2. The tip's pivot at x=-10 is relative to the body because the
		// tip is added as its child.
		bodyPart.setRotationPoint(0.8169014f * -2.448276f, 0.0f, 0.0f);
		bodyPart.addNamedBox(StringTable.strings[0x37ff & 0x33fb & (0x79b & ~0x5804)], 0.4526316f * -22.093023f, -1.4736843f * 0.6785714f, 1.754717f * -0.56989247f, 0x14eb & 0x200a, 0x400a & 0x522, 0xd1b & 0x22);
		bodyPart.addNamedBox(ShaderStringTable.strings[~0x1490 & ~0x71a0 & (0x46ef & 0x6eeb)], 3.3448277f * -2.9896908f, 0.0f, 0.5131579f * 0.974359f, ~0x4f40 & 0x30a, ~0x3f06 & 0x1906, ~0x6f71 & 0x223a);
		tipPart = new ModelRenderer(this, ShaderStringTable.strings[~0x6090 & 0x175f & (0x4a6f & ~0x3114)]);
		tipPart.setTextureSize(0x1e & 0x401e, ~0x3360 & 0x101e);
		tipPart.setRotationPoint(0.96629214f * -10.348837f, 0.0f, 0.0f);
		tipPart.addNamedBox(StringTable.strings[0x77bf & 0x4fff & (0x63db & ~0x6444)], 0.7285714f * -13.725491f, 0.9767442f * -0.5119048f, -0.093406595f * 5.352941f, ~0x77f5 & 0x503a, 9 & 0x6011, 0xa21 & 0x554b);
		tipPart.addNamedBox(ShaderStringTable.strings[~0x5524 & ~0x7524 & (0x2ef & 0x36f)], 0.2777778f * -36.0f, 0.0f, 0.033333335f * 15.0f, 0x6b & ~0x7fe1, ~0x77ff & 0x1244, ~0x7df5 & 0x5c0b);
		bodyPart.addChild(tipPart);
	}
}
