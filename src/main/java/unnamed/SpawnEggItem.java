/*
 * A spawn egg whose damage value is an entity id with registered egg info. spawnEntity builds the
 * entity, gives it a random yaw, runs its initial spawn setup and adds it to the world.
 * onItemRightClick and onItemUse call it on the server, and onItemUse sets a mob spawner's entity
 * name instead when used on one. getDisplayName, getColor and getSubItems read the same egg
 * registry.
 */
package unnamed;

import java.util.List;

public class SpawnEggItem
  extends Item
{
  public static Entity spawnEntity(World world, int id, double x, double y, double z)
  {
    // An id without egg info yields null, which callers treat as nothing spawned, so they keep the
    // item.
    if (!EntityRegistry2.eggInfoById.containsKey(id)) {
      return null;
    }
    Entity entity = null;
    for (int i = 0; i < 1; i++)
    {
      entity = EntityRegistry2.createById(id, world);
      // Only a living entity is positioned and added to the world; any other created entity is
      // returned without being spawned.
      if ((entity instanceof LivingEntity))
      {
        LivingEntity entityliving = (LivingEntity)entity;
        entity.setLocationAndAngles(x, y, z, MathHelper.wrapAngle(world.rand.nextFloat() * 360.0F), 0.0F);
        // Head and body yaw copy the random rotation so the entity faces one direction when it
        // spawns.
        entityliving.headYaw = entityliving.rotationYaw;
        entityliving.renderYawOffset = entityliving.rotationYaw;
        entityliving.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(entityliving)), null);
        world.spawnEntityInWorld(entity);
        entityliving.playAmbientSound();
      }
    }
    return entity;
  }
  
  @Override
  public String getDisplayName(ItemStack itemstack)
  {
    String s = (StringTableQ.strings[0x81d & ~0x2fea] + I18n.translate(getTranslationKey() + StringTableQ.strings[0x30bf & 0xfd])).trim();
    String s1 = EntityRegistry2.getNameById(itemstack.getItemDamage());
    // The entity name is appended only when the damage maps to a registered name; otherwise the
    // translated item name is shown alone.
    if (s1 != null) {
      s = s + StringTableQ.strings[0x5a4d & 0xfd] + I18n.translate(StringTableQ.strings[0x10fe & ~0x7d40] + s1 + StringTableQ.strings[0x4bd & 0xbd]);
    }
    return s;
  }
  
  @Override
  public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    // All spawning happens on the server; the client just returns the stack.
    if (world.isRemote) {
      return itemstack;
    }
    Placement pn = rayTraceFromPlayer(world, entityplayer, true);
    if (pn == null) {
      return itemstack;
    }
    if (pn.kind == PlacementKind.BLOCK)
    {
      BlockPos place = pn.getSource();
      if (!world.isBlockModifiable(entityplayer, place)) {
        return itemstack;
      }
      // Unlike onItemUse, the placement check targets the hit block itself rather than its
      // neighbour.
      if (!entityplayer.canPlaceItemAt(place, pn.owner, itemstack)) {
        return itemstack;
      }
      unnamed.BlockState2 iblockstate = world.getBlockState(place);
      // Spawning from a ray trace happens only when the hit block is a GrowingCropBlock, and the
      // entity appears at that block's centre.
      if ((iblockstate.getBlock() instanceof GrowingCropBlock))
      {
        Entity entity = spawnEntity(world, itemstack.getItemDamage(), place.getX() + 0.5D, place.getY() + 0.5D, place.getZ() + 0.5D);
        if (entity != null)
        {
          if (((entity instanceof LivingEntity)) && (itemstack.hasDisplayName())) {
            entity.setCustomNameTag(itemstack.getDisplayNameString());
          }
          if (!entityplayer.abilities.isCreativeMode) {
            itemstack.stackSize -= 1;
          }
          entityplayer.addStat(NodeRegistry.itemNodes[getIdFromItem(this)]);
        }
      }
    }
    return itemstack;
  }
  
  @Override
  public int getColor(ItemStack itemstack, int i)
  {
    SpawnEggInfo entityegginfo = EntityRegistry2.eggInfoById.get(itemstack.getItemDamage());
    // Layer 0 uses the primary colour and any other layer the secondary; an id with no egg info
    // gives 16777215.
    return entityegginfo != null ? i == 0 ? entityegginfo.primaryColor : entityegginfo.secondaryColor : 16777215;
  }
  
  @Override
  public void getSubItems(Item item, Biome2 tabs, List<ItemStack> list)
  {
    // Adds one stack per registered egg, with the entity id as its damage, in the registry's
    // iteration order.
    for (SpawnEggInfo entityegginfo : EntityRegistry2.eggInfoById.values()) {
      list.add(new ItemStack(item, 1, entityegginfo.entityId));
    }
  }
  
  @Override
  public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, Direction facing, float posx, float posy, float posz)
  {
    if (world.isRemote) {
      return true;
    }
    if (!entityplayer.canPlaceItemAt(place.offset(facing), facing, itemstack)) {
      return false;
    }
    unnamed.BlockState2 iblockstate = world.getBlockState(place);
    // On a mob spawner whose tile entity is a StorageTileEntity, the egg sets the entity name
    // rather than spawning, then updates the tile entity and marks the block for update.
    if (iblockstate.getBlock() == Blocks.mobSpawner)
    {
      TileEntity tileentity = world.getTileEntity(place);
      if ((tileentity instanceof StorageTileEntity))
      {
        ((StorageTileEntity)tileentity).getInventory().setEntityName(EntityRegistry2.getNameById(itemstack.getItemDamage()));
        tileentity.updateWorld();
        world.markBlockForUpdate(place);
        if (!entityplayer.abilities.isCreativeMode) {
          itemstack.stackSize -= 1;
        }
        return true;
      }
    }
    // Otherwise the entity spawns in the block beside the clicked face, raised by 0.5 when it
    // stands on top of a fence.
    place = place.offset(facing);
    double d0 = 0.0D;
    if ((facing == Direction.UP) && ((iblockstate.getBlock() instanceof FenceBlock))) {
      d0 = 0.5D;
    }
    Entity entity = spawnEntity(world, itemstack.getItemDamage(), place.getX() + 0.5D, place.getY() + d0, place.getZ() + 0.5D);
    if (entity != null)
    {
      if (((entity instanceof LivingEntity)) && (itemstack.hasDisplayName())) {
        entity.setCustomNameTag(itemstack.getDisplayNameString());
      }
      if (!entityplayer.abilities.isCreativeMode) {
        itemstack.stackSize -= 1;
      }
    }
    // Returns true even when nothing spawned, so the use still counts as handled.
    return true;
  }
  
  public SpawnEggItem()
  {
    setHasSubtypes(true);
    setCreativeTab(Biome2.TYPE_K);
  }
}
