package unnamed;

import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.collect.Lists;

/**
 * The multiplayer server screen. The saved servers come first in the list, then the scanning row,
 * then the servers found on the local network. A double click or the play area of a row's icon
 * joins it; button 0 deletes the selected saved server after a confirmation, button 1 returns to
 * the parent, buttons 2 and 3 add a server and edit the selected saved one, button 4 connects to a
 * typed address.
 */
public class ItemListEditScreen extends Screen implements ConfirmCallback {
    private static final Logger LOGGER = LogManager.getLogger();
    /** The result ids of the add, edit and direct connect screens; a deletion's id is its row. */
    private static final int ADD_ID = -1;
    private static final int EDIT_ID = -2;
    private static final int DIRECT_ID = -3;
    private final ServerPinger2 pinger = new ServerPinger2();
    private final Screen parentScreen;
    private ServerList2 serverList;
    private ServerList3 savedServers;
    private ServerList4 lanServers;
    private LanServerDetector lanDetector;
    private GuiButton deleteButton;
    private GuiButton editButton;
    /** The server that the add, edit or direct connect screen fills in. */
    private ServerEntry4 editedServer;
    private String tooltip;
    /** The lists and the detector are made once; later initGui calls only lay the screen out. */
    private boolean initialized;

    public ItemListEditScreen(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        if (!this.initialized) {
            this.initialized = true;
            this.savedServers = new ServerList3(this.mc);
            this.lanServers = new ServerList4();

            try {
                this.lanDetector = new LanServerDetector(this.lanServers);
                this.lanDetector.start();
            } catch (Exception e) {
                LOGGER.warn(StringTableU.strings[598], e);
            }

            this.serverList = new ServerList2(this, this.mc, this.width, this.height, 32, this.height - 64, 36);
            this.serverList.setServers(this.savedServers);
        } else {
            this.serverList.setBounds(this.width, this.height, 32, this.height - 64);
        }

        this.buttonList.add(this.deleteButton = new GuiButton(0, this.width / 2 - 154, this.height - 28, 150, 20, I18n2.translate(ItemKeys.strings[379])));
        this.buttonList.add(new GuiButton(1, this.width / 2 + 4, this.height - 28, 150, 20, I18n2.translate(StringTable4.strings[123])));
        this.buttonList.add(new GuiButton(2, this.width / 2 - 154, this.height - 52, 100, 20, I18n2.translate(StringTable4.strings[115])));
        this.buttonList.add(this.editButton = new GuiButton(3, this.width / 2 - 50, this.height - 52, 100, 20, I18n2.translate(StringTable4.strings[119])));
        this.buttonList.add(new GuiButton(4, this.width / 2 + 54, this.height - 52, 100, 20, I18n2.translate(StringTable4.strings[116])));
        this.selectIndex(this.serverList.getSelectedIndex());
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.serverList.handleScrollInput();
        this.serverList.handleMouseWheel();
    }

    @Override
    public void updateScreen() {
        super.updateScreen();

        if (this.lanServers.isChanged()) {
            List<ServerEntry4> found = Lists.newArrayList();

            for (ServerEntry5 lan : this.lanServers.getServers()) {
                // LAN entries carry the announced MOTD and are marked as LAN servers.
                ServerEntry4 entry = new ServerEntry4(lan.getName(), lan.getAddress(), true);
                entry.motd = lan.getName();
                found.add(entry);
            }

            this.serverList.setServers(found);
            this.lanServers.clearChanged();
        }

        this.pinger.pruneConnections();
    }

