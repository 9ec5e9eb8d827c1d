/*
 * Abstract self-propelled projectile: each tick, onUpdate adds a fixed acceleration to the motion,
 * applies drag, sweeps the path against blocks and nearby entities, and hands the nearest hit to
 * the subclass through onImpact. The constructors aim that acceleration as a vector of length 0.1.
 * attackEntityFrom can re-aim it and hand ownership to the attacker. Tile position, stuck block,
 * ground flag and motion are saved and restored through the NBT methods.
 */
package unnamed;

import java.util.List;

public abstract class Element extends Entity {
	private int xTile;
	private int yTile;
	private int zTile;
	private Block inBlock;
	private boolean inGround;
	private int ticksInAir;
	/**
	 * Entity the projectile ignores for its first 25 ticks in the air; its death removes the
	 * projectile server-side, and a deflecting attacker replaces it.
	 */
	public LivingEntity2 owner;
	private int ticksInGround;
	/**
	 * Added to motion every tick before drag, so speed settles rather than growing without bound.
	 */
	public double accelX;
	public double accelY;
	public double accelZ;

	public Element(World worldI) {
		super(worldI);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		setSize(1.0f, 1.0f);
	}

	public Element(World worldI, double xi, double yi, double zi, double vdx, double vdy, double vdz) {
		super(worldI);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		setSize(1.0f, 1.0f);
		setLocationAndAngles(xi, yi, zi, rotationYaw, rotationPitch);
		setPosition(xi, yi, zi);
		double f4 = MathHelper.sqrt(vdx * vdx + vdy * vdy + vdz * vdz);
		// The direction is normalised to length 0.1, so only its direction matters; for example
		// (3, 0, 4) has length 5 and gives acceleration (0.06, 0, 0.08).
		accelX = vdx / f4 * 0.1;
		accelY = vdy / f4 * 0.1;
		accelZ = vdz / f4 * 0.1;
	}

	public Element(World worldI, LivingEntity initialEntityDoingTheThrowing, double vdx, double vdy, double vdz) {
		super(worldI);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		owner = initialEntityDoingTheThrowing;
		setSize(1.0f, 1.0f);
		setLocationAndAngles(initialEntityDoingTheThrowing.posX, initialEntityDoingTheThrowing.posY,
				initialEntityDoingTheThrowing.posZ, initialEntityDoingTheThrowing.rotationYaw,
				initialEntityDoingTheThrowing.rotationPitch);
		setPosition(posX, posY, posZ);
		motionX = motionY = motionZ = 0;
		// scatter the aim a little before normalising the acceleration
		vdx += rand.nextGaussian() * 0.4;
		vdy += rand.nextGaussian() * 0.4;
		vdz += rand.nextGaussian() * 0.4;
		// The noise is added before normalising, so a long input vector is turned through a
		// smaller angle than a short one.
		double sqrt = MathHelper.sqrt(vdx * vdx + vdy * vdy + vdz * vdz);
		accelX = vdx / sqrt * 0.1;
		accelY = vdy / sqrt * 0.1;
		accelZ = vdz / sqrt * 0.1;
	}

	protected abstract void onImpact(Placement placement);

	public float getShadowSize() {
		return 1.0F;
	}

	protected float getAirDrag() {
		return 0.95f;
	}

