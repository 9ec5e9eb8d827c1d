/*
 * Fishing bobber entity tied to one angler. It flies under drag and buoyancy, can hook an entity
 * it touches, can stick in a block, and while in water on the server runs a wait, approach and
 * bite cycle. During the resulting catch window reelIn can pull out loot chosen by chooseLoot. The
 * angler's activeMount points back at the hook and is cleared in setDead, in reelIn and when the
 * angler or rod checks fail. Each onUpdate either eases toward targets set by
 * setPositionAndRotation or runs full physics. Stuck-block data, pullCount and inGround go through
 * the tag read and write methods.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FishingHook extends Entity {
	/**
	 * Weights are relative within this list, 83 in total, so for example bones come up 10 times in
	 * 83.
	 */
	private static final List<ItemTemplateEntry> junkLoot =
			Arrays.asList(new ItemTemplateEntry(new ItemStack(Items.leatherBoots), 10).withDamage(0.9F),
					new ItemTemplateEntry(new ItemStack(Items.leather), 10),
					new ItemTemplateEntry(new ItemStack(Items.bone), 10),
					new ItemTemplateEntry(new ItemStack(Items.potion), 10),
					new ItemTemplateEntry(new ItemStack(Items.string), 5),
					new ItemTemplateEntry(new ItemStack(Items.fishingRod), 2).withDamage(0.9F),
					new ItemTemplateEntry(new ItemStack(Items.bowl), 10),
					new ItemTemplateEntry(new ItemStack(Items.stick), 5),
					new ItemTemplateEntry(new ItemStack(Items.dye, 10, DyeColor.BLACK.getDyeDamage()), 1),
					new ItemTemplateEntry(new ItemStack(Blocks.blockSC), 10),
					new ItemTemplateEntry(new ItemStack(Items.rottenFlesh), 10));

	/**
	 * Weights sum to 100, so they read directly as percent: cod 60, salmon 25, pufferfish 13,
	 * clownfish 2.
	 */
	private static final List<ItemTemplateEntry> fishLoot =
			Arrays.asList(new ItemTemplateEntry(new ItemStack(Items.fish, 1, FishType.COD.getMetadata()), 60),
					new ItemTemplateEntry(new ItemStack(Items.fish, 1, FishType.SALMON.getMetadata()), 25),
					new ItemTemplateEntry(new ItemStack(Items.fish, 1, FishType.CLOWNFISH.getMetadata()), 2),
					new ItemTemplateEntry(new ItemStack(Items.fish, 1, FishType.PUFFERFISH.getMetadata()), 13));

	/**
	 * Returns the shared static list itself rather than a copy.
	 */
	public static List<ItemTemplateEntry> getFishLoot() {
		return fishLoot;
	}

	/**
	 * All six entries weigh 1, so each treasure is equally likely once this table is chosen.
	 */
	private static final List<ItemTemplateEntry> treasureLoot = Arrays.asList(new ItemTemplateEntry(new ItemStack(Blocks.blockRC), 1),
			new ItemTemplateEntry(new ItemStack(Items.nameTag), 1),
			new ItemTemplateEntry(new ItemStack(Items.saddle), 1),
			new ItemTemplateEntry(new ItemStack(Items.bow), 1).withDamage(0.25F).withEnchantment(),
			new ItemTemplateEntry(new ItemStack(Items.fishingRod), 1).withDamage(0.25F).withEnchantment(),
			new ItemTemplateEntry(new ItemStack(Items.book), 1).withEnchantment());

	/**
	 * Splits one roll into junk, treasure and fish bands. With no enchantments, junk is 0.1 and
	 * treasure 0.05, leaving 0.85 for fish. With Luck 3, junk falls to 0.025 and treasure rises to
	 * 0.08. With Lure 3, junk is 0.07 and treasure 0.02. The roll uses world.rand, while the table
	 * picks use the entity's own rand.
	 */
	private ItemStack chooseLoot() {
		float roll = world.rand.nextFloat();
		int luck = EnchantmentHelper.getLuckOfTheSeaLevel(angler);
		int lure = EnchantmentHelper.getLureLevel(angler);
		float junkChance = 0.1F - luck * 0.025F - lure * 0.01F;
		float treasureChance = 0.05F + luck * 0.01F - lure * 0.01F;
		// Clamping stops a large Lure or Luck level from making a band negative. A band clamped to
		// 0 is never chosen.
		float clampedJunk = MathHelper.clamp(junkChance, 0.0F, 1.0F);
		float clampedTreasure = MathHelper.clamp(treasureChance, 0.0F, 1.0F);
		if (roll < clampedJunk) {
			angler.addStat(NodeRegistry.plainNodeR);
			return WeightedPicker.getRandomItem(rand, junkLoot).createItem(rand);
		} else if (roll - clampedJunk < clampedTreasure) {
			angler.addStat(NodeRegistry.plainNodeA);
			return WeightedPicker.getRandomItem(rand, treasureLoot).createItem(rand);
		} else {
			angler.addStat(NodeRegistry.plainNodeT);
			return WeightedPicker.getRandomItem(rand, fishLoot).createItem(rand);
		}
	}

	/**
	 * Counts down while a fish approaches; reaching zero or below triggers the bite and opens the
	 * catch window.
	 */
	private int biteTimer;
	private double lastMotionX, targetY, lastMotionZ;
	public int pullCount;
	/**
	 * Ticks since the hook last left a block; the angler can only be struck once this reaches 5.
	 */
	private int ticksInAir;
	private int stuckZ;
	private int stuckY;
	/**
	 * Ticks, reduced by catchRate each tick, before a fish starts approaching.
	 */
	private int waitTimer;
	private double targetX;
	/**
	 * While positive, onUpdate only eases toward the stored targets and skips all physics.
	 */
	private int lerpSteps;
	/**
	 * Heading in degrees of the approaching fish's wake; it drifts by a Gaussian step each tick.
	 */
	private float lureAngle;
	private double targetZ, targetYaw, targetPitch, lastMotionY;
	public EntityPlayer angler;
	/**
	 * Starts at -1, as stuckY and stuckZ do in the constructors.
	 */
	private int stuckX = -1;
	/**
	 * Ticks left in which reelIn yields loot; nonzero means a fish is on.
	 */
	private int catchCooldown;
	private Block stuckBlock;
	public Entity hookedEntity;
	private boolean inGround;
	/**
	 * Ticks spent in the same stuck block; the hook is removed at 1200.
	 */
	private int ticksStuck;

	/**
	 * Normalizes the direction and jitters each axis by a Gaussian times 0.0075·accuracy. It then
	 * scales by speed, so the final length is close to speed. A zero input vector divides by zero
	 * here. Yaw and pitch come from atan2 of the new motion, converted to degrees. The previous
	 * angles are set to match so the first rendered frame does not swing.
	 */
	public void shoot(double motionX, double motionY, double motionZ, float speed, float accuracy) {
		float length = MathHelper.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
		double normX = motionX / length;
		double normY = motionY / length;
		double normZ = motionZ / length;
		double adjustedX = normX + rand.nextGaussian() * 0.007499999832361937 * accuracy;
		double adjustedY = normY + rand.nextGaussian() * 0.007499999832361937 * accuracy;
		double adjustedZ = normZ + rand.nextGaussian() * 0.007499999832361937 * accuracy;
		double newMotionX = adjustedX * speed;
		double newMotionY = adjustedY * speed;
		double newMotionZ = adjustedZ * speed;
		this.motionX = newMotionX;
		this.motionY = newMotionY;
		this.motionZ = newMotionZ;
		float horizontalLength = MathHelper.sqrt(newMotionX * newMotionX + newMotionZ * newMotionZ);
		prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(newMotionX, newMotionZ) * 180.0 / 3.141592653589793);
		prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(newMotionY, horizontalLength) * 180.0 / 3.141592653589793);
		// A fresh cast restarts the stuck counter.
		ticksStuck = 0;
	}

	/**
	 * Starts at the angler's eyes, moved 0.16 sideways along the yaw and 0.1 down. It then
	 * launches along the look direction. shoot normalizes the vector, so the 0.4 factor only
	 * shapes direction and the real speed is 1.5.
	 */
	public FishingHook(World world, EntityPlayer players) {
		super(world);
		stuckY = -1;
		stuckZ = -1;
		ignoreFrustumCheck = true;
		angler = players;
		// Links the angler to this hook; setDead and reelIn break the link again.
		angler.activeMount = this;
		setSize(0.25F, 0.25F);
		setLocationAndAngles(angler.posX, angler.posY + angler.getEyeHeight(), angler.posZ, angler.rotationYaw, angler.rotationPitch);
		posX -= MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		posY -= 0.10000000149011612;
		posZ -= MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		setPosition(posX, posY, posZ);
		float speed = 0.4F;
		// Look vector from yaw and pitch: yaw 0 with pitch 0 gives (0, 0, 0.4), pointing along +Z.
		motionX = -MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F) * speed;
		motionZ = MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F) * speed;
		motionY = -MathHelper.sin(rotationPitch / 180.0F * 3.1415927F) * speed;
		shoot(motionX, motionY, motionZ, 1.5F, 1.0F);
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// Each tick covers 1/lerpSteps of the remaining gap. With 3 steps the hook moves a third
		// of the gap, then half of what remains, then all of it.
		if (lerpSteps > 0) {
			double lerpX = posX + (targetX - posX) / lerpSteps;
			double lerpY = posY + (targetY - posY) / lerpSteps;
			double lerpZ = posZ + (targetZ - posZ) / lerpSteps;
			// wrapDegrees makes the turn go the short way: from 170 to -170 the delta is +20, not
			// -340.
			double yawDelta = MathHelper.wrapDegrees(targetYaw - rotationYaw);
			rotationYaw = (float) (rotationYaw + yawDelta / lerpSteps);
			rotationPitch = (float) (rotationPitch + (targetPitch - rotationPitch) / lerpSteps);
			--lerpSteps;
			setPosition(lerpX, lerpY, lerpZ);
			setRotation(rotationYaw, rotationPitch);
		} else {
			if (!world.isRemote) {
				ItemStack heldItem = angler.getHeldItemMainhand();
				// The hook is dropped if the angler is dead, no longer holds a fishing rod in the
				// main hand, or is more than 32 blocks away (1024 is 32 squared).
				if (angler.isDead || !angler.isEntityAlive() || heldItem == null ||
						heldItem.getItem() != Items.fishingRod || getDistanceSqToEntity(angler) > 1024.0) {
					onRemovedFromWorld();
					angler.activeMount = null;
					return;
				}
				// A living hooked entity carries the hook at 80% of its height, and the method
				// returns before any physics.
				if (hookedEntity != null) {
					if (!hookedEntity.isDead) {
						posX = hookedEntity.posX;
						double hookHeight = hookedEntity.height;
						posY = hookedEntity.getEntityBoundingBox().minY + hookHeight * 0.8;
						posZ = hookedEntity.posZ;
						return;
					}
					// A dead target is released, and the hook falls through to normal physics this
					// same tick.
					hookedEntity = null;
				}
			}

			if (pullCount > 0) {
				--pullCount;
			}

			// While the block at the saved position is still the same block, the hook stays put
			// and counts ticks. Once that block changes, the hook drops free with each motion axis
			// scaled by a random 0 to 0.2.
			if (inGround) {
				if (world.getBlockState(new BlockPos(stuckX, stuckY, stuckZ)).getBlock() == stuckBlock) {
					++ticksStuck;
					if (ticksStuck == 1200) {
						onRemovedFromWorld();
					}
					return;
				}

				inGround = false;
				motionX *= rand.nextFloat() * 0.2F;
				motionY *= rand.nextFloat() * 0.2F;
				motionZ *= rand.nextFloat() * 0.2F;
				ticksStuck = 0;
				ticksInAir = 0;
			} else {
				++ticksInAir;
			}

			// Block ray trace along this tick's motion. If it hits, the entity search below is cut
			// at the block hit point, so entities behind the block are ignored.
			Vec3 start = new Vec3(posX, posY, posZ);
			Vec3 end = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
			Placement placement = world.rayTrace(start, end);
			Vec3 from = new Vec3(posX, posY, posZ);
			Vec3 to = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
			if (placement != null) {
				to = new Vec3(placement.state.x, placement.state.y, placement.state.z);
			}
			Entity closestEntity = null;
			List nearby = world.getEntitiesWithinAABBExcludingEntity(this, getEntityBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0, 1.0, 1.0));
			double closestDist = 0.0;
			for (int i = 0; i < nearby.size(); ++i) {
				Entity candidate = (Entity) nearby.get(i);
				// The angler is skipped for the first 5 airborne ticks so the cast cannot hit its
				// thrower.
				if (candidate.canBeCollidedWith() && (candidate != angler || ticksInAir >= 5)) {
					float margin = 0.3F;
					Placement entityHit = candidate.getEntityBoundingBox().expand(margin, margin, margin).calculateIntercept(from, to);
					if (entityHit != null) {
						double dist = from.distanceTo(entityHit.state);
						// A closestDist of 0.0 means no hit yet, so the first intercept is always
						// taken and later ones only if nearer.
						if (dist < closestDist || closestDist == 0.0) {
							closestEntity = candidate;
							closestDist = dist;
						}
					}
				}
			}

			if (closestEntity != null) {
				// An entity hit replaces any block hit found by the ray trace.
				placement = new Placement(closestEntity);
			}

			if (placement != null) {
				if (placement.item != null) {
					// A zero-damage attack; the entity is hooked only if the attack reports
					// success.
					if (placement.item.attackEntityFrom(ActionType.ofPair(this, angler), 0.0F)) {
						hookedEntity = placement.item;
					}
				} else {
					// A block hit marks the hook as grounded, so it stops moving next tick.
					inGround = true;
				}
			}

			if (!inGround) {
				moveEntity(motionX, motionY, motionZ);
				float horizDist = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
				rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
				rotationPitch = (float) (MathHelper.atan2(motionY, horizDist) * 180.0 / 3.141592653589793);

				// These loops shift the previous angles by 360 until the difference lies in [-180,
				// 180). The turn is then eased by 20%. For example, prev 350 and new 10 becomes
				// prev -10, then -10 + 20·0.2 = -6.
				while (rotationPitch - prevRotationPitch < -180.0F) {
					prevRotationPitch -= 360.0F;
				}

				while (rotationPitch - prevRotationPitch >= 180.0F) {
					prevRotationPitch += 360.0F;
				}

				while (rotationYaw - prevRotationYaw < -180.0F) {
					prevRotationYaw -= 360.0F;
				}

				while (rotationYaw - prevRotationYaw >= 180.0F) {
					prevRotationYaw += 360.0F;
				}

				rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
				rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
				float drag = 0.92F;

				// Touching ground or a wall slows the hook far more: drag 0.5 instead of 0.92.
				if (onGround || isCollidedHorizontally) {
					drag = 0.5F;
				}

				int steps = 5;
				double waterFraction = 0.0;

				// Sample the hook's box in horizontal slices to find how much of it is under water
				for (int step = 0; step < steps; ++step) {
					AxisAlignedBB box = getEntityBoundingBox();
					double height = box.maxY - box.minY;
					double sliceMinY = box.minY + height * step / steps;
					double sliceMaxY = box.minY + height * (step + 1) / steps;
					AxisAlignedBB slice = new AxisAlignedBB(box.minX, sliceMinY, box.minZ, box.maxX, sliceMaxY, box.maxZ);

					// Each submerged slice adds 0.2. With the bottom two slices in water,
					// waterFraction is 0.4.
					if (world.isMaterialInBB(slice, Material.water)) {
						waterFraction += 1.0 / steps;
					}
				}

				if (!world.isRemote && waterFraction > 0.0) {
					ServerWorld serverWorld = (ServerWorld) world;
					// catchRate starts at 1. Rain at the position raises it to 2 with a 25%
					// chance, and no sky view lowers it by 1 with a 50% chance. A rate of 0
					// freezes both timers for that tick.
					int catchRate = 1;
					BlockPos hookPos = new BlockPos(this).east();
					if (rand.nextFloat() < 0.25F && world.isRainingAt(hookPos)) {
						catchRate = 2;
					}

					if (rand.nextFloat() < 0.5F && !world.canSeeSky(hookPos)) {
						--catchRate;
					}

					// Stages: catchable window, fish approaching, waiting for a fish
					if (catchCooldown > 0) {
						--catchCooldown;
						// Both timers are cleared when the window expires, so the next tick starts
						// a new wait in the final branch.
						if (catchCooldown <= 0) {
							waitTimer = 0;
							biteTimer = 0;
						}
					} else if (biteTimer > 0) {
						// On the bite the hook dips by 0.2, a sound and particles play, and a
						// catch window of 10 to 30 ticks opens.
						biteTimer -= catchRate;
						if (biteTimer <= 0) {
							motionY -= 0.20000000298023224;
							playSound(StringPool.strings[0x7a0f & 0x64f], 0.25F, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
							float surfaceY = MathHelper.floor(getEntityBoundingBox().minY);
							// The particle count is 1 + width·20, which is 6 for the 0.25-wide
							// hook.
							serverWorld.spawnParticles(EnumParticleTypes.WATER_BUBBLE, posX, surfaceY + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0, width, 0.20000000298023224);
							serverWorld.spawnParticles(EnumParticleTypes.WATER_WAKE, posX, surfaceY + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0, width, 0.20000000298023224);
							catchCooldown = MathHelper.randomIntInRange(rand, 10, 30);
						} else {
							// The wake sits biteTimer·0.1 blocks from the hook along lureAngle, so
							// it closes in as the timer drops. At 40 ticks it is 4 blocks away.
							lureAngle = (float) (lureAngle + rand.nextGaussian() * 4.0);
							float angleRad = lureAngle * 0.017453292F;
							float cosAngle = MathHelper.sin(angleRad);
							float sinAngle = MathHelper.cos(angleRad);
							double splashX = posX + cosAngle * biteTimer * 0.1F;
							double splashY = MathHelper.floor(getEntityBoundingBox().minY) + 1.0F;
							double splashZ = posZ + sinAngle * biteTimer * 0.1F;
							Block block = serverWorld.getBlockState(new BlockPos((int) splashX, (int) splashY - 1, (int) splashZ)).getBlock();
							// Particles are only sent when the block under the point is one of
							// these two blocks.
							if (block == Blocks.blockTo || block == Blocks.blockSL) {
								if (rand.nextFloat() < 0.15F) {
									serverWorld.spawnParticles(EnumParticleTypes.WATER_BUBBLE, splashX, splashY - 0.10000000149011612, splashZ, 1, cosAngle, 0.1, sinAngle, 0.0);
								}

								// Two wakes with mirrored sideways velocities are sent from the
								// same point.
								float dx = cosAngle * 0.04F;
								float dz = sinAngle * 0.04F;
								serverWorld.spawnParticles(EnumParticleTypes.WATER_WAKE, splashX, splashY, splashZ, 0, dz, 0.01, -dx, 1.0);
								serverWorld.spawnParticles(EnumParticleTypes.WATER_WAKE, splashX, splashY, splashZ, 0, -dz, 0.01, dx, 1.0);
							}
						}
					} else if (waitTimer > 0) {
						waitTimer -= catchRate;
						// The splash chance ramps up as the wait ends. At waitTimer 50 it is 0.25,
						// at 30 it is 0.35, at 10 it is 0.65. At 60 or more it stays 0.15.
						float chance = 0.15F;
						if (waitTimer < 20) {
							chance = (float) (chance + (20 - waitTimer) * 0.05);
						} else if (waitTimer < 40) {
							chance = (float) (chance + (40 - waitTimer) * 0.02);
						} else if (waitTimer < 60) {
							chance = (float) (chance + (60 - waitTimer) * 0.01);
						}

						if (rand.nextFloat() < chance) {
							float angle = MathHelper.randomFloatInRange(rand, 0.0F, 360.0F) * 0.017453292F;
							// A radius of 25 to 60 times 0.1 places each splash 2.5 to 6 blocks
							// from the hook.
							float radius = MathHelper.randomFloatInRange(rand, 25.0F, 60.0F);
							double splashX = posX + MathHelper.sin(angle) * radius * 0.1F;
							double splashY = MathHelper.floor(getEntityBoundingBox().minY) + 1.0F;
							double splashZ = posZ + MathHelper.cos(angle) * radius * 0.1F;
							Block block = serverWorld.getBlockState(new BlockPos((int) splashX, (int) splashY - 1, (int) splashZ)).getBlock();
							if (block == Blocks.blockTo || block == Blocks.blockSL) {
								serverWorld.spawnParticles(EnumParticleTypes.WATER_SPLASH, splashX, splashY, splashZ, 2 + rand.nextInt(2), 0.10000000149011612, 0.0, 0.10000000149011612, 0.0);
							}
						}

						// The end of the wait hands off to an approach of 20 to 80 ticks from a
						// random heading.
						if (waitTimer <= 0) {
							lureAngle = MathHelper.randomFloatInRange(rand, 0.0F, 360.0F);
							biteTimer = MathHelper.randomIntInRange(rand, 20, 80);
						}
					} else {
						// A new wait of 100 to 900 ticks, minus 100 per Lure level. A result at or
						// below zero lands in this branch again next tick and is rolled again.
						waitTimer = MathHelper.randomIntInRange(rand, 100, 900);
						waitTimer -= EnchantmentHelper.getLureLevel(angler) * 20 * 5;
					}

					// During the catch window the hook bobs down by a small random amount each
					// tick.
					if (catchCooldown > 0) {
						motionY -= rand.nextFloat() * rand.nextFloat() * rand.nextFloat() * 0.2;
					}
				}

				// Net vertical push from gravity and buoyancy: -0.04 when dry, 0 when half
				// submerged, +0.04 when fully under water.
				motionY += 0.03999999910593033 * (waterFraction * 2.0 - 1.0);
				if (waterFraction > 0.0) {
					// Any water contact adds damping: drag is cut by a further 10% and vertical
					// motion by 20%.
					drag *= 0.9;
					motionY *= 0.8;
				}

				motionX *= drag;
				motionY *= drag;
				motionZ *= drag;
				setPosition(posX, posY, posZ);
			}
		}
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		motionX = x;
		lastMotionX = x;
		motionY = y;
		lastMotionY = y;
		motionZ = z;
		lastMotionZ = z;
	}

	@Override
	public void setDead() {
		super.setDead();
		// Hooks built without an angler skip the unlink.
		if (angler != null) {
			angler.activeMount = null;
		}
	}

	/**
	 * Places the hook at a given point with no launch motion and links it to the angler.
	 */
	public FishingHook(World world, double x, double y, double z, EntityPlayer players) {
		this(world);
		setPosition(x, y, z);
		ignoreFrustumCheck = true;
		angler = players;
		angler.activeMount = this;
	}

	@Override
	public void readEntityFromNBT(CompoundTag compound) {
		stuckX = compound.getShort(StringTableQ.strings[0xb5e & 0x246]);
		stuckY = compound.getShort(StringTableQ.strings[0x1bf7 & 0x647]);
		stuckZ = compound.getShort(StringTableQ.strings[0x248 & 0x2248]);
		// A string entry (type 8) names the block. Otherwise a numeric id byte is read, masked to
		// 0 to 255.
		if (compound.hasType(StringTableQ.strings[0x22d9 & 0xf49], 8)) {
			stuckBlock = Block.getBlockFromName(compound.getString(StringTableQ.strings[0x24b & 0x1b4d]));
		} else {
			stuckBlock = Block.getBlockById(compound.getByte(StringTableQ.strings[~0x7cb2 & 0x12f9]) & 255);
		}

		// & 255 reads the stored byte as unsigned, matching the (byte) cast used when saving.
		pullCount = compound.getByte(StringPool.strings[0x2331 & 0x4a10]) & 255;
		inGround = compound.getByte(StringTableQ.strings[0x74a & ~0x1d35]) == 1;
	}

	@Override
	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		lerpSteps = posRotationIncrements;
		motionX = lastMotionX;
		motionY = lastMotionY;
		motionZ = lastMotionZ;
	}

	/**
	 * Return codes are 0 on the client or when nothing happened, 3 for pulling a hooked entity,
	 * and 1 for a catch. A grounded hook overrides these with 2. On the server the hook is always
	 * removed and unlinked.
	 */
	public int reelIn() {
		if (world.isRemote) {
			return 0;
		} else {
			int result = 0;
			if (hookedEntity != null) {
				// The pull is 10% of the offset to the angler plus an upward sqrt(distance)·0.08.
				// For an angler 4 blocks away on the same level that is 0.4 sideways and 0.16 up.
				double dx = angler.posX - posX;
				double dy = angler.posY - posY;
				double dz = angler.posZ - posZ;
				double len = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
				double factor = 0.1;
				hookedEntity.motionX += dx * factor;
				hookedEntity.motionY += dy * factor + MathHelper.sqrt(len) * 0.08;
				hookedEntity.motionZ += dz * factor;
				result = 3;
			} else if (catchCooldown > 0) {
				// Loot only comes out during the catch window; it flies toward the angler with the
				// same launch formula.
				ItemEntity itemEntity = new ItemEntity(world, posX, posY, posZ, chooseLoot());
				double dx = angler.posX - posX;
				double dy = angler.posY - posY;
				double dz = angler.posZ - posZ;
				double len = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
				double factor = 0.1;
				itemEntity.motionX = dx * factor;
				itemEntity.motionY = dy * factor + MathHelper.sqrt(len) * 0.08;
				itemEntity.motionZ = dz * factor;
				world.spawnEntityInWorld(itemEntity);
				// The angler also receives an experience orb worth 1 to 6.
				angler.world.spawnEntityInWorld(new ExperienceOrb(angler.world, angler.posX, angler.posY + 0.5, angler.posZ + 0.5, rand.nextInt(6) + 1));
				result = 1;
			}

			if (inGround) {
				result = 2;
			}

			onRemovedFromWorld();
			angler.activeMount = null;
			return result;
		}
	}

	@Override
	public void writeEntityToNBT(CompoundTag compound) {
		// Coordinates are stored as shorts, so values beyond the short range wrap.
		compound.putShort(StringTableQ.strings[0x42c7 & 0x756], (short) stuckX);
		compound.putShort(StringTableQ.strings[0x32c7 & 0x25f], (short) stuckY);
		compound.putShort(StringTableQ.strings[0x268 & 0x24a], (short) stuckZ);
		ResourceLocation name = Block.registry.getNameForObject(stuckBlock);
		// Falls back to a fixed string when the block has no registry name.
		compound.putString(StringTableQ.strings[0x664d & 0xa5b], name == null ? StringTableQ.strings[0x655 & 0x411f] : name.toString());
		compound.putByte(StringPool.strings[~0x4dae & 0x4e1e], (byte) pullCount);
		compound.putByte(StringTableQ.strings[~0x7515 & 0x174e], (byte) (inGround ? 1 : 0));
	}

	public FishingHook(World world) {
		super(world);
		stuckY = -1;
		stuckZ = -1;
		setSize(0.25F, 0.25F);
		ignoreFrustumCheck = true;
	}

	@Override
	public boolean isInRenderDistance(double distSq) {
		// For the 0.25 box the edge average times 4 is 1, giving 64 blocks. The comparison uses
		// squares to avoid a square root. A NaN size falls back to 4, which gives 256 blocks.
		double range = getEntityBoundingBox().getAverageEdgeLength() * 4.0;
		if (Double.isNaN(range)) {
			range = 4.0;
		}
		double maxDist = range * 64.0;
		return distSq < maxDist * maxDist;
	}
}
