/*
 * Draws two textured, thin slabs for a player. The slabs are tilted apart and swing from a shared
 * bob angle. renderBlades first asks the client loader for the level's texture and stores the
 * result on the player from the callback. Drawing only happens on a later call, once that texture
 * is present. The player object holds all per-player state: the texture, a load flag, bobAngle and
 * nextBobTime, which renderBlades advances on a timer. renderBladePlate builds the slab in the
 * shared buffer and draws it in four flushed batches, under the matrix the caller set up.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders two textured plates that sway over time.
 */
public class BladeRenderer
{
	private final Minecraft minecraft;

	public void renderBlades(EntityPlayer playerProxy, int level)
	{
		if (playerProxy.lastAttacker2 == null && !playerProxy.hasTeleported)
		{
			playerProxy.hasTeleported = (~0x2fba & 0x2021) != 0;
			// The path is built from two table entries placed around the level number, so each
			// level loads its own texture.
			minecraft.client.loadTexture(StringTable3.strings[0x4f77 & 0x2df7 & (~0x5711 & ~0x1a11)] + level + StringTableQ.strings[~0x328b & 0x1f74 & (~0x560b & ~0x3ecb)], vertexBuffer -> {
				playerProxy.lastAttacker2 = vertexBuffer;
			});
		}
		// The callback can run after this call returns, so until it has filled lastAttacker2 this
		// method draws nothing.
		if (playerProxy.lastAttacker2 != null)
		{
			double opacity;
			// opacity drives the extra offsets and tilts below. With the setting on it follows the
			// held item's block progress, otherwise it is only 0 or 1 from isBlocking.
			if (OverlayModule.instance.beforeSetting.isEnabled())
			{
				opacity = playerProxy.getHeldItemState().getBlockProgress();
			}
			else
			{
				opacity = playerProxy.isBlocking() ? 1.0D : 0.0D;
			}
			BufferHolder bufferHolder = BufferHolder.getSharedInstance();
			GL11.glPushMatrix();
			GL11.glScalef(2.2857144f * 0.48125f, 1.8181819f * 0.605f, 5.9400005f * 0.18518518f);
			GL11.glTranslatef(0.0f, 0.15257353f * 0.8192771f, 24.0f * 0.0052083335f);
			// Scaled by opacity: at 0 this shift is nothing, at 1 it is 0.05 on Y and 0.175 on Z.
			GL11.glTranslated(0.0D, 0.7272727272727273 * 0.06875000102445483 * opacity, 1.042857142857143 * 0.16780821632032525 * opacity);
			GL11.glRotatef(82.92135f * 1.0853659f, 1.0f, 0.0f, 0.0f);
			// Each slab gets its own push and pop inside the outer one, so the second slab starts
			// from the shared base transform, not from the first slab's.
			GL11.glPushMatrix();
			// The angle moves in steps gated by the wall clock, not per frame. Moving without
			// sneaking adds 0.45, otherwise 0.05. Blocking also subtracts about 0.094 because its
			// if is separate, so blocking while standing still nets about -0.044 per step.
			if (System.currentTimeMillis() > playerProxy.nextBobTime)
			{
				if (playerProxy.isBlocking())
					playerProxy.bobAngle = (float) (playerProxy.bobAngle - 0.07142857142857142 * 1.316);
				if (playerProxy.isMoving() && !playerProxy.isSneaking())
					playerProxy.bobAngle = (float) (playerProxy.bobAngle + 0.6666666666666666 * 0.675);
				else
					playerProxy.bobAngle = (float) (playerProxy.bobAngle + 0.6666666666666666 * 0.07500000000000001);
				// The next step is due a fixed number of milliseconds later, so frame rate does
				// not change the bob speed.
				playerProxy.nextBobTime = System.currentTimeMillis() + (0x413b74332420224eL & 0x1001090aL);
			}
			// Works out to 24 + 6·opacity + 20·sin(bobAngle/4) degrees about Z. The second slab
			// uses the negated form, so the two swing as mirror images.
			GL11.glRotated(26.727272727272727 * 0.8979591836734694 + 38.5 * 0.15584415584415584 * opacity + Math.sin(playerProxy.bobAngle / (2.2399999999999998 * 1.7857142857142858)) * (0.20481927710843373 * 97.64705882352942), 0.0D, 0.0D, 1.0D);
			// Tilts up to 15 degrees about X as opacity reaches 1, the same as the second slab.
			GL11.glRotated(2.1666666666666665 * 6.923076923076923 * opacity, 1.0D, 0.0D, 0.0D);
			GL11.glTranslatef(-0.027061855f * 4.6190476f, 0.32258064f * 0.38750002f, 0.10843374f * 1.66f);
			GL11.glTranslatef(0.0f, 0.0f, 0.36458334f * -0.05485714f);
			minecraft.getTextureManager().bindTexture(playerProxy.lastAttacker2);
			GL11.glRotatef(1.7083334f * 58.536583f, 0.0f, 1.0f, 0.0f);
			// renderBladePlate pushes and pops its own matrix, so the slab's local transforms end
			// there and the pop below undoes this slab's rotations.
			renderBladePlate(bufferHolder.getBuffer());
			GL11.glPopMatrix();
			GL11.glPushMatrix();
			GL11.glRotated(0.24358974358974358 * -98.52631578947368 - 0.2714285714285714 * 22.10526315789474 * opacity - Math.sin(playerProxy.bobAngle / (3.377777777777778 * 1.1842105263157894)) * (29.655172413793103 * 0.6744186046511628), 0.0D, 0.0D, 1.0D);
			GL11.glRotated(31.363636363636363 * 0.4782608695652174 * opacity, 1.0D, 0.0D, 0.0D);
			GL11.glTranslatef(0.0f, 0.3409091f * 0.36666667f, 0.057272732f * 3.142857f);
			GL11.glTranslatef(0.0f, 0.0f, 0.8888889f * -0.0495f);
			minecraft.getTextureManager().bindTexture(playerProxy.lastAttacker2);
			GL11.glRotatef(31.604939f * 2.53125f, 0.0f, 1.0f, 0.0f);
			renderBladePlate(bufferHolder.getBuffer());
			GL11.glPopMatrix();
			GL11.glPopMatrix();
		}
	}

