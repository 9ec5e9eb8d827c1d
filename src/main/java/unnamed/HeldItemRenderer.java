/*
 * Routes item drawing. renderItemInHand passes stacks to the game's item renderer.
 * renderItem(ItemStack) draws block-entity items by preparing one of several preset tiles and
 * handing it to the tile renderer dispatcher at the origin with destroy stage -1. Skull stacks
 * resolve a GameProfile from the stack's tag, possibly rewriting that tag, and are drawn through
 * SkullRenderer. One shared instance is created when the class loads.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class HeldItemRenderer {
   /**
    * The preset tiles are built once and reused on every draw.
    */
   private final ChestTile emptyItemState = new ChestTile(0);
   private final ChestTile2 mapItemState;
   private final ContainerTileEntity skullModel;
   private final ChestTile trappedChestState = new ChestTile(1);
   public static HeldItemRenderer instance = new HeldItemRenderer();
   private final SkullTileEntity skullRenderer;

   public HeldItemRenderer() {
      this.mapItemState = new ChestTile2();
      this.skullModel = new ContainerTileEntity();
      this.skullRenderer = new SkullTileEntity();
   }

   /**
    * Draws a stack held or worn by a living entity with the item model's transform for the given
    * place; mobs go through the entity form, which can pick a variant model. A null stack draws
    * nothing.
    */
   public void renderItemInHand(LivingEntity2 entity, ItemStack stack, TransformType transformType) {
      if(stack != null) {
         MobRenderer itemRenderer = Minecraft.getMinecraft().getItemRenderer();
         if(entity instanceof LivingEntity) {
            itemRenderer.renderItemModelForEntity(stack, (LivingEntity)entity, transformType);
         } else {
            itemRenderer.renderItem(stack, transformType);
         }
      }
   }

   /**
    * Delegates directly to renderItemInHand.
    */
   public void renderItem(LivingEntity2 entity, ItemStack stack, TransformType transformType) {
      this.renderItemInHand(entity, stack, transformType);
   }

   /**
    * The stack must be non-null, since getItem is called on it at once.
    */
   public void renderItem(ItemStack stack) {
      if(stack.getItem() == Items.banner) {
         // The shared tile is reinitialized from the stack on each call, so it only ever reflects
         // the last banner drawn.
         this.skullModel.initFrom(stack);
         RenderManager2.instance.renderTileEntityAt(this.skullModel, 0.0D, 0.0D, 0.0D, 0.0F, -1);
      } else {
         GameProfile profile;
         CompoundTag tag;
         if(stack.getItem() == Items.skull) {
            // profile stays null when there is no tag or no usable entry, and the skull is then
            // drawn without one.
            profile = null;
            if(stack.hasTagCompound()) {
               tag = stack.getTagCompound();
               // A compound entry (type id 10) is read as a stored profile; otherwise a non-empty
               // string entry (type id 8) is resolved.
               if(tag.hasType(Messages.strings[~0x1800 & 5115], 10)) {
                  profile = GameProfileSerializer.read(tag.getCompound(Messages.strings[5119 & ~21508]));
               } else if(tag.hasType(Messages.strings[~0x5c04 & 7163], 8) && tag.getString(Messages.strings[10239 & 7163]).length() > 0) {
                  // replace the plain owner name with a resolved profile
                  profile = SkullTileEntity.fillProfile(new GameProfile(null, tag.getString(Messages.strings[0x47fb & 0xbff])));
                  // The stack's tag is changed in place: the string entry is removed and a
                  // serialized profile is written.
                  tag.remove(Messages.strings[29691 & 4095]);
                  tag.put(Messages.strings[17403 & 10239], GameProfileSerializer.write(new CompoundTag(), profile));
               }
            }

            // Nothing is drawn if SkullRenderer.instance is null; face culling is off during the
            // draw and turned back on after it.
            if(SkullRenderer.instance != null) {
               GlStateCache.pushMatrix();
               GlStateCache.translate3f(-0.5F, 0.0F, -0.5F);
               GlStateCache.scale3f(2.0F, 2.0F, 2.0F);
               GlStateCache.disableCullFace();
               SkullRenderer.instance.renderSkull(0.0F, 0.0F, 0.0F, Direction.UP, 0.0F, stack.getItemDamage(), profile, -1);
               GlStateCache.enableCullFace();
               GlStateCache.popMatrix();
            }
         } else {
            // Ender and trapped chests map to their own preset tiles; any other block draws
            // emptyItemState.
            Block block = Block.getBlockFromItem(stack.getItem());
            if(block == Blocks.ENDER_CHEST) {
               RenderManager2.instance.renderTileEntityAt(this.mapItemState, 0.0D, 0.0D, 0.0D, 0.0F, -1);
            } else if(block == Blocks.TRAPPED_CHEST) {
               RenderManager2.instance.renderTileEntityAt(this.trappedChestState, 0.0D, 0.0D, 0.0D, 0.0F, -1);
            } else {
               RenderManager2.instance.renderTileEntityAt(this.emptyItemState, 0.0D, 0.0D, 0.0D, 0.0F, -1);
            }
         }
      }

   }
}