	@Override
	public void onUpdate() {
		// Removal is decided only on the server; clients keep simulating until told otherwise.
		if (!world.isRemote && ((owner != null && owner.isDead) || !world.isPositionValid(new BlockPos(this)))) {
			setDead();
		} else {
			super.onUpdate();
			// Renewed every tick, so the projectile stays burning for as long as it lives.
			setFire(1);
			if (inGround) {
				// stays stuck while the block it hit is unchanged, despawning after 600 ticks
				if (world.getBlockState(new BlockPos(xTile, yTile, zTile)).getBlock() == inBlock) {
					++ticksInGround;
					if (ticksInGround == 600) {
						setDead();
					}
					return;
				}
				inGround = false;
				// Freed from a changed block, it keeps only a random 0–20% of its motion on each
				// axis.
				motionX *= rand.nextFloat() * 0.2f;
				motionY *= rand.nextFloat() * 0.2f;
				motionZ *= rand.nextFloat() * 0.2f;
				ticksInGround = 0;
				ticksInAir = 0;
			} else {
				++ticksInAir;
			}
			Vec3 v1 = new Vec3(posX, posY, posZ);
			Vec3 v2 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
			Placement r1 = world.rayTrace(v1, v2);
			v1 = new Vec3(posX, posY, posZ);
			v2 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
			// Cutting the sweep at the block hit means entities behind that block are not
			// considered.
			if (r1 != null) {
				v2 = new Vec3(r1.state.x, r1.state.y, r1.state.z);
			}
			Entity entity = null;
			List<Entity> list = world.getEntitiesWithinAABBExcludingEntity(this,
					getEntityBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
			double d = 0;
			for (int i = 0; i < list.size(); ++i) {
				Entity entity2 = list.get(i);
				// the owner can only be hit after 25 ticks in the air
				if (entity2.canBeCollidedWith() && (!entity2.isOwnerOf(owner) || ticksInAir >= 25)) {
					float f4 = 0.3f;
					AxisAlignedBB axisalignedbb = entity2.getEntityBoundingBox().expand(f4, f4, f4);
					Placement r2 = axisalignedbb.calculateIntercept(v1, v2);
					if (r2 != null) {
						double d1 = v1.distanceToSquared(r2.state);
						// A d of zero means no candidate has been found yet; otherwise only a
						// closer intercept replaces the current one.
						if (d1 < d || d == 0.0) {
							entity = entity2;
							d = d1;
						}
					}
				}
			}
			// An entity hit takes precedence over the block hit for this tick.
			if (entity != null) {
				r1 = new Placement(entity);
			}
			if (r1 != null) {
				onImpact(r1);
			}
			posX += motionX;
			posY += motionY;
			posZ += motionZ;
			float f5 = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
			rotationYaw = (float) (MathHelper.atan2(motionZ, motionX) * 180.0D / 3.141592653589793D) + 90.0F;
			rotationPitch = (float) (MathHelper.atan2(f5, motionY) * 180.0D / 3.141592653589793D) - 90.0F;
			// Shifts the previous angle into the ±180 range of the new one, so easing takes the
			// short way round; for example, previous 350 and new 10 becomes previous -10, then -10
			// + 20 × 0.2 = -6.
			while (rotationPitch - prevRotationPitch < -180.0f) {
				prevRotationPitch -= 360.0f;
			}
			while (rotationPitch - prevRotationPitch >= 180.0f) {
				prevRotationPitch += 360.0f;
			}
			while (rotationYaw - prevRotationYaw < -180.0f) {
				prevRotationYaw -= 360.0f;
			}
			while (rotationYaw - prevRotationYaw >= 180.0f) {
				prevRotationYaw += 360.0f;
			}
			rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
			rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;
			float f6 = getAirDrag();
			if (isInWater()) {
				for (int j = 0; j < 4; ++j) {
					float f7 = 0.25f;
					world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, posX - motionX * f7,
							posY - motionY * f7, posZ - motionZ * f7,
							motionX, motionY, motionZ, new int[0]);
				}
				f6 = 0.8f;
			}
			// With drag k the steady speed is 0.1·k/(1−k): 1.9 blocks per tick in air (k = 0.95),
			// 0.4 in water (k = 0.8).
			motionX += accelX;
			motionY += accelY;
			motionZ += accelZ;
			motionX *= f6;
			motionY *= f6;
			motionZ *= f6;
			world.spawnParticle(EnumParticleTypes.TRAIL, posX,
					posY + 0.5, posZ, 0, 0, 0, new int[0]);
			setPosition(posX, posY, posZ);
		}
	}

	@Override
	public float getBrightness(float f) {
		return 1.0F;
	}

