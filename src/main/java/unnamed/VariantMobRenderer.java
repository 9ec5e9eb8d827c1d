/*
 * Renders a Horse and picks its texture and size by type. Entities without stats get one of five
 * fixed textures. Others get a layered texture built from their texture layers and cached by
 * texture name in a static map shared by every instance. Types 1 and 2 are scaled down before the
 * base pre-render step runs.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class VariantMobRenderer extends LeashedEntityRenderer
{
	private static final Map<String, ResourceLocation> skinCache = Maps.<String, ResourceLocation> newHashMap();

	public VariantMobRenderer(RenderManager manager, HorseModel horseModel, float shadowSize)
	{
		super(manager, horseModel, shadowSize);
	}

	protected ResourceLocation getTexture(Horse horseEntity)
	{
		if (!horseEntity.hasAnyStats())
		{
			switch (horseEntity.getType())
			{
				// Any type other than 1 to 4, including 0 and negatives, falls back to the default
				// texture.
				default:
					return defaultTexture;
				case 1:
					return texture1;
				case 2:
					return texture2;
				case 3:
					return texture3;
				case 4:
					return texture4;
			}
		}
		else
		{
			return this.getCustomTexture(horseEntity);
		}
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((Horse) entity);
	}

	protected void applyScale(Horse horse, float partialTickTime)
	{
		float f = 1.0F;
		int i = horse.getType();

		if (i == 1)
		{
			f *= 0.87F;
		}
		else if (i == 2)
		{
			f *= 0.92F;
		}

		GlStateCache.scale3f(f, f, f);
		// Calling the base onPreRender keeps its pre-render work, because onPreRender is
		// overridden to reach this method.
		super.onPreRender(horse, partialTickTime);
	}

	@Override
	protected void onPreRender(LivingEntity2 entityliving, float partialTickTime)
	{
		applyScale((Horse) entityliving, partialTickTime);
	}

	private ResourceLocation getCustomTexture(Horse horseEntity)
	{
		String s = horseEntity.getTextureName();

		if (!horseEntity.isVariantValid())
		{
			return null;
		}
		else
		{
			// The first use of a name loads a LayeredTexture under that location; later calls from
			// any instance reuse the cached location without reloading.
			ResourceLocation resourcelocation = skinCache.get(s);

			if (resourcelocation == null)
			{
				resourcelocation = new ResourceLocation(s);
				Minecraft.getMinecraft().getTextureManager().loadTexture(resourcelocation, new LayeredTexture(horseEntity.getTextureLayers()));
				skinCache.put(s, resourcelocation);
			}
			return resourcelocation;
		}
	}

	private static final ResourceLocation defaultTexture;

	static
	{
		defaultTexture = new ResourceLocation(StringTable5.strings[175]);
	}

	private static final ResourceLocation texture1;

	static
	{
		texture1 = new ResourceLocation(StringTable5.strings[840]);
	}

	private static final ResourceLocation texture2;

	static
	{
		texture2 = new ResourceLocation(StringTable5.strings[839]);
	}

	private static final ResourceLocation texture3;

	static
	{
		texture3 = new ResourceLocation(StringTable5.strings[841]);
	}

	private static final ResourceLocation texture4;

	static
	{
		texture4 = new ResourceLocation(StringTable5.strings[842]);
	}
}