    @Override
    public void onGuiClosed() {
        if (this.lanDetector != null) {
            this.lanDetector.interrupt();
            this.lanDetector = null;
        }

        this.pinger.disconnectStale();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (!button.enabled) {
            return;
        }

        if (button.id == 0) {
            ListEntry entry = this.serverList.getSelectedIndex() < 0 ? null : this.serverList.getEntry(this.serverList.getSelectedIndex());

            if (entry instanceof ServerEntry3) {
                String name = ((ServerEntry3)entry).getServerData().name;
                this.mc.displayGuiScreen(new ConfirmScreen(this, I18n2.translate(ItemKeys.strings[377]), name + " " + I18n2.translate(ItemKeys.strings[381]), I18n2.translate(ItemKeys.strings[379]), I18n2.translate(ItemKeys.strings[380]), this.serverList.getSelectedIndex()));
            }
        } else if (button.id == 1) {
            this.mc.displayGuiScreen(this.parentScreen);
        } else if (button.id == 2) {
            this.editedServer = new ServerEntry4("", "", false);
            this.mc.displayGuiScreen(new ServerEditScreen(this, this.editedServer, ADD_ID, false));
        } else if (button.id == 3) {
            // The edit screen changes a copy, so Cancel leaves the saved server as it was.
            this.editedServer = new ServerEntry4("", "", false);
            this.editedServer.copyFrom(this.savedServers.get(this.serverList.getSelectedIndex()));
            this.mc.displayGuiScreen(new ServerEditScreen(this, this.editedServer, EDIT_ID, false));
        } else if (button.id == 4) {
            this.editedServer = new ServerEntry4("", "", false);
            this.mc.displayGuiScreen(new ServerEditScreen(this, this.editedServer, DIRECT_ID, true));
        }
    }

    /**
     * Once a screen opened from here is confirmed: connects to the typed address, or adds, replaces
     * or deletes a saved server and saves the list. Otherwise shows this screen again.
     */
    @Override
    public void onResult(boolean confirmed, int id) {
        if (confirmed && id == DIRECT_ID) {
            this.mc.displayGuiScreen(new ConnectingScreen(this, this.mc, this.editedServer));
            return;
        } else if (confirmed && id == ADD_ID) {
            this.savedServers.add(this.editedServer);
        } else if (confirmed && id == EDIT_ID) {
            this.savedServers.set(this.serverList.getSelectedIndex(), this.editedServer);
        } else if (confirmed) {
            this.savedServers.remove(id);
            this.serverList.setSelectedIndex(-1);
        }

        if (confirmed) {
            this.savedServers.save();
            this.serverList.setServers(this.savedServers);
        }

        this.mc.displayGuiScreen(this);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            this.mc.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.tooltip = null;
        this.drawDefaultBackground();
        this.serverList.drawList(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable4.strings[114]), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);

        // Rows set the tooltip while they are drawn; it goes over everything else, a line for each line break.
        if (this.tooltip != null) {
            this.drawHoveringText(Arrays.asList(this.tooltip.split("\n")), mouseX, mouseY);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.serverList.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.serverList.mouseReleased(mouseX, mouseY, state);
    }

    /** Joins the selected server, saved or found on the network. */
    public void editSelected() {
        int index = this.serverList.getSelectedIndex();
        ListEntry entry = index < 0 ? null : this.serverList.getEntry(index);

        if (entry instanceof ServerEntry3) {
            this.mc.displayGuiScreen(new ConnectingScreen(this, this.mc, ((ServerEntry3)entry).getServerData()));
        } else if (entry instanceof ServerEntryWidget) {
            this.mc.displayGuiScreen(new ConnectingScreen(this, this.mc, ((ServerEntryWidget)entry).getServerData()));
        }
    }

    public void selectIndex(int index) {
        this.serverList.setSelectedIndex(index);
        // Only saved servers can be deleted or edited.
        this.deleteButton.enabled = index >= 0 && this.serverList.getEntry(index) instanceof ServerEntry3;
        this.editButton.enabled = this.deleteButton.enabled;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public ServerList3 getPlaylist() {
        return this.savedServers;
    }

    public ServerPinger2 getScheduler() {
        return this.pinger;
    }

    public boolean isAfterFirst(int index) {
        return index > 0;
    }

    public boolean isNotLast(int index) {
        return index < this.savedServers.size() - 1;
    }

    /** Swaps the saved server with the one above it, or with the first one when top is set. */
    public void moveItemUp(int index, boolean top) {
        this.moveItem(index, top ? 0 : index - 1);
    }

    /** Swaps the saved server with the one below it, or with the last one when bottom is set. */
    public void moveItemDown(int index, boolean bottom) {
        this.moveItem(index, bottom ? this.savedServers.size() - 1 : index + 1);
    }

    private void moveItem(int index, int target) {
        // swap saves the list itself.
        this.savedServers.swap(index, target);

        if (this.serverList.getSelectedIndex() == index) {
            this.selectIndex(target);
        }

        this.serverList.setServers(this.savedServers);
    }
}
