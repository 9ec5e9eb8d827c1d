package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * One explosion in a world. startExplosion works out which blocks it breaks and hurts and pushes
 * the entities around it; finishExplosion plays the effects, breaks the blocks and, for a flaming
 * explosion, lights some of the cleared cells.
 */
public class ActionSource {

   private final World world;
   private final Entity exploder;
   private final double x;
   private final double y;
   private final double z;
   private final float size;
   private final boolean isFlaming;
   private final boolean isSmoking;
   private final Random random = new Random();
   private final List<BlockPos> affectedBlockPositions = Lists.newArrayList();
   private final Map<EntityPlayer, Vec3> playerKnockbackMap = Maps.newHashMap();

   public ActionSource(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
      this.world = world;
      this.exploder = exploder;
      this.x = x;
      this.y = y;
      this.z = z;
      this.size = size;
      this.isFlaming = flaming;
      this.isSmoking = smoking;
   }

   /**
    * Casts rays from the centre towards the 16x16x16 grid of points on a cube's surface. Each ray
    * starts with a strength of 0.7 to 1.3 times size and loses the resistance of every block it
    * passes plus a little per step; the blocks it reaches with strength left are collected. Then
    * every entity within twice size takes damage and is pushed away in proportion to how exposed it
    * is.
    */
   public void startExplosion() {
      Set<BlockPos> found = Sets.newHashSet();

      for (int i = 0; i < 16; ++i) {
         for (int j = 0; j < 16; ++j) {
            for (int k = 0; k < 16; ++k) {
               if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                  continue;
               }

               double dx = i / 15.0F * 2.0F - 1.0F;
               double dy = j / 15.0F * 2.0F - 1.0F;
               double dz = k / 15.0F * 2.0F - 1.0F;
               double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
               dx /= length;
               dy /= length;
               dz /= length;
               float strength = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
               double px = this.x;
               double py = this.y;
               double pz = this.z;

               for (float step = 0.3F; strength > 0.0F; strength -= step * 0.75F) {
                  BlockPos pos = new BlockPos(px, py, pz);
                  BlockState2 state = this.world.getBlockState(pos);

                  if (state.getBlock().getMaterial() != Material.air) {
                     float resistance = this.exploder != null ? this.exploder.getExplosionResistance(this, this.world, pos, state) : state.getBlock().getExplosionResistance((Entity) null);
                     strength -= (resistance + 0.3F) * step;
                  }

                  if (strength > 0.0F && (this.exploder == null || this.exploder.shouldExplodeBlock(this, this.world, pos, state, strength))) {
                     found.add(pos);
                  }

                  px += dx * step;
                  py += dy * step;
                  pz += dz * step;
               }
            }
         }
      }

      this.affectedBlockPositions.addAll(found);
      float reach = this.size * 2.0F;
      AxisAlignedBB area = new AxisAlignedBB(Math.floor(this.x - reach - 1.0), Math.floor(this.y - reach - 1.0), Math.floor(this.z - reach - 1.0), Math.floor(this.x + reach + 1.0), Math.floor(this.y + reach + 1.0), Math.floor(this.z + reach + 1.0));
      List<Entity> entities = this.world.getEntitiesExcluding(this.exploder, area);
      Vec3 centre = new Vec3(this.x, this.y, this.z);

