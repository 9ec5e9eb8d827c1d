/*
 * Base class for digging tools: blocks in the given set dig at the material's efficiency and all
 * others at 1.0. Breaking a block with non-zero hardness costs 1 durability and a hit costs 2. Its
 * attack modifier is the constructor's damage plus the material's, stack size is one, and
 * durability comes from the material.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class ItemTool extends Item
{
    protected float efficiency;
    protected ToolMaterial toolMaterial;
    /**
     * Compared by set membership in getStrVsBlock; the set passed in is stored as given.
     */
    private final Set<Block> effectiveBlocks;
    private final float attackDamage;
    
    @Override
    public boolean isFull3D() {
        return true;
    }
    
    @Override
    public boolean onBlockDestroyed(final ItemStack stack, final World worldIn, final Block blockIn, final BlockPos pos, final LivingEntity2 playerIn) {
        if (blockIn.getHardness(worldIn, pos) != 0.0) {
            // Zero-hardness blocks cost no durability.
            stack.damageItem(1, playerIn);
        }
        return true;
    }
    
    public ToolMaterial getToolMaterial() {
        return this.toolMaterial;
    }
    
    @Override
    public float getStrVsBlock(final ItemStack stack, final Block block) {
        return this.effectiveBlocks.contains(block) ? this.efficiency : 1.0f;
    }
    
    @Override
    public boolean hitEntity(final ItemStack stack, final LivingEntity2 target, final LivingEntity2 attacker) {
        // Hitting costs twice what block breaking does.
        stack.damageItem(2, attacker);
        return true;
    }
    
    @Override
    public boolean getIsRepairable(final ItemStack toRepair, final ItemStack repair) {
        return this.toolMaterial.getRepairItem() == repair.getItem() || super.getIsRepairable(toRepair, repair);
    }
    
    @Override
    public Multimap<String, AttributeModifier> getItemAttributeModifiers() {
        final Multimap multimap = super.getItemAttributeModifiers();
        // Operation 0 adds the summed damage as a plain amount.
        multimap.put(Attributes.attackDamage.getName(), new AttributeModifier(ItemTool.attackModifierId, GhastNbtKeys.strings[~0x2f56 & 0x2efd], this.attackDamage, 0));
        return multimap;
    }
    
    public String getToolMaterialName() {
        return this.toolMaterial.toString();
    }
    
    @Override
    public int getItemEnchantability() {
        return this.toolMaterial.getEnchantability();
    }
    
    protected ItemTool(final float attackDamage, final ToolMaterial material, final Set<Block> effectiveBlocks) {
        this.toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
        this.efficiency = material.getEfficiency();
        // Adds the subclass's base damage to the material's: a base of 1 with material damage 2
        // gives 3.
        this.attackDamage = attackDamage + material.getDamage();
        this.setCreativeTab(Biome2.TYPE_D);
    }
}
