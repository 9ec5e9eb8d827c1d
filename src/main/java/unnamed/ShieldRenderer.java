/*
 * Draws one textured slab that follows a player's arm. The player's riding and allowFlight fields
 * serve as the texture holder and the load flag. renderHeldShield requests the texture once and,
 * after the callback has stored it, applies a fixed base rotation. It then applies either a fixed
 * offset or one that follows the arm's rotation angles, and draws. renderShieldPlate builds the
 * slab in the shared buffer without pushing or popping a matrix, so the caller's push has to
 * contain its transforms.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renders a textured plate that follows the rotation of the given arm.
 */
public class ShieldRenderer
{
	private final Minecraft minecraft;

	public ShieldRenderer(Minecraft minecraft)
	{
		this.minecraft = minecraft;
	}

	public void renderHeldShield(EntityPlayer playerEntity, int level, ModelRenderer arm)
	{
		// The texture is stored by the callback, possibly later; nothing is drawn until it
		// arrives.
		if (playerEntity.riding == null && !playerEntity.allowFlight)
		{
			playerEntity.allowFlight = (0x203 & ~0x767e) != 0;
			minecraft.client.loadTexture(StringTableI.strings[~0x6400 & 0x1a7f & (0x1afd & 0x43fd)] + level + StringTableQ.strings[0xdf4 & 0x55fe & (0x7bbe & ~0x2c3)], vertexBuilder -> {
				playerEntity.riding = vertexBuilder;
			});
		}
		if (playerEntity.riding != null)
		{
			GL11.glPushMatrix();
			BufferHolder bufferHolder = BufferHolder.getSharedInstance();
			// Base pose: -29 degrees about X, then 90 about Y. glRotatef normalizes the axis, so
			// the scaled axis lengths do not change the angles.
			GL11.glRotatef(-33.833332f * 0.85714287f, 1.5365855f * 0.97619045f, 0.0f, 0.0f);
			GL11.glRotatef(1.4222223f * 63.28125f, 0.0f, 2.2857144f * 0.21875f, 0.0f);
			// While the emitter is active, the slab keeps a fixed offset and ignores the arm.
			if (playerEntity.particleEmitter != null && playerEntity.particleEmitter.isActive())
				GL11.glTranslatef(1.440678f * -0.10411765f, 2.08f * 0.060096156f, 0.0f);
			else
			{
				GL11.glTranslatef(-0.022826087f * 6.571429f, 0.32f * 0.390625f, 0.26f * 1.1538463f);
				// The arm angles are in radians, and each factor in these rotations is about 57.3
				// (180/pi), turning them into degrees. Z keeps its sign, Y and X are negated, and
				// they are applied in Z, Y, X order.
				if (playerEntity.isBlocking())
					GL11.glRotatef(arm.rotateAngleZ * (3.4444444f * 16.634258f), 0.0f, 0.0f, 0.22891566f * 2.1842105f);
				else
					GL11.glRotatef(arm.rotateAngleZ * (374.3324f * 0.15306123f), 0.0f, 0.0f, 1.0f);
				GL11.glRotatef(arm.rotateAngleY * (-37.12121f * 1.5434783f), 0.0f, 1.1460674f * 1.3088236f, 0.0f);
				GL11.glRotatef(arm.rotateAngleX * (0.16666667f * -343.77466f), 1.2631578f * 1.1875f, 0.0f, 0.0f);
			}
			minecraft.getTextureManager().bindTexture(playerEntity.riding);
			// renderShieldPlate changes the matrix without its own push, so the call has to stay
			// between this push and the pop below.
			renderShieldPlate(bufferHolder.getBuffer());
			GL11.glPopMatrix();
		}
	}