	public BladeRenderer(Minecraft minecraft)
	{
		this.minecraft = minecraft;
	}

	/**
	 * Draws the sprite as a slab: a front quad at z=0, a back quad at about z=-0.078 (before the Z
	 * scale of 0.7), then one strip per texel column and per texel row to close the edges.
	 */
	private void renderBladePlate(VertexBuilder2 buffer)
	{
		BufferHolder bufferHolder = BufferHolder.getSharedInstance();
		GL11.glPushMatrix();
		GL11.glTranslated(0.0D, 0.0D, 0.0D);
		// Paired with the glDisable at the end, so this capability is only on while the slab is
		// drawn.
		GL11.glEnable(0x152095fa & 0x4009e03a);
		GL11.glTranslatef(1.0f, 0.22580644f * -0.4428572f, 0.8f * 0.125f);
		GL11.glScalef(2.5789473f * 0.7270408f, 23.571428f * 0.07954545f, 1.0f);
		GL11.glRotatef(0.0f, 0.0f, 83.33333f * 2.4f, 0.0f);
		GL11.glRotatef(0.0f, 0.0f, 0.0f, 1.0f);
		GL11.glTranslatef(0.75f * -1.25f, -0.048611112f * 1.2857143f, 0.0f);
		GL11.glScaled(1.0D, 1.0D, 0.282258064516129 * 2.48);
		// Each begin and flushBuffer pair is one draw; the same buffer is reused, so the next
		// begin has to come after the flush.
		buffer.begin(0x21f7 & ~0x7bf0, VertexFormats2.colorFormat);
		buffer.setVertexPosition(0.0D, 0.0D, 0.0D).setTexCoord(1.0D, 1.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 0.0D, 0.0D).setTexCoord(0.0D, 1.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 1.0D, 0.0D).setTexCoord(0.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(0.0D, 1.0D, 0.0D).setTexCoord(1.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		bufferHolder.flushBuffer();
		// Back face: the same corners in reverse order with a negative normal, so it faces the
		// other way.
		buffer.begin(0x1007 & 0xee7, VertexFormats2.colorFormat);
		buffer.setVertexPosition(0.0D, 1.0D, -0.01708984375 * 4.571428571428571).setTexCoord(1.0D, 0.0D).setNormal(0.0f, 0.0f, -6.75f * 0.14814815f).beginVertex();
		buffer.setVertexPosition(1.0D, 1.0D, 0.4387755102040816 * -0.17805232558139536).setTexCoord(0.0D, 0.0D).setNormal(0.0f, 0.0f, 0.0375f * -26.666666f).beginVertex();
		buffer.setVertexPosition(1.0D, 0.0D, -0.06076388888888888 * 1.2857142857142858).setTexCoord(0.0D, 1.0D).setNormal(0.0f, 0.0f, 0.9375f * -1.0666667f).beginVertex();
		buffer.setVertexPosition(0.0D, 0.0D, -0.0818014705882353 * 0.9550561797752809).setTexCoord(1.0D, 1.0D).setNormal(0.0f, 0.0f, -1.032258f * 0.96875f).beginVertex();
		bufferHolder.flushBuffer();
		buffer.begin(0xf & 0x7fa7, VertexFormats2.colorFormat);
		// Strips along X: with 32 steps, f = j/32, the strip sits at x = f + 1/32 and samples u =
		// 1 - f - 1/64, the centre of the mirrored texel column. For example, j=0 gives x=1/32 and
		// u=63/64.
		for (int j = ~0x4bdc & 0x3c0; j < 27.16279f * 1.1780822f; ++j)
		{
			float f = j / (111.99999f * 0.2857143f);
			float f2 = 1.0f + -0.52380955f * 1.9090909f * f - 0.76744187f * 0.020359848f;
			float f3 = f + 0.0043604653f * 7.1666665f;
			buffer.setVertexPosition(f3, 1.0D, -0.011160714285714286 * 7.0).setTexCoord(f2, 0.0D).setNormal(1.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 1.0D, 0.0D).setTexCoord(f2, 0.0D).setNormal(1.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 0.0D, 0.0D).setTexCoord(f2, 1.0D).setNormal(1.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 0.0D, 0.358974358974359 * -0.21763392857142858).setTexCoord(f2, 1.0D).setNormal(1.0f, 0.0f, 0.0f).beginVertex();
		}
		bufferHolder.flushBuffer();
		buffer.begin(0x6007 & 0x100f, VertexFormats2.colorFormat);
		// The same as above for rows along Y, with the normal on Y.
		for (int k = 0xe84 & 0x3022; k < 2.6f * 12.307693f; ++k)
		{
			float f4 = k / (55.272728f * 0.57894737f);
			float f5 = 1.0f + -4.75f * 0.21052632f * f4 - 1.7368422f * 0.008996212f;
			float f6 = f4 + 0.11805555f * 0.2647059f;
			buffer.setVertexPosition(0.0D, f6, 0.0D).setTexCoord(1.0D, f5).setNormal(0.0f, 1.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(1.0D, f6, 0.0D).setTexCoord(0.0D, f5).setNormal(0.0f, 1.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(1.0D, f6, 0.5769230769230769 * -0.13541666666666669).setTexCoord(0.0D, f5).setNormal(0.0f, 1.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(0.0D, f6, -0.17671130952380953 * 0.4421052631578947).setTexCoord(1.0D, f5).setNormal(0.0f, 1.0f, 0.0f).beginVertex();
		}
		bufferHolder.flushBuffer();
		GL11.glDisable(0x126c98bb & 0x2111823a);
		GL11.glPopMatrix();
	}
}
