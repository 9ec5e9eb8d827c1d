/*
 * Client-side player entity that turns each tick's movement input into sprint, flight,
 * portal-effect and mount-jump charge state, and reports changes to the server through the
 * connection. onUpdate does nothing while the column under the player is unloaded; otherwise it
 * runs the superclass update, then sends either riding packets or sendMotionUpdates.
 * updateMovement and sendMotionUpdates share the last-sent position, rotation, sneak and sprint
 * fields, so a state change goes out once per edge rather than every tick. Screen callbacks pick a
 * GUI by comparing the interaction object's gui id against table strings.
 */
package unnamed;

public class ClientPlayer extends AbstractPlayerEntity {
    public final ClientPacketListener connection;
    /**
     * Together with lastSentX and lastSentY, the position last reported by sendMotionUpdates,
     * compared against the current position to decide whether a position packet is due.
     */
    private double lastSentZ;
    private float lastSentPitch;
    protected Minecraft minecraft;
    private double lastSentX;
    private double lastSentY;
    /**
     * Ticks since the last position packet; reaching 20 makes sendMotionUpdates send one even when
     * the player has not moved.
     */
    private int positionTicks;
    private float lastSentYaw;
    /**
     * Sprint timeout: setSprinting sets it to 600 when sprinting and 0 otherwise, and
     * updateMovement counts it down and stops sprinting when it reaches 0.
     */
    public int sneakTicks;
    /**
     * Sprint state last sent to the server; sendMotionUpdates sends a packet only when isSprinting
     * differs from it.
     */
    private boolean wasSprinting;
    private boolean wasSneaking;
    public float prevPortalIntensity;
    /**
     * Kept within 0 to 1: it rises 0.0125 per tick in a portal (80 ticks to full), 0.006666667 per
     * tick under strong nausea (150 ticks) and falls 0.05 per tick otherwise.
     */
    public float portalIntensity;
    /**
     * False until the first damagePlayer call, which only sets health and arms this flag.
     */
    private boolean hitCooldownActive;
    /**
     * Ticks the jump key has been held on a saddled horse; after a release it is set to -10 and
     * counts back up to 0, where chargeAmount is zeroed.
     */
    private int chargeTicks;
    private float chargeAmount;
    public MovementState movementInput;
    /**
     * Double-tap window for starting a sprint, counted down once per updateMovement call.
     */
    protected int autoJumpDelay;
    private String signText;
    private final LevelTracker stats;
    /**
     * Eased toward rotationYaw in onAliveTick; the prev fields keep the previous tick's values.
     */
    public float smoothYaw;
    public float prevSmoothYaw;
    public float smoothPitch;
    public float prevSmoothPitch;

    @Override
    public void onItemUsed(ItemStack stack) {
        if (stack.getItem() == Items.writableBook) {
            this.minecraft.displayGuiScreen(new BookEditScreen(this, stack, true));
        }
    }

    @Override
    public void onAliveTick() {
        super.onAliveTick();
        // Input is copied into the movement fields only while this entity is the render view
        // entity.
        if (this.isActivePlayer()) {
            this.moveForward = this.movementInput.forward;
            this.moveStrafing = this.movementInput.strafe;
            this.isJumping = this.movementInput.jumping;
            this.prevSmoothPitch = this.smoothPitch;
            this.prevSmoothYaw = this.smoothYaw;
            // Closes half the remaining gap each tick: with smoothYaw 0 and rotationYaw 90 it
            // becomes 45, then 67.5, then 78.75.
            this.smoothYaw = (float)((double)this.smoothYaw + (double)(this.rotationYaw - this.smoothYaw) * 0.5);
            this.smoothPitch = (float)((double)this.smoothPitch + (double)(this.rotationPitch - this.smoothPitch) * 0.5);
        }
    }

