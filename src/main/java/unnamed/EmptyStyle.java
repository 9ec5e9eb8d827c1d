/*
 * Read-only style that ends every Style parent chain. Style.getParent returns it when no parent is
 * set, so unset attributes resolve here to null or false. Each overridden setter throws
 * UnsupportedOperationException, which keeps the one shared instance unchanged, and copy and
 * resolve return the instance itself.
 */
package unnamed;

final class EmptyStyle extends Style
{
    @Override
    public ActionTarget getColor()
    {
        return null;
    }

    @Override
    public boolean isBold()
    {
        return false;
    }

    @Override
    public boolean isItalic()
    {
        return false;
    }

    @Override
    public boolean isStrikethrough()
    {
        return false;
    }

    @Override
    public boolean isUnderlined()
    {
        return false;
    }

    @Override
    public boolean isObfuscated()
    {
        return false;
    }

    @Override
    public TypedName getClickEvent()
    {
        return null;
    }

    @Override
    public StackEntry getHoverEvent()
    {
        return null;
    }

    @Override
    public String getInsertion()
    {
        return null;
    }

    @Override
    public Style setColor(ActionTarget color)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setBold(Boolean boldIn)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setItalic(Boolean italic)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setUnderlined(Boolean underlined)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setObfuscated(Boolean obfuscated)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setStrikethrough(Boolean strikethrough)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setClickEvent(TypedName clickEventIn)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Style setHoverEvent(StackEntry hoverEventIn)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Refusing a parent keeps this style at the end of the chain, so inherited lookups always stop
     * here.
     */
    @Override
    public Style setParent(Style parent)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        return i.q[0x360 & 0x352];
    }

    /**
     * Returning this is enough, because the instance cannot change.
     */
    @Override
    public Style copy()
    {
        return this;
    }

    @Override
    public Style resolve()
    {
        return this;
    }

    @Override
    public String toFormatCode()
    {
        return StringTableQ.strings[~0x77ea & 0x429d];
    }
}
