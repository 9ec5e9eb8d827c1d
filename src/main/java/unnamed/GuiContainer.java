/*
 * Draws a container window of slots and turns mouse and keyboard input on it into slot clicks,
 * each sent through handleMouseClick with the window id, a slot id, a button and a click type.
 * drawScreen centres the window at guiLeft/guiTop, which initGui sets, and lets subclasses draw
 * background and foreground layers. It then draws every slot, tracks the hovered slot and draws
 * the carried, dragged or returning stack. mouseClicked, mouseClickMove and mouseReleased share
 * press state: a press records slot, time and button for double-click detection, then sends a
 * click at once, starts a drag split while something is carried, or, with showBoss set, records a
 * picked slot that drag and release act on. keyTyped and checkHotbarKeys map keys to pick, drop
 * and hotbar clicks on the hovered slot, which drawScreen sets each frame.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

import org.lwjgl.input.Keyboard;

public abstract class GuiContainer extends Screen
{
    /**
     * Path comes from the shared string table at a fixed index; the field below holds the same
     * reference.
     */
    protected static final ResourceLocation backgroundTexture = new ResourceLocation(StringTable.strings[0x67b & 0xb7b]);
    /** The same inventory texture, under the name the effect list reads it by. */
    protected static final ResourceLocation inventoryBackground = backgroundTexture;
    /**
     * Window size in pixels; initGui centres on it, and presses outside this rectangle count as
     * outside the window.
     */
    protected int xSize = 176;
    protected int ySize = 166;
    public Container container;
    /**
     * Slots gathered while dragging a carried stack; as a set, a slot crossed twice is added once.
     * Cleared when a split starts or is cancelled.
     */
    protected final Set<Slot> dragSplittingSlots = Sets.newHashSet();
    /**
     * Slot the returning animation flies back to, used with returningStack, returningStackTime and
     * the returning offsets.
     */
    private Slot returningSlot;
    /**
     * Slot picked on press in showBoss mode; null when no such pick is active.
     */
    private Slot clickedSlot;
    /**
     * True when that pick used the right button, so only half the stack is shown as moved.
     */
    private boolean isRightClickDrag;
    /**
     * Copy of the picked stack, made once the mouse leaves the picked slot; null until then.
     */
    private ItemStack draggedStack;
    /**
     * Items still left on the cursor after the current split, recomputed by updateDragSplitting.
     */
    private int dragSplittingRemainder;
    private long returningStackTime;
    private ItemStack returningStack;
    /**
     * Screen position of the window's top-left corner; slot posX/posY are relative to it.
     */
    protected int guiLeft;
    protected int guiTop;
    protected boolean isDragSplitting;
    /**
     * 0 for left, 1 for right, 2 for pick-button drags, set by the press that started the split.
     */
    private int dragSplittingMode;
    /**
     * Slot under the mouse as of the last drawScreen; keyboard actions use it.
     */
    private Slot hoveredSlot;
    private int returningOffsetX;
    private int returningOffsetY;
    /**
     * When true, the next release sends no click because its press already did.
     */
    private boolean skipNextRelease;
    /**
     * Slot, time and button of the last press, compared by the next press to detect a
     * double-click.
     */
    private Slot lastPressedSlot;
    private long lastPressTime;
    private int lastPressButton;
    /**
     * Button that started the split; releasing any other button cancels it.
     */
    private int dragSplittingButton;
    private boolean isDoubleClick;
    /**
     * Stack in the slot of the last shift-click, matched against other slots on a shift
     * double-click.
     */
    private ItemStack shiftClickedStack;
    /**
     * Slot and time mouseClickMove uses to pace one-item drops while dragging in showBoss mode.
     */
    private Slot lastClickedSlot;
    private long lastClickTime;
    /**
     * Smoothed size for the optional scale transform in drawScreen; initGui resets it.
     */
    private Vector2f2 scaleVector;
    
    /**
     * Draws one slot at its GUI-relative position: its item, a drag-split preview, or its empty
     * background icon.
     */
    private void drawSlot(final Slot slot) {
        final int slotLeft = slot.posX;
        final int slotTop = slot.posY;
        ItemStack itemStack = slot.peekStack();
        boolean highlight = false;
        // The origin slot of a left-button pick draws no item, since the whole stack is shown on
        // the cursor.
        boolean skipItem = slot == this.clickedSlot && this.draggedStack != null && !this.isRightClickDrag;
        final ItemStack carried = this.mc.player.inventory.getCarried();
        String countText = null;
        // A right-button pick leaves half in the slot by integer division, so a stack of 5 shows 2
        // here.
        if (slot == this.clickedSlot && this.draggedStack != null && this.isRightClickDrag && itemStack != null) {
            itemStack = itemStack.copy();
            itemStack.stackSize /= 2;
        }
        else if (this.isDragSplitting && this.dragSplittingSlots.contains(slot) && carried != null) {
            // While the split holds only this one slot, nothing is drawn for it this frame.
            if (this.dragSplittingSlots.size() == 1) {
                return;
            }
            // Previews the split: computeDragSplit adjusts a copy of the carried stack given the
            // slot's present count, then the count is capped first at the item's stack limit and
            // then at the slot's limit, and countText becomes a coloured prefix plus the cap.
            if (Container.canMergeSlot(slot, carried, true) && this.container.canDragIntoSlot(slot)) {
                itemStack = carried.copy();
                highlight = true;
                Container.computeDragSplit(this.dragSplittingSlots, this.dragSplittingMode, itemStack, slot.peekStack() == null ? 0 : slot.peekStack().stackSize);
                if (itemStack.stackSize > itemStack.getStackLimit()) {
                    countText = ActionTarget.colorCode + StringTableQ.strings[0x95 & ~0x4aca] + itemStack.getStackLimit();
                    itemStack.stackSize = itemStack.getStackLimit();
                }
                if (itemStack.stackSize > slot.getItemLimit(itemStack)) {
                    countText = ActionTarget.colorCode + StringTableQ.strings[0x109f & 0x35] + slot.getItemLimit(itemStack);
                    itemStack.stackSize = slot.getItemLimit(itemStack);
                }
            }
            else {
                // A slot that no longer accepts the carried stack leaves the split during drawing,
                // and the cursor remainder is recomputed.
                this.dragSplittingSlots.remove(slot);
                this.updateDragSplitting();
            }
        }
        // Raised z so items draw over the window image; both values return to 0 at the end.
        this.zLevel = 100.0f;
        this.itemRenderer.yOffset = 100.0f;
        // An empty slot with a named background icon draws that atlas sprite with lighting off,
        // and no item pass follows.
        if (itemStack == null) {
            final String backgroundName = slot.getBackgroundName();
            if (backgroundName != null) {
                final AtlasSprite sprite = this.mc.getTextureMap().getSprite(backgroundName);
                GlStateCache.disableLighting();
                this.mc.getTextureManager().bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
                this.drawTexturedRect(slotLeft, slotTop, sprite, 16, 16);
                GlStateCache.enableLighting();
                skipItem = true;
            }
        }
        if (!skipItem) {
            if (highlight) {
                // 0x80FFFFFF, translucent white, marks slots the split will fill.
                this.drawRect(slotLeft, slotTop, slotLeft + 16, slotTop + 16, -2130706433);
            }
            GlStateCache.enableDepthTest();
            this.itemRenderer.renderItemAndEffectIntoGui(itemStack, slotLeft, slotTop);
            this.itemRenderer.renderItemOverlays(this.fontRendererObj, itemStack, slotLeft, slotTop, countText);
        }
        this.itemRenderer.yOffset = 0.0f;
        this.zLevel = 0.0f;
    }
    
    /**
     * Handles presses of button 0, 1 or the pick binding. It works out the slot id, then closes
     * the screen or records a pick in showBoss mode. When nothing is carried it sends a click at
     * once, and when something is it starts a drag split.
     */
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // mouse buttons arrive as key code + 100
        final boolean pickButton = mouseButton == this.mc.gameSettings.keyPickBlock.getKeyCode() + 100;
        final Slot slotAtPosition = this.getSlotAtPosition(mouseX, mouseY);
        final long systemTime = Minecraft.getSystemTime();
        // Double-click means the same slot and button within 250 ms of the previous press; a
        // lastPressTime of 0 left by a release makes this false.
        this.isDoubleClick = this.lastPressedSlot == slotAtPosition && systemTime - this.lastPressTime < 250L && this.lastPressButton == mouseButton;
        // Cleared so that only a press which sends a click below silences the next release.
        this.skipNextRelease = false;
        if (mouseButton == 0 || mouseButton == 1 || pickButton) {
            final int left = this.guiLeft;
            final int top = this.guiTop;
            // Bounds are half-open: with guiLeft 125 and xSize 176, x from 125 to 300 is inside
            // and 301 is outside.
            final boolean clickedOutside = !(mouseX >= left && mouseY >= top && mouseX < left + this.xSize && mouseY < top + this.ySize);
            int slotId = -1;
            if (slotAtPosition != null) {
                // The slot's maxCount serves as its slot id here and in every click sent.
                slotId = slotAtPosition.maxCount;
            }
            // -999 stands for a click outside the window
            if (clickedOutside) {
                slotId = -999;
            }
            // In showBoss mode, a press outside with an empty cursor closes the screen before any
            // click is sent.
            if (this.mc.gameSettings.showBoss && clickedOutside && this.mc.player.inventory.getCarried() == null) {
                this.mc.displayGuiScreen(null);
                return;
            }
            if (slotId != -1) {
                // showBoss mode sends nothing on press; it only remembers a slot holding items,
                // and mouseClickMove and mouseReleased act on it.
                if (this.mc.gameSettings.showBoss) {
                    if (slotAtPosition != null && slotAtPosition.hasStack()) {
                        this.clickedSlot = slotAtPosition;
                        this.draggedStack = null;
                        this.isRightClickDrag = mouseButton == 1;
                    }
                    else {
                        this.clickedSlot = null;
                    }
                }
                else if (!this.isDragSplitting) {
                    if (this.mc.player.inventory.getCarried() == null) {
                        if (mouseButton == this.mc.gameSettings.keyPickBlock.getKeyCode() + 100) {
                            this.handleMouseClick(slotAtPosition, slotId, mouseButton, 3);
                        }
                        else {
                            // 42 and 54 are the LWJGL left and right shift keys; shift never
                            // applies outside the window.
                            final boolean shiftClick = slotId != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                            // Click types here: 0 plain, 1 shift, 3 pick, 4 outside the window.
                            int clickType = 0;
                            if (shiftClick) {
                                this.shiftClickedStack = slotAtPosition != null && slotAtPosition.hasStack() ? slotAtPosition.peekStack() : null;
                                clickType = 1;
                            }
                            else if (slotId == -999) {
                                clickType = 4;
                            }
                            this.handleMouseClick(slotAtPosition, slotId, mouseButton, clickType);
                        }
                        // The click is already sent, so the matching release must not send
                        // another.
                        this.skipNextRelease = true;
                    }
                    else {
                        // With a stack on the cursor, the press only starts a split; slots join in
                        // mouseClickMove and clicks go out on release.
                        this.isDragSplitting = true;
                        this.dragSplittingButton = mouseButton;
                        this.dragSplittingSlots.clear();
                        if (mouseButton == 0) {
                            this.dragSplittingMode = 0;
                        }
                        else if (mouseButton == 1) {
                            this.dragSplittingMode = 1;
                        }
                        else if (mouseButton == this.mc.gameSettings.keyPickBlock.getKeyCode() + 100) {
                            this.dragSplittingMode = 2;
                        }
                    }
                }
            }
        }
        // Recorded for every button, even ones the branches above ignored.
        this.lastPressedSlot = slotAtPosition;
        this.lastPressTime = systemTime;
        this.lastPressButton = mouseButton;
        // Extra mouse buttons can trigger hotbar clicks: subtracting 100 gives the key-code form
        // of a mouse binding, so button 3 becomes -97.
        if (mouseButton > 2 && GameContext.settings.middleClickHotbar.getValue()) {
            this.checkHotbarKeys(-100 + mouseButton);
        }
    }
    
    @Override
    public boolean doesGuiPauseGame() {
        return false;
    }
    
    /**
     * Hook drawn after the slots, inside the GUI-relative translation with item lighting off;
     * empty by default.
     */
    protected void drawGuiContainerForegroundLayer(final int mouseX, final int mouseY) {
    }
    
    /**
     * Completes a gesture on release: double-click collect, split cancel or finish, the showBoss
     * drop, or a click while carrying.
     */
    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int mouseButton) {
        final Slot slotAtPosition = this.getSlotAtPosition(mouseX, mouseY);
        final int left = this.guiLeft;
        final int top = this.guiTop;
        final boolean releasedOutside = !(mouseX >= left && mouseY >= top && mouseX < left + this.xSize && mouseY < top + this.ySize);
        int slotId = -1;
        if (slotAtPosition != null) {
            slotId = slotAtPosition.maxCount;
        }
        if (releasedOutside) {
            slotId = -999;
        }
        // A double-click needs button 0 and a container that agrees through canAcceptStack with a
        // null stack.
        if (this.isDoubleClick && slotAtPosition != null && mouseButton == 0 && this.container.canAcceptStack(null, slotAtPosition)) {
            if (this.isShiftKeyDown()) {
                // A shift double-click sends a shift-click to every takeable, non-empty slot in
                // the clicked slot's inventory that can merge with the stack from the earlier
                // shift-click.
                if (slotAtPosition != null && slotAtPosition.container != null && this.shiftClickedStack != null) {
                    for (final Slot slot : this.container.inventorySlots) {
                        if (slot != null && slot.canTakeItems(this.mc.player) && slot.hasStack() && slot.container == slotAtPosition.container && Container.canMergeSlot(slot, this.shiftClickedStack, true)) {
                            this.handleMouseClick(slot, slot.maxCount, mouseButton, 1);
                        }
                    }
                }
            }
            else {
                // A plain double-click sends click type 6 on the slot.
                this.handleMouseClick(slotAtPosition, slotId, mouseButton, 6);
            }
            this.isDoubleClick = false;
            // Zeroing the time keeps a third quick press from counting as another double-click.
            this.lastPressTime = 0L;
        }
        else {
            // Releasing a different button from the one that began the split cancels it and
            // silences that button's later release too.
            if (this.isDragSplitting && this.dragSplittingButton != mouseButton) {
                this.isDragSplitting = false;
                this.dragSplittingSlots.clear();
                this.skipNextRelease = true;
                return;
            }
            if (this.skipNextRelease) {
                this.skipNextRelease = false;
                return;
            }
            if (this.clickedSlot != null && this.mc.gameSettings.showBoss) {
                if (mouseButton == 0 || mouseButton == 1) {
                    // A press and release on the same slot leaves draggedStack null, so no click
                    // is sent and the pick is just cleared.
                    if (this.draggedStack == null && slotAtPosition != this.clickedSlot) {
                        this.draggedStack = this.clickedSlot.peekStack();
                    }
                    final boolean canMergeSlot = Container.canMergeSlot(slotAtPosition, this.draggedStack, false);
                    if (slotId != -1 && this.draggedStack != null && canMergeSlot) {
                        // Moves the stack with clicks: pick up from the origin, then place on the
                        // target with button 0. If the cursor still holds a stack, the origin is
                        // clicked again to put it there and the dragged stack animates back.
                        this.handleMouseClick(this.clickedSlot, this.clickedSlot.maxCount, mouseButton, 0);
                        this.handleMouseClick(slotAtPosition, slotId, 0, 0);
                        if (this.mc.player.inventory.getCarried() != null) {
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.maxCount, mouseButton, 0);
                            this.returningOffsetX = mouseX - left;
                            this.returningOffsetY = mouseY - top;
                            this.returningSlot = this.clickedSlot;
                            this.returningStack = this.draggedStack;
                            this.returningStackTime = Minecraft.getSystemTime();
                        }
                        else {
                            this.returningStack = null;
                        }
                    }
                    else if (this.draggedStack != null) {
                        // Released where the stack cannot go: no click is sent, only the return
                        // animation from the release point.
                        this.returningOffsetX = mouseX - left;
                        this.returningOffsetY = mouseY - top;
                        this.returningSlot = this.clickedSlot;
                        this.returningStack = this.draggedStack;
                        this.returningStackTime = Minecraft.getSystemTime();
                    }
                    this.draggedStack = null;
                    this.clickedSlot = null;
                }
            }
            else if (this.isDragSplitting && !this.dragSplittingSlots.isEmpty()) {
                // A split finishes as type 5 clicks: phase 0 to start, phase 1 for each collected
                // slot, phase 2 to end, each packed with the mode by encodeDragState.
                this.handleMouseClick(null, -999, Container.encodeDragState(0, this.dragSplittingMode), 5);
                for (final Slot slot : this.dragSplittingSlots) {
                    this.handleMouseClick(slot, slot.maxCount, Container.encodeDragState(1, this.dragSplittingMode), 5);
                }
                this.handleMouseClick(null, -999, Container.encodeDragState(2, this.dragSplittingMode), 5);
            }
            else if (this.mc.player.inventory.getCarried() != null) {
                // Carrying without a split: the release delivers the carried stack as a pick (3),
                // shift (1) or plain (0) click.
                if (mouseButton == this.mc.gameSettings.keyPickBlock.getKeyCode() + 100) {
                    this.handleMouseClick(slotAtPosition, slotId, mouseButton, 3);
                }
                else {
                    final boolean shiftClick = slotId != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                    if (shiftClick) {
                        this.shiftClickedStack = slotAtPosition != null && slotAtPosition.hasStack() ? slotAtPosition.peekStack() : null;
                    }
                    this.handleMouseClick(slotAtPosition, slotId, mouseButton, shiftClick ? 1 : 0);
                }
            }
        }
        // An empty cursor clears the double-click timer, so a double-click only registers while a
        // stack stays on the cursor after release.
        if (this.mc.player.inventory.getCarried() == null) {
            this.lastPressTime = 0L;
        }
        // Every release ends the split, including one that collected no slots.
        this.isDragSplitting = false;
    }
    
    /**
     * Draws a stack above everything at GUI-relative x,y. The z translation of 32 stays on the
     * matrix until drawScreen pops it, and the count overlay moves up 8 pixels while a showBoss
     * drag is active.
     */
    private void drawItemStack(final ItemStack itemStack, final int x, final int y, final String altText) {
        GlStateCache.translate3f(0.0f, 0.0f, 32.0f);
        this.zLevel = 200.0f;
        this.itemRenderer.yOffset = 200.0f;
        this.itemRenderer.renderItemAndEffectIntoGui(itemStack, x, y);
        this.itemRenderer.renderItemOverlays(this.fontRendererObj, itemStack, x, y - (this.draggedStack == null ? 0 : 8), altText);
        this.zLevel = 0.0f;
        this.itemRenderer.yOffset = 0.0f;
    }
    
    /**
     * Escape (key code 1) or the inventory key closes the container, and the key still goes
     * through the hotbar and slot checks.
     */
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
        if (keyCode == 1 || keyCode == this.mc.gameSettings.keyInventory.getKeyCode()) {
            this.mc.player.closeContainer();
        }
        this.checkHotbarKeys(keyCode);
        if (this.hoveredSlot != null && this.hoveredSlot.hasStack()) {
            // The pick key on a hovered, non-empty slot sends click type 3; the drop key sends
            // type 4 with button 1 when Ctrl is held, 0 otherwise.
            if (keyCode == this.mc.gameSettings.keyPickBlock.getKeyCode()) {
                this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.maxCount, 0, 3);
            }
            else if (keyCode == this.mc.gameSettings.keyDrop.getKeyCode()) {
                this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.maxCount, this.isCtrlKeyDown() ? 1 : 0, 4);
            }
        }
    }
    
    /**
     * The hit box is 18 by 18, one pixel beyond the 16-pixel icon on each side, per
     * isPointInRegion.
     */
    private boolean isMouseOverSlot(final Slot slot, final int mouseX, final int mouseY) {
        return this.isPointInRegion(slot.posX, slot.posY, 16, 16, mouseX, mouseY);
    }
    
    /**
     * Returns the first slot in container order whose hit box holds the point, or null; disabled
     * slots are not skipped here.
     */
    private Slot getSlotAtPosition(final int mouseX, final int mouseY) {
        for (int i = 0; i < this.container.inventorySlots.size(); i++) {
            final Slot slot = this.container.inventorySlots.get(i);
            if (this.isMouseOverSlot(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }
    
    /**
     * Points the player's open container at this one and centres the window: width 427 and xSize
     * 176 give guiLeft (427-176)/2 = 125 by integer division.
     */
    @Override
    public void initGui() {
        super.initGui();
        this.mc.player.openContainer = this.container;
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
        // The smoothed scale used by drawScreen starts from a zero size.
        this.scaleVector = new Vector2f2(0.0f, 0.0f);
        if (GameContext.settings.showOverlay.getValue()) {
            OverlayManager.INSTANCE.updateOverlay(5.0f);
        }
    }
    
    /**
     * Runs while the mouse moves with a button held. In showBoss mode it copies the picked stack
     * once the mouse leaves its slot, and for stacks over one it drops single items on a slot the
     * mouse rests on. During a split it adds slots that qualify.
     */
    @Override
    protected void mouseClickMove(final int mouseX, final int mouseY, final int mouseButton, final long timeSinceLastClick) {
        final Slot slotAtPosition = this.getSlotAtPosition(mouseX, mouseY);
        final ItemStack carried = this.mc.player.inventory.getCarried();
        if (this.clickedSlot != null && this.mc.gameSettings.showBoss) {
            if (mouseButton == 0 || mouseButton == 1) {
                if (this.draggedStack == null) {
                    if (slotAtPosition != this.clickedSlot && this.clickedSlot.peekStack() != null) {
                        this.draggedStack = this.clickedSlot.peekStack().copy();
                    }
                }
                else if (this.draggedStack.stackSize > 1 && slotAtPosition != null && Container.canMergeSlot(slotAtPosition, this.draggedStack, false)) {
                    // Dwell timing: entering a new slot records the time. After more than 500 ms
                    // there it picks up the origin, right-clicks the target, puts the origin back,
                    // and sets lastClickTime 750 ms ahead, so the next drop needs 1250 ms more.
                    final long systemTime = Minecraft.getSystemTime();
                    if (this.lastClickedSlot == slotAtPosition) {
                        if (systemTime - this.lastClickTime > 500L) {
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.maxCount, 0, 0);
                            this.handleMouseClick(slotAtPosition, slotAtPosition.maxCount, 1, 0);
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.maxCount, 0, 0);
                            this.lastClickTime = systemTime + 750L;
                            // Only the local copy shrinks, so the cursor count follows the drops
                            // and they stop once it reaches 1.
                            this.draggedStack.stackSize--;
                        }
                    }
                    else {
                        this.lastClickedSlot = slotAtPosition;
                        this.lastClickTime = systemTime;
                    }
                }
            }
        }
        else if (this.isDragSplitting && slotAtPosition != null && carried != null && carried.stackSize > this.dragSplittingSlots.size() && Container.canMergeSlot(slotAtPosition, carried, true) && slotAtPosition.canInsert(carried) && this.container.canDragIntoSlot(slotAtPosition)) {
            // A slot joins only while the carried count exceeds the slots already chosen, so 3
            // items reach at most 3 slots, and only if it merges, accepts the stack and the
            // container allows dragging into it.
            this.dragSplittingSlots.add(slotAtPosition);
            this.updateDragSplitting();
        }
    }
    
    @Override
    public void updateScreen() {
        super.updateScreen();
        // Closes the container once the player is no longer alive.
        if (!this.mc.player.isAlive() || this.mc.player.isDead) {
            this.mc.player.closeContainer();
        }
    }
    
    /**
     * Recomputes the items left on the cursor: start from the carried count and subtract, per
     * slot, what the capped split adds over the slot's current count. A slot holding 4 that would
     * hold 9 lowers the remainder by 5.
     */
    private void updateDragSplitting() {
        final ItemStack carried = this.mc.player.inventory.getCarried();
        if (carried != null && this.isDragSplitting) {
            this.dragSplittingRemainder = carried.stackSize;
            for (final Slot slot : this.dragSplittingSlots) {
                final ItemStack copy = carried.copy();
                final int existingSize = slot.peekStack() == null ? 0 : slot.peekStack().stackSize;
                Container.computeDragSplit(this.dragSplittingSlots, this.dragSplittingMode, copy, existingSize);
                if (copy.stackSize > copy.getStackLimit()) {
                    copy.stackSize = copy.getStackLimit();
                }
                if (copy.stackSize > slot.getItemLimit(copy)) {
                    copy.stackSize = slot.getItemLimit(copy);
                }
                this.dragSplittingRemainder -= copy.stackSize - existingSize;
            }
        }
    }
    
    /**
     * skipNextRelease starts true so that a release arriving before any press on this screen sends
     * nothing.
     */
    public GuiContainer(final Container container) {
        this.container = container;
        this.skipNextRelease = true;
    }
    
    /**
     * A non-null slot replaces slotId with its maxCount. With a null slot the given id, such as
     * -999, passes through unchanged to the player controller along with the window id.
     */
    protected void handleMouseClick(final Slot slot, int slotId, final int mouseButton, final int clickType) {
        if (slot != null) {
            slotId = slot.maxCount;
        }
        this.mc.playerController.placeBlockAt(this.container.windowId, slotId, mouseButton, clickType, this.mc.player);
    }
    
    /**
     * Drawn each frame before the slots, in screen coordinates; subclasses draw the window image
     * here.
     */
    protected abstract void drawGuiContainerBackgroundLayer(final float partialTicks, final int mouseX, final int mouseY);
    
    /**
     * Acts only with an empty cursor and a hovered slot: a key matching hotbar binding i of the 9
     * sends click type 2 with button i and returns true.
     */
    protected boolean checkHotbarKeys(final int keyCode) {
        if (this.mc.player.inventory.getCarried() == null && this.hoveredSlot != null) {
            for (int i = 0; i < 9; i++) {
                if (keyCode == this.mc.gameSettings.hotbarKeys[i].getKeyCode()) {
                    this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.maxCount, i, 2);
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Tests a screen-coordinate point against a GUI-relative rectangle widened by one pixel: left
     * 8 and width 16 accept relative x from 7 to 24.
     */
    protected boolean isPointInRegion(final int left, final int top, final int width, final int height, final int pointX, final int pointY) {
        final int guiLeft = this.guiLeft;
        final int guiTop = this.guiTop;
        final int relativeX = pointX - guiLeft;
        final int relativeY = pointY - guiTop;
        return relativeX >= left - 1 && relativeX < left + width + 1 && relativeY >= top - 1 && relativeY < top + height + 1;
    }
    
    /**
     * Lets the container react to closing; skipped when there is no player.
     */
    @Override
    public void onGuiClosed() {
        if (this.mc.player != null) {
            this.container.onContainerClosed(this.mc.player);
            if (GameContext.settings.showOverlay.getValue()) {
                OverlayManager.INSTANCE.tickOverlay();
            }
        }
    }
    
    /**
     * Draws a frame in order: background, optional HUD and scale, subclass background layer,
     * parent widgets, then slots, foreground, cursor and returning stacks inside a matrix
     * translated to the window corner, then the tooltip.
     */
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        final int left = this.guiLeft;
        final int top = this.guiTop;
        if (GameContext.settings.showCursor.getValue()) {
            HudDrawer.drawHud(this.width, this.height);
        }
        // When enabled, scales the window about the screen centre by smoothed size over screen
        // size; once the smoothed values reach width and height, the scale is 1 and the offset is
        // 0.
        if (OverlayModule.instance.afterSetting.getBoolean()) {
            this.scaleVector.update(this.width, this.height, 8.0);
            GlStateCache.translate3d(this.width / 2 - this.scaleVector.getSmoothX() / 2.0f, this.height / 2 - this.scaleVector.getSmoothY() / 2.0f, 0.0);
            GlStateCache.scale3f(this.scaleVector.getSmoothX() / this.width, this.scaleVector.getSmoothY() / this.height, 1.0f);
        }
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        GlStateCache.disableRescaleNormal();
        LightingSetup.disableLighting();
        GlStateCache.disableLighting();
        GlStateCache.disableDepthTest();
        // Parent screen widgets draw before the slots, in screen coordinates.
        super.drawScreen(mouseX, mouseY, partialTicks);
        LightingSetup.setupLightingTransform();
        GlStateCache.pushMatrix();
        // From here, drawing is relative to guiLeft/guiTop, matching slot posX/posY.
        GlStateCache.translate3f(left, top, 0.0f);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateCache.enableRescaleNormal();
        // Hover is rebuilt every frame; if several enabled slots lie under the mouse, the last in
        // order wins.
        this.hoveredSlot = null;
        // Sets fixed lightmap coordinates 240, 240 on the second texture unit for the item pass.
        GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, 240 / 1.0f, 240 / 1.0f);
        GlStateCache.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        for (int i = 0; i < this.container.inventorySlots.size(); i++) {
            final Slot slot = this.container.inventorySlots.get(i);
            this.drawSlot(slot);
            if (this.isMouseOverSlot(slot, mouseX, mouseY) && slot.isEnabled()) {
                this.hoveredSlot = slot;
                GlStateCache.disableLighting();
                GlStateCache.disableDepthTest();
                final int slotLeft = slot.posX;
                final int slotTop = slot.posY;
                // Alpha writes are off, so the 0x80FFFFFF highlight tints colour without changing
                // stored alpha.
                GlStateCache.setColorMask(true, true, true, false);
                this.drawGradientRect(slotLeft, slotTop, slotLeft + 16, slotTop + 16, -2130706433, -2130706433);
                GlStateCache.setColorMask(true, true, true, true);
                GlStateCache.enableLighting();
                GlStateCache.enableDepthTest();
            }
        }
        LightingSetup.disableLighting();
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        LightingSetup.setupLightingTransform();
        final PlayerInventory inventory = this.mc.player.inventory;
        // The cursor shows the showBoss drag copy if there is one, otherwise the carried stack.
        ItemStack itemStack = this.draggedStack == null ? inventory.getCarried() : this.draggedStack;
        if (itemStack != null) {
            final int offsetX = 8;
            // An offset of 8 centres the 16-pixel icon on the cursor; a showBoss drag draws it 16
            // pixels up instead.
            final int offsetY = this.draggedStack == null ? 8 : 16;
            String altText = null;
            if (this.draggedStack != null && this.isRightClickDrag) {
                itemStack = itemStack.copy();
                // A right-button pick shows the rounded-up half on the cursor, 3 of 5, beside the
                // 2 that drawSlot leaves in the slot.
                itemStack.stackSize = MathHelper.ceilingFloatInt(itemStack.stackSize / 2.0f);
            }
            else if (this.isDragSplitting && this.dragSplittingSlots.size() > 1) {
                itemStack = itemStack.copy();
                // During a split over two or more slots, the cursor shows dragSplittingRemainder,
                // with coloured text from the string table when it is zero.
                itemStack.stackSize = this.dragSplittingRemainder;
                if (itemStack.stackSize == 0) {
                    altText = StringTableQ.strings[0x7c1d & 0x197] + ActionTarget.colorCode + StringTableQ.strings[0x45e & 0x68ce];
                }
            }
            this.drawItemStack(itemStack, mouseX - left - offsetX, mouseY - top - offsetY, altText);
        }
        if (this.returningStack != null) {
            // The return lasts 100 ms: progress is elapsed ms over 100, clamped at 1, when
            // returningStack is cleared. From offset x 40 toward a slot at x 80, at 50 ms this
            // gives 40 + (int)(40 * 0.5) = 60.
            float progress = (Minecraft.getSystemTime() - this.returningStackTime) / 100.0f;
            if (progress >= 1.0f) {
                progress = 1.0f;
                this.returningStack = null;
            }
            final int distanceX = this.returningSlot.posX - this.returningOffsetX;
            final int distanceY = this.returningSlot.posY - this.returningOffsetY;
            final int currentX = this.returningOffsetX + (int) (distanceX * progress);
            final int currentY = this.returningOffsetY + (int) (distanceY * progress);
            this.drawItemStack(this.returningStack, currentX, currentY, null);
        }
        GlStateCache.popMatrix();
        // The tooltip appears only when the cursor is empty and the hovered slot holds items, and
        // it is drawn after the pop, in screen coordinates.
        if (inventory.getCarried() == null && this.hoveredSlot != null && this.hoveredSlot.hasStack()) {
            this.drawTooltip(this.hoveredSlot.peekStack(), mouseX, mouseY);
        }
        // Turns lighting and the depth test back on for whatever draws next.
        GlStateCache.enableLighting();
        GlStateCache.enableDepthTest();
        LightingSetup.applyLightingParams();
    }
}
