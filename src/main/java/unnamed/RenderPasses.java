/*
 * Holds static hooks that switch FormatText's render pass, and the GL state around it, as world
 * drawing proceeds. Most hooks act only while FormatText.renderingInProgress is set.
 * renderReflection draws the world into FormatText's framebuffer, optionally builds mipmaps, then
 * rebinds the main framebuffer and restores the matrices and view it changed. enableVertexArrays
 * and disableVertexArrays bracket a draw under the same tests, and setupVertexPointers describes
 * the 56-byte vertex those arrays read. The draw-skipping methods test FormatText.isShadowPass,
 * which renderReflection sets only between its start and its final mipmap step.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class RenderPasses {
	public static void endDepthPass() {
		if (FormatText.renderingInProgress) {
			FormatText.setRenderPass(7);
		}
	}

	public static void beginDepthPass() {
		if (FormatText.renderingInProgress) {
			FormatText.setRenderPass(3);
		}
	}

	public static void endColorPass() {
		if (FormatText.renderingInProgress) {
			FormatText.setRenderPass(11);

			// When slots 11 and 7 hold the same program handle, checkGlError is called with the
			// default draw-buffer set and depth writes are turned off.
			if (FormatText.programHandles[11] == FormatText.programHandles[7]) {
				FormatText.checkGlError(FormatText.defaultDrawBuffer);
				GlStateCache.setDepthMask(false);
			}
		}
	}

	/** Block damage is drawn with the damaged-block program that endColorPass selects. */
	public static void beginBlockDamage() {
		endColorPass();
	}

	public static void resetPassState() {
		// Unlike the other pass hooks, this one ignores renderingInProgress and always selects
		// pass 17.
		FormatText.setRenderPass(17);
	}

	public static void beginBlendPass() {
		if (FormatText.renderingInProgress) {
			// While rendering, isNeverEnabled chooses between passes 19 and 16; outside rendering,
			// pass 0 is selected instead.
			if (FormatText.isNeverEnabled()) {
				FormatText.setRenderPass(19);
			} else {
				FormatText.setRenderPass(16);
			}
		} else {
			FormatText.setRenderPass(0);
		}
	}

	public static void renderReflection(SceneRenderer2 sceneRenderer, float partialTicks) {
		// The countdown is decremented only when shadowColorCount is positive, and is reset to
		// shadowEnabledFlag after a run. With a reset value of 3, the next calls leave 2, then 1,
		// then 0, so the pass runs on every third call; a value of 1 runs it each call.
		if ((FormatText.shadowColorCount > 0) && (--FormatText.shadowCountdown <= 0)) {
			Minecraft mc = Minecraft.getMinecraft();
			mc.profiler.startSection(StringTable2.strings[225]);

			WorldRenderer worldRenderer = mc.soundHandler;

			FormatText.isShadowPass = true;
			FormatText.shadowCountdown = FormatText.shadowEnabledFlag;
			// The view is forced to third person (1) for this pass, so the player casts a shadow,
			// and must be restored at the end. Any new exit before that point would leave it at 1.
			FormatText.savedThirdPersonView = mc.gameSettings.thirdPersonView;
			mc.gameSettings.thirdPersonView = 1;
			FormatText.checkGlErrorStage(StringTable2.strings[226]);
			// Projection and modelview are both pushed here and popped in reverse order at the
			// end; the pushes and pops must stay paired.
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glPushMatrix();
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glPushMatrix();
			mc.profiler.startSection(ShaderStringTable.strings[301]);
			// Everything from here to the rebinding of mainFramebuffer is drawn into fboHandle.
			EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, FormatText.fboHandle);
			FormatText.checkGlErrorStage(StringTable2.strings[227]);
			FormatText.setRenderPass(30);
			mc.profiler.startSection(StringTable2.strings[228]);

			sceneRenderer.setupCameraProjection(partialTicks);
			FormatText.setupCameraMatrices(partialTicks);
			CameraHelper.updateLookVectors(mc.player, mc.gameSettings.thirdPersonView == 2);
			FormatText.checkGlErrorStage(StringTable2.strings[228]);
			GL20.glDrawBuffers(FormatText.colorDrawBuffersArray);
			FormatText.checkGlErrorStage(StringTable2.strings[229]);
			GL11.glReadBuffer(GL11.GL_NONE);
			FormatText.checkGlErrorStage(StringTable2.strings[230]);
			// Depth texture 0 is always the depth attachment; shadow texture 0 becomes colour
			// attachment 0 only when shadowTextureCount is nonzero.
			EXTFramebufferObject.glFramebufferTexture2DEXT(
				EXTFramebufferObject.GL_FRAMEBUFFER_EXT,
				EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT,
				GL11.GL_TEXTURE_2D,
				FormatText.depthTextures.get(0),
				0);

			if (FormatText.shadowTextureCount != 0) {
				EXTFramebufferObject.glFramebufferTexture2DEXT(
					EXTFramebufferObject.GL_FRAMEBUFFER_EXT,
					EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT,
					GL11.GL_TEXTURE_2D,
					FormatText.shadowTextures.get(0),
					0);
			}

			// Completeness is checked after both attachments are made and before the clear.
			FormatText.checkFramebufferStatus(StringTable2.strings[231]);

			/* The color buffer is only cleared when color textures are attached */
			GlStateCache.setClearColor(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glClear((FormatText.shadowTextureCount != 0) ? (GL11.GL_COLOR_BUFFER_BIT
																 | GL11.GL_DEPTH_BUFFER_BIT)
															  : GL11.GL_DEPTH_BUFFER_BIT);
			FormatText.checkGlErrorStage(ShaderStringTable.strings[301]);
			mc.profiler.startSection(StringTable2.strings[232]);

			Frustum2 shadowFrustum = Frustum.get();

			mc.profiler.startSection(StringTable2.strings[233]);

			FrustumCuller culler = new FrustumCuller(shadowFrustum);
			Entity cameraEntity = mc.getRenderViewEntity();

			// interpolate the camera position between the previous and the current tick
			double cameraX = cameraEntity.prevPosX
							 + (cameraEntity.posX - cameraEntity.prevPosX) * partialTicks;
			double cameraY = cameraEntity.prevPosY
							 + (cameraEntity.posY - cameraEntity.prevPosY) * partialTicks;
			double cameraZ = cameraEntity.prevPosZ
							 + (cameraEntity.posZ - cameraEntity.prevPosZ) * partialTicks;

			culler.setPosition(cameraX, cameraY, cameraZ);
			GlStateCache.setShadeModel(GL11.GL_SMOOTH);
			GlStateCache.enableDepthTest();
			GlStateCache.setDepthFunc(GL11.GL_LEQUAL);
			GlStateCache.setDepthMask(true);
			GlStateCache.setColorMask(true, true, true, true);
			GlStateCache.disableCullFace();
			mc.profiler.startSection(StringTable2.strings[234]);
			mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
			mc.profiler.startSection(StringTable2.strings[235]);

			// Post-increment: the current counter value is passed on, and the field grows by one
			// per shadow frame.
			int pass = sceneRenderer.frameCounter++;
			worldRenderer.renderEntityPass(cameraEntity, partialTicks, culler, pass,
				mc.player.isSpectatorView());
			mc.profiler.startSection(StringTable2.strings[236]);
			mc.profiler.startSection(StringTable2.strings[237]);
			GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
			GlStateCache.pushMatrix();
			// Alpha testing is off for the SOLID layer and turned back on for both cutout layers.
			GlStateCache.disableAlphaTest();

			worldRenderer.renderChunkLayer(EnumBlockRenderType.SOLID, partialTicks, 2, cameraEntity);
			FormatText.checkGlErrorStage(StringTable2.strings[238]);
			GlStateCache.enableAlphaTest();
			worldRenderer.renderChunkLayer(EnumBlockRenderType.CUTOUT_MIPPED, partialTicks, 2, cameraEntity);
			FormatText.checkGlErrorStage(StringTable2.strings[239]);
			// Blur and mipmapping on the atlas are switched off only for the CUTOUT layer and
			// restored right after it.
			mc.getTextureManager().getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).setBlurMipmap(false, false);

			worldRenderer.renderChunkLayer(EnumBlockRenderType.CUTOUT, partialTicks, 2, cameraEntity);
			FormatText.checkGlErrorStage(StringTable2.strings[240]);
			mc.getTextureManager().getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).restoreLastBlurMipmap();
			GlStateCache.setShadeModel(GL11.GL_FLAT);
			GlStateCache.setAlphaFunc(GL11.GL_GREATER, 0.1F);
			GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
			// Pop then push returns modelview to the matrix saved before the chunk layers, so
			// entities start from it; the pop after them balances this push.
			GlStateCache.popMatrix();
			GlStateCache.pushMatrix();
			mc.profiler.startSection(StringTable2.strings[241]);

			worldRenderer.renderEntities(cameraEntity, culler, partialTicks);
			FormatText.checkGlErrorStage(StringTable2.strings[241]);
			GlStateCache.setMatrixMode(GL11.GL_MODELVIEW);
			GlStateCache.popMatrix();
			GlStateCache.setDepthMask(true);
			GlStateCache.disableBlend();
			GlStateCache.enableCullFace();

			// Colour blends by source alpha while destination alpha takes the source value
			// unchanged.
			GlStateCache.setBlendFuncSeparate(
				GL11.GL_SRC_ALPHA,
				GL11.GL_ONE_MINUS_SRC_ALPHA,
				GL11.GL_ONE,
				GL11.GL_ZERO);
			GlStateCache.setAlphaFunc(GL11.GL_GREATER, 0.1F);

			// With at least two shadow colours, the read framebuffer's area of shadowResolution by
			// shadowTextureHeight is copied into the texture bound on unit 5, and unit 0 is made
			// active again.
			if (FormatText.shadowColorCount >= 2) {
				GlStateCache.setActiveTexture(GL13.GL_TEXTURE5);
				FormatText.checkGlErrorStage(StringTable2.strings[242]);
				GL11.glCopyTexSubImage2D(
					GL11.GL_TEXTURE_2D,
					0,
					0,
					0,
					0,
					0,
					FormatText.shadowResolution,
					FormatText.shadowTextureHeight);

				FormatText.checkGlErrorStage(StringTable2.strings[243]);
				GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
			}

			GlStateCache.disableBlend();
			GlStateCache.setDepthMask(true);
			mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
			GlStateCache.setShadeModel(GL11.GL_SMOOTH);
			FormatText.checkGlErrorStage(StringTable2.strings[244]);
			GL20.glDrawBuffers(FormatText.colorDrawBuffersArray);
			FormatText.checkGlErrorStage(StringTable2.strings[245]);
			FormatText.checkFramebufferStatus(StringTable2.strings[244]);

			// The translucent layer is drawn here only when isMainPackEnabled returns true.
			if (FormatText.isMainPackEnabled()) {
				mc.profiler.startSection(StringTable2.strings[246]);
				worldRenderer.renderChunkLayer(EnumBlockRenderType.TRANSLUCENT, partialTicks, 2, cameraEntity);

				FormatText.checkGlErrorStage(StringTable2.strings[246]);
			}

			GlStateCache.setShadeModel(GL11.GL_FLAT);
			GlStateCache.setDepthMask(true);
			GlStateCache.enableCullFace();
			GlStateCache.disableBlend();

			GL11.glFlush();
			FormatText.checkGlErrorStage(StringTable2.strings[247]);
			// The shadow flag and the view are restored before mipmapping, so later code sees
			// normal settings.
			FormatText.isShadowPass = false;
			mc.gameSettings.thirdPersonView = FormatText.savedThirdPersonView;
			mc.profiler.startSection(StringTable2.strings[248]);

			// generate mipmaps for the shadow textures where requested
			if (FormatText.mipmapEnabled) {
				// Each texture needs its own flag, and the second of each pair also needs a count
				// of at least 2. depthTextures use units 4 and 5 and shadowTextures units 13 and
				// 14; each block ends on unit 0. The nearest flag chooses
				// GL_NEAREST_MIPMAP_NEAREST, otherwise GL_LINEAR_MIPMAP_LINEAR.
				if (FormatText.shadowColorCount >= 1) {
					if (FormatText.colorMipmapFlags[0]) {
						GlStateCache.setActiveTexture(GL13.GL_TEXTURE4);
						GlStateCache.bindTextureId(FormatText.depthTextures.get(0));
						GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
						GL11.glTexParameteri(
							GL11.GL_TEXTURE_2D,
							GL11.GL_TEXTURE_MIN_FILTER,
							FormatText.depthMinFilterNearest[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST
																: GL11.GL_LINEAR_MIPMAP_LINEAR);
					}

					if ((FormatText.shadowColorCount >= 2) && FormatText.colorMipmapFlags[1]) {
						GlStateCache.setActiveTexture(GL13.GL_TEXTURE5);
						GlStateCache.bindTextureId(FormatText.depthTextures.get(1));
						GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
						GL11.glTexParameteri(
							GL11.GL_TEXTURE_2D,
							GL11.GL_TEXTURE_MIN_FILTER,
							FormatText.depthMinFilterNearest[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST
																: GL11.GL_LINEAR_MIPMAP_LINEAR);
					}

					GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
				}

				if (FormatText.shadowTextureCount >= 1) {
					if (FormatText.shadowMipmapFlags[0]) {
						GlStateCache.setActiveTexture(GL13.GL_TEXTURE13);
						GlStateCache.bindTextureId(FormatText.shadowTextures.get(0));
						GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
						GL11.glTexParameteri(
							GL11.GL_TEXTURE_2D,
							GL11.GL_TEXTURE_MIN_FILTER,
							FormatText.shadowFilterNearestFlags[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST
																   : GL11.GL_LINEAR_MIPMAP_LINEAR);
					}

					if ((FormatText.shadowTextureCount >= 2) && FormatText.shadowMipmapFlags[1]) {
						GlStateCache.setActiveTexture(GL13.GL_TEXTURE14);
						GlStateCache.bindTextureId(FormatText.shadowTextures.get(1));
						GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
						GL11.glTexParameteri(
							GL11.GL_TEXTURE_2D,
							GL11.GL_TEXTURE_MIN_FILTER,
							FormatText.shadowFilterNearestFlags[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST
																   : GL11.GL_LINEAR_MIPMAP_LINEAR);
					}

					GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
				}
			}

			FormatText.checkGlErrorStage(StringTable2.strings[248]);
			// Drawing returns to mainFramebuffer with a viewport of framebufferWidth by
			// screenHeight, and the saved draw-buffer set is cleared.
			EXTFramebufferObject.glBindFramebufferEXT(
				EXTFramebufferObject.GL_FRAMEBUFFER_EXT,
				FormatText.mainFramebuffer);
			GL11.glViewport(0, 0, FormatText.framebufferWidth, FormatText.screenHeight);
			FormatText.savedRenderBuffer = null;
			mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
			FormatText.setRenderPass(7);
			// These pops mirror the pushes at the start and leave modelview as the current matrix
			// mode.
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glPopMatrix();
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glPopMatrix();
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			FormatText.checkGlErrorStage(StringTable2.strings[249]);
		}
	}

	/**
	 * Face culling is disabled only when renderOutline is true for this block type;
	 * disableVertexArrays re-enables it under the same test.
	 */
	public static void enableVertexArrays(EnumBlockRenderType blockState) {
		if (FormatText.renderOutline(blockState)) {
			GlStateCache.disableCullFace();
		}

		// The normal array and three attribute arrays are enabled only when vertex buffer objects
		// can be used; setupVertexPointers supplies their layouts.
		if (GlCompat.canUseVertexBufferObjects()) {
			GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
			GL20.glEnableVertexAttribArray(FormatText.attribLightmapLocation);
			GL20.glEnableVertexAttribArray(FormatText.attribMidTexLocation);
			GL20.glEnableVertexAttribArray(FormatText.attribPositionLocation);
		}
	}

	public static void renderOverlay(
		HandRenderer handRenderer,
		float partialTicks,
		boolean renderHandDepth) {
		GlStateCache.setDepthMask(true);

		// With renderHandDepth the hand is drawn twice: first with depth test GL_ALWAYS,
		// isHandPass set and the default draw buffers, then again normally with GL_LEQUAL.
		if (renderHandDepth) {
			GlStateCache.setDepthFunc(GL11.GL_ALWAYS);
			GL11.glPushMatrix();

			// The current buffer set is captured before the switch so it can be passed back once
			// the first draw ends.
			IntBuffer drawBufferStack = FormatText.savedRenderBuffer;

			FormatText.checkGlError(FormatText.drawBufferDefault);
			FormatText.isHandPass = true;
			handRenderer.render(partialTicks);
			FormatText.isHandPass = false;
			FormatText.checkGlError(drawBufferStack);
			GL11.glPopMatrix();
		}

		GlStateCache.setDepthFunc(GL11.GL_LEQUAL);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		handRenderer.render(partialTicks);
	}

	public static void setupVertexPointers() {
		// Layout by byte offset: position floats 0–11, colour bytes 12–15, texture coordinates
		// 16–23, shorts on the second texture unit 24–27, normal bytes from 28, then the three
		// attributes at 32, 40 and 48 up to byte 53.
		int stride = 56; // size of one vertex in bytes
		GL11.glVertexPointer(3, GL11.GL_FLOAT, stride, 0L);
		GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, stride, 12L);
		GL11.glTexCoordPointer(2, GL11.GL_FLOAT, stride, 16L);
		GlCompat.setClientActiveTexture(GlCompat.texture1Unit);
		GL11.glTexCoordPointer(2, GL11.GL_SHORT, stride, 24L);
		// The first texture unit is made client-active again so later texture-coordinate pointers
		// go to it.
		GlCompat.setClientActiveTexture(GlCompat.texture0Unit);
		GL11.glNormalPointer(GL11.GL_BYTE, stride, 28L);
		GL20.glVertexAttribPointer(
			FormatText.attribLightmapLocation,
			2,
			GL11.GL_FLOAT,
			false,
			stride,
			32L);
		GL20.glVertexAttribPointer(
			FormatText.attribMidTexLocation,
			4,
			GL11.GL_SHORT,
			false,
			stride,
			40L);
		GL20.glVertexAttribPointer(
			FormatText.attribPositionLocation,
			3,
			GL11.GL_SHORT,
			false,
			stride,
			48L);
	}

	public static void renderTranslucent(SceneRenderer2 sceneRenderer, float partialTicks) {
		// Skipped during the shadow pass; unlike renderWithoutShadow, it enables blending and
		// passes true as the last renderWorld flag.
		if (!FormatText.isShadowPass) {
			FormatText.updateBrightnessSample();
			GlStateCache.enableBlend();
			FormatText.beginTransform();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			sceneRenderer.renderWorld(partialTicks, true, false, true);
			FormatText.endOverlay();
		}
	}

	public static void beginShadowPass() {
		if (FormatText.renderingInProgress) {
			// passBegun is set before selecting pass 7, and only while rendering is in progress.
			FormatText.passBegun = true;
			FormatText.setRenderPass(7);
		}
	}

	/**
	 * This undoes enableVertexArrays in reverse order, with the same canUseVertexBufferObjects and
	 * renderOutline tests.
	 */
	public static void disableVertexArrays(EnumBlockRenderType blockState) {
		if (GlCompat.canUseVertexBufferObjects()) {
			GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
			GL20.glDisableVertexAttribArray(FormatText.attribLightmapLocation);
			GL20.glDisableVertexAttribArray(FormatText.attribMidTexLocation);
			GL20.glDisableVertexAttribArray(FormatText.attribPositionLocation);
		}

		if (FormatText.renderOutline(blockState)) {
			GlStateCache.enableCullFace();
		}
	}

	public static void renderAlternatePass(SceneRenderer2 sceneRenderer, float partialTicks) {
		if (!FormatText.isShadowPass) {
			// beginAlternatePass and endAlternatePass bracket the world draw, which is skipped
			// entirely during the shadow pass.
			FormatText.beginAlternatePass();
			sceneRenderer.renderWorld(partialTicks, false, true, false);
			FormatText.endAlternatePass();
		}
	}

	public static void renderWithoutShadow(SceneRenderer2 sceneRenderer, float partialTicks) {
		// Also skipped when isUnderwater is true; blending is left as it is.
		if (!FormatText.isShadowPass && !FormatText.isUnderwater()) {
			FormatText.updateBrightnessSample();
			FormatText.beginTransform();
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			sceneRenderer.renderWorld(partialTicks, true, false, false);
			FormatText.endOverlay();
		}
	}

	public static void translate(
		FrustumCuller cullingProcessor,
		double dx,
		double dy,
		double dz) {
		// The arguments become the culler's position as given, with no offset added to a previous
		// one.
		cullingProcessor.setPosition(dx, dy, dz);
	}

	/**
	 * The same pass as beginDepthPass, but depth writes are enabled first.
	 */
	public static void beginSolidPass() {
		if (FormatText.renderingInProgress) {
			GlStateCache.setDepthMask(true);
			FormatText.setRenderPass(3);
		}
	}

	public static void endShadowPass() {
		if (FormatText.renderingInProgress) {
			FormatText.setRenderPass(7);
		}
	}

	public static void renderLayer(
		WorldRenderer worldRenderer,
		Entity entity,
		double partialTicks,
		Culler culler,
		int pass,
		boolean multipass) {
		// Arguments are passed through unchanged to renderLayerChunks.
		worldRenderer.renderLayerChunks(entity, partialTicks, culler, pass, multipass);
	}
}
