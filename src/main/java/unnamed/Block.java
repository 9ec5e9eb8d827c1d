package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Block {
   /**
    * This key is passed to the registry below as its default key and is registered at index 0 in
    * registerBlocks.
    */
   private static final ResourceLocation airKey = new ResourceLocation(MessageKeys.strings[0x15b7 & ~0x3d58]);
   public static final DefaultValueMap2<ResourceLocation, Block> registry = new DefaultValueMap2<>(airKey);
   protected boolean fullCube;
   /**
    * This instance initializer reads DEFAULT_SOUND, so a Block constructed before the static
    * block runs would get null.
    */
   public TextEntry stepSound = DEFAULT_SOUND;
   public float slipperiness;
   public float particleGravity = 1.0F;
   private Biome2 biome;
   protected boolean notBuildable;
   protected boolean hasTileEntity;
   protected boolean connects;
   public static final IdentityRegistry stateIds;
   public static final IdentityRegistry REGISTRY;
   protected int lightValue;
   protected boolean transparent;
   protected final MapColor mapColor;
   protected double minX;
   protected double maxX;
   protected double minY;
   protected boolean dropsSelf = true;
   private String translationKey;
   protected float hardness;
   protected double minZ;
   protected double maxZ;
   protected boolean requiresSupport;
   protected boolean useNeighborBrightness;
   protected boolean needsRandomTick;
   protected boolean unbreakable;
   private BlockState2 defaultState;
   protected final Material material;
   protected double maxY;
   protected final BlockStateContainer blockState;
   protected float resistance;
   protected int lightOpacity;
   public static final TextEntry DEFAULT_SOUND;
   public static final TextEntry BLOCK_SOUND_TYPE_WOOD;
   public static final TextEntry BLOCK_SOUND_TYPE_GRAVEL;
   public static final TextEntry BLOCK_SOUND_TYPE_GRASS;
   public static final TextEntry BLOCK_SOUND_TYPE_STONE;
   public static final TextEntry BLOCK_SOUND_TYPE_METAL;
   public static final TextEntry BLOCK_SOUND_TYPE_GLASS;
   public static final TextEntry BLOCK_SOUND_TYPE_CLOTH;
   public static final TextEntry BLOCK_SOUND_TYPE_SAND;
   public static final TextEntry BLOCK_SOUND_TYPE_SNOW;
   public static final TextEntry BLOCK_SOUND_TYPE_LADDER;
   public static final TextEntry BLOCK_SOUND_TYPE_ANVIL;
   public static final TextEntry SLIME_SOUND;
   public static final TextEntry soundTypePiston;
   public static final TextEntry grassSound;
   /** The wood sound, under the name the axis-placed log block sets. */
   public static final TextEntry soundType;

   static {
      DEFAULT_SOUND = new TextEntry(StringTable.strings[0x43db & 0xad3], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_WOOD = new TextEntry(MessageKeys.strings[0x51aa & 0x22ae], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_GRAVEL = new TextEntry(MessageKeys.strings[0x21b2 & ~0x7705], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_GRASS = new TextEntry(MessageKeys.strings[0x40a8 & ~0x7d54], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_STONE = new TextEntry(StringTable.strings[0x12d3 & 0x62d3], 1.0F, 1.0F);
      // Only the metal group and the anvil group use a value other than 1.0, and each differs in a
      // different argument.
      BLOCK_SOUND_TYPE_METAL = new TextEntry(StringTable.strings[0xbd3 & 0x22f3], 1.0F, 1.5F);
      BLOCK_SOUND_TYPE_GLASS = new PrimaryTextEntry(StringTable.strings[0x43d3 & ~0x7d0c], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_CLOTH = new TextEntry(MessageKeys.strings[0x20d1 & 0x4f1], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_SAND = new TextEntry(StringTable.strings[0x3e6 & ~0x6d19], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_SNOW = new TextEntry(StringTable.strings[~0x761a & 0x24b1], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_LADDER = new SecondaryTextEntry(MessageKeys.strings[~0x6900 & 0x20ff], 1.0F, 1.0F);
      BLOCK_SOUND_TYPE_ANVIL = new TertiaryTextEntry(MessageKeys.strings[0x457b & 0x137d], 0.3F, 1.0F);
      SLIME_SOUND = new QuaternaryTextEntry(MessageKeys.strings[0x3199 & ~0x3662], 1.0F, 1.0F);
      soundTypePiston = BLOCK_SOUND_TYPE_STONE;
      grassSound = BLOCK_SOUND_TYPE_GRASS;
      soundType = BLOCK_SOUND_TYPE_WOOD;
      // This starts empty. registerBlocks fills it with one id per valid state.
      stateIds = new IdentityRegistry();
      REGISTRY = stateIds;
   }

   /**
    * 16777215 is 0xFFFFFF, with the low 24 bits set.
    */
   public int getColorMultiplier(IBlockAccess world, BlockPos pos, int renderPass) {
      return this.colorMultiplier(world, pos, renderPass);
   }

   public int colorMultiplier(IBlockAccess world, BlockPos pos, int renderPass) {
      return 16777215;
   }

   /**
    * The colour multiplier of the first render pass.
    */
   public int getBlockColorAt(IBlockAccess world, BlockPos pos) {
      return this.colorMultiplier(world, pos, 0);
   }

   public int colorMultiplier(IBlockAccess world, BlockPos pos) {
      return this.getBlockColorAt(world, pos);
   }

   public final double getMinY() {
      return this.minY;
   }

   /**
    * Landing stops vertical motion. Subclasses that bounce or slow entities override this.
    */
   public void onEntityLand(World world, Entity entity) {
      entity.motionY = 0.0;
   }

   public void onEntityWalk(World world, Entity entity) {
      this.onEntityLand(world, entity);
   }

   public void onFallenUpon(World world, BlockPos pos, Entity entity) {
      this.onEntityWalk(world, pos, entity);
   }

   public BlockStateContainer getStateContainer() {
      return this.blockState;
   }

   public boolean shouldRender() {
      return true;
   }

   /**
    * Random ticks behave exactly like scheduled ticks unless a subclass overrides this.
    */
   public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
      this.updateTick(world, pos, state, random);
   }

   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      return state;
   }

   /**
    * The target cell must hold a block whose material is replaceable.
    */
   public boolean canPlaceBlockAt(World world, BlockPos pos) {
      return world.getBlockState(pos).getBlock().material.isReplaceable();
   }

   /**
    * The stored key is appended to a fixed prefix. An unset key is appended as the text "null".
    */
   public String getTranslationKey() {
      return MessageKeys.strings[~0x7a41 & 0xa4] + this.translationKey;
   }

   private static void register(int id, String name, Block block) {
      register(id, new ResourceLocation(name), block);
   }

   public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
      this.getSubItems(item, tab, list);
   }

   public void getSubItems(Item item, Biome2 tab, List<ItemStack> list) {
      this.addVariants(item, tab, list);
   }

   public void addVariants(Item item, Biome2 tab, List<ItemStack> list) {
      list.add(new ItemStack(item, 1, 0));
   }

   public boolean isVisuallyOpaque(World world, BlockPos pos) {
      return false;
   }

   public boolean isSolid() {
      return true;
   }

   /**
    * Whether a tick scheduled while ServerWorld runs updates at once is run straight away; a block
    * that must wait out its delay returns false.
    */
   public boolean requiresUpdates() {
      return true;
   }

   public static Block getBlockFromItem(Item item) {
      return item instanceof ItemHead ? ((ItemHead) item).getBlock() : null;
   }

   public boolean isSolidAndOpaque() {
      return this.material.hasCollision() && this.isOpaqueCube();
   }

   /**
    * Every argument except meta is ignored here, so placement depends only on the item meta.
    */
   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      return this.getStateFromMeta(meta);
   }

   public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      return this.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, placer);
   }

   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighbor) {
      this.onNeighborBlockChange(world, pos, state, neighbor);
   }

   public void onNeighborBlockChange(World world, BlockPos pos, BlockState2 state, Block neighbor) {
      this.onNeighborChanged(world, pos, state, neighbor);
   }

   public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block neighbor) {
      this.onNeighborChange(world, pos, state, neighbor);
   }

   public void onNeighborChange(World world, BlockPos pos, BlockState2 state, Block neighbor) {
   }

   /**
    * The meta is carried into the stack only when the item has kinds (hasSubtypes). Otherwise the stack
    * always has meta 0.
    */
   protected ItemStack getPickBlock(BlockState2 state) {
      return this.createPickStack(state);
   }

   protected ItemStack createPickStack(BlockState2 state) {
      return this.getSilkTouchDrop(state);
   }

   protected ItemStack getSilkTouchDrop(BlockState2 state) {
      return this.getDroppedItemStack(state);
   }

   protected ItemStack getDroppedItemStack(BlockState2 state) {
      return this.getItem(state);
   }

   protected ItemStack getItem(BlockState2 state) {
      int meta = 0;
      Item item = Item.getItemFromBlock(this);
      if (item != null && item.hasSubtypes()) {
         meta = this.getMetaFromState(state);
      }

      return new ItemStack(item, 1, meta);
   }

   public boolean dropsSelf() {
      return this.dropsSelf;
   }

   public final double getMaxX() {
      return this.maxX;
   }

   public boolean isFullCube() {
      return true;
   }

   public boolean isPathfindable() {
      return this.isFullCube();
   }

   public static Block getById(int id) {
      return registry.getByIndex(id);
   }

   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
      this.updateNeighborShapes(world, pos, state);
      this.updateTick(world, pos, state);
   }

   public void updateNeighborShapes(World world, BlockPos pos, BlockState2 state) {
   }

   public final BlockState2 getDefaultState() {
      return this.defaultState;
   }

   public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random) {
   }

   public final double getMinX() {
      return this.minX;
   }

   public PushReaction getMobility() {
      return PushReaction.NORMAL;
   }

   private static void register(int id, ResourceLocation key, Block block) {
      registry.register(id, key, block);
   }

   /**
    * The fall is passed on with a multiplier of 1.0, meaning no reduction.
    */
   public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance) {
      entity.onFall(fallDistance, 1.0F);
   }

   public Block setTranslationKey(String translationKey) {
      this.translationKey = translationKey;
      return this;
   }

   /**
    * The float arguments are widened to double. A full cube is 0 to 1 on each axis.
    */
   protected final void setBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   /**
    * Drops only on the server side. Each of the count items is rolled independently against
    * chance. nextFloat is below 1, so chance 1.0 always passes. A null item skips that roll
    * without spawning anything.
    */
   public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
      this.randomTick(world, pos, state, chance, fortune);
   }

   public void randomTick(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
      this.onBlockDestroyedByExplosion(world, pos, state, chance, fortune);
   }

   public void onBlockDestroyedByExplosion(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
      this.dropSeeds(world, pos, state, chance, fortune);
   }

   public void dropSeeds(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
      if (!world.isRemote) {
         int count = this.quantityDroppedWithBonus(fortune, world.rand);

         for (int i = 0; i < count; ++i) {
            if (world.rand.nextFloat() <= chance) {
               Item item = this.getItemDropped(state, world.rand, fortune);
               if (item != null) {
                  spawnAsEntity(world, pos, new ItemStack(item, 1, this.getDamageValue(state)));
               }
            }
         }
      }

   }

   public Item getItem(World world, BlockPos pos) {
      return this.getPickItem(world, pos);
   }

   public Item getPickItem(World world, BlockPos pos) {
      return this.getItemDropped(world, pos);
   }

   public Item getItemDropped(World world, BlockPos pos) {
      return this.getItemDrop(world, pos);
   }

   public Item getItemDrop(World world, BlockPos pos) {
      return this.getFireInfo(world, pos);
   }

   public Item getFireInfo(World world, BlockPos pos) {
      return this.getPickedItem(world, pos);
   }

   public Item getPickedItem(World world, BlockPos pos) {
      return this.getSeedItem(world, pos);
   }

   public Item getSeedItem(World world, BlockPos pos) {
      return Item.getItemFromBlock(this);
   }

   /**
    * The name is tried as a registry key first. Only when that key is absent is it parsed as a
    * numeric index. Text that is neither a known key nor an integer returns null.
    */
   public static Block parseBlock(String name) {
      ResourceLocation key = new ResourceLocation(name);
      if (registry.containsKey(key)) {
         return registry.get(key);
      } else {
         try {
            return registry.getByIndex(Integer.parseInt(name));
         } catch (NumberFormatException e) {
            return null;
         }
      }
   }

   public int getComparatorInput(World world, BlockPos pos) {
      return this.getComparatorInputOverride(world, pos);
   }

   public int getComparatorInputOverride(World world, BlockPos pos) {
      return 0;
   }

   public final double getMaxZ() {
      return this.maxZ;
   }

   /**
    * Spawns only on the server side and only when the game rule named by that key is true. The
    * offsets are nextFloat * 0.5 + 0.25, so the item appears in the middle half of the block on
    * each axis, between 0.25 and 0.75.
    */
   public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack) {
      if (!world.isRemote && world.getGameRules().getBoolean(MessageKeys.strings[0x4f3 & ~0x475c])) {
         float spread = 0.5F;
         double offsetX = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5;
         double offsetY = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5;
         double offsetZ = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5;
         ItemEntity entity = new ItemEntity(world, pos.getX() + offsetX, pos.getY() + offsetY, pos.getZ() + offsetZ, stack);
         entity.setPickupDelayShort();
         world.spawnEntity(entity);
      }

   }

   public void onBlockClicked(World world, BlockPos pos, EntityPlayer player) {
   }

   public void onBlockAttacked(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
   }

   public int getBaseColor() {
      return 16777215;
   }

   public final double getMinZ() {
      return this.minZ;
   }

   public void breakBlock(World world, BlockPos pos, BlockState2 state) {
      this.onBlockBroken(world, pos, state);
   }

   public void onBlockBroken(World world, BlockPos pos, BlockState2 state) {
      this.onBlockRemoved(world, pos, state);
   }

   public void onBlockRemoved(World world, BlockPos pos, BlockState2 state) {
      this.handleStateRemoval(world, pos, state);
   }

   public void handleStateRemoval(World world, BlockPos pos, BlockState2 state) {
   }

   public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState2 state) {
   }

   public void harvestBlock(World world, BlockPos pos, BlockState2 state) {
      this.onBlockDestroyedByPlayer(world, pos, state);
   }

   public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
   }

   public final int getLightOpacity(IBlockAccess world, BlockPos pos) {
      return this.getColorMultiplier(world, pos, 0);
   }

   public Material getMaterial() {
      return this.material;
   }

   public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
      return 0;
   }

   /**
    * Raises resistance to at least five times the hardness but never lowers it. For example,
    * hardness 1.5 gives resistance 7.5. A later setResistance call overwrites this floor
    * unconditionally, so the order of the chained calls matters.
    */
   protected Block setHardness(float hardness) {
      this.hardness = hardness;
      if (this.resistance < hardness * 5.0F) {
         this.resistance = hardness * 5.0F;
      }

      return this;
   }

   public DrawMode getDrawMode() {
      return DrawMode.MODEL;
   }

   /**
    * -1 not drawn, 1 liquid, 2 drawn by its block entity renderer, 3 baked model (BlockRenderDispatcher).
    */
   public int getRenderType() {
      return 3;
   }

   public int getRenderTypeId() {
      return this.getRenderType();
   }

   /** The render type under the name the held-item layer reads it by (2: block entity renderer). */
   public int getSkullType() {
      return this.getRenderType();
   }

   /**
    * The flags a shader vertex carries for the block: its render type.
    */
   public int getBlockFlags() {
      return this.getRenderType();
   }

   /**
    * The chunk pass the block's geometry goes into.
    */
   public EnumBlockRenderType getBlockLayer() {
      return this.getBlockRenderType();
   }

   /**
    * The pass as the blocks that pick their own return it; by default the draw mode's layer.
    */
   public EnumBlockRenderType getBlockRenderType() {
      return this.getDrawMode().getLayer();
   }

   /**
    * How the model is shifted inside its cell; plain blocks stay put.
    */
   public OffsetType getOffsetType() {
      return OffsetType.NONE;
   }

   /**
    * The state a falling or mirrored copy takes; by default the state itself.
    */
   public BlockState2 withMirror(BlockState2 state) {
      return state;
   }

   public boolean isSameAs(Block other) {
      return this.matchesBlock(other);
   }

   public boolean matchesBlock(Block other) {
      return this.isTorchBlock(other);
   }

   public boolean isTorchBlock(Block other) {
      return this == other;
   }

   public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
      return this.canPlaceBlockAt(world, pos);
   }

   public boolean isSignalSource() {
      return this.canProvidePower();
   }

   public boolean canProvidePower() {
      return false;
   }

   public int tickRate(World world) {
      return this.getTickRate(world);
   }

   public int getTickRate(World world) {
      return 10;
   }

   protected final void setDefaultState(BlockState2 defaultState) {
      this.defaultState = defaultState;
   }

   public int getLightOpacityValue() {
      return this.getLightOpacity();
   }

   public int getLightOpacity() {
      return this.lightOpacity;
   }

   public int getLightOpacity(BlockState2 state) {
      return this.getLightOpacity();
   }

   public static int getIdOf(Block block) {
      return registry.indexOf(block);
   }

   public Block setBiome(Biome2 biome) {
      this.biome = biome;
      return this;
   }

   public MapColor getMapColor(BlockState2 state) {
      return this.getMaterialFor(state);
   }

   public MapColor getMaterialFor(BlockState2 state) {
      return this.mapColor;
   }

   public boolean isNotSolidShape() {
      return !this.material.isSolidShape() && !this.material.isLiquid();
   }

   public boolean isOpaqueCube() {
      return true;
   }

   public boolean hasComparatorInputOverride() {
      return false;
   }

   public boolean isSideCollidable(BlockState2 state, boolean hitIfLiquid) {
      return this.canCollideCheck(state, hitIfLiquid);
   }

   public boolean canCollideCheck(BlockState2 state, boolean hitIfLiquid) {
      return this.canBePlanted(state, hitIfLiquid);
   }

   public boolean canBePlanted(BlockState2 state, boolean hitIfLiquid) {
      return this.isReplaceable(state, hitIfLiquid);
   }

   public boolean isReplaceable(BlockState2 state, boolean hitIfLiquid) {
      return this.isSolid();
   }

   public boolean eventReceived(World world, BlockPos pos, BlockState2 state, int eventId, int eventParam) {
      return false;
   }

   public int getDamageValueAt(World world, BlockPos pos) {
      return this.getDamageValue(world, pos);
   }

   public int getDamageValue(World world, BlockPos pos) {
      return this.getDamageDropped(world, pos);
   }

   public int getDamageDropped(World world, BlockPos pos) {
      return this.getMetaAt(world, pos);
   }

   public int getMetaAt(World world, BlockPos pos) {
      return this.getLeafMetaAt(world, pos);
   }

   public int getLeafMetaAt(World world, BlockPos pos) {
      return this.getStageValue(world, pos);
   }

   public int getStageValue(World world, BlockPos pos) {
      return this.getDepth(world, pos);
   }

   public int getDepth(World world, BlockPos pos) {
      return this.getDamageValue(world.getBlockState(pos));
   }

   /**
    * Packs a state as block index plus meta shifted left by 12, so the index must stay below 4096
    * and the meta below 16. For example, index 35 with meta 14 gives 35 + 14 * 4096 = 57379.
    * getStateById reverses exactly this layout.
    */
   public static int getStateId(BlockState2 state) {
      Block block = state.getBlock();
      return getIdOf(block) + (block.getMetaFromState(state) << 12);
   }

   public boolean isFullCubeFlag() {
      return this.fullCube;
   }

   public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
      return false;
   }

   public void onBlockBeforePlacement(World world, BlockPos pos, BlockState2 state) {
   }

   public float getAoLightValue() {
      return this.getAmbientOcclusionLightValue();
   }

   public float getAmbientOcclusionLightValue() {
      return this.getSpeedFactor();
   }

   public float getSpeedFactor() {
      return this.isFullyOpaque() ? 0.2F : 1.0F;
   }

   public boolean isFullyOpaque() {
      return this.material.hasCollision() && this.isOpaqueCube();
   }

   public final double getMaxY() {
      return this.maxY;
   }

   public double getHeight() {
      return this.getMaxY();
   }

   /**
    * Hardness -1 gives a negative floor, so resistance stays at its current value. That is why
    * unbreakable entries chain setResistance(6.0E6F) afterwards. getPlayerRelativeHardness returns
    * 0 for any negative hardness.
    */
   protected Block setUnbreakable() {
      this.setHardness(-1.0F);
      return this;
   }

   protected Block setDefaultAttributes() {
      return this.setUnbreakable();
   }

   protected Block setTranslucent(boolean translucent) {
      this.transparent = translucent;
      return this;
   }

   public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
      this.randomUpdate(world, pos, state, random);
   }

   public void randomUpdate(World world, BlockPos pos, BlockState2 state, Random random) {
      this.onPairTick(world, pos, state, random);
   }

   public void onPairTick(World world, BlockPos pos, BlockState2 state, Random random) {
      this.updateTick(world, pos, state);
   }

   public void updateTick(World world, BlockPos pos, BlockState2 state) {
   }

   public int getRenderLayer() {
      return 3;
   }

   /**
    * The bounds are block-local, in the range 0..1 for a full cube. Both ray ends are therefore
    * shifted by -pos first, and the hit is shifted back by +pos on return.
    * setBlockBoundsBasedOnState runs first so the bounds match the current state. It rewrites the
    * shared bound fields.
    */
   public Placement clip(World world, BlockPos pos, Vec3 start, Vec3 end) {
      return this.collisionRayTrace(world, pos, start, end);
   }

   public Placement collisionRayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
      return this.rayTrace(world, pos, start, end);
   }

   public Placement rayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
      this.setBlockBoundsBasedOnState(world, pos);
      start = start.add(-pos.getX(), -pos.getY(), -pos.getZ());
      end = end.add(-pos.getX(), -pos.getY(), -pos.getZ());
      Vec3 hitMinX = start.getIntermediateWithXValue(end, this.minX);
      Vec3 hitMaxX = start.getIntermediateWithXValue(end, this.maxX);
      Vec3 hitMinY = start.getIntermediateWithYValue(end, this.minY);
      Vec3 hitMaxY = start.getIntermediateWithYValue(end, this.maxY);
      Vec3 hitMinZ = start.getIntermediateWithZValue(end, this.minZ);
      Vec3 hitMaxZ = start.getIntermediateWithZValue(end, this.maxZ);
      // Each plane hit is kept only if it lies inside the face rectangle on the other two axes.
      // The isWithin checks also reject null hits.
      if (!this.isWithinYZ(hitMinX)) {
         hitMinX = null;
      }

      if (!this.isWithinYZ(hitMaxX)) {
         hitMaxX = null;
      }

      if (!this.isWithinXZ(hitMinY)) {
         hitMinY = null;
      }

      if (!this.isWithinXZ(hitMaxY)) {
         hitMaxY = null;
      }

      if (!this.isWithinXY(hitMinZ)) {
         hitMinZ = null;
      }

      if (!this.isWithinXY(hitMaxZ)) {
         hitMaxZ = null;
      }

      Vec3 closest = null;
      // Keeps the hit nearest to start by squared distance. The comparison is strict, so on a tie
      // the face tested earlier wins, in the order minX, maxX, minY, maxY, minZ, maxZ.
      if (hitMinX != null && (closest == null || start.distanceToSquared(hitMinX) < start.distanceToSquared(closest))) {
         closest = hitMinX;
      }

      if (hitMaxX != null && (closest == null || start.distanceToSquared(hitMaxX) < start.distanceToSquared(closest))) {
         closest = hitMaxX;
      }

      if (hitMinY != null && (closest == null || start.distanceToSquared(hitMinY) < start.distanceToSquared(closest))) {
         closest = hitMinY;
      }

      if (hitMaxY != null && (closest == null || start.distanceToSquared(hitMaxY) < start.distanceToSquared(closest))) {
         closest = hitMaxY;
      }

      if (hitMinZ != null && (closest == null || start.distanceToSquared(hitMinZ) < start.distanceToSquared(closest))) {
         closest = hitMinZ;
      }

      if (hitMaxZ != null && (closest == null || start.distanceToSquared(hitMaxZ) < start.distanceToSquared(closest))) {
         closest = hitMaxZ;
      }

      // No face was crossed inside the box, so the ray misses this block.
      if (closest == null) {
         return null;
      } else {
         Direction side = null;
         // Matches by reference, so exactly one face is chosen for the returned hit. min/max X map
         // to WEST/EAST, Y to DOWN/UP, and Z to NORTH/SOUTH.
         if (closest == hitMinX) {
            side = Direction.WEST;
         }

         if (closest == hitMaxX) {
            side = Direction.EAST;
         }

         if (closest == hitMinY) {
            side = Direction.DOWN;
         }

         if (closest == hitMaxY) {
            side = Direction.UP;
         }

         if (closest == hitMinZ) {
            side = Direction.NORTH;
         }

         if (closest == hitMaxZ) {
            side = Direction.SOUTH;
         }

         return new Placement(closest.add(pos.getX(), pos.getY(), pos.getZ()), side, pos);
      }
   }

   public int getDamageValue(BlockState2 state) {
      return this.damageDropped(state);
   }

   public int damageDropped(BlockState2 state) {
      return this.getDroppedMeta(state);
   }

   public int getDroppedMeta(BlockState2 state) {
      return this.getDropMeta(state);
   }

   public int getDropMeta(BlockState2 state) {
      return this.getVariantMeta(state);
   }

   public int getVariantMeta(BlockState2 state) {
      return this.getSubtypeMeta(state);
   }

   public int getSubtypeMeta(BlockState2 state) {
      return this.getWoodMeta(state);
   }

   public int getWoodMeta(BlockState2 state) {
      return 0;
   }

   public int getColorValue(BlockState2 state) {
      return this.getRenderColor(state);
   }

   public int getRenderColor(BlockState2 state) {
      return 16777215;
   }

   /**
    * A face whose bound is inset from the block edge is always drawn. For example, a minY of 0.5
    * means the DOWN face is always drawn. Otherwise the face is drawn only when the block found at
    * pos is not a full cube.
    */
   public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side) {
      return side == Direction.DOWN && this.minY > 0.0 || (side == Direction.UP && this.maxY < 1.0 || (side == Direction.NORTH && this.minZ > 0.0 || (side == Direction.SOUTH && this.maxZ < 1.0 || (side == Direction.WEST && this.minX > 0.0 || (side == Direction.EAST && this.maxX < 1.0 || !world.getBlockState(pos).getBlock().isFullCube())))));
   }

   /**
    * Reverses getStateId: the low 12 bits give the block index and the next 4 bits give the meta.
    * For example, 57379 & 0xFFF = 35 and (57379 >> 12) & 0xF = 14. Bits above 15 are ignored, so
    * ids that differ only there decode to the same state.
    */
   public static BlockState2 getStateById(int id) {
      Block block = getById(id & 0xFFF);
      return block.getStateFromMeta(id >> 12 & 0xF);
   }

   /**
    * Scales 0..1 to a 0..15 light value and truncates. For example, 0.9375 gives 14, 0.875 gives
    * 13, 0.625 gives 9, 0.5 gives 7 and 0.125 gives 1.
    */
   protected Block setLightLevel(float level) {
      this.lightValue = (int) (15.0F * level);
      return this;
   }

   public void setBlockBoundsForItemRender() {
      this.setDefaultBounds();
   }

   public void setDefaultBounds() {
      this.setDefaultBlockBounds();
   }

   public void setDefaultBlockBounds() {
      this.setBoundsDefault();
   }

   public void setBoundsDefault() {
      this.setBlockBoundsDefault();
   }

   public void setBlockBoundsDefault() {
   }

   public BlockState2 getExtendedState(BlockState2 state) {
      return state;
   }

   public BlockState2 getStateForEntityRender(BlockState2 state) {
      return state;
   }

   /**
    * The result is false if either argument is null, even when both are. Identity is checked
    * before falling back to isSameAs.
    */
   public static boolean isSame(Block first, Block second) {
      return first != null && second != null && (first == second || first.isSameAs(second));
   }

   public int getLightValue() {
      return this.lightValue;
   }

   public int getValue() {
      return this.getLightValue();
   }

   protected Block(Material material) {
      this(material, material.getMapColor());
   }

   public String getLocalizedName() {
      return I18n.translateGlobal(this.getTranslationKey() + StringTable.strings[~0x6f42 & 0x64bf]);
   }

   public float getBlockHardness(World world, BlockPos pos) {
      return this.hardness;
   }

   /**
    * Divides by 5, matching the scale setHardness and setResistance store. Resistance 30 is
    * reported as 6.
    */
   public float getExplosionResistance(Entity exploder) {
      return this.resistance / 5.0F;
   }

   public int getPushReaction() {
      return this.getMobilityFlag();
   }

   public int getMobilityFlag() {
      return this.material.getPushReaction();
   }

   /**
    * Offsets the block-local bounds by pos. For example, a full cube at (10, 64, -3) spans 10..11,
    * 64..65 and -3..-2.
    */
   public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos) {
      return new AxisAlignedBB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
   }

   /**
    * Each pass takes one orb's value off the remaining amount and spawns it at the block centre.
    * Zero or a negative amount spawns nothing. The loop ends only if roundDownXpValue returns a
    * positive value for every positive amount.
    */
   protected void dropExperience(World world, BlockPos pos, int amount) {
      if (!world.isRemote) {
         while (amount > 0) {
            int orbValue = ExperienceOrb.roundDownXpValue(amount);
            amount -= orbValue;
            world.spawnEntity(new ExperienceOrb(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, orbValue));
         }
      }

   }

   public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side, ItemStack stack) {
      return this.canPlaceBlockOnSide(world, pos, side);
   }

   /**
    * Stores three times the given value and replaces whatever setHardness set before. For example,
    * stone's setHardness(1.5) then setResistance(10) leaves 30, and getExplosionResistance reports
    * 30 / 5 = 6.
    */
   protected Block setResistance(float resistance) {
      this.resistance = resistance * 3.0F;
      return this;
   }

   public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos, BlockState2 state) {
      return new AxisAlignedBB(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
   }

   public void onBlockEffects(World world, BlockPos pos, ActionSource source) {
      this.onBlockExploded(world, pos, source);
   }

   public void onBlockExploded(World world, BlockPos pos, ActionSource source) {
   }

   private boolean isWithinXY(Vec3 vec) {
      return vec != null && vec.x >= this.minX && vec.x <= this.maxX && vec.y >= this.minY && vec.y <= this.maxY;
   }

   /**
    * Reads the power level at pos using the light value of the block there. For a slab that
    * reports zero, the level is read again at the position below pos.
    */
   public int getMixedBrightness(IBlockAccess world, BlockPos pos) {
      return this.getPackedLightmapCoords(world, pos);
   }

   public int getPackedLightmapCoords(IBlockAccess world, BlockPos pos) {
      return this.getPowerFromNeighbors(world, pos);
   }

   public int getPowerFromNeighbors(IBlockAccess world, BlockPos pos) {
      Block block = world.getBlockState(pos).getBlock();
      int power = world.getCombinedLight(pos, block.getLightValue());
      if (power == 0 && block instanceof BlockSlab) {
         BlockPos neighborPos = pos.down();
         return world.getCombinedLight(neighborPos, world.getBlockState(neighborPos).getBlock().getLightValue());
      } else {
         return power;
      }
   }

   public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
      return 0;
   }

   public boolean isNotBuildable() {
      return this.notBuildable;
   }

   protected Block setLightOpacity(int lightOpacity) {
      this.lightOpacity = lightOpacity;
      return this;
   }

   /**
    * Counts the stat by this block's registry id and adds 0.025 exhaustion. When the block
    * qualifies and the player has silk touch, the pick-block stack drops instead of the normal
    * items, and fortune is not applied.
    */
   public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity) {
      this.onEntityCollided(world, player, pos, state, tileEntity);
   }

   public void onEntityCollided(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity) {
      player.addStat(NodeRegistry.blockNodes[getIdOf(this)]);
      player.addExhaustion(0.025F);
      if (this.canHarvestWithItem() && EnchantmentHelper.hasSilkTouch(player)) {
         ItemStack stack = this.getPickBlock(state);
         if (stack != null) {
            spawnAsEntity(world, pos, stack);
         }
      } else {
         int fortune = EnchantmentHelper.getFortuneLevel(player);
         this.dropBlockAsItem(world, pos, state, fortune);
      }

   }

   protected Block setRequiresSupport(boolean requiresSupport) {
      this.requiresSupport = requiresSupport;
      return this;
   }

   public Vec3 modifyCollisionVector(World world, BlockPos pos, Entity entity, Vec3 motion) {
      return this.modifyAcceleration(world, pos, entity, motion);
   }

   public Vec3 modifyAcceleration(World world, BlockPos pos, Entity entity, Vec3 motion) {
      return motion;
   }

   /**
    * This excludes signal sources even when they are solid opaque cubes.
    */
   public boolean isNormalCubeSolid() {
      return this.isNormalCube();
   }

   public boolean isNormalCube() {
      return this.material.isOpaque() && this.isOpaqueCube() && !this.isSignalSource();
   }

   protected Block setSoundType(TextEntry soundType) {
      this.stepSound = soundType;
      return this;
   }

   protected Block setStepSound(TextEntry soundType) {
      return this.setSoundType(soundType);
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this);
   }

   public boolean isSideSolid(IBlockAccess world, BlockPos pos, Direction side) {
      return this.isSideBlocked(world, pos, side);
   }

   public boolean isSideBlocked(IBlockAccess world, BlockPos pos, Direction side) {
      return world.getBlockState(pos).getBlock().getMaterial().isSolidShape();
   }

   public boolean hasTileEntity() {
      return this.hasTileEntity || this.connects;
   }

   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState();
   }

   public BlockState2 withMeta(int meta) {
      return this.getStateFromMeta(meta);
   }

   public BlockState2 withData(int meta) {
      return this.getStateFromMeta(meta);
   }

   public int getStateIndex(BlockState2 state) {
      return this.getMetaFromState(state);
   }

   public boolean canSustainPlant() {
      return this.isFullBlock();
   }

   public String getName() {
      return this.getLocalizedName();
   }

   /**
    * A negative hardness means the block cannot be broken and yields 0. Otherwise the break speed
    * is divided by the hardness and then by 30 when the player can harvest the block, or by 100
    * when not. Hardness 0 is float division, so it gives Infinity or NaN rather than throwing.
    */
   public float getPlayerRelativeHardness(EntityPlayer player, World world, BlockPos pos) {
      float hardness = this.getBlockHardness(world, pos);
      if (hardness < 0.0F) {
         return 0.0F;
      } else {
         return !player.canHarvestBlock(this) ? player.getBreakSpeed(this) / hardness / 100.0F : player.getBreakSpeed(this) / hardness / 30.0F;
      }
   }

   protected Block setNoDrops() {
      this.dropsSelf = false;
      return this;
   }

   /** setNoDrops, under the name the crop constructor calls last. */
   protected Block postInit() {
      return this.setNoDrops();
   }

   public boolean isTransparent() {
      return this.isTranslucent();
   }

   public boolean isTranslucent() {
      return this.transparent;
   }

   public final void dropBlockAsItem(World world, BlockPos pos, BlockState2 state, int fortune) {
      this.dropBlockAsItemWithChance(world, pos, state, 1.0F, fortune);
   }

   public boolean needsSupport() {
      return this.requiresSupport;
   }

   public Biome2 getBiome() {
      return this.biome;
   }

   public void onEntityCollision(World world, BlockPos pos, BlockState2 state, Entity entity) {
      this.onEntityCollided(world, pos, state, entity);
   }

   public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity) {
      this.onEntityCollidedWith(world, pos, state, entity);
   }

   public void onEntityCollidedWith(World world, BlockPos pos, BlockState2 state, Entity entity) {
   }

   /**
    * Uses the selection box and adds it only when it intersects the mask. Blocks with several
    * boxes or no collision must override this.
    */
   public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      this.addCollisionBoxesToList(world, pos, state, mask, list, entity);
   }

   public void addCollisionBoxesToList(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      this.addCollisionBoxToList(world, pos, state, mask, list, entity);
   }

   public void addCollisionBoxToList(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
      AxisAlignedBB box = this.getCollisionBox(world, pos, state);
      if (box != null && mask.intersects(box)) {
         list.add(box);
      }
   }

   public boolean getUseNeighborBrightness() {
      return this.useNeighborBrightness;
   }

   private boolean isWithinYZ(Vec3 vec) {
      return vec != null && vec.y >= this.minY && vec.y <= this.maxY && vec.z >= this.minZ && vec.z <= this.maxZ;
   }

   public boolean isEnabledFor(ActionSource source) {
      return this.canDropFromExplosion(source);
   }

   public boolean canDropFromExplosion(ActionSource source) {
      return true;
   }

   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      return this.getItemDrop(state, random, fortune);
   }

   public Item getItemDrop(BlockState2 state, Random random, int fortune) {
      return this.getDrops(state, random, fortune);
   }

   public Item getDrops(BlockState2 state, Random random, int fortune) {
      return this.getItemDropQuantity(state, random, fortune);
   }

   public Item getItemDropQuantity(BlockState2 state, Random random, int fortune) {
      return this.quantityDropped(state, random, fortune);
   }

   public Item quantityDropped(BlockState2 state, Random random, int fortune) {
      return Item.getItemFromBlock(this);
   }

   public void onEntityStep(World world, BlockPos pos, Entity entity) {
      this.onEntityWalk(world, pos, entity);
   }

   public void onEntityWalk(World world, BlockPos pos, Entity entity) {
      this.onEntityCollided(world, pos, entity);
   }

   public void onEntityCollided(World world, BlockPos pos, Entity entity) {
   }

   /**
    * Ids are fixed here and used both as registry indexes and as indexes into
    * NodeRegistry.blockNodes, so changing a number shifts saved state ids. Blocks that later
    * entries refer to are kept in locals and must be registered before their dependants: planks,
    * baseStone, pillar, mushrooms, redBlock, stoneBrick, pumpkin, melon, netherBrick, quartz,
    * redPillar and farmland.
    */
   public static void registerBlocks() {
      // Index 0 uses airKey, the same key passed to the registry as its default key.
      register(0, airKey, (new EmptyBlock()).setTranslationKey(MessageKeys.strings[0x62bf & 0x10a7]));
      register(1, StringTable.strings[0x2ed3 & 0x2db], (new VariantBlock2()).setHardness(1.5F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(StringTable.strings[~0x5424 & 0x46f3]));
      register(2, MessageKeys.strings[0x40a8 & 0x3aaa], (new FungusBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[~0x6c57 & 0x40e9]));
      register(3, StringTable.strings[~0x6d68 & 0x2e1b], (new PaintedBlock()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_GRAVEL).setTranslationKey(StringTable.strings[0xa9b & 0x257]));
      Block baseStone = (new Block(Material.rock)).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(StringTable.strings[0x23a9 & 0x1329]).setBiome(Biome2.TYPE_J);
      register(4, MessageKeys.strings[0xab & 0x2dfd], baseStone);
      Block planks = (new BlockMultiVariant()).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0xae & 0x49aa]);
      register(5, MessageKeys.strings[0x2ab & 0xbb], planks);
      register(6, MessageKeys.strings[0x18ac & ~0x3e43], (new SaplingBlock()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0xac & ~0x7a11]));
      register(7, MessageKeys.strings[0x14ad & 0xef], (new Block(Material.rock)).setUnbreakable().setResistance(6.0E6F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x18ad & 0x24ad]).setNoDrops().setBiome(Biome2.TYPE_J));
      register(8, MessageKeys.strings[0x10ee & 0xae], (new SoftMaterialBlock(Material.water)).setHardness(100.0F).setLightOpacity(3).setTranslationKey(MessageKeys.strings[~0x1f40 & 0x12af]).setNoDrops());
      register(9, MessageKeys.strings[0x48af & 0x4af], (new SpreadingBlock(Material.water)).setHardness(100.0F).setLightOpacity(3).setTranslationKey(MessageKeys.strings[~0x3e40 & 0x2eef]).setNoDrops());
      register(10, MessageKeys.strings[0x46b8 & 0x8b0], (new SoftMaterialBlock(Material.lava)).setHardness(100.0F).setLightLevel(1.0F).setTranslationKey(MessageKeys.strings[0x1b9 & ~0x6f4c]).setNoDrops());
      register(11, MessageKeys.strings[~0x4f4a & 0x1bb], (new SpreadingBlock(Material.lava)).setHardness(100.0F).setLightLevel(1.0F).setTranslationKey(MessageKeys.strings[0x18bb & 0xf1]).setNoDrops());
      register(12, StringTable.strings[~0x5c19 & 0xae7], (new BlockSnow2()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_SAND).setTranslationKey(StringTable.strings[0x67e7 & 0xaee]));
      register(13, MessageKeys.strings[0xfb & 0x20b2], (new GravelLikeBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRAVEL).setTranslationKey(MessageKeys.strings[0x6ba & ~0x7e4d]));
      register(14, MessageKeys.strings[~0x6f44 & 0xcf3], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x4b4 & ~0x3f0a]));
      register(15, MessageKeys.strings[~0x710a & 0x1bd], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x2b6 & 0x9f6]));
      register(16, MessageKeys.strings[0xb7 & 0x20f7], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x28ff & ~0x3f47]));
      register(17, MessageKeys.strings[~0x6f44 & 0x5b9], (new VariantCornerBlock()).setTranslationKey(MessageKeys.strings[0x72b9 & 0x8b9]));
      register(18, MessageKeys.strings[0x40fb & ~0x6445], (new VariantPlantBlock2()).setTranslationKey(MessageKeys.strings[~0x6b04 & 0xba]));
      register(19, StringTable.strings[0x2f2 & ~0x780a], (new ActivatingBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(StringTable.strings[0x22fa & 0x3f5]));
      register(20, StringTable.strings[0x3ec & 0x40bc], (new PlainBlockA(Material.glass, false)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(StringTable.strings[0x22be & 0x8ec]));
      register(21, MessageKeys.strings[0x2bb & ~0x7304], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0xfe & 0x42bc]));
      register(22, MessageKeys.strings[~0x7d42 & 0x2cbd], (new Block(Material.iron, MapColor.LAPIS)).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0xbe & 0x11be]).setBiome(Biome2.TYPE_J));
      register(23, MessageKeys.strings[0x60bf & ~0x6700], (new BlockComparator()).setHardness(3.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x8bf & 0x64bf]));
      Block pillar = (new PillarBlock()).setSoundType(BLOCK_SOUND_TYPE_STONE).setHardness(0.8F).setTranslationKey(MessageKeys.strings[0xc5 & 0x20c0]);
      register(24, StringTable.strings[0x2f6 & ~0x4905], pillar);
      register(25, MessageKeys.strings[0x14c9 & 0xc1], (new NoteBlock()).setHardness(0.8F).setTranslationKey(MessageKeys.strings[0x28c6 & 0x12ca]));
      register(26, MessageKeys.strings[~0x5b1c & 0x50cf], (new DoorBlock()).setSoundType(BLOCK_SOUND_TYPE_WOOD).setHardness(0.2F).setTranslationKey(MessageKeys.strings[0x2dc7 & 0x40d3]).setNoDrops());
      register(27, MessageKeys.strings[0x4c6 & 0xcd], (new BlockRailPowered()).setHardness(0.7F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[~0x4e2a & 0x4e7]));
      register(28, MessageKeys.strings[0x18e6 & ~0x1831], (new BlockRailDetector()).setHardness(0.7F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x28df & ~0x7838]));
      register(29, MessageKeys.strings[0x6dd9 & 0x2ce], (new BlockPistonBase(true)).setTranslationKey(MessageKeys.strings[0x3cb & 0x20f9]));
      register(30, MessageKeys.strings[~0x3c31 & 0x10ca], (new EmptyBlock2()).setLightOpacity(1).setHardness(4.0F).setTranslationKey(MessageKeys.strings[0x5ce & 0x10ca]));
      register(31, MessageKeys.strings[~0x7f14 & 0x54db], (new PlantBlock3()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x60cb & 0x11cb]));
      register(32, MessageKeys.strings[0x18ce & 0x4cd], (new FlatBlock()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[~0x5f23 & 0xcce]));
      register(33, MessageKeys.strings[~0x7e12 & 0x8dd], (new BlockPistonBase(false)).setTranslationKey(MessageKeys.strings[~0x5630 & 0x42ce]));
      register(34, MessageKeys.strings[0x8cf & ~0x2920], (new BlockPistonHead()).setTranslationKey(MessageKeys.strings[0x44cf & 0x1bfe]));
      register(35, MessageKeys.strings[0x2d6 & 0x20d9], (new VariantBlock(Material.cloth)).setHardness(0.8F).setSoundType(BLOCK_SOUND_TYPE_CLOTH).setTranslationKey(MessageKeys.strings[~0x2d2a & 0xd9]));
      register(36, MessageKeys.strings[0x21f3 & ~0x7f29], new BlockPistonMoving());
      register(37, MessageKeys.strings[0x5f7 & 0x18d3], (new TileEntityTypeHolder()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x5f4 & ~0x1f28]));
      register(38, MessageKeys.strings[~0x7f2a & 0xdd], (new BlockTransparent()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x51d7 & 0x6de]));
      Block glowingMushroom = (new MushroomBlock()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setLightLevel(0.125F).setTranslationKey(MessageKeys.strings[~0x2520 & 0xf7]);
      register(39, MessageKeys.strings[0x58d8 & 0x2dc], glowingMushroom);
      Block plainMushroom = (new MushroomBlock()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x61d7 & 0x8df]);
      register(40, MessageKeys.strings[0x31dd & 0x48f9], plainMushroom);
      register(41, MessageKeys.strings[0x4df & ~0x4f05], (new Block(Material.iron, MapColor.GOLD)).setHardness(3.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[~0x5e24 & 0x56fb]).setBiome(Biome2.TYPE_J));
      register(42, MessageKeys.strings[0x14dc & 0x9dc], (new Block(Material.iron, MapColor.METAL)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[~0x7f22 & 0x3add]).setBiome(Biome2.TYPE_J));
      register(43, MessageKeys.strings[0x48fe & 0x5df], (new SolidBlockVariantA()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x4cdf & ~0x4f20]));
      register(44, StringTable.strings[0x5bfb & ~0x5cf4], (new NonSolidBlockA()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x20ff & 0x42df]));
      Block redBlock = (new Block(Material.rock, MapColor.RED)).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x1e2 & ~0x4b0f]).setBiome(Biome2.TYPE_J);
      register(45, MessageKeys.strings[0x1de7 & 0x20f1], redBlock);
      register(46, MessageKeys.strings[~0x3f19 & 0x1e2], (new PressurePlate()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x18ea & 0x40e6]));
      register(47, MessageKeys.strings[0xee3 & ~0x2f14], (new TripleDropBlock()).setHardness(1.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x7e3 & ~0x5f00]));
      register(48, MessageKeys.strings[0x21ec & ~0x7d1b], (new Block(Material.rock)).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x20ed & ~0x7c1a]).setBiome(Biome2.TYPE_J));
      register(49, MessageKeys.strings[0xe6 & 0x34e7], (new DropItemBlock()).setHardness(50.0F).setResistance(2000.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x7819 & 0x20e7]));
      register(50, MessageKeys.strings[0xbf7 & 0x44e7], (new TripwireHook2()).setHardness(0.0F).setLightLevel(0.9375F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x8ef & 0x11e7]));
      register(51, MessageKeys.strings[0x4ec & 0xeb], (new FireBlock2()).setHardness(0.0F).setLightLevel(1.0F).setSoundType(BLOCK_SOUND_TYPE_CLOTH).setTranslationKey(MessageKeys.strings[0x2be8 & 0xef]).setNoDrops());
      register(52, MessageKeys.strings[0x4fb & 0x9ed], (new XpOreBlock()).setHardness(5.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x1ef & ~0x7705]).setNoDrops());
      register(53, MessageKeys.strings[0x25eb & ~0x3f14], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.OAK))).setTranslationKey(MessageKeys.strings[0x64ee & ~0x6e12]));
      register(54, MessageKeys.strings[~0x5f10 & 0x3ed], (new RedstoneWire(0)).setHardness(2.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[~0x3610 & 0x20ed]));
      register(55, MessageKeys.strings[0x8fe & ~0x7f11], (new RedstoneWire2()).setHardness(0.0F).setSoundType(DEFAULT_SOUND).setTranslationKey(MessageKeys.strings[0x61ef & 0x2ef]).setNoDrops());
      register(56, MessageKeys.strings[0x1f2 & 0x68f8], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x10f1 & 0x9ff]));
      register(57, MessageKeys.strings[0x20f2 & ~0x3d00], (new Block(Material.iron, MapColor.DIAMOND)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x1f3 & 0x18f3]).setBiome(Biome2.TYPE_J));
      register(58, MessageKeys.strings[0x24f4 & ~0x6e03], (new ContainerBlock2()).setHardness(2.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x20f7 & 0xff5]));
      register(59, MessageKeys.strings[0x10f6 & 0x40f6], (new CropBlock()).setTranslationKey(MessageKeys.strings[0xbf7 & 0xf7]));
      Block farmland = (new FireBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRAVEL).setTranslationKey(MessageKeys.strings[0x10f8 & 0x21fc]);
      register(60, MessageKeys.strings[0x42fc & 0x19fb], farmland);
      register(61, MessageKeys.strings[0x2aff & ~0x7f06], (new FacingBlock(false)).setHardness(3.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x2f9 & ~0x3f02]).setBiome(Biome2.TYPE_I));
      register(62, MessageKeys.strings[0x24fb & ~0x7601], (new FacingBlock(true)).setHardness(3.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setLightLevel(0.875F).setTranslationKey(MessageKeys.strings[0x64f9 & ~0x6602]));
      register(63, MessageKeys.strings[0xfb & 0x76fb], (new AgeableCropBlock2()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x44fd & ~0x6601]).setNoDrops());
      register(64, MessageKeys.strings[0x18fd & 0x2fd], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x2fe & 0x69fe]).setNoDrops());
      register(65, MessageKeys.strings[0x9ff & 0x10ff], (new Vine()).setHardness(0.4F).setSoundType(BLOCK_SOUND_TYPE_LADDER).setTranslationKey(MessageKeys.strings[0x1ff & ~0x7d00]));
      register(66, MessageKeys.strings[0x5119 & ~0x501f], (new RedstoneWireBlock()).setHardness(0.7F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x300 & 0x7192]));
      register(67, MessageKeys.strings[0x12f & 0x381], (new ConnectingBlock2(baseStone.getDefaultState())).setTranslationKey(MessageKeys.strings[0x232a & 0x4153]));
      register(68, MessageKeys.strings[0x652b & 0x143], (new WallMountedBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x38fc & 0x1fe]).setNoDrops());
      register(69, MessageKeys.strings[0x2374 & 0x50f], (new TripwireHook()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x438c & 0x904]));
      register(70, MessageKeys.strings[0x1305 & ~0x324a], (new BlockPressurePlate2(Material.rock, Sensitivity.MOBS)).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x7ef8 & 0x39de]));
      register(71, MessageKeys.strings[0xd0f & 0x5347], (new BlockBed(Material.iron)).setHardness(5.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[~0x7ef7 & 0x212a]).setNoDrops());
      register(72, MessageKeys.strings[0x218b & 0x50d], (new BlockPressurePlate2(Material.wood, Sensitivity.EVERYTHING)).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x1f5b & 0x418a]));
      register(73, MessageKeys.strings[0x532f & 0x255b], (new LinkedPairBlock(false)).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x178e & ~0x36e3]).setBiome(Biome2.TYPE_J));
      register(74, MessageKeys.strings[~0x3e72 & 0x153d], (new LinkedPairBlock(true)).setLightLevel(0.625F).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x14c & 0x18e]));
      register(75, MessageKeys.strings[0x1ae & ~0x2eb0], (new RedstoneTorch(false)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x93f & 0x50f]));
      register(76, MessageKeys.strings[0x5314 & 0x118], (new RedstoneTorch(true)).setHardness(0.0F).setLightLevel(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x599f & 0x72f]).setBiome(Biome2.TYPE_H));
      register(77, MessageKeys.strings[~0x7acc & 0x1111], (new StoneButton()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x7eed & 0x596]));
      register(78, MessageKeys.strings[0x4913 & ~0x6ec8], (new BlockSnow3()).setHardness(0.1F).setSoundType(BLOCK_SOUND_TYPE_SNOW).setTranslationKey(StringTable.strings[0x1abd & 0x61e1]).setLightOpacity(0));
      register(79, MessageKeys.strings[0x2114 & 0x15f], (new BlockSnow()).setHardness(0.5F).setLightOpacity(3).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[0x4334 & ~0x4660]));
      register(80, StringTable.strings[0x4a1 & ~0x7d58], (new BlockFungus()).setHardness(0.2F).setSoundType(BLOCK_SOUND_TYPE_SNOW).setTranslationKey(StringTable.strings[~0x7b4e & 0x8ad]));
      register(81, MessageKeys.strings[~0x1ee8 & 0x1115], (new BlockSugarCane()).setHardness(0.4F).setSoundType(BLOCK_SOUND_TYPE_CLOTH).setTranslationKey(MessageKeys.strings[0x1555 & 0x23b7]));
      register(82, MessageKeys.strings[0x1156 & 0x336], (new DecorativeBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRAVEL).setTranslationKey(MessageKeys.strings[0x516 & ~0x46e8]));
      register(83, MessageKeys.strings[~0x7c48 & 0x5157], (new SugarCane()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x517 & 0x4137]).setNoDrops());
      register(84, MessageKeys.strings[~0x6c87 & 0x419c], (new Jukebox()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x138 & 0x95d]));
      register(85, MessageKeys.strings[~0x4624 & 0x519], (new FenceBlock(Material.wood, PlantType.OAK.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x13b & 0x999]));
      Block pumpkin = (new BossSpawnerBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x491e & 0x175b]);
      register(86, MessageKeys.strings[0x513a & 0x271b], pumpkin);
      register(87, MessageKeys.strings[0x211f & 0x1b9b], (new PlainBlock()).setHardness(0.4F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x5ec3 & 0x1f1e]));
      register(88, MessageKeys.strings[0xf9d & 0x11f], (new BlockWeb()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_SAND).setTranslationKey(MessageKeys.strings[0x53e & 0x91e]));
      register(89, MessageKeys.strings[0x1b1f & ~0x5e40], (new ExperienceOreBlock(Material.glass)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setLightLevel(1.0F).setTranslationKey(MessageKeys.strings[0x16d & 0x332]));
      register(90, StringTable.strings[0xcab & ~0x3d10], (new BlockPortal()).setHardness(-1.0F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setLightLevel(0.75F).setTranslationKey(StringTable.strings[0xab & 0x8eb]));
      register(91, MessageKeys.strings[0x163 & 0x35bd], (new BossSpawnerBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setLightLevel(1.0F).setTranslationKey(MessageKeys.strings[0x162 & ~0x2845]));
      register(92, MessageKeys.strings[0x212b & 0xf67], (new BlockBerryBush()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_CLOTH).setTranslationKey(MessageKeys.strings[0x132b & ~0x5ed8]).setNoDrops());
      register(93, MessageKeys.strings[0x49e4 & 0x3124], (new LevelActiveBlock(false)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x32d & ~0x3eda]).setNoDrops());
      register(94, MessageKeys.strings[0x6536 & 0x1ee], (new LevelActiveBlock(true)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x135 & 0x172d]).setNoDrops());
      register(95, MessageKeys.strings[0x127 & 0x63e7], (new ColoredBlock(Material.glass)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[0x128 & 0x11e8]));
      register(96, MessageKeys.strings[0x129 & 0x5f79], (new TrapDoor(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x193d & 0x4169]).setNoDrops());
      register(97, MessageKeys.strings[0x32f & 0x716a], (new PlantBlock2()).setHardness(0.75F).setTranslationKey(MessageKeys.strings[0x29eb & 0x12b]));
      Block stoneBrick = (new TripleVariantBlock()).setHardness(1.5F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x692c & ~0x6cc3]);
      register(98, StringTable.strings[0xf69 & 0x2339], stoneBrick);
      register(99, MessageKeys.strings[0x412f & ~0x7ac2], (new GrowingBlock(Material.wood, MapColor.BROWN, glowingMushroom)).setHardness(0.2F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x69f7 & 0x10d7]));
      register(100, MessageKeys.strings[0x47bf & ~0x6ed1], (new GrowingBlock(Material.wood, MapColor.RED, plainMushroom)).setHardness(0.2F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0xbdf & ~0x5b28]));
      register(101, MessageKeys.strings[0xd3f & 0x432f], (new WallConnectBlock(Material.iron, true)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x4135 & ~0x780d]));
      register(102, MessageKeys.strings[~0x76ce & 0x33d], (new WallConnectBlock(Material.glass, false)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[0x5332 & 0x932]));
      Block melon = (new GemOreBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0xb33 & 0x533]);
      register(103, MessageKeys.strings[0x7f6 & ~0x7ec3], melon);
      register(104, MessageKeys.strings[0x41b5 & 0x17d], (new StemBlock2(pumpkin)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x17e & 0x19b6]));
      register(105, MessageKeys.strings[0x4537 & 0x33f], (new StemBlock2(melon)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x673e & 0x1936]));
      register(106, MessageKeys.strings[~0x5ec7 & 0x5bd], (new VineBlock()).setHardness(0.2F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x178 & 0x338]));
      register(107, MessageKeys.strings[~0x7ec6 & 0x53bf], (new FenceGateBlock(PlantType.OAK)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x513b & 0x13e]));
      register(108, MessageKeys.strings[~0x78c4 & 0x93f], (new ConnectingBlock2(redBlock.getDefaultState())).setTranslationKey(MessageKeys.strings[0x613c & 0x33c]));
      register(109, MessageKeys.strings[0xd3d & ~0x2c80], (new ConnectingBlock2(stoneBrick.getDefaultState().withProperty(TripleVariantBlock.VARIANT, PlantStage.STAGE_0))).setTranslationKey(MessageKeys.strings[~0x6c40 & 0x657e]));
      register(110, MessageKeys.strings[0x213f & ~0x6ac0], (new LitBlock()).setHardness(0.6F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x2346 & 0x169]));
      register(111, MessageKeys.strings[0x11e9 & 0x4551], (new CarpetBlock()).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x1141 & 0x2fd9]));
      Block netherBrick = (new InvisibleBlock()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x1abd & 0x114a]).setBiome(Biome2.TYPE_J);
      register(112, MessageKeys.strings[0x1143 & 0x4943], netherBrick);
      register(113, MessageKeys.strings[0x4144 & 0x2146], (new FenceBlock(Material.rock, MapColor.NETHER)).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x4955 & 0x16d]));
      register(114, MessageKeys.strings[0x9f6 & 0x4346], (new ConnectingBlock2(netherBrick.getDefaultState())).setTranslationKey(MessageKeys.strings[0x3cf & ~0x7298]));
      register(115, MessageKeys.strings[0x14d & 0x114a], (new CropBlock2()).setTranslationKey(MessageKeys.strings[0x559 & ~0x7cb2]));
      register(116, MessageKeys.strings[0x1f4b & 0x215a], (new EnchantingTableBlock()).setHardness(5.0F).setResistance(2000.0F).setTranslationKey(MessageKeys.strings[0x21db & ~0x68b4]));
      register(117, MessageKeys.strings[0x114e & ~0x7c33], (new BrewingStandBlock()).setHardness(0.5F).setLightLevel(0.125F).setTranslationKey(MessageKeys.strings[0x19cf & ~0x5892]));
      register(118, MessageKeys.strings[0x57e & 0x494e], (new BlockCauldron()).setHardness(2.0F).setTranslationKey(MessageKeys.strings[0x36e & 0x214e]));
      register(119, MessageKeys.strings[0x436f & 0x14f], (new EndPortalBlock(Material.portal)).setHardness(-1.0F).setResistance(6.0E6F));
      register(120, MessageKeys.strings[0x2170 & 0x4758], (new EndPortalFrameBlock()).setSoundType(BLOCK_SOUND_TYPE_GLASS).setLightLevel(0.125F).setHardness(-1.0F).setTranslationKey(MessageKeys.strings[0x5151 & 0x35f]).setResistance(6.0E6F).setBiome(Biome2.TYPE_I));
      register(121, MessageKeys.strings[0xf53 & ~0x2e8d], (new Block(Material.rock, MapColor.SAND)).setHardness(3.0F).setResistance(15.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x1153 & 0x757]).setBiome(Biome2.TYPE_J));
      register(122, MessageKeys.strings[~0x7ca1 & 0x11f4], (new DragonEggBlock()).setHardness(3.0F).setResistance(15.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setLightLevel(0.125F).setTranslationKey(MessageKeys.strings[0x5d5 & 0x5157]));
      register(123, MessageKeys.strings[~0x6e01 & 0x6156], (new BlockRedstoneLamp(false)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[~0x70a0 & 0x1157]).setBiome(Biome2.TYPE_H));
      register(124, MessageKeys.strings[0x455b & ~0x4687], (new BlockRedstoneLamp(true)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[0x157 & ~0x6c28]));
      register(125, MessageKeys.strings[~0x52a6 & 0x415d], (new SolidBlockVariantC()).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x5fa & ~0x5ca5]));
      register(126, MessageKeys.strings[0x135b & 0x1db], (new NonSolidBlockC()).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x15f & 0xd5a]));
      register(127, MessageKeys.strings[~0x5023 & 0x15e], (new CocoaBlock()).setHardness(0.2F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x43dc & 0x115c]));
      register(128, MessageKeys.strings[~0x76a2 & 0x21dd], (new ConnectingBlock2(pillar.getDefaultState().withProperty(PillarBlock.variant, SandstoneVariant.DEFAULT))).setTranslationKey(MessageKeys.strings[0x315e & 0x455e]));
      register(129, MessageKeys.strings[0x115f & 0x295f], (new CropBlock3()).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x6b68 & ~0x7e8d]));
      register(130, MessageKeys.strings[0x2175 & ~0x6896], (new EnderChestBlock()).setHardness(22.5F).setResistance(1000.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x562 & ~0x5e00]).setLightLevel(0.5F));
      register(131, MessageKeys.strings[0x21e7 & 0x563], (new BlockTripWireHook()).setTranslationKey(MessageKeys.strings[~0x3c1a & 0x117c]));
      register(132, MessageKeys.strings[0x4d65 & 0x3e5], (new BlockTripWire()).setTranslationKey(MessageKeys.strings[0x2966 & 0x767]));
      register(133, MessageKeys.strings[0x777 & ~0x5698], (new Block(Material.iron, MapColor.EMERALD)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0xde9 & 0x37c]).setBiome(Biome2.TYPE_J));
      register(134, MessageKeys.strings[0x169 & 0x2579], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.SPRUCE))).setTranslationKey(MessageKeys.strings[0x9ef & 0x16a]));
      register(135, MessageKeys.strings[0x37f & ~0x4e94], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.BIRCH))).setTranslationKey(MessageKeys.strings[0x516d & 0x1ee]));
      register(136, MessageKeys.strings[0x216d & 0x51ed], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.JUNGLE))).setTranslationKey(MessageKeys.strings[~0x7891 & 0x69ee]));
      register(137, MessageKeys.strings[0x4fef & ~0x6e90], (new InventoryBlock()).setUnbreakable().setResistance(6.0E6F).setTranslationKey(MessageKeys.strings[0x1170 & 0x4df9]));
      register(138, MessageKeys.strings[0xbf1 & 0x173], (new TileEntityBlock()).setTranslationKey(MessageKeys.strings[~0x668e & 0x37b]).setLightLevel(1.0F));
      register(139, StringTableQ.strings[0x473b & 0x33f3], (new ConnectedPaneBlock(baseStone)).setTranslationKey(MessageKeys.strings[0x5177 & ~0x7005]));
      register(140, MessageKeys.strings[0x2577 & 0x1373], (new FlowerPotBlock()).setHardness(0.0F).setSoundType(DEFAULT_SOUND).setTranslationKey(MessageKeys.strings[~0x3280 & 0x174]));
      register(141, MessageKeys.strings[~0x6a08 & 0x617d], (new BlockSlabVariant()).setTranslationKey(MessageKeys.strings[0x13f5 & 0x4d77]));
      register(142, MessageKeys.strings[0x176 & ~0x5688], (new BlockCrop()).setTranslationKey(MessageKeys.strings[~0x6889 & 0x21f6]));
      register(143, MessageKeys.strings[0x4b7f & 0x577], (new WoodButton()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x45ba & ~0x6eec]));
      register(144, MessageKeys.strings[0x178 & ~0x1281], (new BossSpawnerBlock2()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x11f8 & ~0x7e86]));
      register(145, MessageKeys.strings[~0x5086 & 0x1179], (new DirectionalBlock()).setHardness(5.0F).setSoundType(BLOCK_SOUND_TYPE_ANVIL).setResistance(2000.0F).setTranslationKey(MessageKeys.strings[~0x5e86 & 0x979]));
      register(146, MessageKeys.strings[~0x7a84 & 0x17a], (new RedstoneWire(1)).setHardness(2.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x317b & 0x457f]));
      register(147, MessageKeys.strings[0x357c & ~0x3683], (new BlockWeightedPressurePlate(Material.iron, 15, MapColor.GOLD)).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x17d & 0x25ff]));
      register(148, MessageKeys.strings[0x17e & 0x37fe], (new BlockWeightedPressurePlate(Material.iron, 150)).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x117f & ~0x7c80]));
      register(149, MessageKeys.strings[0x19c & ~0x767f], (new BlockRedstoneComparator(false)).setHardness(0.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x2191 & 0x55a1]).setNoDrops());
      register(150, MessageKeys.strings[0x4192 & ~0x5c78], (new BlockRedstoneComparator(true)).setHardness(0.0F).setLightLevel(0.625F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x21c5 & 0x193]).setNoDrops());
      register(151, MessageKeys.strings[~0x3a5c & 0x1993], new DaylightDetector(false));
      register(152, MessageKeys.strings[0x4196 & ~0x7a73], (new PoweredBlock(Material.iron, MapColor.FIRE)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x1995 & 0x5a5]).setBiome(Biome2.TYPE_H));
      register(153, MessageKeys.strings[0x7af & 0x4186], (new CropBlock3(MapColor.NETHER)).setHardness(3.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x3e78 & 0x987]));
      register(154, MessageKeys.strings[0xb88 & 0x5ec], (new GateBlock()).setHardness(3.0F).setResistance(8.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0xd89 & ~0x5e43]));
      Block quartz = (new MultiVariantBlock()).setSoundType(BLOCK_SOUND_TYPE_STONE).setHardness(0.8F).setTranslationKey(MessageKeys.strings[~0x7e36 & 0x6dab]);
      register(155, StringTable.strings[0x1b3b & 0x4338], quartz);
      register(156, MessageKeys.strings[0xd8b & 0x31ca], (new ConnectingBlock2(quartz.getDefaultState().withProperty(MultiVariantBlock.variantProperty, RedstoneVariant.DEFAULT))).setTranslationKey(MessageKeys.strings[0x3ab & ~0x1670]));
      register(157, MessageKeys.strings[0x298c & 0x43ac], (new BlockRailPowered()).setHardness(0.7F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x11ad & 0x63cd]));
      register(158, MessageKeys.strings[~0x6861 & 0x1af], (new DropperBlock()).setHardness(3.5F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x1ef & 0x139e]));
      register(159, MessageKeys.strings[0x11df & 0x38f], (new VariantBlock(Material.rock)).setHardness(1.25F).setResistance(7.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x1592 & 0x4398]));
      register(160, MessageKeys.strings[0x4d9b & ~0x7e2e], (new ColoredMultiBlock()).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[0x9d2 & ~0x6e45]));
      register(161, MessageKeys.strings[0x193 & 0xbf3], (new LeavesBlock3()).setTranslationKey(MessageKeys.strings[0x40fa & ~0x4b45]));
      register(162, MessageKeys.strings[0x11f4 & 0x219c], (new LogBlock()).setTranslationKey(MessageKeys.strings[~0x5f06 & 0x1abd]));
      register(163, MessageKeys.strings[0x4595 & 0x23b7], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.ACACIA))).setTranslationKey(MessageKeys.strings[0x6597 & 0xbd6]));
      register(164, MessageKeys.strings[~0x3c68 & 0x5b7], (new ConnectingBlock2(planks.getDefaultState().withProperty(BlockMultiVariant.variant, PlantType.DARK_OAK))).setTranslationKey(MessageKeys.strings[~0x5e63 & 0x439b]));
      register(165, MessageKeys.strings[0x1f9 & ~0x2664], (new BlockSlime()).setTranslationKey(MessageKeys.strings[~0x7e66 & 0x99d]).setSoundType(SLIME_SOUND));
      register(166, MessageKeys.strings[~0x7e25 & 0xbba], (new UnbreakableBlock()).setTranslationKey(MessageKeys.strings[~0x7e21 & 0x419b]));
      register(167, MessageKeys.strings[0x1db & 0x51bb], (new TrapDoor(Material.iron)).setHardness(5.0F).setSoundType(BLOCK_SOUND_TYPE_METAL).setTranslationKey(MessageKeys.strings[0x139c & 0x419f]).setNoDrops());
      register(168, StringTable.strings[0x135f & 0x4f5f], (new PlantBlock()).setHardness(1.5F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(StringTable.strings[0x37f & 0x135f]));
      register(169, MessageKeys.strings[0x41dd & ~0x7662], (new SeaLanternBlock(Material.glass)).setHardness(0.3F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setLightLevel(1.0F).setTranslationKey(MessageKeys.strings[~0x5e40 & 0x39e]));
      register(170, MessageKeys.strings[0x21df & 0x139f], (new PartialBlock()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_GRASS).setTranslationKey(MessageKeys.strings[0x71b0 & 0x1ad]).setBiome(Biome2.TYPE_J));
      register(171, MessageKeys.strings[0x15a9 & 0x1a1], (new BlockCarpet()).setHardness(0.1F).setSoundType(BLOCK_SOUND_TYPE_CLOTH).setTranslationKey(MessageKeys.strings[0x33a6 & ~0x7a4d]).setLightOpacity(0));
      register(172, MessageKeys.strings[0x1ab & 0x2db3], (new ShapeBlock()).setHardness(1.25F).setResistance(7.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[~0x6c4b & 0x41ee]));
      register(173, MessageKeys.strings[0x31fd & 0x3a5], (new Block(Material.rock, MapColor.BLACK)).setHardness(5.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x31e7 & 0x47a6]).setBiome(Biome2.TYPE_J));
      register(174, MessageKeys.strings[0xdb7 & 0x61af], (new SlipperyBlock()).setHardness(0.5F).setSoundType(BLOCK_SOUND_TYPE_GLASS).setTranslationKey(MessageKeys.strings[~0x6e44 & 0x6dec]));
      register(175, MessageKeys.strings[0x19a9 & 0x1e9], new BlockPressurePlate());
      register(176, MessageKeys.strings[0x25aa & ~0x2655], (new CountedPedestalBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[~0x7650 & 0x51bb]).setNoDrops());
      register(177, MessageKeys.strings[0x31bd & 0x45ec], (new HorizontalPedestalBlock()).setHardness(1.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x1bb & ~0x7410]).setNoDrops());
      register(178, MessageKeys.strings[0xbad & 0x11ed], new DaylightDetector(true));
      Block redPillar = (new RedPillarBlock()).setSoundType(BLOCK_SOUND_TYPE_STONE).setHardness(0.8F).setTranslationKey(MessageKeys.strings[0x11be & 0x4dae]);
      register(179, StringTable.strings[0x2aff & ~0x790a], redPillar);
      register(180, MessageKeys.strings[0x41af & 0x3bf], (new ConnectingBlock2(redPillar.getDefaultState().withProperty(RedPillarBlock.TYPE, RedPillarVariant.DEFAULT))).setTranslationKey(MessageKeys.strings[~0x7e4f & 0x21b4]));
      register(181, MessageKeys.strings[0x61b7 & 0x9b1], (new SolidBlockVariantB()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x9b6 & ~0x5c44]));
      register(182, MessageKeys.strings[~0x7a0c & 0x63b3], (new NonSolidBlockB()).setHardness(2.0F).setResistance(10.0F).setSoundType(BLOCK_SOUND_TYPE_STONE).setTranslationKey(MessageKeys.strings[0x1fb7 & ~0x5e05]));
      register(183, MessageKeys.strings[0x5b6 & 0x1f5], (new FenceGateBlock(PlantType.SPRUCE)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x3b7 & 0x11b5]));
      register(184, MessageKeys.strings[0x1b6 & 0x1bb6], (new FenceGateBlock(PlantType.BIRCH)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x3fb7 & 0x1bf]));
      register(185, MessageKeys.strings[0x61b9 & 0x11fa], (new FenceGateBlock(PlantType.JUNGLE)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x9b9 & 0x55b9]));
      register(186, MessageKeys.strings[0x1ba & 0x11be], (new FenceGateBlock(PlantType.DARK_OAK)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x9bf & ~0x2c44]));
      register(187, MessageKeys.strings[~0x6e03 & 0x4bbe], (new FenceGateBlock(PlantType.ACACIA)).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0xbbf & 0x61bd]));
      register(188, MessageKeys.strings[0x43bf & 0x1be], (new FenceBlock(Material.wood, PlantType.SPRUCE.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x41ff & 0x1bf]));
      register(189, MessageKeys.strings[~0x7a2f & 0x61c8], (new FenceBlock(Material.wood, PlantType.BIRCH.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x7be7 & 0x1c1]));
      register(190, MessageKeys.strings[~0x7c0c & 0x21c2], (new FenceBlock(Material.wood, PlantType.JUNGLE.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x4bc3 & 0x1c3]));
      register(191, MessageKeys.strings[~0x7c3b & 0x41d7], (new FenceBlock(Material.wood, PlantType.DARK_OAK.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[~0x6e32 & 0x2de5]));
      register(192, MessageKeys.strings[~0x7c19 & 0x5c6], (new FenceBlock(Material.wood, PlantType.ACACIA.getMapColor())).setHardness(2.0F).setResistance(5.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x1d7 & 0x51c7]));
      register(193, MessageKeys.strings[0x41ce & 0xdf9], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x7d9 & 0x71cd]).setNoDrops());
      register(194, MessageKeys.strings[0x55da & 0x3ca], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x1cb & 0x3cf]).setNoDrops());
      register(195, MessageKeys.strings[0x11dc & 0x41cf], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x29cd & 0x51dd]).setNoDrops());
      register(196, MessageKeys.strings[0x43ee & ~0x5e21], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x1ef & ~0x4830]).setNoDrops());
      register(197, MessageKeys.strings[0x1da & 0x11d0], (new BlockBed(Material.wood)).setHardness(3.0F).setSoundType(BLOCK_SOUND_TYPE_WOOD).setTranslationKey(MessageKeys.strings[0x51f1 & 0x3db]).setNoDrops());
      // Validation runs after every put and before the loops below iterate the registry.
      registry.checkKeyNotNull();

      // This runs after all blocks are registered, so it sees the final lightOpacity and
      // notBuildable values. A block with air material always ends up false.
      for (Block block : registry) {
         if (block.material == Material.air) {
            block.useNeighborBrightness = false;
            continue;
         }

         boolean flag = false;
         boolean isStairs = block instanceof ConnectingBlock2;
         boolean isSlab = block instanceof BlockSlab;
         boolean isFarmland = block == farmland;
         boolean notBuildable = block.notBuildable;
         boolean noOpacity = block.lightOpacity == 0;
         // Any one of stairs, slab, the farmland instance, non-buildable material or zero light
         // opacity is enough to set the flag.
         if (isStairs || isSlab || isFarmland || notBuildable || noOpacity) {
            flag = true;
         }

         block.useNeighborBrightness = flag;
      }

      // every valid state gets the id (block index << 4 | meta)
      for (Block block : registry) {
         Iterator iterator = block.getStateContainer().getStates().iterator();
         while (iterator.hasNext()) {
            BlockState2 state = (BlockState2) iterator.next();
            // The meta must be below 16, or it overlaps the index bits and two states would share
            // an id. For example, index 35 with meta 14 gives 35 << 4 | 14 = 574.
            int stateId = registry.indexOf(block) << 4 | block.getMetaFromState(state);
            stateIds.register(state, stateId);
         }
      }

   }

   public void onWorldEvent(World world, BlockPos pos) {
   }

   /**
    * isFullCube and createBlockState are overridable and are called here, before any subclass
    * field is assigned. Overrides must not read subclass instance fields. The bounds are set first
    * so the block starts as the full unit cube.
    */
   public Block(Material material, MapColor mapColor) {
      this.slipperiness = 0.6F;
      this.material = material;
      this.mapColor = mapColor;
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      this.fullCube = this.isFullCube();
      // Full cubes start fully opaque at 255 and everything else starts at 0. setLightOpacity can
      // change this later, and registerBlocks reads the final value when it sets
      // useNeighborBrightness.
      this.lightOpacity = this.isFullCube() ? 255 : 0;
      this.notBuildable = !material.isBuildable();
      // The container must exist before the default state is taken from it. getDefaultState
      // returns null until this line has run.
      this.blockState = this.createBlockState();
      this.setDefaultState(this.blockState.getBaseState());
   }

   public int quantityDroppedWithBonus(int fortune, Random random) {
      return this.quantityDropped(random);
   }

   @Override
   public String toString() {
      // Wraps the registry key of this block between two fixed strings. The key comes from the
      // registry, not from the translation key.
      return MessageKeys.strings[0x8b5 & 0x65a7] + registry.getKeyByValue(this) + MessageKeys.strings[0x20e6 & 0x1af];
   }

   public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
      this.setBlockBounds(world, pos);
   }

   public void onEntityCollide(IBlockAccess world, BlockPos pos) {
      this.setBlockBoundsBasedOnState(world, pos);
   }

   public void setBlockBounds(IBlockAccess world, BlockPos pos) {
      this.setBoundsFromState(world, pos);
   }

   public void setBoundsFromState(IBlockAccess world, BlockPos pos) {
      this.setBoundsForConnections(world, pos);
   }

   public void setBoundsForConnections(IBlockAccess world, BlockPos pos) {
   }

   private boolean isWithinXZ(Vec3 vec) {
      return vec != null && vec.x >= this.minX && vec.x <= this.maxX && vec.z >= this.minZ && vec.z <= this.maxZ;
   }

   /**
    * Only opaque cubes that are not flagged transparent qualify for the silk touch path in
    * harvestBlock.
    */
   protected boolean canHarvestWithItem() {
      return this.canSilkHarvest();
   }

   protected boolean canSilkHarvest() {
      return this.isOpaqueCube() && !this.transparent;
   }

   public boolean isPassable(IBlockAccess world, BlockPos pos) {
      return !this.material.hasCollision();
   }

   public boolean isOpen(IBlockAccess world, BlockPos pos) {
      return this.isPassable(world, pos);
   }

   public boolean canSnowStay(World world, BlockPos pos) {
      return this.canPlaceBlockAt(world, pos);
   }

   public boolean isSideSolid() {
      return this.isNormalCube();
   }

   public boolean canPlaceBlockOnSide(IBlockAccess world, BlockPos pos, Direction side) {
      return this.shouldSideBeRendered(world, pos, side);
   }

   public boolean canPlaceBlockAt(IBlockAccess world, BlockPos pos, Direction side) {
      return this.shouldSideBeRendered(world, pos, side);
   }

   public int getLightOpacityValue(BlockState2 state) {
      return this.getRenderColor(state);
   }

   protected void dropBlockAsItem(World world, BlockPos pos, ItemStack stack) {
      spawnAsEntity(world, pos, stack);
   }

   /**
    * Blocks whose states carry properties must override this. The base version throws for any such
    * state and returns 0 only for a null state or one without properties.
    */
   public int getMetaFromState(BlockState2 state) {
      if (state != null && !state.getProperties().isEmpty()) {
         throw new IllegalArgumentException(MessageKeys.strings[~0x2856 & 0xa5] + state + MessageKeys.strings[0xa2 & ~0x2710]);
      }

      return 0;
   }

   public int quantityDropped(Random random) {
      return 1;
   }
   /**
    * Bounds in block-local units, 0 to 1 for a full cube.
    */
   public final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      this.setBounds(minX, minY, minZ, maxX, maxY, maxZ);
   }

   protected Block setCreativeTab(Biome2 tab) {
      return this.setBiome(tab);
   }

   protected Block setType(Biome2 tab) {
      return this.setBiome(tab);
   }

   protected Block setTypes(Biome2 tab) {
      return this.setBiome(tab);
   }

   protected Block setCategory(Biome2 tab) {
      return this.setBiome(tab);
   }

   public Biome2 getCreativeTab() {
      return this.getBiome();
   }

   /**
    * Blocks flagged here get random ticks from the chunk they are in.
    */
   protected Block setTickRandomly(boolean tickRandomly) {
      this.needsRandomTick = tickRandomly;
      return this;
   }

   public boolean getTickRandomly() {
      return this.ticksRandomly();
   }

   public boolean ticksRandomly() {
      return this.isTickRandomly();
   }

   public boolean isTickRandomly() {
      return this.needsRandomTick;
   }

   public String getUnlocalizedName() {
      return this.getTranslationKey();
   }

   public String getBlockName() {
      return this.getUnlocalizedName();
   }

   public Block setUnlocalizedName(String translationKey) {
      return this.setTranslationKey(translationKey);
   }

   public static int getIdFromBlock(Block block) {
      return getIdOf(block);
   }

   public static int getId(Block block) {
      return getIdOf(block);
   }

   public static int getBlockId(Block block) {
      return getIdOf(block);
   }

   public static Block getByName(String name) {
      return parseBlock(name);
   }

   public static Block byName(String name) {
      return parseBlock(name);
   }

   public static Block getBlockFromName(String name) {
      return parseBlock(name);
   }

   public static Block byId(int id) {
      return getById(id);
   }

   public static Block getBlockById(int id) {
      return getById(id);
   }

   public static Block fromItem(Item item) {
      return getBlockFromItem(item);
   }

   public static boolean isEqualTo(Block first, Block second) {
      return isSame(first, second);
   }

   public float getHardness(World world, BlockPos pos) {
      return this.getBlockHardness(world, pos);
   }

   public float getPlayerRelativeBlockHardness(EntityPlayer player, World world, BlockPos pos) {
      return this.getPlayerRelativeHardness(player, world, pos);
   }

   public boolean isSolidBlock() {
      return this.isNormalCube();
   }

   public boolean isRedstoneConductor() {
      return this.isNormalCube();
   }

   public boolean isOpaque() {
      return this.isOpaqueCube();
   }

   /**
    * Whether the block was a full cube when it was built.
    */
   public boolean isFullBlock() {
      return this.fullCube;
   }

   public BlockStateContainer getBlockState() {
      return this.blockState;
   }

   public BlockStateContainer getBlockStateContainer() {
      return this.blockState;
   }

   public final BlockState2 getDefaultBlockState() {
      return this.getDefaultState();
   }

   public int getDirectSignal(World world, BlockPos pos, BlockState2 state, Direction side) {
      return this.getWeakPower(world, pos, state, side);
   }

   public boolean receiveBlockEvent(World world, BlockPos pos, BlockState2 state, int eventId, int eventParam) {
      return this.eventReceived(world, pos, state, eventId, eventParam);
   }

   protected void dropXpOnBlockBreak(World world, BlockPos pos, int amount) {
      this.dropExperience(world, pos, amount);
   }

   /**
    * Called when rain falls on the block; most blocks ignore it.
    */
   public void fillWithRain(World world, BlockPos pos) {
      this.onRandomTick(world, pos);
   }

   public void onRandomTick(World world, BlockPos pos) {
   }

   /**
    * Called before a player removes the block.
    */
   public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
   }

   public TileEntity createNewTileEntity(World world, int meta) {
      return this.createTileEntity(world, meta);
   }

   /**
    * Blocks that report hasTileEntity give their tile entity here.
    */
   public TileEntity createTileEntity(World world, int meta) {
      return null;
   }

   public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos) {
      return this.getSelectedBox(world, pos);
   }

   public AxisAlignedBB getSelectedBox(World world, BlockPos pos) {
      return this.getCollisionBoundingBox(world, pos);
   }

   public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
      return this.getCollisionBoundingBox(world, pos, state);
   }

   /**
    * The collision box is the block's current bounds; blocks with no collision return null.
    */
   public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
      return this.getPixel(world, pos, state);
   }

   public AxisAlignedBB getPixel(World world, BlockPos pos, BlockState2 state) {
      return this.getSelectedBoundingBox(world, pos, state);
   }
   public boolean isReplaceable(World world, BlockPos pos) {
      return this.canBeReplaced(world, pos);
   }

   public boolean canBeReplaced(IBlockAccess world, BlockPos pos) {
      return this.material.isReplaceable();
   }

   /** Whether the block is a solid full block, which bone meal's walk over grass stops at. */
   public boolean isReplaceable() {
      return this.isNormalCube();
   }
}
