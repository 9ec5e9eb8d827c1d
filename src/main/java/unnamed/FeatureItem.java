/*
 * A single-item tool whose durability comes from its ToolMaterial. Using it on the top or side of
 * grass or dirt with air above turns that block into another block state. onItemUse picks the
 * target state, and plantSeed plays the sound, sets the block and takes one point of durability.
 */
package unnamed;

public class FeatureItem
  extends Item
{
  protected ToolMaterial seedType;
  
  @Override
  public boolean onItemUse(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, Direction facing, float posx, float posy, float posz)
  {
    if (!entityplayer.canPlaceItemAt(place.offset(facing), facing, itemstack)) {
      return false;
    }
    unnamed.BlockState2 block = world.getBlockState(place);
    Block blockObject = block.getBlock();
    // Acts only when the face is not DOWN and the block at place.up() has air material.
    if ((facing != Direction.DOWN) && (world.getBlockState(place.up()).getBlock().getMaterial() == Material.air))
    {
      if (blockObject == Blocks.grass) {
        return plantSeed(itemstack, entityplayer, world, place, Blocks.farmland.getDefaultState());
      }
      if (blockObject == Blocks.dirt) {
        // Only the DIRT and COARSE_DIRT variants convert: plain dirt becomes farmland and coarse
        // dirt becomes plain dirt. Other variants fall through, and the use fails.
        switch (block.getValue(PaintedBlock.COLOR))
        {
        case DIRT: 
          return plantSeed(itemstack, entityplayer, world, place, Blocks.farmland.getDefaultState());
        case COARSE_DIRT: 
          return plantSeed(itemstack, entityplayer, world, place, Blocks.dirt.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.DIRT));
        default: 
          break;
        }
      }
    }
    return false;
  }
  
  public FeatureItem(ToolMaterial seedType)
  {
    this.seedType = seedType;
    maxStackSize = 1;
    setMaxDamage(seedType.getMaxUses());
    setCreativeTab(Biome2.TYPE_D);
  }
  
  @Override
  public boolean isFull3D()
  {
    return true;
  }
  
  public String getSeedName()
  {
    return seedType.toString();
  }
  
  protected boolean plantSeed(ItemStack itemstack, EntityPlayer entityplayer, World world, BlockPos place, unnamed.BlockState2 setTo)
  {
    // The sound comes from the new block's step sound, at volume (v + 1) / 2 and pitch 0.8 times
    // its frequency, e.g. volume 1.0 stays 1.0 and frequency 1.0 gives 0.8.
    world.playSound(place.getX() + 0.5F, place.getY() + 0.5F, place.getZ() + 0.5F, setTo.getBlock().stepSound.getStepSoundName(), (setTo.getBlock().stepSound.getVolume() + 1.0F) / 2.0F, setTo.getBlock().stepSound.getFrequency() * 0.8F);
    // The client only plays the sound and reports success; the block change and the durability
    // loss happen on the server.
    if (world.isRemote) {
      return true;
    }
    world.setBlockState(place, setTo);
    itemstack.damageItem(1, entityplayer);
    return true;
  }
}
