/*
 * An entry whose label and flag are fixed; it takes only the address from the caller and also
 * exposes a fixed resource location.
 */
package unnamed;

public class LabeledPanel extends ServerEntry4
{
	public final ResourceLocation titleLabel = new ResourceLocation(StringTableI.strings[~0xc04 & ~0x2a09 & (0x2077 & 0x205e)]);

	public LabeledPanel(String ipAddress)
	{
		super(StringTableQ.strings[0x435 & 0x4597 & (0x4bff & 0x48df)], ipAddress, (~0x1f3f & 0x42c) != 0);
	}
}
