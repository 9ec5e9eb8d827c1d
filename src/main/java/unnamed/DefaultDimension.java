/*
 * Dimension provider that only supplies its two display names from string tables.
 */
package unnamed;

public class DefaultDimension extends WorldProvider
{
	@Override
	public String getDimensionName()
	{
		return Messages.strings[0x12c7 & ~0x315a];
	}
	
	@Override
	public String getName()
	{
		return CommonStrings.strings[0x157 & 0x5495];
	}
}
