/*
 * Maps a component to a copy whose style is replaced by resolve() applied to the copy's style;
 * flatIterator applies it to each yielded descendant.
 */
package unnamed;

import com.google.common.base.Function;

final class NodeCopyFunction implements Function<TextComponent, TextComponent>
{
	public TextComponent copyNode(TextComponent component)
	{
		TextComponent copy = component.createCopy();
		copy.setStyle(copy.getStyle().resolve());
		return copy;
	}

	@Override
	public TextComponent apply(TextComponent component)
	{
		return this.copyNode(component);
	}
}
