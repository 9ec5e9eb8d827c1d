/*
 * Interaction object that only supplies names: the display name is the stored text component,
 * getName returns its unformatted text, and getGuiId returns the separate name string. It always
 * reports a custom name and cannot create a container, throwing UnsupportedOperationException.
 */
package unnamed;

public class NamedTypedHolder implements IInteractionObject {

    private final String name;
    private final TextComponent type;

    @Override
    public Container createContainer(final PlayerInventory playerInventory, final EntityPlayer playerIn) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TextComponent getDisplayName() {
        return this.type;
    }

    @Override
    public boolean hasCustomName() {
        return true;
    }

    @Override
    public String getName() {
        return this.type.getUnformattedText();
    }

    @Override
    public String getGuiId() {
        return this.name;
    }

    public NamedTypedHolder(final String nameIn, final TextComponent typeIn) {
        this.name = nameIn;
        this.type = typeIn;
    }
}
