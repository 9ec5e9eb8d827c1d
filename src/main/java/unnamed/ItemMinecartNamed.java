/*
 * Text component holding a fixed string, which getText and getRawText both return unchanged. copy
 * gives a new component with the same text, a copy of the style and a copy of each sibling.
 */
package unnamed;

public class ItemMinecartNamed extends ParentNode
{
    private final String text;

    public ItemMinecartNamed(String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return StringTable2.strings[0x22ce & ~0x6f71] + this.text + '\'' + ShaderStringTable.strings[0x1b6b & 0x6379] + this.children + ShaderStringTable.strings[~0x5095 & 0x37f] + this.getStyle() + '}';
    }

    @Override
    public String getText()
    {
        return this.text;
    }

    public ItemMinecartNamed copy()
    {
        ItemMinecartNamed textcomponentstring = new ItemMinecartNamed(this.text);
        // Style.copy keeps the parent reference, so the copy inherits from the same parent style
        // as the original.
        textcomponentstring.setStyle(this.getStyle().copy());

        for (TextComponent itextcomponent : this.getSiblings())
        {
            textcomponentstring.appendSibling(itextcomponent.createCopy());
        }

        return textcomponentstring;
    }

    @Override
    public TextComponent createCopy()
    {
        return this.copy();
    }

    public String getRawText()
    {
        return this.text;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof ItemMinecartNamed))
        {
            return false;
        }
        else
        {
            ItemMinecartNamed textcomponentstring = (ItemMinecartNamed)other;
            // Equal only to another ItemMinecartNamed with the same text whose state also passes
            // super.equals.
            return this.text.equals(textcomponentstring.getRawText()) && super.equals(other);
        }
    }
}
