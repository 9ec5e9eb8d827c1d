/*
 * A TNT-material block with a single POWERED flag that turns into a Grenade entity when set off.
 * activate spawns the grenade only on the server and only when the state it is given has POWERED
 * true. Flint and steel or a fire charge, redstone power on placement or on a neighbour change, or
 * an arrow resting in it will each pass a copy of the state with POWERED set and then clear the
 * block. Being blown up skips activate and spawns a grenade with a shortened random lifetime
 * instead.
 */
package unnamed;

public class PressurePlate extends Block
{
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create(BlockStrings.strings[0x5F6 & ~0x5C29]);
	
	/**
	 * The grenade is centred on x and z at the block's bottom y; player may be null, because
	 * setPowered passes no placer.
	 */
	public void activate(World world, BlockPos pos, BlockState2 blockState, LivingEntity2 player)
	{
		if (!world.isRemote && blockState.getValue(POWERED))
		{
			Grenade grenade = new Grenade(world, (float)pos.getX() + 0.5F, (float)pos.getY(), (float)pos.getZ() + 0.5F, player);
			world.spawnEntity(grenade);
			world.playSound(grenade, StringTableQ.strings[~0x2509 & 0x20E6], 1.0F, 1.0F);
		}
		
	}
	
	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState2 blockState)
	{
		// The state is passed unchanged, so breaking the block spawns a grenade only when that
		// state already has POWERED true.
		this.setPowered(world, pos, blockState);
	}

	public void setPowered(World world, BlockPos pos, BlockState2 blockState)
	{
		// POWERED is not set here; callers that want a grenade pass a state that already has it
		// set.
		this.activate(world, pos, blockState, null);
	}
	
	public PressurePlate()
	{
		super(Material.tnt);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(POWERED, false));
		this.setCreativeTab(Biome2.TYPE_H);
	}
	
	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState2 blockState, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ)
	{
		if(player.getHeldItemMainhand() != null)
		{
			Item item = player.getHeldItemMainhand().getItem();
			
			if(item == Items.flintAndSteel || item == Items.fireCharge)
			{
				// The powered state is only a copy handed to activate; it is never written to the
				// world, because the block is removed right after.
				this.activate(world, pos, blockState.withProperty(POWERED, true), player);
				world.setBlockToAir(pos);
				
				// Flint and steel takes one point of damage; a fire charge loses one from the
				// stack unless the player is in creative mode.
				if(item == Items.flintAndSteel)
				{
					player.getHeldItemMainhand().damageItem(1, player);
				}
				else if(!player.abilities.isCreativeMode)
				{
					--player.getHeldItemMainhand().stackSize;
				}
				
				return true;
			}
		}
		
		return super.onBlockActivated(world, pos, blockState, player, side, hitX, hitY, hitZ);
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState2 blockState)
	{
        super.onBlockAdded(world, pos, blockState);
        
        // A block placed where it already receives redstone power goes off at once and removes
        // itself.
        if (world.isBlockPowered(pos))
        {
        	this.setPowered(world, pos, blockState.withProperty(POWERED, true));
        	world.setBlockToAir(pos);
        }
    }
	
	@Override
	public void onNeighborChanged(World world, BlockPos pos, BlockState2 blockState, Block neighbor)
	{
		if (world.isBlockPowered(pos))
        {
			this.setPowered(world, pos, blockState.withProperty(POWERED, true));
			world.setBlockToAir(pos);
        }
	}
	
	@Override
	public boolean canDropFromExplosion(ActionSource actionSource)
	{
		// Explosions never drop it as an item; onBlockExploded spawns a grenade instead.
		return false;
	}
	
	@Override
	public void onBlockExploded(World world, BlockPos pos, ActionSource actionSource)
	{
		if (!world.isRemote)
        {
            Grenade grenadeEntity = new Grenade(world, (float)pos.getX() + 0.5F, (float)pos.getY(), (float)pos.getZ() + 0.5F, actionSource.getExplosion());
            // shortened, randomized lifetime when set off by another explosion
            grenadeEntity.lifeTime = world.rand.nextInt(grenadeEntity.lifeTime / 4) + grenadeEntity.lifeTime / 8;
            // If lifeTime were 80, the line above would pick nextInt(20) + 10, which is 10 to 29.
            // In general the range is lifeTime/8 to 3*lifeTime/8 - 1, and nextInt throws unless
            // lifeTime is at least 4.
            world.spawnEntity(grenadeEntity);
        }
	}
	
	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		// Only bit 0 carries POWERED, and getMetaFromState writes it back as 1 or 0, so meta 3
		// reads as powered, the same as meta 1.
		return this.getDefaultState().withProperty(POWERED, (meta & 1) > 0);
	}
	
	@Override
	public int getMetaFromState(BlockState2 blockState)
	{
		return blockState.getValue(POWERED).booleanValue() ? 1 : 0;
	}
	
	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, POWERED);
	}
	
	@Override
	public void onEntityCollidedWith(World world, BlockPos pos, BlockState2 blockState, Entity entity)
	{
		if(!world.isRemote)
		{
			if (entity instanceof ProjectileArrow)
	        {
	            ProjectileArrow arrowEntity = (ProjectileArrow)entity;
	            
	            // Only an arrow stuck in the ground triggers the block; its shooter becomes the
	            // placer when it is a LivingEntity, otherwise null. The state is re-read from the
	            // world, not taken from the argument.
	            if (arrowEntity.isInGround())
	            {
	                this.activate(world, pos, world.getBlockState(pos).withProperty(POWERED, true), arrowEntity.shooter instanceof LivingEntity ? (LivingEntity)arrowEntity.shooter : null);
	                world.setBlockToAir(pos);
	            }
	        }
		}
	}
}
