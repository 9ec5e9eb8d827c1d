package unnamed;

/**
 * Server side of one player's digging and block or item use, and holder of the player's game
 * mode. Digging is timed in ticks here: a break the client reports too early is held until the
 * server's own count catches up.
 */
public class BlockBreakManager {
    public ServerWorld world;
    public ServerPlayer player;
    private GameMode gameMode = GameMode.NONE;
    private int ticks;
    private boolean digging;
    private BlockPos digPos = BlockPos.ORIGIN;
    private int digStartTick;
    private boolean breakPending;
    private BlockPos pendingPos = BlockPos.ORIGIN;
    private int pendingStartTick;
    /**
     * Crack stage last sent; -1 means none.
     */
    private int lastStage = -1;

    public BlockBreakManager(ServerWorld world) {
        this.world = world;
    }

    public void setWorld(ServerWorld world) {
        this.world = world;
    }

    /**
     * Sets the mode, applies its abilities and tells the player and the player list.
     */
    public void setMode(GameMode mode) {
        this.gameMode = mode;
        mode.setAbilities(this.player.abilities);
        if (this.player.connection != null) {
            this.player.connection.sendPacket(new PlayerAbilitiesPacket3(this.player.abilities));
        }
        this.player.server.getPlayerList().sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_GAME_MODE, this.player));
    }

    public void setGameMode(GameMode mode) {
        this.setMode(mode);
    }

    /**
     * A player with no mode yet takes the given one.
     */
    public void initializeGameMode(GameMode fallback) {
        if (this.gameMode == GameMode.NONE) {
            this.gameMode = fallback;
        }
        this.setMode(this.gameMode);
    }

    public GameMode getMode() {
        return this.gameMode;
    }

    public GameMode getGameType() {
        return this.gameMode;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public GameMode createWorldSettings() {
        return this.gameMode;
    }

    public boolean isCreative() {
        return this.gameMode.isCreative();
    }

    public boolean isCreativeMode() {
        return this.gameMode.isCreative();
    }

    public boolean isSpectatorMode() {
        return this.gameMode == GameMode.SPECTATOR;
    }

    /**
     * Only survival and adventure players are chosen as targets.
     */
    public boolean isTargetable() {
        return this.gameMode.isSurvivalOrAdventure();
    }

    /**
     * Runs once per player tick: finishes a held break once enough time has passed, and sends
     * the crack stage of the block being dug when it changes.
     */
    public void tickBreaking() {
        ++this.ticks;
        if (this.breakPending) {
            Block block = this.world.getBlockState(this.pendingPos).getBlock();
            if (block.getMaterial() == Material.air) {
                this.breakPending = false;
            } else {
                float damage = block.getPlayerRelativeBlockHardness(this.player, this.world, this.pendingPos) * (float)(this.ticks - this.pendingStartTick + 1);
                this.sendStage(this.pendingPos, damage);
                if (damage >= 1.0F) {
                    this.breakPending = false;
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), this.pendingPos, -1);
                    this.lastStage = -1;
                    this.tryHarvestBlock(this.pendingPos);
                }
            }
        } else if (this.digging) {
            Block block = this.world.getBlockState(this.digPos).getBlock();
            if (block.getMaterial() == Material.air) {
                this.world.sendBlockBreakProgress(this.player.getEntityId(), this.digPos, -1);
                this.lastStage = -1;
                this.digging = false;
            } else {
                float damage = block.getPlayerRelativeBlockHardness(this.player, this.world, this.digPos) * (float)(this.ticks - this.digStartTick + 1);
                this.sendStage(this.digPos, damage);
            }
        }
    }

    private void sendStage(BlockPos pos, float damage) {
        int stage = (int)(damage * 10.0F);
        if (stage != this.lastStage) {
            this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, stage);
            this.lastStage = stage;
        }
    }

    /**
     * The player starts hitting a block: creative breaks it at once, a block the player breaks in
     * one hit goes at once, others start being dug.
     */
    public void startDestroyBlock(BlockPos pos, Direction side) {
        if (this.isCreative()) {
            if (!this.world.extinguishFire(this.player, pos, side)) {
                this.tryHarvestBlock(pos);
            }
            return;
        }
        Block block = this.world.getBlockState(pos).getBlock();
        if (this.gameMode.isAdventure()) {
            if (this.gameMode == GameMode.SPECTATOR) {
                return;
            }
            if (!this.player.isCreativeFly()) {
                ItemStack held = this.player.getHeldItem();
                if (held == null || !held.canHarvestBlockCached(block)) {
                    return;
                }
            }
        }
        this.world.extinguishFire(this.player, pos, side);
        this.digStartTick = this.ticks;
        float hardness = 1.0F;
        if (block.getMaterial() != Material.air) {
            block.onBlockClicked(this.world, pos, this.player);
            hardness = block.getPlayerRelativeBlockHardness(this.player, this.world, pos);
        }
        if (block.getMaterial() != Material.air && hardness >= 1.0F) {
            this.tryHarvestBlock(pos);
        } else {
            this.digging = true;
            this.digPos = pos;
            int stage = (int)(hardness * 10.0F);
            this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, stage);
            this.lastStage = stage;
        }
    }

    /**
     * The client says the block is broken. A break reported before 70% of the server's count is
     * held for tickBreaking.
     */
    public void stopDestroyBlock(BlockPos pos) {
        if (!pos.equals(this.digPos)) {
            return;
        }
        int elapsed = this.ticks - this.digStartTick;
        Block block = this.world.getBlockState(pos).getBlock();
        if (block.getMaterial() == Material.air) {
            return;
        }
        float damage = block.getPlayerRelativeBlockHardness(this.player, this.world, pos) * (float)(elapsed + 1);
        if (damage >= 0.7F) {
            this.digging = false;
            this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, -1);
            this.lastStage = -1;
            this.tryHarvestBlock(pos);
        } else if (!this.breakPending) {
            this.digging = false;
            this.breakPending = true;
            this.pendingPos = pos;
            this.pendingStartTick = this.digStartTick;
        }
    }

    public void abortDestroyBlock() {
        this.digging = false;
        this.world.sendBlockBreakProgress(this.player.getEntityId(), this.digPos, -1);
        this.lastStage = -1;
    }

    private boolean removeBlock(BlockPos pos) {
        BlockState2 state = this.world.getBlockState(pos);
        state.getBlock().onBlockHarvested(this.world, pos, state, this.player);
        boolean removed = this.world.setBlockToAir(pos);
        if (removed) {
            state.getBlock().onBlockDestroyedByPlayer(this.world, pos, state);
        }
        return removed;
    }

    /**
     * Breaks the block for the player. Outside creative the held tool takes its wear and the
     * block drops its items when the player can harvest it.
     */
    public boolean tryHarvestBlock(BlockPos pos) {
        ItemStack held = this.player.getHeldItem();
        if (this.isCreative() && held != null && held.getItem() instanceof ItemSword) {
            return false;
        }
        BlockState2 state = this.world.getBlockState(pos);
        Block block = state.getBlock();
        TileEntity tileEntity = this.world.getTileEntity(pos);
        if (this.gameMode.isAdventure()) {
            if (this.gameMode == GameMode.SPECTATOR) {
                return false;
            }
            if (!this.player.isCreativeFly() && (held == null || !held.canHarvestBlockCached(block))) {
                return false;
            }
        }
        this.world.playAuxSFXAtEntity(this.player, 2001, pos, Block.getStateId(state));
        boolean removed = this.removeBlock(pos);
        if (this.isCreative()) {
            this.player.connection.sendPacket(new BlockChangePacket(this.world, pos));
        } else {
            boolean canHarvest = this.player.canHarvestBlock(block);
            if (held != null) {
                held.onBlockStartBreak(this.world, block, pos, this.player);
                if (held.stackSize == 0) {
                    this.player.clearCurrentItem();
                }
            }
            if (removed && canHarvest) {
                block.harvestBlock(this.world, this.player, pos, state, tileEntity);
            }
        }
        return removed;
    }

    /**
     * Right click with an item and no block. The result replaces the held stack; creative keeps
     * the count and damage.
     */
    public boolean tryUseItem(EntityPlayer player, World world, ItemStack stack) {
        if (this.gameMode == GameMode.SPECTATOR) {
            return false;
        }
        int count = stack.stackSize;
        int damage = stack.getItemDamage();
        ItemStack result = stack.finishUsing(world, player);
        if (result == stack && result.stackSize == count && result.getMaxItemUseDuration() <= 0 && result.getItemDamage() == damage) {
            return false;
        }
        player.inventory.mainSlots[player.inventory.selectedSlot] = result;
        if (this.isCreative()) {
            result.stackSize = count;
            if (result.isDamageableItem()) {
                result.setItemDamage(damage);
            }
        }
        if (result.stackSize == 0) {
            player.inventory.mainSlots[player.inventory.selectedSlot] = null;
        }
        if (!player.isUsingItem()) {
            this.player.sendInventory(player.inventoryContainer);
        }
        return true;
    }

    /**
     * Right click on a block: the block is activated unless the player sneaks with an item in
     * hand, else the item is used on it. Creative keeps the count and damage.
     */
    public boolean useItemOn(EntityPlayer player, World world, ItemStack stack, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (this.gameMode == GameMode.SPECTATOR) {
            return false;
        }
        if (!player.isSneaking() || player.getHeldItem() == null) {
            BlockState2 state = world.getBlockState(pos);
            if (state.getBlock().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ)) {
                return true;
            }
        }
        if (stack == null) {
            return false;
        }
        if (this.isCreative()) {
            int damage = stack.getItemDamage();
            int count = stack.stackSize;
            boolean used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
            stack.setItemDamage(damage);
            stack.stackSize = count;
            return used;
        }
        return stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
    }
}
