/*
 * Food with fixed nutrition and saturation, optionally flagged as meat or always edible, and
 * optionally carrying a chance-based effect set through the chained setters. A right click starts
 * a 32-tick use only if the player can eat. When the use finishes, onItemUseFinish takes one item,
 * feeds the player through their food stats, plays a sound, rolls the effect in onFoodEaten and
 * records a stat.
 */
package unnamed;

public class FoodItem
  extends Item
{
  private final int nutrition;
  public final int useDuration = 32;
  private int effectId;
  private int effectDuration;
  private int effectAmplifier;
  private float effectChance;
  private boolean alwaysEdible;
  private final float saturation;
  private final boolean meat;
  
  @Override
  public ItemStack onItemUseFinish(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    itemstack.stackSize -= 1;
    entityplayer.getFoodStats().addStats(this, itemstack);
    world.playSoundAtEntity(entityplayer, i.q[0x3e7 & ~0x681a], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
    onFoodEaten(itemstack, world, entityplayer);
    entityplayer.addStat(NodeRegistry.itemNodes[getIdFromItem(this)]);
    return itemstack;
  }
  
  @Override
  public UseAction getItemUseAction(ItemStack itemstack)
  {
    return UseAction.EAT;
  }
  
  public boolean isMeat()
  {
    return meat;
  }
  
  public FoodItem(int nutrition, boolean meat)
  {
    // Saturation defaults to 0.6 when only nutrition and the meat flag are given.
    this(nutrition, 0.6F, meat);
  }
  
  @Override
  public int getMaxItemUseDuration(ItemStack itemstack)
  {
    return 32;
  }
  
  protected void onFoodEaten(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    // The effect rolls only on the server, only when an id above zero was set, and only when a
    // random float falls below effectChance. The duration is multiplied by 20, so setEffect with
    // duration 30 passes 600.
    if ((!world.isRemote) && (effectId > 0) && (world.rand.nextFloat() < effectChance)) {
      entityplayer.addEffect(new EnchantmentInstance(effectId, effectDuration * 20, effectAmplifier));
    }
  }
  
  @Override
  public ItemStack onItemRightClick(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    // canEatFood receives the alwaysEdible flag; if it refuses, the stack comes back unchanged and
    // no use starts.
    if (entityplayer.canEatFood(alwaysEdible)) {
      entityplayer.setUsingItem(itemstack, getMaxItemUseDuration(itemstack));
    }
    return itemstack;
  }
  
  public float getSaturation(ItemStack itemstack)
  {
    return saturation;
  }
  
  public FoodItem(int nutrition, float saturation, boolean meat)
  {
    this.nutrition = nutrition;
    this.meat = meat;
    this.saturation = saturation;
    setCreativeTab(Biome2.TYPE_E);
  }
  
  public int getNutrition(ItemStack itemstack)
  {
    return nutrition;
  }
  
  public FoodItem setAlwaysEdible()
  {
    alwaysEdible = true;
    return this;
  }
  
  public FoodItem setEffect(int id, int duration, int amplifier, float chance)
  {
    effectId = id;
    effectDuration = duration;
    effectAmplifier = amplifier;
    effectChance = chance;
    return this;
  }
}
