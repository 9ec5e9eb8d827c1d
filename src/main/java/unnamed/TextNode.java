/*
 * A text component that holds a fixed string plus the style and child list inherited from
 * ParentNode; copies are made deep.
 */
package unnamed;

import java.util.Iterator;

public class TextNode extends ParentNode
{
	private final String text;

	@Override
	public boolean equals(Object o)
	{
		if(this==o)
		{
			return true;
		}
		else if(!(o instanceof TextNode))
		{
			return false;
		}
		else
		{
			TextNode other = (TextNode)o;
			// The text is compared first, then the style and children through ParentNode.equals.
			return this.text.equals(other.text)&&super.equals(o);
		}
	}

	@Override
	public String getText()
	{
		return this.text;
	}

	public TextNode cloneNode()
	{
		TextNode copy = new TextNode(this.text);
		// Deep copy: the copy gets a copied style and a createCopy of each child, and
		// appendSibling parents each child copy's style to the new node's style.
		copy.setStyle(this.getStyle().copy());
		Iterator iterator = this.getSiblings().iterator();
		while(iterator.hasNext())
		{
			TextComponent component = (TextComponent)iterator.next();
			copy.appendSibling(component.createCopy());
		}
		return copy;
	}

	public String getLabel()
	{
		return this.text;
	}

	public TextNode(String text)
	{
		this.text = text;
	}

	@Override
	public TextComponent createCopy()
	{
		return this.cloneNode();
	}

	@Override
	public String toString()
	{
		return ShaderStringTable.strings[0x4379 & ~0x6c17]+this.text+'\''+ShaderStringTable.strings[0x3379 & 0xb6d]+this.children+ShaderStringTable.strings[~0x3491 & 0x23fa]+this.getStyle()+'}';
	}
}
