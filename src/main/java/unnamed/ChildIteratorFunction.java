/*
 * Maps a component to its own iterator, so flatIterator can expand each child into that child
 * followed by its descendants.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

final class ChildIteratorFunction implements Function<TextComponent, Iterator<TextComponent>>
{
	public Iterator<TextComponent> childIterator(TextComponent component)
	{
		return component.iterator();
	}

	@Override
	public Iterator<TextComponent> apply(TextComponent component)
	{
		return this.childIterator(component);
	}
}
