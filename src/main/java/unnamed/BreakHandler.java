package unnamed;

final class BreakHandler extends ProjectileAction {
	private final ProjectileAction fallback;

	BreakHandler() {
		this.fallback = new ProjectileAction();
	}

	@Override
	public ItemStack applyAction(ActionContext context, ItemStack stack) {
		Item resultItem;
		World world = context.getWorld();
		BlockPos pos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));
		BlockState2 state = world.getBlockState(pos);
		Block block = state.getBlock();
		Material material = block.getMaterial();
		// Only a GrowingCropBlock at AGE 0 is taken. Water material yields itemUQ and lava
		// material yields itemXW; anything else goes to super.applyAction.
		if (Material.water.equals(material) && block instanceof GrowingCropBlock
				&& state.getValue(GrowingCropBlock.AGE) == 0) {
			resultItem = Items.waterBucket;
		} else {
			if (!Material.lava.equals(material) || !(block instanceof GrowingCropBlock)
					|| state.getValue(GrowingCropBlock.AGE) != 0) {
				return super.applyAction(context, stack);
			}
			resultItem = Items.lavaBucket;
		}
		world.setBlockToAir(pos);
		// Decrements first. When this was the last item (size 1 becomes 0), the stack itself turns
		// into one result item.
		if (--stack.stackSize == 0) {
			stack.setItem(resultItem);
			stack.stackSize = 1;
		} else {
			// Otherwise the result goes into the dispenser inventory, and a negative slot sends a
			// fresh result stack to the fallback. getEntity is cast to TileEntityLockable, so any other
			// source throws.
			int slot = ((TileEntityLockable) context.getEntity()).addItem(new ItemStack(resultItem));
			if (slot < 0) {
				this.fallback.apply(context, new ItemStack(resultItem));
			}
		}
		return stack;
	}
}
