/*
 * Handles the local player's block breaking, block and item use, entity actions and window clicks.
 * Each action is applied locally and the matching packet is sent through the client packet
 * listener. Block breaking works as a state machine carried by breaking, breakingPos, heldItem,
 * curBlockDamage, blockHitProgress and blockHitDelay. clickBlock starts a break,
 * onPlayerDamageBlock adds damage on each call until it reaches 1 and then harvests, and
 * cancelBreaking aborts. Most actions call syncCurrentItem first, so the slot packet is queued
 * ahead of the action packet. gameType gates many branches, especially for spectator and creative.
 */
package unnamed;

public class InteractionController
{
    private final Minecraft mc;
    private final ClientPacketListener netClient;
    /**
     * harvestBlock moves y to -1 after a break, so the stored position no longer equals the block
     * just harvested.
     */
    private BlockPos breakingPos = new BlockPos(-1, -1, -1);
    /**
     * The stack held when the current break began. isSameBlockBeingBroken compares against it, so
     * switching items restarts progress.
     */
    private ItemStack heldItem;
    private boolean breaking;
    private int lastSlot;
    public GameMode gameType = GameMode.SURVIVAL;
    /**
     * Accumulated break progress. The block breaks when this reaches 1.0.
     */
    private float curBlockDamage;
    /**
     * Counts damage calls during a break, and drives the dig sound on calls 0, 4, 8 and so on.
     */
    private float blockHitProgress;
    /**
     * Number of onPlayerDamageBlock calls to skip after a break or a creative hit. It is set to 5
     * and counted down there.
     */
    private int blockHitDelay;

    public InteractionController(Minecraft mc, ClientPacketListener netClient)
    {
        this.mc = mc;
        this.netClient = netClient;
    }

    /**
     * Called from the creative paths of clickBlock and onPlayerDamageBlock. Harvesting happens
     * only when isBreakAllowed returns false.
     */
    public static void tryBreakBlock(Minecraft mc, InteractionController controller, BlockPos pos, Direction side)
    {
        if (!mc.world.isBreakAllowed(mc.player, pos, side))
        {
            controller.harvestBlock(pos, side);
        }
    }

    public void setGameType(GameMode type)
    {
        this.gameType = type;
        // Applies the new mode's abilities to mc.player, so the player must exist before this is
        // called.
        this.gameType.setAbilities(this.mc.player.abilities);
    }

    public void flushPackets()
    {
        // The slot packet is queued before the flush, so it goes out in this same flush.
        this.syncCurrentItem();

        if (this.netClient.getNetworkManager().isConnected())
        {
            this.netClient.getNetworkManager().flushChannel();
        }
        else
        {
            this.netClient.getNetworkManager().handleDisconnect();
        }
    }

