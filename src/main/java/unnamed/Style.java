/*
 * Chat formatting in which each attribute may be left unset and then inherited. Getters look
 * through the parent chain, which ends at the shared EMPTY style that answers null or false.
 * Setters store a value and return this for chaining. copy duplicates only this level and keeps
 * the parent. resolve flattens every inherited value into a standalone style. equals and hashCode
 * use resolved values, so styles with different parents can be equal.
 */
package unnamed;

public class Style
{
    /**
     * When null, getParent substitutes EMPTY, so lookups always have an end.
     */
    private Style parent;

    /**
     * Null means unset, and the getter then asks the parent, so each Boolean has three states:
     * true, false or inherit.
     */
    ActionTarget color;
    Boolean bold;
    Boolean italic;
    Boolean underlined;
    Boolean obfuscated;
    Boolean strikethrough;
    TypedName clickEvent;
    StackEntry hoverEvent;
    String insertion;

    private static final Style EMPTY = new EmptyStyle();

    private Style getParent()
    {
        return this.parent == null ? EMPTY : this.parent;
    }

    public ActionTarget getColor()
    {
        // A child with no color and a colored parent returns the parent's color; if neither sets
        // one, EMPTY gives null.
        return this.color == null ? this.getParent().getColor() : this.color;
    }

    public boolean isBold()
    {
        return this.bold == null ? this.getParent().isBold() : this.bold.booleanValue();
    }

    public boolean isItalic()
    {
        return this.italic == null ? this.getParent().isItalic() : this.italic.booleanValue();
    }

    public boolean isStrikethrough()
    {
        return this.strikethrough == null ? this.getParent().isStrikethrough() : this.strikethrough.booleanValue();
    }

    public boolean isUnderlined()
    {
        return this.underlined == null ? this.getParent().isUnderlined() : this.underlined.booleanValue();
    }

    public boolean isObfuscated()
    {
        return this.obfuscated == null ? this.getParent().isObfuscated() : this.obfuscated.booleanValue();
    }

    public boolean isEmpty()
    {
        // Insertion is not checked here, so a style whose only set field is an insertion still
        // counts as empty.
        return this.bold == null && this.italic == null && this.obfuscated == null && this.underlined == null && this.strikethrough == null && this.color == null && this.clickEvent == null && this.hoverEvent == null;
    }

    public TypedName getClickEvent()
    {
        return this.clickEvent == null ? this.getParent().getClickEvent() : this.clickEvent;
    }

    public StackEntry getHoverEvent()
    {
        return this.hoverEvent == null ? this.getParent().getHoverEvent() : this.hoverEvent;
    }

    public String getInsertion()
    {
        return this.insertion == null ? this.getParent().getInsertion() : this.insertion;
    }

    public Style setColor(ActionTarget color)
    {
        this.color = color;
        return this;
    }

    /**
     * setTarget, setActionTarget and setAction all just set the color.
     */
    public Style setTarget(ActionTarget color)
    {
        return this.setColor(color);
    }

    public Style setActionTarget(ActionTarget color)
    {
        return this.setColor(color);
    }

    /**
     * Sets italic. The argument is a primitive, so this method cannot put the value back to
     * inherit.
     */
    public Style setEnabled(boolean italic)
    {
        return this.setItalic(italic);
    }

    public Style setAction(ActionTarget color)
    {
        return this.setColor(color);
    }

    public Style setBold(Boolean boldIn)
    {
        this.bold = boldIn;
        return this;
    }

    public Style setItalic(Boolean italic)
    {
        this.italic = italic;
        return this;
    }

    public Style setUnderlined(Boolean underlined)
    {
        this.underlined = underlined;
        return this;
    }

    public Style setObfuscated(Boolean obfuscated)
    {
        this.obfuscated = obfuscated;
        return this;
    }

    public Style setStrikethrough(Boolean strikethrough)
    {
        this.strikethrough = strikethrough;
        return this;
    }

    public Style setClickEvent(TypedName clickEventIn)
    {
        this.clickEvent = clickEventIn;
        return this;
    }

    public Style setHoverEvent(StackEntry hoverEventIn)
    {
        this.hoverEvent = hoverEventIn;
        return this;
    }

    /**
     * Sets the hover event.
     */
    public Style setStyle(StackEntry hoverEventIn)
    {
        return this.setHoverEvent(hoverEventIn);
    }

    public Style setInsertion(String insertionIn)
    {
        this.insertion = insertionIn;
        return this;
    }

    /**
     * The chain must not loop back to this style, or each inherited getter recurses without end.
     */
    public Style setParent(Style parent)
    {
        this.parent = parent;
        return this;
    }

    public String getFormattingCode()
    {
        return this.toFormatCode();
    }

