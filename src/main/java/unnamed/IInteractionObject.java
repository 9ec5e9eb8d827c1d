package unnamed;

/**
 * Something a player opens a container screen on: the server builds the container, and the gui id
 * tells the client which screen to show.
 */
public interface IInteractionObject extends IPickable {
    Container createContainer(PlayerInventory playerInventory, EntityPlayer player);

    String getGuiId();
}
