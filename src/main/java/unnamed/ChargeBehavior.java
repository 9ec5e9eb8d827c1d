/*
 * Action that equips the item onto the first matching living entity in the cell in front of the
 * source, and falls back to the parent ProjectileAction behaviour when there is none.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.List;

final class ChargeBehavior extends ProjectileAction
{

    @Override
    protected ItemStack applyAction(ActionContext context, ItemStack stack)
    {
        ItemStack ItemStack;
        // The target cell is the source position moved one step along the facing derived from the
        // context's slot value.
        BlockPos blockPos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));
        int i = blockPos.getX();
        int j = blockPos.getY();
        int k = blockPos.getZ();
        AxisAlignedBB box = new AxisAlignedBB(i, j, k, i + 1, j + 1, k + 1);
        // Entities must pass both notDisabledPredicate and an OwnedEntityPredicate built from the
        // stack, and only the first match in the returned list is used.
        List list = context.getWorld().getEntitiesWithinAABB(LivingEntity2.class, box,
                Predicates.and(
                        ItemPredicates.notDisabledPredicate,
                        new OwnedEntityPredicate(stack)
                ));

        if (list.size() > 0)
        {
            LivingEntity2 livingEntity = (LivingEntity2) list.get(0);
            int j2 = LivingEntity.getArmorSlot(stack);
            // A one-item copy goes into the slot that getArmorSlot gives for the stack, and the
            // source stack loses exactly one item.
            ItemStack itemStack2 = stack.copy();

            itemStack2.stackSize = 1;
            livingEntity.setEquipmentInSlot(j2, itemStack2);

            // The drop chance uses the same slot j2.
            if (livingEntity instanceof LivingEntity)
            {
                ((LivingEntity) livingEntity).setDropChance(j2, 2.0F);
            }

            --stack.stackSize;
            ItemStack = stack;
        }
        else
        {
            ItemStack = super.applyAction(context, stack);
        }

        return ItemStack;
    }
}