	@Override
	public int getBrightnessForRender(float f) {
		return 15728880;
	}

	@Override
	public boolean isInRenderDistance(double distance) {
		// The threshold is squared before comparing, so the argument is treated as a squared
		// distance; a 1.0 box gives 1 × 4 × 64 = 256, compared against 65536.
		double edgeLength = getEntityBoundingBox().getAverageEdgeLength() * 4.0;
		if (Double.isNaN(edgeLength)) {
			edgeLength = 4.0;
		}
		edgeLength *= 64.0;
		return distance < edgeLength * edgeLength;
	}

	@Override
	public void writeEntityToNBT(CompoundTag compound) {
		compound.putShort(StringTableQ.table[0x23c6 & ~0x65b1], (short) xTile);
		compound.putShort(StringTableQ.table[0x2e7 & ~0x69a8], (short) yTile);
		compound.putShort(StringTableQ.table[~0x65b7 & 0x22cb], (short) zTile);
		ResourceLocation rl = Block.registry.getNameForObject(inBlock);
		// An unregistered block is written as a fallback string instead of a null name.
		compound.putString(StringTableQ.table[0x42c9 & ~0x7c96],
				rl == null ? StringTableQ.table[0x2637 & ~0x7eaa] : rl.toString());
		compound.putByte(StringTableQ.table[~0x7595 & 0x42ca], (byte) (inGround ? 1 : 0));
		compound.put(StringTableQ.table[0x34b & 0x46db],
				newDoubleNBTList(new double[] { motionX, motionY, motionZ }));
	}

	@Override
	public void readEntityFromNBT(CompoundTag compound) {
		xTile = compound.getShort(StringTableQ.table[~0x39a1 & 0x22c7]);
		yTile = compound.getShort(StringTableQ.table[0x347 & 0x167f]);
		zTile = compound.getShort(StringTableQ.table[~0x4ca5 & 0xa49]);
		// Tag type 8 is an NBT string; otherwise the value is read as a byte numeric id, masked
		// with 0xFF to give 0–255.
		if (compound.hasType(StringTableQ.table[0x42d9 & ~0x75b2], 8)) {
			inBlock = Block.getBlockFromName(compound.getString(StringTableQ.table[~0x3d36 & 0x1659]));
		} else {
			inBlock = Block.getBlockById(compound.getByte(StringTableQ.table[0xb4b & ~0x6db2]) & 0xFF);
		}
		inGround = (compound.getByte(StringTableQ.table[0xadb & 0x26a]) == 1);
		if (compound.hasType(StringTableQ.table[0x64b & 0x324f], 9)) {
			// Element type 6 is NBT double, matching the list written by writeEntityToNBT.
			ListTag nbttaglist = compound.getList(StringTableQ.table[~0xdb0 & 0x25b], 6);
			motionX = nbttaglist.getDouble(0);
			motionY = nbttaglist.getDouble(1);
			motionZ = nbttaglist.getDouble(2);
		} else {
			// Without a saved motion list the entity cannot resume its flight and is discarded.
			setDead();
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean attackEntityFrom(ActionType source, float amount) {
		if (isEntityInvulnerable(source)) {
			return false;
		}
		markHurtCancelled();
		// Only damage with a source object deflects; otherwise the hit is refused with false.
		if (source.getTargetObject() != null) {
			// deflected: fly off along the attacker's look direction
			Vec3 v = source.getTargetObject().getLook();
			if (v != null) {
				motionX = v.x;
				motionY = v.y;
				motionZ = v.z;
				// The new acceleration follows the attacker's look vector scaled by 0.1, so the
				// projectile speeds up along the new heading.
				accelX = motionX * 0.1;
				accelY = motionY * 0.1;
				accelZ = motionZ * 0.1;
			}
			if (source.getTargetObject() instanceof LivingEntity2) {
				owner = (LivingEntity2) source.getTargetObject();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void entityInit() {
	}
}