    public boolean clickBlock(BlockPos loc, Direction face)
    {
        // Within the isAdventure branch, spectators cannot click. Unless the player has creative
        // flight, a main-hand item able to harvest the block is required.
        if (this.gameType.isAdventure())
        {
            if (this.gameType == GameMode.SPECTATOR)
            {
                return false;
            }

            if (!this.mc.player.isCreativeFly())
            {
                Block block = this.mc.world.getBlockState(loc).getBlock();
                ItemStack itemstack = this.mc.player.getHeldItemMainhand();

                if (itemstack == null)
                {
                    return false;
                }

                if (!itemstack.canHarvestBlockCached(block))
                {
                    return false;
                }
            }
        }

        if (!this.mc.world.getWorldBorder().contains(loc))
        {
            return false;
        }
        else
        {
            // Creative breaks at once on the first click. The delay of 5 makes the next few
            // onPlayerDamageBlock calls do nothing, so holding the button does not break a block
            // on every call.
            if (this.gameType.isCreative())
            {
                this.netClient.sendPacket(new ActionPacket(ActionState.START_DESTROY_BLOCK, loc, face));
                tryBreakBlock(this.mc, this, loc, face);
                this.blockHitDelay = 5;
            }
            else if (!this.breaking || !this.isSameBlockBeingBroken(loc))
            {
                if (this.breaking)
                {
                    // The old break is aborted at its own position before the new one starts.
                    this.netClient.sendPacket(new ActionPacket(ActionState.ABORT_DESTROY_BLOCK, this.breakingPos, face));
                }

                this.netClient.sendPacket(new ActionPacket(ActionState.START_DESTROY_BLOCK, loc, face));
                Block block1 = this.mc.world.getBlockState(loc).getBlock();
                // Air is never clicked and never broken in one hit here.
                boolean flag = block1.getMaterial() != Material.air;

                // onBlockClicked fires only when curBlockDamage is 0, which is the value after a
                // finished, cancelled or never-started break.
                if (flag && this.curBlockDamage == 0.0F)
                {
                    block1.onBlockClicked(this.mc.world, loc, this.mc.player);
                }

                // Relative hardness of at least 1 means one hit is enough: 1.5 breaks at once,
                // while 0.25 takes the multi-call path and needs four damage calls.
                if (flag && block1.getPlayerRelativeBlockHardness(this.mc.player, this.mc.player.world, loc) >= 1.0F)
                {
                    this.harvestBlock(loc, face);
                }
                else
                {
                    this.breaking = true;
                    this.breakingPos = loc;
                    this.heldItem = this.mc.player.getHeldItem();
                    this.curBlockDamage = 0.0F;
                    this.blockHitProgress = 0.0F;
                    // With damage 0 the progress sent is (int)(0*10)-1 = -1.
                    this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.breakingPos, (int)(this.curBlockDamage * 10.0F) - 1);
                }
            }

            return true;
        }
    }

    public boolean onPlayerDamageBlock(BlockPos posBlock, Direction directionFacing)
    {
        // While the use key is held and an item is in use, digging pauses but the call still
        // reports handled.
        if (SettingsHolder.instance.keyUse.isKeyDown() && this.mc.player.isUsingItem())
        {
            return true;
        }
        else
        {
            this.syncCurrentItem();

            if (this.blockHitDelay > 0)
            {
                --this.blockHitDelay;
                return true;
            }
            else if (this.gameType.isCreative() && this.mc.world.getWorldBorder().contains(posBlock))
            {
                this.blockHitDelay = 5;
                this.netClient.sendPacket(new ActionPacket(ActionState.START_DESTROY_BLOCK, posBlock, directionFacing));
                tryBreakBlock(this.mc, this, posBlock, directionFacing);
                return true;
            }
            else if (this.isSameBlockBeingBroken(posBlock))
            {
                Block block = this.mc.world.getBlockState(posBlock).getBlock();

                // If the block has become air mid-break, the break ends without sending any
                // packet.
                if (block.getMaterial() == Material.air)
                {
                    this.breaking = false;
                    return false;
                }
                else
                {
                    // Each call adds the relative hardness. At 0.3 per call, damage goes 0.3, 0.6,
                    // 0.9, 1.2 and the block breaks on the fourth call.
                    this.curBlockDamage += block.getPlayerRelativeBlockHardness(this.mc.player, this.mc.player.world, posBlock);

                    if (this.blockHitProgress % 4.0F == 0.0F)
                    {
                        // Volume is (stepSound volume + 1) / 8 and pitch is halved, with the sound
                        // placed at the block's centre.
                        this.mc.getRenderHelper().playSound(new EntityFactory(new ResourceLocation(block.stepSound.getStepSound()), (block.stepSound.getVolume() + 1.0F) / 8.0F, block.stepSound.getPitch() * 0.5F, (float)posBlock.getX() + 0.5F, (float)posBlock.getY() + 0.5F, (float)posBlock.getZ() + 0.5F));
                    }

                    ++this.blockHitProgress;

                    if (this.curBlockDamage >= 1.0F)
                    {
                        this.breaking = false;
                        this.netClient.sendPacket(new ActionPacket(ActionState.STOP_DESTROY_BLOCK, posBlock, directionFacing));
                        this.harvestBlock(posBlock, directionFacing);
                        this.curBlockDamage = 0.0F;
                        this.blockHitProgress = 0.0F;
                        this.blockHitDelay = 5;
                    }

                    // The stage is damage*10 truncated, minus 1: 0.35 gives 2, and after a break
                    // the reset damage gives -1.
                    this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.breakingPos, (int)(this.curBlockDamage * 10.0F) - 1);
                    return true;
                }
            }
            else
            {
                // Any other position, or a changed held item, goes back through clickBlock, which
                // aborts the old break.
                return this.clickBlock(posBlock, directionFacing);
            }
        }
    }

    /**
     * Counts as the same break when the position matches and the held items are equivalent.
     * Equivalent means both null, or the same item with equal tags and, for non-damageable items,
     * equal damage. A tool losing durability while digging therefore still counts as the same.
     */
    private boolean isSameBlockBeingBroken(BlockPos pos)
    {
        ItemStack itemstack = this.mc.player.getHeldItem();
        boolean flag = this.heldItem == null && itemstack == null;

        if (this.heldItem != null && itemstack != null)
        {
            flag = itemstack.getItem() == this.heldItem.getItem() && ItemStack.areItemStackTagsEqual(itemstack, this.heldItem) && (itemstack.isDamageableItem() || itemstack.getItemDamage() == this.heldItem.getItemDamage());
        }

        return pos.equals(this.breakingPos) && flag;
    }

    public void resetRotation(EntityPlayer playerIn)
    {
        playerIn.rotationYaw = -180.0F;
    }

    public boolean rightClickBlock(ClientPlayer player, World2 worldIn, ItemStack stack, BlockPos pos, Direction side, Vec3 vec)
    {
        this.syncCurrentItem();
        // f, f1 and f2 are the hit point relative to the block's minimum corner; a hit at x 10.25
        // on block x 10 gives f = 0.25.
        float f = (float)(vec.x - (double)pos.getX());
        float f1 = (float)(vec.y - (double)pos.getY());
        float f2 = (float)(vec.z - (double)pos.getZ());
        boolean flag = false;

        if (!this.mc.world.getWorldBorder().contains(pos))
        {
            return false;
        }
        else
        {
            if (this.gameType != GameMode.SPECTATOR)
            {
                BlockState2 iblockstate = worldIn.getBlockState(pos);

                // Block activation is skipped only when isSneaking is true and an item is
                // held.
                if ((!player.isSneaking() || player.getHeldItem() == null) && iblockstate.getBlock().onBlockActivated(worldIn, pos, iblockstate, player, side, f, f1, f2))
                {
                    flag = true;
                }

                // If activation did not take the click and the held item is an ItemHead,
                // canPlaceBlock is checked. A refusal ends the call before any packet is sent.
                if (!flag && stack != null && stack.getItem() instanceof ItemHead)
                {
                    ItemHead itemblock = (ItemHead)stack.getItem();

                    if (!itemblock.canPlaceBlock(worldIn, pos, side, player, stack))
                    {
                        return false;
                    }
                }
            }

            // Sent for any position inside the border, including for spectators and after a
            // successful activation.
            this.netClient.sendPacket(new PositionedColor(pos, side.getId(), player.inventory.getSelectedItem(), f, f1, f2));

            if (!flag && this.gameType != GameMode.SPECTATOR)
            {
                if (stack == null)
                {
                    return false;
                }
                else if (this.gameType.isCreative())
                {
                    // Creative use restores damage and stack size afterwards, so using an item
                    // does not wear or consume it locally.
                    int i = stack.getItemDamage();
                    int j = stack.stackSize;
                    boolean flag1 = stack.onItemUse(player, worldIn, pos, side, f, f1, f2);
                    stack.setItemDamage(i);
                    stack.stackSize = j;
                    return flag1;
                }
                else
                {
                    return stack.onItemUse(player, worldIn, pos, side, f, f1, f2);
                }
            }
            else
            {
                return true;
            }
        }
    }

    public ClientPlayer newPlayerSession(World worldIn, LevelTracker statFileWriterIn)
    {
        return new ClientPlayer(this.mc, worldIn, this.netClient, statFileWriterIn);
    }

    public void sendEnchantButton(int windowId, int button)
    {
        this.netClient.sendPacket(new TwoBytePacket(windowId, button));
    }

    public ItemStack placeBlockAt(int windowId, int slotId, int mouseButton, int mode, EntityPlayer player)
    {
        // The transaction id is read before slotClick changes the container, then sent together
        // with the click's resulting stack.
        short short1 = player.openContainer.getNextTransactionId(player.inventory);
        ItemStack itemstack = player.openContainer.slotClick(slotId, mouseButton, mode, player);
        this.netClient.sendPacket(new ClickWindowPacket(windowId, slotId, mouseButton, mode, itemstack, short1));
        return itemstack;
    }

    public void sendSlot(ItemStack itemStackIn, int slotId)
    {
        // Only creative mode sends slot contents. Other modes send nothing.
        if (this.gameType.isCreative())
        {
            this.netClient.sendPacket(new SetSlotPacket(slotId, itemStackIn));
        }
    }

    public void dropItem(ItemStack itemStackIn)
    {
        if (this.gameType.isCreative() && itemStackIn != null)
        {
            // Sends the stack with slot id -1. A null stack or a non-creative mode sends nothing.
            this.netClient.sendPacket(new SetSlotPacket(-1, itemStackIn));
        }
    }

    public void cancelBreaking()
    {
        if (this.breaking)
        {
            // The face is not stored, so DOWN is sent. Progress -1 is the same value clickBlock
            // sends at zero damage.
            this.netClient.sendPacket(new ActionPacket(ActionState.ABORT_DESTROY_BLOCK, this.breakingPos, Direction.DOWN));
            this.breaking = false;
            this.curBlockDamage = 0.0F;
            this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.breakingPos, -1);
        }
    }

    public boolean harvestBlock(BlockPos loc, Direction side)
    {
        // Repeats clickBlock's adventure and spectator checks because tryBreakBlock and
        // onPlayerDamageBlock reach this method directly.
        if (this.gameType.isAdventure())
        {
            if (this.gameType == GameMode.SPECTATOR)
            {
                return false;
            }

            if (!this.mc.player.isCreativeFly())
            {
                Block block = this.mc.world.getBlockState(loc).getBlock();
                ItemStack itemstack = this.mc.player.getHeldItemMainhand();

                if (itemstack == null)
                {
                    return false;
                }

                if (!itemstack.canHarvestBlockCached(block))
                {
                    return false;
                }
            }
        }

        // Creative players holding a sword never break blocks here.
        if (this.gameType.isCreative() && this.mc.player.getHeldItem() != null && this.mc.player.getHeldItem().getItem() instanceof ItemSword)
        {
            return false;
        }
        else
        {
            World world = this.mc.world;
            BlockState2 iblockstate = world.getBlockState(loc);
            Block block1 = iblockstate.getBlock();

            if (block1.getMaterial() == Material.air)
            {
                return false;
            }
            else
            {
                // The event carries the old state's id and is played before setBlockToAir. Block
                // drops run only if the removal succeeded.
                world.playEvent(2001, loc, Block.getStateId(iblockstate));
                boolean flag = world.setBlockToAir(loc);

                if (flag)
                {
                    block1.harvestBlock(world, loc, iblockstate);
                }

                this.breakingPos = new BlockPos(this.breakingPos.getX(), -1, this.breakingPos.getZ());

                if (!this.gameType.isCreative())
                {
                    // Outside creative, the main-hand item reacts to the break, and the slot is
                    // cleared once its stack size reaches 0.
                    ItemStack itemstack1 = this.mc.player.getHeldItemMainhand();

                    if (itemstack1 != null)
                    {
                        itemstack1.onBlockStartBreak(world, block1, loc, this.mc.player);

                        if (itemstack1.stackSize == 0)
                        {
                            this.mc.player.clearCurrentItem();
                        }
                    }
                }

                return flag;
            }
        }
    }

    public boolean useItem(EntityPlayer playerIn, World worldIn, ItemStack stack)
    {
        if (this.gameType == GameMode.SPECTATOR)
        {
            return false;
        }
        else
        {
            this.syncCurrentItem();
            this.netClient.sendPacket(new PositionedColor(playerIn.inventory.getSelectedItem()));
            int i = stack.stackSize;
            ItemStack itemstack = stack.finishUsing(worldIn, playerIn);

            // Use counts as done only if finishUsing returned a different stack or changed the
            // size. The result then replaces the selected slot, and a size of 0 empties it.
            if (itemstack == stack && itemstack.stackSize == i)
            {
                return false;
            }
            else
            {
                playerIn.inventory.mainSlots[playerIn.inventory.selectedSlot] = itemstack;

                if (itemstack.stackSize == 0)
                {
                    playerIn.inventory.mainSlots[playerIn.inventory.selectedSlot] = null;
                }

                return true;
            }
        }
    }

    public boolean attackEntity(EntityPlayer playerIn, Entity targetEntity, Placement placement)
    {
        this.syncCurrentItem();
        // The offset is the placement point minus the entity's position, sent in the packet and
        // passed to interactAt.
        Vec3 vec32 = new Vec3(placement.state.x - targetEntity.posX, placement.state.y - targetEntity.posY, placement.state.z - targetEntity.posZ);
        this.netClient.sendPacket(new SpawnEntityPacket(targetEntity, vec32));
        return this.gameType != GameMode.SPECTATOR && targetEntity.interactAt(playerIn, vec32);
    }

    public void interactEntity(EntityPlayer playerIn, Entity targetEntity)
    {
        this.syncCurrentItem();
        // The packet goes out in every mode, but only non-spectators attack locally.
        this.netClient.sendPacket(new SpawnEntityPacket(targetEntity, ObjectType.ATTACK));

        if (this.gameType != GameMode.SPECTATOR)
        {
            playerIn.attackTargetEntity(targetEntity);
        }
    }

    public boolean interactEntityAt(EntityPlayer player, Entity entityIn)
    {
        this.syncCurrentItem();
        this.netClient.sendPacket(new SpawnEntityPacket(entityIn, ObjectType.INTERACT));
        return this.gameType != GameMode.SPECTATOR && player.attackWithItem(entityIn);
    }

    public boolean isHittingBlock()
    {
        // True only while a break is in progress and the use key is up.
        return !SettingsHolder.instance.keyUse.isKeyDown() && this.breaking;
    }

    private void syncCurrentItem()
    {
        int i = this.mc.player.inventory.selectedSlot;

        // Only a change of selected slot sends a packet. lastSlot starts at 0, so a first
        // selection of slot 0 sends nothing.
        if (i != this.lastSlot)
        {
            this.lastSlot = i;
            this.netClient.sendPacket(new ValuePacket(this.lastSlot));
        }
    }

    public GameMode getGameType()
    {
        return this.gameType;
    }

    public boolean isSurvival()
    {
        return this.gameType.isSurvivalOrAdventure();
    }

    public boolean isCreative()
    {
        return this.gameType.isCreative();
    }

    public boolean hasExtendedReach()
    {
        return this.isCreative();
    }

    public boolean isNotCreative()
    {
        return !this.gameType.isCreative();
    }

    public boolean isSurvivalOrAdventure()
    {
        return this.gameType.isSurvivalOrAdventure();
    }

    public boolean shouldDrawHUD()
    {
        return this.isSurvivalOrAdventure();
    }

    public boolean gameIsSurvivalOrAdventure()
    {
        return this.isSurvivalOrAdventure();
    }

    public boolean isSpectator()
    {
        return this.gameType == GameMode.SPECTATOR;
    }

    public void setPlayerCapabilities(EntityPlayer player)
    {
        this.gameType.setAbilities(player.abilities);
    }

    public boolean isSpectatorMode()
    {
        return this.gameType == GameMode.SPECTATOR;
    }

    public boolean isCreativeMode()
    {
        return this.gameType.isCreative();
    }

    /** isCreativeMode, under the name the inventory screen reads it by. */
    public boolean isInCreativeMode()
    {
        return this.isCreativeMode();
    }

    public boolean isRidingHorse()
    {
        return this.mc.player.isRiding() && this.mc.player.ridingEntity instanceof Horse;
    }

    public float getBlockReachDistance()
    {
        return this.gameType.isCreative() ? 5.0F : 4.5F;
    }

    public void wakeUp(EntityPlayer player)
    {
        this.syncCurrentItem();
        // Sends a release-use action with the zero position and DOWN face, then stops item use
        // locally at once.
        this.netClient.sendPacket(new ActionPacket(ActionState.RELEASE_USE_ITEM, BlockPos.ZERO, Direction.DOWN));
        player.stopUsingItemNow();
    }
}