    /**
     * The first call only sets health to the given value and arms hitCooldownActive. Later calls
     * take remaining = health minus the argument: at or below zero health is set to the argument,
     * otherwise remaining goes through damageEntityCore with full hurt resistance and 10-tick hurt
     * timers. Example: health 20, argument 5, remaining 15, damageEntityCore subtracts 15, so
     * health ends at 5 unless invulnerable.
     */
    public void damagePlayer(float damage) {
        if (this.hitCooldownActive) {
            float remaining = this.getHealth() - damage;
            if (remaining <= 0.0f) {
                this.setHealth(damage);
                if (remaining < 0.0f) {
                    this.hurtResistantTime = this.maxHurtResistantTime / 2;
                }
            } else {
                this.lastDamage = remaining;
                this.setHealth(this.getHealth());
                this.hurtResistantTime = this.maxHurtResistantTime;
                this.damageEntityCore(ActionType.GENERIC, remaining);
                this.deathAnimStartTicks = 10;
                this.hurtTime = 10;
            }
        } else {
            this.setHealth(damage);
            this.hitCooldownActive = true;
        }
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    @Override
    public void closeContainer() {
        // The window id is sent before clearDeathState clears the cursor stack, closes the
        // container and drops the screen.
        this.connection.sendPacket(new ByteValuePacket(this.openContainer.windowId));
        this.clearDeathState();
    }

    @Override
    public void mountEntity(Entity target) {
        super.mountEntity(target);
        if (target instanceof Minecart) {
            this.minecraft.getRenderHelper().add(new AttackTask(this, (Minecart) target));
        }
    }

    public LevelTracker getStatTracker() {
        return this.stats;
    }

    /** getStatTracker, under the name the inventory screen's buttons read it by. */
    public LevelTracker getStatFileWriter() {
        return this.getStatTracker();
    }

    @Override
    protected void spawnItem(ItemEntity itemEntity) {
    }

    @Override
    public void sendMountEvent(Entity entity) {
        if (ModuleSettings.instance.isEnabled()) {
            // The particle is added once per unit of the range setting, so zero or a negative
            // value adds none.
            for (int i = 0; i < ModuleSettings.instance.rangeSetting.getIntValue(); ++i) {
                this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT);
            }
        } else {
            this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT);
        }
    }

    @Override
    public ItemEntity dropHeldItem(boolean toggle) {
        // Sends a sneak start or stop action instead of dropping anything, and always returns
        // null.
        ActionState action = toggle ? ActionState.START_SNEAKING : ActionState.STOP_SNEAKING;
        this.connection.sendPacket(new ActionPacket(action, BlockPos.ZERO, Direction.DOWN));
        return null;
    }

    @Override
    public void showChatMessage(TextComponent text) {
        this.minecraft.ingameGUI.getChatHud().addMessage(text);
    }

    @Override
    public boolean isSneaking() {
        // The constructor does not assign movementInput, so the null check keeps this false until
        // input is set.
        return this.movementInput != null && this.movementInput.sneaking && !this.sleeping;
    }

    protected void sendChargePercent() {
        // The int cast truncates: a chargeAmount of 0.857 sends 85.
        this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.SET_JUMP_POWER, (int)(this.getChargeAmount() * 100.0f)));
    }

    @Override
    public void playSound(String sound, float volume, float pitch) {
        this.world.playSound(this.posX, this.posY, this.posZ, sound, volume, pitch, false);
    }

    @Override
    public void updateMovement() {
        if (this.sneakTicks > 0) {
            --this.sneakTicks;
            if (this.sneakTicks == 0) {
                this.setSprinting(false);
            }
        }
        if (this.autoJumpDelay > 0) {
            --this.autoJumpDelay;
        }
        this.prevPortalIntensity = this.portalIntensity;
        // inPortal is cleared at the end of this branch, so it must be set again each tick for the
        // intensity to keep rising.
        if (this.inPortal) {
            if (this.minecraft.currentScreen != null && !this.minecraft.currentScreen.doesGuiPauseGame()) {
                this.minecraft.displayGuiScreen((Screen) null);
            }
            if (this.portalIntensity == 0.0f) {
                // Added only on the first portal tick, while intensity is still 0, with a random
                // factor between 0.8 and 1.2.
                this.minecraft.getRenderHelper().add(EntityFactory.create(new ResourceLocation(ShaderStringTable.strings[4982 & 999]), this.rand.nextFloat() * 0.4f + 0.8f));
            }
            this.portalIntensity += 0.0125f;
            if (this.portalIntensity >= 1.0f) {
                this.portalIntensity = 1.0f;
            }
            this.inPortal = false;
        } else if (this.hasEffectOf(Effect2.nausea) && this.getActiveEffect(Effect2.nausea).getLevel() > 60) {
            this.portalIntensity += 0.006666667f;
            if (this.portalIntensity > 1.0f) {
                this.portalIntensity = 1.0f;
            }
        } else {
            if (this.portalIntensity > 0.0f) {
                this.portalIntensity -= 0.05f;
            }
            if (this.portalIntensity < 0.0f) {
                this.portalIntensity = 0.0f;
            }
        }
        if (this.portalCooldown > 0) {
            --this.portalCooldown;
        }
        // Jump, sneak and forward-threshold state are sampled before movementInput.updateMovement
        // so the checks below can detect presses and threshold crossings.
        boolean wasJumping = this.movementInput.jumping;
        boolean wasSneakingInput = this.movementInput.sneaking;
        float threshold = 0.8f;
        boolean wasAboveThreshold = this.movementInput.forward >= threshold;
        this.movementInput.updateMovement();
        // Using an item scales input to 20 percent: forward 1.0 becomes 0.2, below the 0.8
        // threshold, so no sprint can start, and the double-tap window is closed.
        if (this.isUsingItem() && !this.isRiding()) {
            this.movementInput.strafe *= 0.2f;
            this.movementInput.forward *= 0.2f;
            this.autoJumpDelay = 0;
        }
        // Probes the four corners of the footprint, at 0.35 of the width from the centre and half
        // a block above the feet.
        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35, this.getEntityBoundingBox().minY + 0.5, this.posZ + (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX - (double)this.width * 0.35, this.getEntityBoundingBox().minY + 0.5, this.posZ - (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35, this.getEntityBoundingBox().minY + 0.5, this.posZ - (double)this.width * 0.35);
        this.pushOutOfBlocks(this.posX + (double)this.width * 0.35, this.getEntityBoundingBox().minY + 0.5, this.posZ + (double)this.width * 0.35);
        // Sprinting needs a food level above 6 unless flying is allowed.
        boolean canSprint = this.getFoodStats().getFoodLevel() > 6.0f || this.abilities.allowFlying;
        // Sprint starts only on the tick forward crosses the threshold. The first crossing opens a
        // 7-tick autoJumpDelay window, and a second crossing inside it starts sprinting. Holding
        // the sprint key skips the window.
        if (this.onGround && !wasSneakingInput && !wasAboveThreshold && this.movementInput.forward >= threshold && !this.isSneaking() && canSprint && !this.isUsingItem() && !this.hasEffectOf(Effect2.blindness)) {
            if (this.autoJumpDelay <= 0 && !this.minecraft.gameSettings.keySprint.isKeyDown()) {
                this.autoJumpDelay = 7;
            } else {
                this.setSprinting(true);
            }
        }
        // Holding the sprint key starts sprinting on any tick the other conditions hold, not only
        // on the threshold crossing.
        if (!this.isSneaking() && this.movementInput.forward >= threshold && canSprint && !this.isUsingItem() && !this.hasEffectOf(Effect2.blindness) && this.minecraft.gameSettings.keySprint.isKeyDown()) {
            this.setSprinting(true);
        }
        // A running sprint ends when forward input drops below 0.8, the player hits a wall
        // sideways, or food runs short.
        if (this.isSprinting() && (this.movementInput.forward < threshold || this.isCollidedHorizontally || !canSprint)) {
            this.setSprinting(false);
        }
        if (this.abilities.allowFlying) {
            // In creative mode flying is switched on and sent once rather than toggled by double
            // jump.
            if (this.minecraft.playerController.isCreativeMode()) {
                if (!this.abilities.flying) {
                    this.abilities.flying = true;
                    this.sendPlayerAbilities();
                }
            } else if (!wasJumping && this.movementInput.jumping) {
                // The first jump press sets a 7-tick window. A second press while it is still
                // nonzero toggles flying, tells the server through sendPlayerAbilities() and closes the
                // window.
                if (this.flyToggleTimer == 0) {
                    this.flyToggleTimer = 7;
                } else {
                    this.abilities.flying = !this.abilities.flying;
                    this.sendPlayerAbilities();
                    this.flyToggleTimer = 0;
                }
            }
        }
        if (this.abilities.flying && this.isActivePlayer()) {
            if (this.movementInput.sneaking) {
                // Flying moves the player vertically by three times the fly speed per tick;
                // holding both sneak and jump cancels out.
                this.motionY -= (double)(this.abilities.getFlySpeed() * 3.0f);
            }
            if (this.movementInput.jumping) {
                this.motionY += (double)(this.abilities.getFlySpeed() * 3.0f);
            }
        }
        if (this.isChargingItem()) {
            if (this.chargeTicks < 0) {
                ++this.chargeTicks;
                if (this.chargeTicks == 0) {
                    this.chargeAmount = 0.0f;
                }
            }
            // A release starts the 10-tick cooldown and sends the charge; the charge stays set
            // until that countdown returns to 0.
            if (wasJumping && !this.movementInput.jumping) {
                this.chargeTicks = -10;
                this.sendChargePercent();
            } else if (!wasJumping && this.movementInput.jumping) {
                this.chargeTicks = 0;
                this.chargeAmount = 0.0f;
            } else if (wasJumping) {
                ++this.chargeTicks;
                // Rises 0.1 per tick to 0.9 at tick 9 and peaks at 1.0 at tick 10, then decays
                // toward 0.8: tick 11 gives 0.9, tick 29 gives 0.81.
                this.chargeAmount = this.chargeTicks < 10 ? 0.1f * (float)this.chargeTicks : 0.8f + 2.0f / (float)(this.chargeTicks - 9) * 0.1f;
            }
        } else {
            this.chargeAmount = 0.0f;
        }
        super.updateMovement();
        // Landing ends flight outside creative mode and reports the change.
        if (this.onGround && this.abilities.flying && !this.minecraft.playerController.isCreativeMode()) {
            this.abilities.flying = false;
            this.sendPlayerAbilities();
        }
    }

    @Override
    public void onUnknownPacket(TextComponent text) {
        this.minecraft.ingameGUI.getChatHud().addMessage(text);
    }

    @Override
    public void onTouchedBy(Merchant merchant) {
        this.minecraft.displayGuiScreen(new RecipeScreen(this.inventory, merchant, this.world));
    }

    @Override
    public boolean hasPermission(int level, String command) {
        // Only level 0 or below passes; the command name is ignored.
        return level <= 0;
    }

    @Override
    public void onOpenInventory(MultiSlotDevice itemDispenser) {
        this.minecraft.displayGuiScreen(new SignEditScreen(itemDispenser));
    }

    @Override
    public void onExplosion(IInteractionObject commandBlock) {
        // An id matching none of the three strings opens no screen.
        String guiId = commandBlock.getGuiId();
        if (ShaderStringTable.strings[5093 & 9062].equals(guiId)) {
            this.minecraft.displayGuiScreen(new BasicContainerGui(this.inventory, this.world));
        } else if (ShaderStringTable.strings[5989 & ~23704].equals(guiId)) {
            this.minecraft.displayGuiScreen(new EnchantingScreen(this.inventory, this.world, commandBlock));
        } else if (GhastNbtKeys.strings[25015 & ~31337].equals(guiId)) {
            this.minecraft.displayGuiScreen(new AnvilScreen(this.inventory, this.world));
        }
    }

    public void sendStopAction() {
        this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.STOP_SLEEPING));
    }

    @Override
    public void startSwinging() {
        super.startSwinging();
        this.connection.sendPacket(new EmptyPacket());
    }

    /**
     * The game profile comes from the connection listener, and the dimension starts at 0.
     */
    public ClientPlayer(Minecraft minecraft, World world, ClientPacketListener clientPacketListener, LevelTracker levelTracker) {
        super(world, clientPacketListener.getProfile());
        this.connection = clientPacketListener;
        this.stats = levelTracker;
        this.minecraft = minecraft;
        this.dimension = 0;
    }

    @Override
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        // Always returns false; when the point is inside a non-open block it only sets horizontal
        // motion to 0.1 toward the open neighbour whose face is nearest.
        if (this.noClip) {
            return false;
        }
        BlockPos blockPos = new BlockPos(x, y, z);
        double fracX = x - (double)blockPos.getX();
        double fracZ = z - (double)blockPos.getZ();
        // Example: fracX 0.2 and fracZ 0.7 with only west and south open gives west 0.2 and south
        // 0.3, so side 0 wins and motionX becomes -0.1. The comparisons are strict, so on a tie
        // the earlier side wins.
        if (!this.isOpenSpace(blockPos)) {
            int side = -1;
            double closest = 9999.0;
            if (this.isOpenSpace(blockPos.west()) && fracX < closest) {
                closest = fracX;
                side = 0;
            }
            if (this.isOpenSpace(blockPos.east()) && 1.0 - fracX < closest) {
                closest = 1.0 - fracX;
                side = 1;
            }
            if (this.isOpenSpace(blockPos.north()) && fracZ < closest) {
                closest = fracZ;
                side = 4;
            }
            if (this.isOpenSpace(blockPos.south()) && 1.0 - fracZ < closest) {
                side = 5;
            }
            float push = 0.1f;
            if (side == 0) {
                this.motionX = -push;
            }
            if (side == 1) {
                this.motionX = push;
            }
            if (side == 4) {
                this.motionZ = -push;
            }
            if (side == 5) {
                this.motionZ = push;
            }
        }
        return false;
    }

    @Override
    public boolean canSleepAnywhere() {
        return true;
    }

    @Override
    protected void damageEntityCore(ActionType actionType, float amount) {
        // Health is reduced only when the action type is not one this player is invulnerable to.
        if (!this.isInvulnerableTo(actionType)) {
            this.setHealth(this.getHealth() - amount);
        }
    }

    @Override
    public void onFishHooked(IInventory iInventory) {
        // Inventories that are not interaction objects are matched by a default id; unmatched ids
        // fall back to a ChestScreen, the same as the first branch.
        String guiId = iInventory instanceof IInteractionObject ? ((IInteractionObject)iInventory).getGuiId() : ShaderStringTable.strings[4962 & 17250];
        if (StringTableQ.strings[20468 & 8676].equals(guiId)) {
            this.minecraft.displayGuiScreen(new ChestScreen(this.inventory, iInventory));
        } else if (MessageKeys.strings[883 & ~22816].equals(guiId)) {
            this.minecraft.displayGuiScreen(new ContainerScreen(this.inventory, iInventory));
        } else if (GhastNbtKeys.strings[8895 & 6847].equals(guiId)) {
            this.minecraft.displayGuiScreen(new FurnaceScreen2(this.inventory, iInventory));
        } else if (ShaderStringTable.strings[22395 & 871].equals(guiId)) {
            this.minecraft.displayGuiScreen(new FurnaceScreen(this.inventory, iInventory));
        } else if (StringTableQ.strings[~28247 & 2188].equals(guiId)) {
            this.minecraft.displayGuiScreen(new BeaconScreen(this.inventory, iInventory));
        } else if (MessageKeys.strings[17395 & ~22660].equals(guiId) || ShaderStringTable.strings[13119 & ~28756].equals(guiId)) {
            this.minecraft.displayGuiScreen(new ItemContainerGui(this.inventory, iInventory));
        } else {
            this.minecraft.displayGuiScreen(new ChestScreen(this.inventory, iInventory));
        }
    }

    @Override
    public boolean attackEntityFrom(ActionType actionType, float amount) {
        return false;
    }

    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        // Every sprint start resets the 600-tick timeout, and stopping clears it.
        this.sneakTicks = sprinting ? 600 : 0;
    }

    @Override
    public boolean isServerSide() {
        return true;
    }

    public void sendSignText(String text) {
        this.connection.sendPacket(new DisconnectPacket(text));
    }

    @Override
    public void onGrabbed(PersistentSender persistentSender) {
        this.minecraft.displayGuiScreen(new GuiServerSettings(persistentSender));
    }

    @Override
    public void onUpdate() {
        // While the block column under the player is unloaded, neither the entity update nor any
        // movement packet runs.
        if (this.world.isLoaded(new BlockPos(this.posX, 0.0, this.posZ))) {
            super.onUpdate();
            if (this.isRiding()) {
                // When riding, rotation and raw input are sent every tick in place of position
                // updates.
                this.connection.sendPacket(new PlayerRotationPacket(this.rotationPitch, this.rotationYaw, this.onGround));
                this.connection.sendPacket(new PlayerAbilitiesPacket(this.moveForward, this.moveStrafing, this.movementInput.jumping, this.movementInput.sneaking));
            } else {
                this.sendMotionUpdates();
            }
        }
    }

    public void sendMotionUpdates() {
        boolean sneaking = this.isSneaking();
        if (sneaking != this.wasSneaking) {
            if (sneaking) {
                this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.START_SNEAKING));
            } else {
                this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.STOP_SNEAKING));
            }
            this.wasSneaking = sneaking;
        }
        boolean sprinting = this.isSprinting();
        // Sprint state is edge-triggered like sneaking.
        if (sprinting != this.wasSprinting) {
            if (sprinting) {
                this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.START_SPRINTING));
            } else {
                this.connection.sendPacket(new EffectPacket(this, EffectPacket.Action.STOP_SPRINTING));
            }
            this.wasSprinting = sprinting;
        }
        if (this.isActivePlayer()) {
            boolean rotated;
            boolean moved;
            double dx = this.posX - this.lastSentX;
            double dy = this.getEntityBoundingBox().minY - this.lastSentY;
            double dz = this.posZ - this.lastSentZ;
            double dPitch = this.rotationPitch - this.lastSentPitch;
            double dYaw = this.rotationYaw - this.lastSentYaw;
            // 9.0E-4 is 0.03 blocks squared: a 0.02 move along x alone gives 0.0004, so no
            // position is sent until the 20-tick limit.
            moved = dx * dx + dy * dy + dz * dz > 9.0E-4 || this.positionTicks >= 20;
            rotated = dPitch != 0.0 || dYaw != 0.0;
            if (this.ridingEntity == null) {
                if (moved && rotated) {
                    this.connection.sendPacket(new PlayerPositionRotationPacket(this.posX, this.getEntityBoundingBox().minY, this.posZ, this.rotationPitch, this.rotationYaw, this.onGround));
                } else if (moved) {
                    this.connection.sendPacket(new PlayerPositionPacket(this.posX, this.getEntityBoundingBox().minY, this.posZ, this.onGround));
                } else if (rotated) {
                    this.connection.sendPacket(new PlayerRotationPacket(this.rotationPitch, this.rotationYaw, this.onGround));
                } else {
                    this.connection.sendPacket(new PlayerPacket(this.onGround));
                }
            } else {
                // While mounted, motion x and z and -999.0 fill the position slots, and moved is
                // forced false so the last-sent position stays unchanged.
                this.connection.sendPacket(new PlayerPositionRotationPacket(this.motionX, -999.0, this.motionZ, this.rotationPitch, this.rotationYaw, this.onGround));
                moved = false;
            }
            // Incremented before the reset, so positionTicks is 0 right after a position send and
            // counts up from there.
            ++this.positionTicks;
            if (moved) {
                this.lastSentX = this.posX;
                this.lastSentY = this.getEntityBoundingBox().minY;
                this.lastSentZ = this.posZ;
                this.positionTicks = 0;
            }
            if (rotated) {
                this.lastSentPitch = this.rotationPitch;
                this.lastSentYaw = this.rotationYaw;
            }
        }
    }

    private boolean isOpenSpace(BlockPos blockPos) {
        // A spot counts as open only when both this block and the one above it are non-solid.
        return !this.world.getBlockState(blockPos).getBlock().isSolid() && !this.world.getBlockState(blockPos.up()).getBlock().isSolid();
    }

    public String getSignText() {
        return this.signText;
    }

    public String getClientModName() {
        return this.getSignText();
    }

    @Override
    public void onInteract(Horse horse, IInventory iInventory) {
        this.minecraft.displayGuiScreen(new CraftingScreen(this.inventory, iInventory, horse));
    }

    @Override
    public void sendPickupEvent(Entity entity) {
        // Same rule as sendMountEvent, but for magic crit particles.
        if (ModuleSettings.instance.isEnabled()) {
            for (int i = 0; i < ModuleSettings.instance.widthSetting.getIntValue(); ++i) {
                this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT_MAGIC);
            }
        } else {
            this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT_MAGIC);
        }
    }

    @Override
    public BlockPos getPosition() {
        // The block position is built from the entity position shifted by half a block on each
        // axis.
        return new BlockPos(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5);
    }

    @Override
    public void sendPlayerAbilities() {
        this.connection.sendPacket(new PlayerAbilitiesPacket2(this.abilities));
    }

    public float getChargeAmount() {
        return this.chargeAmount;
    }

    /** getChargeAmount, under the name the HUD's jump bar reads. */
    public float getHorseJumpPower() {
        return this.getChargeAmount();
    }

    protected boolean isActivePlayer() {
        return this.minecraft.getRenderViewEntity() == this;
    }

    @Override
    public void addStatInt(Stat stat, int amount) {
        // Null stats and non-terminal stats are ignored.
        if (stat != null && stat.terminal) {
            super.addStatInt(stat, amount);
        }
    }

    public void setFoodStats(float foodSaturationLevel, int experience, int foodLevel) {
        this.foodSaturation = foodSaturationLevel;
        this.totalExperience = experience;
        this.foodLevel = foodLevel;
    }

    public boolean isChargingItem() {
        // True only while riding a saddled horse; this gates jump charging in updateMovement.
        return this.ridingEntity != null && this.ridingEntity instanceof Horse && ((Horse)this.ridingEntity).isSaddled();
    }

    /** isChargingItem, under the name the HUD's jump bar reads. */
    public boolean isRidingHorse() {
        return this.isChargingItem();
    }

    /**
     * Empty override, so heal calls change nothing on this player.
     */
    @Override
    public void heal(float amount) {
    }

    public void clearDeathState() {
        // The cursor stack is cleared first, then the container is closed, then any screen is
        // removed.
        this.inventory.setItemStack(null);
        super.closeContainer();
        this.minecraft.displayGuiScreen((Screen) null);
    }

    /** The game's settings, which the pause menu hands to the option screens. */
    public GameSettings getOptions() {
        return this.minecraft.gameSettings;
    }

    @Override
    public void respawn() {
        // Respawning is requested from the server rather than done locally.
        this.connection.sendPacket(new ContainerPacket(ClientStatus.RESPAWN));
    }
}