	/**
	 * Draws a front quad at z=0, a back quad at about z=-0.078, then 32 edge strips per axis. It
	 * leaves the current matrix changed for the caller to pop.
	 */
	private void renderShieldPlate(VertexBuilder2 buffer)
	{
		BufferHolder bufferHolder = BufferHolder.getSharedInstance();
		GL11.glTranslated(0.0D, 0.0D, 0.0D);
		GL11.glTranslatef(1.0f, -0.1909091f * 0.52380955f, 0.0754386f * 1.3255814f);
		GL11.glScalef(3.9538043f * 0.4742268f, 0.29725608f * 6.3076925f, 1.0f);
		GL11.glRotatef(0.0f, 0.0f, 3.142857f * 63.636364f, 1.0f);
		GL11.glRotatef(0.0f, 0.0f, 0.0f, 1.0f);
		GL11.glTranslatef(-0.7575758f * 1.2375f, -0.046875f * 1.3333334f, 0.0f);
		GL11.glScaled(1.0D, 1.0D, 0.9138888888888889 * 0.7659574468085106);
		buffer.begin(~0x1e88 & 0x887, VertexFormats2.colorFormat);
		buffer.setVertexPosition(0.0D, 0.0D, 0.0D).setTexCoord(1.0D, 1.0D).setNormal(1.0f, 1.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 0.0D, 0.0D).setTexCoord(0.0D, 1.0D).setNormal(1.0f, 1.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 1.0D, 0.0D).setTexCoord(0.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(0.0D, 1.0D, 0.0D).setTexCoord(1.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		bufferHolder.flushBuffer();
		buffer.begin(~0x4fd8 & 0xf07, VertexFormats2.colorFormat);
		buffer.setVertexPosition(0.0D, 1.0D, 0.3894736842105263 * -0.20059121621621623).setTexCoord(1.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 1.0D, 2.25 * -0.034722222222222224).setTexCoord(0.0D, 0.0D).setNormal(0.0f, 0.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(1.0D, 0.0D, -0.751953125 * 0.1038961038961039).setTexCoord(0.0D, 1.0D).setNormal(1.0f, 1.0f, 1.0f).beginVertex();
		buffer.setVertexPosition(0.0D, 0.0D, 2.9565217391304346 * -0.02642463235294118).setTexCoord(1.0D, 1.0D).setNormal(1.0f, 1.0f, 1.0f).beginVertex();
		bufferHolder.flushBuffer();
		buffer.begin(0x1207 & 0x2807, VertexFormats2.colorFormat);
		// Strip j sits at x = j/32 + about 0.021 and samples u = 1 - j/32. For example, j=16 gives
		// x of about 0.521 and u of about 0.5.
		for (int j = ~0x7efe & 0x5050; j < 0.18f * 177.77777f; ++j)
		{
			float f = j / (13.166667f * 2.4303796f);
			float f2 = 1.0f + 0.38043478f * -2.6285715f * f - 3.4285715f * 7.2916664E-6f;
			float f3 = f + 0.0039534885f * 5.375f;
			buffer.setVertexPosition(f3, 0.0D, 0.2676056338028169 * -0.29194078947368424).setTexCoord(f2, 1.0D).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 0.0D, 0.0D).setTexCoord(f2, 1.0D).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 1.0D, 0.0D).setTexCoord(f2, 0.0D).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(f3, 1.0D, 7.083333333333333 * -0.011029411764705883).setTexCoord(f2, 0.0D).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
		}
		bufferHolder.flushBuffer();
		buffer.begin(~0x7bb0 & 0x6287, VertexFormats2.colorFormat);
		// The same for rows along Y, with strip k at y = k/32 + about 0.021.
		for (int k = 0x848 & ~0x797e; k < 0.38202247f * 83.76471f; ++k)
		{
			float f4 = k / (45.17647f * 0.7083333f);
			float f5 = 1.0f + -0.5294118f * 1.8888888f * f4 - 0.73333335f * 3.4090906E-5f;
			float f6 = f4 + 0.023411017f * 0.9076923f;
			buffer.setVertexPosition(1.0D, f6, 0.0D).setTexCoord(0.0D, f5).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(0.0D, f6, 0.0D).setTexCoord(1.0D, f5).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(0.0D, f6, 1.3043478260869565 * -0.059895833333333336).setTexCoord(1.0D, f5).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
			buffer.setVertexPosition(1.0D, f6, 0.782608695652174 * -0.09982638888888888).setTexCoord(0.0D, f5).setNormal(0.0f, 0.0f, 0.0f).beginVertex();
		}
		bufferHolder.flushBuffer();
	}
}