    public String toFormatCode()
    {
        if (this.isEmpty())
        {
            // An empty style adds no code of its own, so it gives its parent's code, or a fixed
            // string when it has no parent.
            return this.parent != null ? this.parent.toFormatCode() : StringTableQ.strings[0x34b5 & 0x15];
        }
        else
        {
            StringBuilder stringbuilder = new StringBuilder();

            if (this.getColor() != null)
            {
                stringbuilder.append(this.getColor());
            }

            if (this.isBold())
            {
                stringbuilder.append(ActionTarget.BOLD);
            }

            if (this.isItalic())
            {
                stringbuilder.append(ActionTarget.ITALIC);
            }

            if (this.isUnderlined())
            {
                stringbuilder.append(ActionTarget.UNDERLINE);
            }

            if (this.isStrikethrough())
            {
                stringbuilder.append(ActionTarget.STRIKETHROUGH);
            }

            if (this.isObfuscated())
            {
                stringbuilder.append(ActionTarget.OBFUSCATED);
            }

            return stringbuilder.toString();
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof Style))
        {
            return false;
        }
        else
        {
            Style style = (Style)other;
            // Color is compared by reference, and each attribute uses its resolved value.
            return this.isBold() == style.isBold() && this.getColor() == style.getColor() && this.isItalic() == style.isItalic() && this.isStrikethrough() == style.isStrikethrough() && this.isObfuscated() == style.isObfuscated() && this.isUnderlined() == style.isUnderlined() && (this.getClickEvent() != null ? this.getClickEvent().equals(style.getClickEvent()) : style.getClickEvent() == null) && (this.getHoverEvent() != null ? this.getHoverEvent().equals(style.getHoverEvent()) : style.getHoverEvent() == null) && (this.getInsertion() != null ? this.getInsertion().equals(style.getInsertion()) : style.getInsertion() == null);
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes the same resolved values that equals compares, so equal styles hash alike.
        int i = this.getColor() == null ? 0 : this.getColor().hashCode();
        i = 31 * i + Boolean.valueOf(this.isBold()).hashCode();
        i = 31 * i + Boolean.valueOf(this.isItalic()).hashCode();
        i = 31 * i + Boolean.valueOf(this.isUnderlined()).hashCode();
        i = 31 * i + Boolean.valueOf(this.isObfuscated()).hashCode();
        i = 31 * i + Boolean.valueOf(this.isStrikethrough()).hashCode();
        i = 31 * i + (this.getClickEvent() == null ? 0 : this.getClickEvent().hashCode());
        i = 31 * i + (this.getHoverEvent() == null ? 0 : this.getHoverEvent().hashCode());
        i = 31 * i + (this.getInsertion() == null ? 0 : this.getInsertion().hashCode());
        return i;
    }

    @Override
    public String toString()
    {
        // Color and the Boolean flags appear as stored here, while the click event, hover event
        // and insertion are shown resolved.
        return StringTable2.strings[0x22ef & 0x43cf] + (this.parent != null) + StringTable2.strings[0x2d3 & 0x1edc] + this.color + StringTable2.strings[0x47d1 & 0x2d3] + this.bold + StringTable2.strings[~0x7d2d & 0x7d7] + this.italic + StringTable2.strings[0x76db & 0x2d3] + this.underlined + StringTable2.strings[0x42d5 & ~0x7d0b] + this.strikethrough + StringTable2.strings[0x4af5 & 0x7d5] + this.getClickEvent() + StringTable2.strings[0x42d6 & 0x3d7] + this.getHoverEvent() + StringTable2.strings[~0x7d20 & 0x36f7] + this.getInsertion() + '}';
    }

    public Style copy()
    {
        Style style = new Style();
        style.bold = this.bold;
        style.italic = this.italic;
        style.underlined = this.underlined;
        style.obfuscated = this.obfuscated;
        style.strikethrough = this.strikethrough;
        style.color = this.color;
        style.clickEvent = this.clickEvent;
        style.hoverEvent = this.hoverEvent;
        // The parent is shared, not copied, so the copy keeps inheriting from the same chain.
        style.parent = this.parent;
        style.insertion = this.insertion;
        return style;
    }

    /**
     * Fixes every attribute to its inherited value and leaves no parent: a child with nothing set
     * under a bold parent gives a style with bold true.
     */
    public Style resolve()
    {
        Style style = new Style();
        style.setBold(Boolean.valueOf(this.isBold()));
        style.setItalic(Boolean.valueOf(this.isItalic()));
        style.setUnderlined(Boolean.valueOf(this.isUnderlined()));
        style.setStrikethrough(Boolean.valueOf(this.isStrikethrough()));
        style.setObfuscated(Boolean.valueOf(this.isObfuscated()));
        style.setColor(this.getColor());
        style.setClickEvent(this.getClickEvent());
        style.setHoverEvent(this.getHoverEvent());
        style.setInsertion(this.getInsertion());
        return style;
    }
}
