/*
 * Base for tree-shaped text components. Each node has a style and an ordered list of child
 * components whose styles take this node's style as their parent. Iteration yields the node itself
 * and then copies of its descendants in depth-first order, and both text getters concatenate over
 * that walk. Equality and hashing cover the style and the children.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class ParentNode implements TextComponent
{
	private Style style;
	protected List<TextComponent> children = Lists.newArrayList();

	@Override
	public int hashCode()
	{
		return 31*this.getStyle().hashCode()+this.children.hashCode();
	}

	@Override
	public TextComponent appendSibling(TextComponent argument)
	{
		// Points the child's style at this node's style first so it inherits from it, then appends
		// the child; returns this for chaining.
		argument.getStyle().setParent(this.getStyle());
		this.children.add(argument);
		return this;
	}

	@Override
	public Iterator<TextComponent> iterator()
	{
		// Yields this node uncopied, then each child's own iteration in turn, with every element
		// passed through NodeCopyFunction; A with child B, which has child C, yields A, a copy of
		// B, then a copy of C.
		return Iterators.concat(Iterators.forArray(new ParentNode[]{this}), flatIterator(this.children));
	}

	@Override
	public Style getStyle()
	{
		// The first call creates the style and points the style of every current child at it.
		if(this.style==null)
		{
			this.style = new Style();
			Iterator iterator = this.children.iterator();
			while(iterator.hasNext())
			{
				TextComponent component = (TextComponent)iterator.next();
				component.getStyle().setParent(this.style);
			}
		}
		return this.style;
	}

	@Override
	public TextComponent setStyle(Style argument)
	{
		// Replacing the style re-parents every child's style to the new one, so inheritance
		// follows the change.
		this.style = argument;
		Iterator iterator = this.children.iterator();
		while(iterator.hasNext())
		{
			TextComponent component = (TextComponent)iterator.next();
			component.getStyle().setParent(this.getStyle());
		}
		return this;
	}

	@Override
	public final String getFormattedText()
	{
		StringBuilder stringbuilder = new StringBuilder();
		Iterator iterator = this.iterator();
		while(iterator.hasNext())
		{
			TextComponent component = (TextComponent)iterator.next();
			// Each piece gets its own style's format code and is followed by ActionTarget.RESET,
			// so formatting does not carry into the next piece.
			stringbuilder.append(component.getStyle().toFormatCode());
			stringbuilder.append(component.getText());
			stringbuilder.append(ActionTarget.RESET);
		}
		return stringbuilder.toString();
	}

	@Override
	public final String getUnformattedText()
	{
		StringBuilder stringbuilder = new StringBuilder();
		Iterator iterator = this.iterator();
		while(iterator.hasNext())
		{
			TextComponent component = (TextComponent)iterator.next();
			stringbuilder.append(component.getText());
		}
		return stringbuilder.toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if(this==o)
		{
			return true;
		}
		else if(!(o instanceof ParentNode))
		{
			return false;
		}
		else
		{
			ParentNode other = (ParentNode)o;
			// Children are compared by list equals, element by element in order.
			return this.children.equals(other.children)&&this.getStyle().equals(other.getStyle());
		}
	}

	@Override
	public String toString()
	{
		return StringTableI.strings[0x53d5 & ~0x7422]+this.style+ShaderStringTable.strings[~0x5c16 & 0x5769]+this.children+'}';
	}

	@Override
	public TextComponent appendText(String argument)
	{
		// Wraps the string in an ItemMinecartNamed and appends it like any other child.
		return this.appendSibling(new ItemMinecartNamed(argument));
	}

	@Override
	public List<TextComponent> getSiblings()
	{
		// Returns the live list, so changes made through it alter this node without re-parenting
		// any styles.
		return this.children;
	}

	public static Iterator<TextComponent> flatIterator(Iterable<TextComponent> arrayIn)
	{
		// Expands each component into its own iteration, chains those iterations together, then
		// copies every element with its style resolved.
		return Iterators.transform(Iterators.concat(Iterators.transform(arrayIn.iterator(), new ChildIteratorFunction())), new NodeCopyFunction());
	}
}
