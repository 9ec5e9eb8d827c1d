package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * A resource location plus a lower-cased variant. Equality and hash cover both parts.
 */
public class VariantKey extends ResourceLocation
{
	private final String variant;

	public String getVariant()
	{
		return this.variant;
	}

	/**
	 * The name a texture rule looks its overrides up by: the location's path.
	 */
	public String getKey()
	{
		return this.getPath();
	}

	@Override
	public String toString()
	{
		return super.toString() + '#' + this.variant;
	}

	public VariantKey(ResourceLocation location, String variant)
	{
		this(location.toString(), variant);
	}

	protected VariantKey(int unused, String... array)
	{
		super(0, array[0], array[1]);
		// A null or empty variant is replaced by a fixed default.
		this.variant = StringUtils.isEmpty(array[2]) ? StringTableQ.strings[~0x7540 & 0x6be] : array[2].toLowerCase();
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (other instanceof VariantKey && super.equals(other))
		{
			VariantKey modelresourcelocation = (VariantKey)other;
			return this.variant.equals(modelresourcelocation.variant);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return 31 * super.hashCode() + this.variant.hashCode();
	}

	/**
	 * Returns {namespace, path, variant}. Only the first '#' splits, so "a#b#c" gives the variant
	 * "b#c".
	 */
	protected static String[] splitKey(String combined)
	{
		String[] astring = new String[] {null, combined, null};
		int i = combined.indexOf('#');
		String s = combined;

		if (i >= 0)
		{
			astring[2] = combined.substring(i + 1);

			if (i > 1)
			{
				s = combined.substring(0, i);
			}
		}

		// The first two slots are overwritten by the split location; the variant slot is kept.
		System.arraycopy(ResourceLocation.split(s), 0, astring, 0, 2);
		return astring;
	}

	/**
	 *
	 * @param name The name of the model resource.
	 * @param variant The variant of the model, or null to use the default variant.
	 */
	public VariantKey(String name, String variant)
	{
		// A '#' inside name moves the split point, so name must not contain one.
		this(0, splitKey(name + '#' + (variant == null ? StringTableQ.strings[0xabe & 0x2bf] : variant)));
	}

	/**
	 *
	 * Creates a key from a combined string, splitting off the variant after '#'.
	 *
	 * @param combined The combined name and variant. If no variant is given, the default variant is used.
	 */
	public VariantKey(String combined)
	{
		this(0, splitKey(combined));
	}
}