      for (Entity entity : entities) {
         double distance = entity.getDistance(this.x, this.y, this.z) / reach;

         if (distance > 1.0) {
            continue;
         }

         double ex = entity.posX - this.x;
         double ey = entity.posY + entity.getEyeHeight() - this.y;
         double ez = entity.posZ - this.z;
         double length = Math.sqrt(ex * ex + ey * ey + ez * ez);

         if (length == 0.0) {
            continue;
         }

         ex /= length;
         ey /= length;
         ez /= length;
         double exposure = this.world.getBlockedFraction(centre, entity.getEntityBoundingBox());
         double impact = (1.0 - distance) * exposure;
         entity.attackEntityFrom(ActionType.ofSource(this), (float) (int) ((impact * impact + impact) / 2.0 * 8.0 * reach + 1.0));
         double push = DamageEnchantment.reduceBlastForce(entity, impact);
         entity.motionX += ex * push;
         entity.motionY += ey * push;
         entity.motionZ += ez * push;

         if (entity instanceof EntityPlayer) {
            this.playerKnockbackMap.put((EntityPlayer) entity, new Vec3(ex * impact, ey * impact, ez * impact));
         }
      }
   }

   /**
    * Plays the sound and particles. With spawnParticles true, or for any smoking explosion, each
    * collected block is broken, dropping its items with a chance of 1 / size. A flaming explosion
    * then lights one in three of the cleared cells that stand on an opaque block.
    */
   public void finishExplosion(boolean spawnParticles) {
      this.world.playSound(this.x, this.y, this.z, "random.explode", 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);

      if (this.size >= 2.0F && this.isSmoking) {
         this.world.spawnParticle(EnumParticleTypes.EXPLOSION_HUGE, this.x, this.y, this.z, 1.0, 0.0, 0.0);
      } else {
         this.world.spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, this.x, this.y, this.z, 1.0, 0.0, 0.0);
      }

      if (this.isSmoking) {
         for (BlockPos pos : this.affectedBlockPositions) {
            Block block = this.world.getBlockState(pos).getBlock();

            if (spawnParticles) {
               double px = pos.getX() + this.world.rand.nextFloat();
               double py = pos.getY() + this.world.rand.nextFloat();
               double pz = pos.getZ() + this.world.rand.nextFloat();
               double dx = px - this.x;
               double dy = py - this.y;
               double dz = pz - this.z;
               double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
               double speed = 0.5 / (length / this.size + 0.1);
               speed *= this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F;
               dx = dx / length * speed;
               dy = dy / length * speed;
               dz = dz / length * speed;
               this.world.spawnParticle(EnumParticleTypes.EXPLOSION_NORMAL, (px + this.x) / 2.0, (py + this.y) / 2.0, (pz + this.z) / 2.0, dx, dy, dz);
               this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px, py, pz, dx, dy, dz);
            }

            if (block.getMaterial() != Material.air) {
               if (block.isEnabledFor(this)) {
                  block.dropBlockAsItemWithChance(this.world, pos, this.world.getBlockState(pos), 1.0F / this.size, 0);
               }

               this.world.setBlockToAir(pos);
               block.onBlockEffects(this.world, pos, this);
            }
         }
      }

      if (this.isFlaming) {
         for (BlockPos pos : this.affectedBlockPositions) {
            if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.air && this.world.getBlockState(pos.offset(Direction.DOWN)).getBlock().isOpaqueCube() && this.random.nextInt(3) == 0) {
               this.world.setBlockState(pos, Blocks.fire.getDefaultState());
            }
         }
      }
   }

   public void doExplosionA() {
      this.startExplosion();
   }

   public void doExplosionB(boolean spawnParticles) {
      this.finishExplosion(spawnParticles);
   }

   public Map<EntityPlayer, Vec3> getPlayerKnockback() {
      return this.playerKnockbackMap;
   }

   public List<BlockPos> getAffectedBlocks() {
      return this.affectedBlockPositions;
   }

   public void clearAffectedBlocks() {
      this.affectedBlockPositions.clear();
   }

   public Entity getEntity() {
      return this.exploder;
   }

   /**
    * The living entity behind the explosion: the one that lit a primed charge, or the exploder
    * itself when it is a mob.
    */
   public LivingEntity2 getExplosion() {
      if (this.exploder instanceof Grenade) {
         return ((Grenade) this.exploder).getOwner();
      } else {
         return this.exploder instanceof LivingEntity ? (LivingEntity) this.exploder : null;
      }
   }
}
