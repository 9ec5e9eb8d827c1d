/*
 * Renders a dropped item entity as a bobbing, spinning model drawn one to five times depending on
 * stack size. When OrbitRenderer is enabled, render hands the entity to it and skips everything
 * else, including the base renderer. Otherwise drawStack positions the shared matrix and returns
 * the copy count. The loop then draws each copy, jittered around the centre for 3D models or
 * stepped along z for flat ones.
 */
package unnamed;

import java.util.Random;

public class StackedItemRenderer extends EntityRenderer2
{
	private final Random random;
	private final MobRenderer renderManager;

	public StackedItemRenderer(RenderManager renderManagerIn, MobRenderer mobRenderer)
	{
		super(renderManagerIn);
		this.random = new Random();
		this.renderManager = mobRenderer;
		this.shadowSize = 0.15F;
		this.shadowOpacity = 0.75F;
	}

	private int getStackCount(ItemStack stack)
	{
		// Copies by stack size: 1 item gives 1, 2 to 16 give 2, 17 to 32 give 3, 33 to 48 give 4,
		// and more give 5; for example, 20 gives 3.
		int i = 1;
		if (stack.stackSize > 48)
		{
			i = 5;
		}
		else if (stack.stackSize > 32)
		{
			i = 4;
		}
		else if (stack.stackSize > 16)
		{
			i = 3;
		}
		else if (stack.stackSize > 1)
		{
			i = 2;
		}
		return i;
	}

	/**
	 * Gets the texture for the sprite
	 */
	protected ResourceLocation getTexture(ItemEntity itemIn)
	{
		return TextureAtlas.TEXTURE_ATLAS_LOCATION;
	}

	/**
	 * Returns the texture that is bound by this Render.
	 */
	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return this.getTexture((ItemEntity) entity);
	}

	/**
	 * Positions and rotates the stack and returns how many copies to draw
	 */
	private int drawStack(ItemEntity itemIn, double x, double y, double z, float partialTicks, ModelVariant itemModel)
	{
		ItemStack stack = itemIn.getItem();
		if (stack.getItem() == null)
		{
			// A null item yields 0 copies, so render draws nothing but still pops its matrix.
			return 0;
		}
		boolean isGui3d = itemModel.isGui3d();
		int count = this.getStackCount(stack);
		// The bob height is sin((age + partialTicks) / 10 + hoverStart) * 0.1 + 0.1, which lies
		// between 0 and 0.2, plus a quarter of the y scale of the model's default transform.
		GlStateCache.translate3f((float) x,
				(float) y + (MathHelper.sin(((float) itemIn.getAge() + partialTicks) / 10.0F + itemIn.hoverStart) * 0.1F + 0.1F) + 0.25F * itemModel.getParticleTexture().getTransform(
						TransformType.DEFAULT_TYPE).scale.y, (float) z);

		if (isGui3d || this.context.cameraView != null)
		{
			GlStateCache.rotate((((float) itemIn.getAge() + partialTicks) / 20.0F + itemIn.hoverStart) * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
		}

		if (!isGui3d)
		{
			// Flat stacks are pulled back along z by half their total depth before each copy steps
			// forward; for example, 3 copies at 0.046875 each move back 0.046875, which centres
			// the stack.
			float f7 = 0.0F * (float) (count - 1) * 0.5F;
			float f8 = 0.0F * (float) (count - 1) * 0.5F;
			float f9 = 0.046875F * (float) (count - 1) * 0.5F;
			GlStateCache.translate3f(-f7, -f8, -f9);
		}

		GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		return count;
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		this.render((ItemEntity) entity, x, y, z, entityYaw, partialTicks);
	}

	public void render(ItemEntity entityIn, double x, double y, double z, float entityYaw, float partialTicks)
	{
		OrbitRenderer instance = OrbitRenderer.instance;
		if (instance.isEnabled())
		{
			instance.renderEntity(entityIn, x, y, z);
			return;
		}
		ItemStack itemstack = entityIn.getItem();
		// Reseeding with a fixed value every frame gives each 3D copy the same jitter each time,
		// so the copies do not jump between frames.
		this.random.setSeed(187L);
		boolean flag = false;

		// Blur mipmapping is turned off only when binding succeeded, and flag makes the restore
		// below run only in that case.
		if (this.bindEntityTexture(entityIn))
		{
			this.context.game.getTexture(this.getTexture(entityIn)).setBlurMipmap(false, false);
			flag = true;
		}

		GlStateCache.enableRescaleNormal();
		GlStateCache.setAlphaFunc(516, 0.1F);
		GlStateCache.enableBlend();
		GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateCache.pushMatrix();
		ModelVariant model = renderManager.getModelRegistry().getModel(itemstack);
		int i = this.drawStack(entityIn, x, y, z, partialTicks, model);
		for (int j = 0; j < i; ++j)
		{
			if (model.isGui3d())
			{
				GlStateCache.pushMatrix();

				if (j > 0)
				{
					float f = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					float f1 = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					float f2 = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					GlStateCache.translate3f(f, f1, f2);
				}

				float f8 = 0.5F;
				GlStateCache.scale3f(f8, f8, f8);
				model.getParticleTexture().apply(TransformType.DEFAULT_TYPE);
				this.renderManager.renderItem(itemstack, model);
				GlStateCache.popMatrix();
			}
			else
			{
				GlStateCache.pushMatrix();
				model.getParticleTexture().apply(TransformType.DEFAULT_TYPE);
				this.renderManager.renderItem(itemstack, model);
				GlStateCache.popMatrix();

				GlStateCache.translate3f(0.0F * model.getParticleTexture().getTransform(TransformType.DEFAULT_TYPE).scale.x,
						0.0F * model.getParticleTexture().getTransform(TransformType.DEFAULT_TYPE).scale.y, 0.046875F * model.getParticleTexture().getTransform(TransformType.DEFAULT_TYPE).scale.z);
			}
		}
		GlStateCache.popMatrix();
		GlStateCache.disableRescaleNormal();
		GlStateCache.disableBlend();
		this.bindEntityTexture(entityIn);

		if (flag)
		{
			this.context.game.getTexture(this.getTexture(entityIn)).restoreLastBlurMipmap();
		}

		super.renderEntity(entityIn, x, y, z, entityYaw, partialTicks);
	}
}
