package unnamed;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.common.collect.Lists;

/**
 * The multiplayer server screen. The saved servers come first in the list, then the scanning row,
 * then the servers found on the local network. A double click or the play area of a row's icon
 * joins it; button 0 deletes the selected saved server after a confirmation, button 1 returns to
 * the parent.
 */
public class ItemListEditScreen extends Screen implements ConfirmCallback {
    private static final Logger LOGGER = LogManager.getLogger();
    private final ServerPinger2 pinger = new ServerPinger2();
    private final Screen parentScreen;
    private ServerList2 serverList;
    private ServerList3 savedServers;
    private ServerList4 lanServers;
    private LanServerDetector lanDetector;
    private GuiButton deleteButton;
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
        this.buttonList.add(new GuiButton(1, this.width / 2 + 4, this.height - 28, 150, 20, I18n2.translate(StringTable4.strings[26])));
        this.selectIndex(this.serverList.getSelectedIndex());
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.serverList.handleScrollInput();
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
        }
    }

    /** Deletes the saved server at id once the dialog is confirmed, then shows this screen again. */
    @Override
    public void onResult(boolean confirmed, int id) {
        if (confirmed) {
            this.savedServers.remove(id);
            this.savedServers.save();
            this.serverList.setSelectedIndex(-1);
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

        // Rows set the tooltip while they are drawn; it goes over everything else.
        if (this.tooltip != null) {
            this.drawHoveringText(this.tooltip, mouseX, mouseY);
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
        // Only saved servers can be deleted.
        this.deleteButton.enabled = index >= 0 && this.serverList.getEntry(index) instanceof ServerEntry3;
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
