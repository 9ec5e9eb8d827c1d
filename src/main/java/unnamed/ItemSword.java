/*
 * Defines a sword item: a stack size of one, durability taken from the tool material, and an
 * attack modifier of 4 plus the material's damage. Hits cost 1 durability, and breaking a block
 * with non-zero hardness costs 2. Right-clicking starts a use of 72000 ticks with the BLOCK
 * action, and cobweb is the only block it can harvest, at speed 15.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class ItemSword extends Item
{
    /**
     * Includes the base 4, whereas getAttackDamage returns only the material's damage.
     */
    private final float attackDamage;
    private final ToolMaterial toolMaterial;
    
    @Override
    public boolean hitEntity(final ItemStack stack, final LivingEntity2 target, final LivingEntity2 attacker) {
        stack.damageItem(1, attacker);
        return true;
    }
    
    @Override
    public Multimap<String, AttributeModifier> getItemAttributeModifiers() {
        final Multimap multimap = super.getItemAttributeModifiers();
        // Adds the attack modifier with operation 0, which addInformation shows as a plain value
        // rather than a percentage.
        multimap.put(Attributes.attackDamage.getName(), new AttributeModifier(ItemSword.attackModifierId, StringTableY.strings[0x2cf & ~0x7b00], this.attackDamage, 0));
        return multimap;
    }
    
    @Override
    public boolean canHarvestBlock(final Block blockIn) {
        return blockIn == Blocks.COBWEB;
    }
    
    @Override
    public float getStrVsBlock(final ItemStack stack, final Block block) {
        if (block == Blocks.COBWEB) {
            return 15.0f;
        }
        final Material material = block.getMaterial();
        // Plants, vines, rock, leaves and gourds dig at 1.5; all other materials dig at 1.0.
        return (material != Material.plants && material != Material.vine && material != Material.rock && material != Material.leaves && material != Material.gourd) ? 1.0f : 1.5f;
    }
    
    public String getToolMaterialName() {
        return this.toolMaterial.toString();
    }
    
    @Override
    public int getMaxItemUseDuration(final ItemStack stack) {
        return 72000;
    }
    
    public float getAttackDamage() {
        return this.toolMaterial.getDamage();
    }
    
    @Override
    public UseAction getItemUseAction(final ItemStack stack) {
        return UseAction.BLOCK;
    }
    
    @Override
    public int getItemEnchantability() {
        return this.toolMaterial.getEnchantability();
    }
    
    @Override
    public boolean getIsRepairable(final ItemStack toRepair, final ItemStack repair) {
        // Accepts the material's repair item, otherwise falls back to the base rule.
        return this.toolMaterial.getRepairItem() == repair.getItem() || super.getIsRepairable(toRepair, repair);
    }
    
    @Override
    public boolean onBlockDestroyed(final ItemStack stack, final World worldIn, final Block blockIn, final BlockPos pos, final LivingEntity2 playerIn) {
        // Blocks with zero hardness break without costing durability.
        if (blockIn.getHardness(worldIn, pos) != 0.0) {
            stack.damageItem(2, playerIn);
        }
        return true;
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemStackIn, final World worldIn, final EntityPlayer playerIn) {
        // Starts using the stack for the full use duration and returns the same stack.
        playerIn.setUsingItem(itemStackIn, this.getMaxItemUseDuration(itemStackIn));
        return itemStackIn;
    }
    
    public ItemSword(final ToolMaterial material) {
        this.toolMaterial = material;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.setCreativeTab(Biome2.TYPE_A);
        this.attackDamage = 4.0f + material.getDamage();
    }
    
    @Override
    public boolean isFull3D() {
        return true;
    }
}
