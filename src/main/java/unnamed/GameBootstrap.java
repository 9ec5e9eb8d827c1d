/*
 * Runs the one-time startup of the game's registries. initialize may first wrap standard output
 * and error in logging streams, then registers blocks, runs FireBlock2 and NodeRegistry setup,
 * registers items and variant block items, and finally maps items to the handlers held in
 * BlockComparator.signalCache. Order matters: both item passes resolve blocks through
 * Block.parseBlock and Block.getById, so Block.registerBlocks runs first, and the handlers, two of
 * which are keyed by block items, are registered after Item.init. The static initialized flag
 * turns every later call into a no-op, and stdOut keeps the console stream that was current when
 * the class loaded.
 */
package unnamed;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GameBootstrap {
	/**
	 * Set to true before any registration step runs, so a call made while initialize is still in
	 * progress, or after a step has thrown, returns without repeating the work.
	 */
	private static boolean initialized = false;
	/**
	 * Its debug level decides whether initialize replaces System.out and System.err.
	 */
	private static final Logger log = LogManager.getLogger();
	/**
	 * Captured when the class initializes, before redirectStreams can replace System.out, so
	 * printLine and the wrapped standard output both write through the original stream and the
	 * replacement never wraps itself.
	 */
	private static final PrintStream stdOut = System.out;

	/**
	 * Returns true as soon as initialize has begun, not only once every registration has finished,
	 * because the flag is set before the steps run.
	 */
	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Replaces the JVM-wide error and output streams with LoggingPrintStream wrappers, each given
	 * a name from StringTableU. Standard error wraps whatever System.err is at call time, while
	 * standard output wraps the stdOut captured at class load rather than the current System.out.
	 */
	private static void redirectStreams() {
		System.setErr(new LoggingPrintStream(
				StringTableU.strings[~0x6aac & 0x61c1],
				System.err));
		System.setOut(
				new LoggingPrintStream(StringTableU.strings[0xf42 & 0x31df],
						stdOut));
	}

	/**
	 * Performs the whole startup at most once per class load. Streams are redirected only when the
	 * logger has debug enabled, and in that case anything printed during the registrations below
	 * already passes through the wrappers.
	 */
	public static void initialize() {
		if (!initialized) {
			initialized = true;
			if (log.isDebugEnabled()) {
				redirectStreams();
			}
			// Blocks come first because registerItems and registerBlockItems look blocks up by
			// name and by id.
			Block.registerBlocks();
			FireBlock2.init();
			// registerBlockItems runs before Item.init, which, as the description on registerItems
			// says, gives the remaining blocks their block items.
			registerItems();
			registerBlockItems();
			Item.init();
			NodeRegistry.init();
			// Handlers come last: two of them are keyed by Item.getItemFromBlock, which runs here
			// only after the block-item steps above have finished.
			registerHandlers();
		}
	}

	/**
	 * Writes to the console stream saved at class load, bypassing any LoggingPrintStream that
	 * redirectStreams may have installed on System.out.
	 */
	public static void printLine(String message) {
		stdOut.println(message);
	}

	/**
	 * Maps each item to the object that handles it when it is dispensed, in
	 * BlockComparator.signalCache. Every item gets a handler created for it alone, except the two
	 * filled buckets, which share one instance.
	 */
	static void registerHandlers() {
		// Arrows use SpawnHandler, which builds a ProjectileArrow at the source coordinates with
		// pickupMode 1.
		BlockComparator.signalCache.register(Items.arrow, new SpawnHandler());
		BlockComparator.signalCache.register(Items.egg,
				new ThrownEggFactory());
		BlockComparator.signalCache.register(Items.snowball,
				new ThrownItemFactory());
		BlockComparator.signalCache.register(Items.experienceBottle,
				new ThrownExpBottleFactory());
		BlockComparator.signalCache.register(Items.potion,
				new ProjectileDispenseBehavior());
		BlockComparator.signalCache.register(Items.spawnEgg,
				new MobEggDispenseBehavior());
		BlockComparator.signalCache.register(Items.fireworks,
				new SplashPotionDispenseBehavior());
		BlockComparator.signalCache.register(Items.fireCharge,
				new FireballDispenseBehavior());
		BlockComparator.signalCache.register(Items.boat,
				new BoatDispenseBehavior());
		InteractHandler interactHandler;
		// One InteractHandler instance is registered for both lavaBucket and waterBucket.
		BlockComparator.signalCache.register(Items.lavaBucket, interactHandler = new InteractHandler());
		BlockComparator.signalCache.register(Items.waterBucket, interactHandler);
		// The empty bucket uses BreakHandler. When the block ahead is a GrowingCropBlock of water
		// or lava material at AGE 0, it clears that block and yields a waterBucket or lavaBucket,
		// and those are then handled by the shared InteractHandler registered above.
		BlockComparator.signalCache.register(Items.bucket,
				new BreakHandler());
		// flintAndSteel uses SneakHandler, which places blockQW in an air block ahead or triggers
		// and removes blockTn, and afterwards plays event 1000 if either case applied or 1001 if
		// neither did.
		BlockComparator.signalCache.register(Items.flintAndSteel,
				new SneakHandler());
		BlockComparator.signalCache.register(Items.dye, new PlaceAction());
		// Keyed by the item form of Blocks.blockTn, which is looked up here only after both
		// block-item steps and Item.init have run.
		BlockComparator.signalCache.register(Item.getItemFromBlock(Blocks.blockTn),
				new SpawnEntityAction());
		BlockComparator.signalCache.register(Items.skull, new PlaceSkullAction());
		// Likewise keyed by the item form of Blocks.blockSB, resolved after the block items exist.
		BlockComparator.signalCache.register(Item.getItemFromBlock(Blocks.blockSB),
				new PlaceBlockAction());
	}

	/**
	 * Registers every item that is not simply the item form of a block, under its fixed id and
	 * name. Ids follow the order of the item name table from 256; the items whose names stand in
	 * other tables follow from 404. Item.init then gives the remaining blocks their block items.
	 */
	private static void registerItems() {
		// Ids 256 to 403 take their names from StringTable3 at the id plus 233: 256 reads index
		// 489 and 403 reads 636. Id 258 is the one id in that range given a literal name instead.
		Item.register(256, StringTable3.strings[489], new PlantItem(ToolMaterial.IRON));
		Item.register(257, StringTable3.strings[490], new HarvestTool(ToolMaterial.IRON));
		Item.register(258, "iron_axe", new SwordItem(ToolMaterial.IRON));
		Item.register(259, StringTable3.strings[492], new BlockUseItem());
		Item.register(260, StringTable3.strings[493], new FoodItem(4, 0.3F, false));
		// Plain items are bare Item instances that differ only in the setters chained on before
		// registration: creative tab, potion pattern, full-3D flag or stack size.
		Item.register(261, StringTable3.strings[494], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(262, StringTable3.strings[495], new Item().setCreativeTab(Biome2.TYPE_L));
		// Each ToolMaterial gets four ids, an ItemSword, a PlantItem, a HarvestTool and a
		// SwordItem. IRON takes 256 to 258 plus 263, and WOOD, STONE, EMERALD and GOLD take 264 to
		// 267, 268 to 271, 272 to 275 and 279 to 282.
		Item.register(263, StringTable3.strings[496], new ItemSword(ToolMaterial.IRON));
		Item.register(264, StringTable3.strings[497], new ItemSword(ToolMaterial.WOOD));
		Item.register(265, StringTable3.strings[498], new PlantItem(ToolMaterial.WOOD));
		Item.register(266, StringTable3.strings[499], new HarvestTool(ToolMaterial.WOOD));
		Item.register(267, StringTable3.strings[500], new SwordItem(ToolMaterial.WOOD));
		Item.register(268, StringTable3.strings[501], new ItemSword(ToolMaterial.STONE));
		Item.register(269, StringTable3.strings[502], new PlantItem(ToolMaterial.STONE));
		Item.register(270, StringTable3.strings[503], new HarvestTool(ToolMaterial.STONE));
		Item.register(271, StringTable3.strings[504], new SwordItem(ToolMaterial.STONE));
		Item.register(272, StringTable3.strings[505], new ItemSword(ToolMaterial.EMERALD));
		Item.register(273, StringTable3.strings[506], new PlantItem(ToolMaterial.EMERALD));
		Item.register(274, StringTable3.strings[507], new HarvestTool(ToolMaterial.EMERALD));
		Item.register(275, StringTable3.strings[508], new SwordItem(ToolMaterial.EMERALD));
		Item.register(276, StringTable3.strings[509], new Item().setFull3D().setCreativeTab(Biome2.TYPE_L));
		Item.register(277, StringTable3.strings[510], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(278, StringTable3.strings[511], new StewItem(6));
		Item.register(279, StringTable3.strings[512], new ItemSword(ToolMaterial.GOLD));
		Item.register(280, StringTable3.strings[513], new PlantItem(ToolMaterial.GOLD));
		Item.register(281, StringTable3.strings[514], new HarvestTool(ToolMaterial.GOLD));
		Item.register(282, StringTable3.strings[515], new SwordItem(ToolMaterial.GOLD));
		// Block.parseBlock resolves a block from a MessageKeys name, which works only because
		// Block.registerBlocks has already run. Every block-backed item below uses the same
		// lookup.
		Item.register(283, StringTable3.strings[516], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x165])));
		Item.register(284, StringTable3.strings[517], new Item().setCreativeTab(Biome2.TYPE_L));
		// setPotionEffect attaches an EnchantmentCalc pattern. In this method ids 285, 333, 335,
		// 349, 355, 358 to 361, 363, 372 and 411 carry one, each a different pattern.
		Item.register(285, StringTable3.strings[518], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_TWELVE));
		// The FeatureItem ids 286 to 290 take one ToolMaterial each, in the order WOOD, STONE,
		// IRON, EMERALD, GOLD.
		Item.register(286, StringTable3.strings[519], new FeatureItem(ToolMaterial.WOOD));
		Item.register(287, StringTable3.strings[520], new FeatureItem(ToolMaterial.STONE));
		Item.register(288, StringTable3.strings[521], new FeatureItem(ToolMaterial.IRON));
		Item.register(289, StringTable3.strings[522], new FeatureItem(ToolMaterial.EMERALD));
		Item.register(290, StringTable3.strings[523], new FeatureItem(ToolMaterial.GOLD));
		// ReplacerItem takes two blocks. The second, parsed from MessageKeys 0xf8, is shared by
		// every ReplacerItem and ReplacingFoodItem in this method.
		Item.register(291, StringTable3.strings[524], new ReplacerItem(Block.parseBlock(MessageKeys.strings[0xf6]), Block.parseBlock(MessageKeys.strings[0xf8])));
		Item.register(292, StringTable3.strings[525], new FoodItem(5, 0.6F, false));
		// The twenty BlockItem ids 293 to 312 form five groups of four. The second argument is the
		// group index from 0 to 4 and the third is the position from 0 to 3 inside the group, so
		// 301 is group 2, position 0, with VARIANT_3. Groups 3 and 4 use VARIANT_5 and VARIANT_4,
		// in that order.
		Item.register(293, StringTable3.strings[526], new BlockItem(ColorVariant.VARIANT_1, 0, 0));
		Item.register(294, StringTable3.strings[527], new BlockItem(ColorVariant.VARIANT_1, 0, 1));
		Item.register(295, StringTable3.strings[528], new BlockItem(ColorVariant.VARIANT_1, 0, 2));
		Item.register(296, StringTable3.strings[529], new BlockItem(ColorVariant.VARIANT_1, 0, 3));
		Item.register(297, StringTable3.strings[530], new BlockItem(ColorVariant.VARIANT_2, 1, 0));
		Item.register(298, StringTable3.strings[531], new BlockItem(ColorVariant.VARIANT_2, 1, 1));
		Item.register(299, StringTable3.strings[532], new BlockItem(ColorVariant.VARIANT_2, 1, 2));
		Item.register(300, StringTable3.strings[533], new BlockItem(ColorVariant.VARIANT_2, 1, 3));
		Item.register(301, StringTable3.strings[534], new BlockItem(ColorVariant.VARIANT_3, 2, 0));
		Item.register(302, StringTable3.strings[535], new BlockItem(ColorVariant.VARIANT_3, 2, 1));
		Item.register(303, StringTable3.strings[536], new BlockItem(ColorVariant.VARIANT_3, 2, 2));
		Item.register(304, StringTable3.strings[537], new BlockItem(ColorVariant.VARIANT_3, 2, 3));
		Item.register(305, StringTable3.strings[538], new BlockItem(ColorVariant.VARIANT_5, 3, 0));
		Item.register(306, StringTable3.strings[539], new BlockItem(ColorVariant.VARIANT_5, 3, 1));
		Item.register(307, StringTable3.strings[540], new BlockItem(ColorVariant.VARIANT_5, 3, 2));
		Item.register(308, StringTable3.strings[541], new BlockItem(ColorVariant.VARIANT_5, 3, 3));
		Item.register(309, StringTable3.strings[542], new BlockItem(ColorVariant.VARIANT_4, 4, 0));
		Item.register(310, StringTable3.strings[543], new BlockItem(ColorVariant.VARIANT_4, 4, 1));
		Item.register(311, StringTable3.strings[544], new BlockItem(ColorVariant.VARIANT_4, 4, 2));
		Item.register(312, StringTable3.strings[545], new BlockItem(ColorVariant.VARIANT_4, 4, 3));
		Item.register(313, StringTable3.strings[546], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(314, StringTable3.strings[547], new FoodItem(3, 0.3F, true));
		Item.register(315, StringTable3.strings[548], new FoodItem(8, 0.8F, true));
		// VehicleItem is given the entity class it creates: Painting here, and ItemFrame at 425.
		Item.register(316, StringTable3.strings[549], new VehicleItem(Painting.class));
		Item.register(317, StringTable3.strings[550], new BrewingItem(4, 1.2F, false).setEffect(Effect2.regeneration.id, 5, 1, 1.0F).setAlwaysEdible());
		// Id 318 is registered before 319, 320 and 325 because each of those takes
		// Item.getItemById(318) as its container item. Moving it after them would make those
		// lookups run before it exists.
		Item.register(318, StringTable3.strings[551], new CropItem(Block.parseBlock(MessageKeys.strings[0xa7])).setMaxStackSize(16));
		Item.register(319, StringTable3.strings[552], new CropItem(Block.parseBlock(MessageKeys.strings[0xae])).setContainerItem(Item.getItemById(318)));
		Item.register(320, StringTable3.strings[553], new CropItem(Block.parseBlock(MessageKeys.strings[0xb0])).setContainerItem(Item.getItemById(318)));
		// ThrowableItem is used once for each MinecartType here: RIDEABLE, CHEST, FURNACE, TNT,
		// HOPPER and COMMAND_BLOCK, at ids 321, 330, 331, 379, 380 and 402.
		Item.register(321, StringTable3.strings[554], new ThrowableItem(MinecartType.RIDEABLE));
		Item.register(322, StringTable3.strings[555], new EntityInteractItem());
		Item.register(323, StringTable3.strings[556], new EggItem());
		Item.register(324, StringTable3.strings[557], new BoatItem2());
		Item.register(325, StringTable3.strings[558], new MilkBucketItem().setMaxStackSize(1).setContainerItem(Item.getItemById(318)).setCreativeTab(Biome2.TYPE_K));
		Item.register(326, StringTable3.strings[559], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(327, StringTable3.strings[560], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(328, StringTable3.strings[561], new SingleItem().setCreativeTab(Biome2.TYPE_K));
		Item.register(329, StringTable3.strings[562], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(330, StringTable3.strings[563], new ThrowableItem(MinecartType.CHEST));
		Item.register(331, StringTable3.strings[564], new ThrowableItem(MinecartType.FURNACE));
		// Id 332 is skipped, so this method leaves it unregistered and never reads StringTable3
		// index 565.
		Item.register(333, StringTable3.strings[566], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_FIVE));
		Item.register(334, StringTable3.strings[567], new Item().setFull3D().setCreativeTab(Biome2.TYPE_K));
		Item.register(335, StringTable3.strings[568], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_THIRTEEN));
		Item.register(336, StringTable3.strings[569], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x124])));
		Item.register(337, StringTable3.strings[570], new FoodItem(2, 0.1F, false));
		Item.register(338, StringTable3.strings[571], new DurableTool());
		Item.register(339, StringTable3.strings[572], new ReplacerItem(Block.parseBlock(MessageKeys.strings[0x135]), Block.parseBlock(MessageKeys.strings[0xf8])));
		Item.register(340, StringTable3.strings[573], new ReplacerItem(Block.parseBlock(MessageKeys.strings[0x137]), Block.parseBlock(MessageKeys.strings[0xf8])));
		Item.register(341, StringTable3.strings[574], new FoodItem(3, 0.3F, true));
		Item.register(342, StringTable3.strings[575], new FoodItem(8, 0.8F, true));
		Item.register(343, StringTable3.strings[576], new FoodItem(2, 0.3F, true).setEffect(Effect2.hunger.id, 30, 0, 0.3F));
		Item.register(344, StringTable3.strings[577], new FoodItem(6, 0.6F, true));
		Item.register(345, StringTable3.strings[578], new FoodItem(3, 0.3F, true));
		Item.register(346, StringTable3.strings[579], new FoodItem(5, 0.6F, true));
		Item.register(347, StringTable3.strings[580], new FoodItem(2, 0.3F, true));
		Item.register(348, StringTable3.strings[581], new FoodItem(6, 0.8F, true));
		Item.register(349, StringTable3.strings[582], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_THREE));
		Item.register(350, StringTable3.strings[583], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(351, StringTable3.strings[584], new StewItem(10));
		Item.register(352, StringTable3.strings[585], new FoodItem(4, 0.1F, true).setEffect(Effect2.hunger.id, 30, 0, 0.8F));
		Item.register(353, StringTable3.strings[586], new EggItem(ThrownEnderPearl::new));
		Item.register(354, StringTable3.strings[587], new Item().setFull3D().setCreativeTab(Biome2.TYPE_L));
		Item.register(355, StringTable3.strings[588], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_ELEVEN));
		Item.register(356, StringTable3.strings[589], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(357, StringTable3.strings[590], new BottleFillItem());
		Item.register(358, StringTable3.strings[591], new FoodItem(2, 0.8F, false).setEffect(Effect2.nausea.id, 5, 0, 1.0F).setPotionEffect(EnchantmentCalc.PATTERN_ONE));
		Item.register(359, StringTable3.strings[592], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_SIX));
		Item.register(360, StringTable3.strings[593], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_TEN));
		Item.register(361, StringTable3.strings[594], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_EIGHT));
		Item.register(362, StringTable3.strings[595], new EnderEyeItem().setCreativeTab(Biome2.TYPE_K));
		Item.register(363, StringTable3.strings[596], new Item().setCreativeTab(Biome2.TYPE_L).setPotionEffect(EnchantmentCalc.PATTERN_SEVEN));
		Item.register(364, StringTable3.strings[597], new ExperienceBottleItem());
		Item.register(365, StringTable3.strings[598], new FireChargeItem());
		Item.register(366, StringTable3.strings[599], new ItemWritableBook());
		Item.register(367, StringTable3.strings[600], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(368, StringTable3.strings[601], new ReplacingFoodItem(3, 0.6F, Block.parseBlock(MessageKeys.strings[0x175]), Block.parseBlock(MessageKeys.strings[0xf8])));
		Item.register(369, StringTable3.strings[602], new ReplacingFoodItem(1, 0.3F, Block.parseBlock(MessageKeys.strings[0x176]), Block.parseBlock(MessageKeys.strings[0xf8])));
		Item.register(370, StringTable3.strings[603], new FoodItem(5, 0.6F, false));
		Item.register(371, StringTable3.strings[604], new FoodItem(2, 0.3F, false).setEffect(Effect2.nausea.id, 5, 0, 0.6F));
		Item.register(372, StringTable3.strings[605], new FoodItem(6, 1.2F, false).setPotionEffect(EnchantmentCalc.PATTERN_NINE));
		Item.register(373, StringTable3.strings[606], new CarrotOnAStickItem());
		Item.register(374, StringTable3.strings[607], new FoilItem().setCreativeTab(Biome2.TYPE_L));
		Item.register(375, StringTable3.strings[608], new FoodItem(8, 0.3F, false));
		Item.register(376, StringTable3.strings[609], new FireworkChargeItem());
		Item.register(377, StringTable3.strings[610], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(378, StringTable3.strings[611], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(379, StringTable3.strings[612], new ThrowableItem(MinecartType.TNT));
		Item.register(380, StringTable3.strings[613], new ThrowableItem(MinecartType.HOPPER));
		Item.register(381, StringTable3.strings[614], new BoatItem());
		Item.register(382, StringTable3.strings[615], new Item().setMaxStackSize(1).setCreativeTab(Biome2.TYPE_K));
		Item.register(383, StringTable3.strings[616], new Item().setMaxStackSize(1).setCreativeTab(Biome2.TYPE_K));
		Item.register(384, StringTable3.strings[617], new Item().setMaxStackSize(1).setCreativeTab(Biome2.TYPE_K));
		Item.register(385, StringTable3.strings[618], new LeashItem());
		Item.register(386, StringTable3.strings[619], new ShearsItem());
		// RegistryItem receives the registered name without its first seven characters. Each name
		// for ids 387 to 398 must therefore be at least seven characters long, or substring throws
		// StringIndexOutOfBoundsException.
		Item.register(387, StringTable3.strings[620], new RegistryItem(StringTable3.strings[620].substring(7)));
		Item.register(388, StringTable3.strings[621], new RegistryItem(StringTable3.strings[621].substring(7)));
		Item.register(389, StringTable3.strings[622], new RegistryItem(StringTable3.strings[622].substring(7)));
		Item.register(390, StringTable3.strings[623], new RegistryItem(StringTable3.strings[623].substring(7)));
		Item.register(391, StringTable3.strings[624], new RegistryItem(StringTable3.strings[624].substring(7)));
		Item.register(392, StringTable3.strings[625], new RegistryItem(StringTable3.strings[625].substring(7)));
		Item.register(393, StringTable3.strings[626], new RegistryItem(StringTable3.strings[626].substring(7)));
		Item.register(394, StringTable3.strings[627], new RegistryItem(StringTable3.strings[627].substring(7)));
		Item.register(395, StringTable3.strings[628], new RegistryItem(StringTable3.strings[628].substring(7)));
		Item.register(396, StringTable3.strings[629], new RegistryItem(StringTable3.strings[629].substring(7)));
		Item.register(397, StringTable3.strings[630], new RegistryItem(StringTable3.strings[630].substring(7)));
		Item.register(398, StringTable3.strings[631], new RegistryItem(StringTable3.strings[631].substring(7)));
		Item.register(399, StringTable3.strings[632], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(400, StringTable3.strings[633], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(401, StringTable3.strings[634], new FireworkItem());
		Item.register(402, StringTable3.strings[635], new ThrowableItem(MinecartType.COMMAND_BLOCK));
		Item.register(403, StringTable3.strings[636], new ItemWrittenBook());
		// From 404 on, names come from StringTable3, StringTableQ, MessageKeys and StringTable5 at
		// fixed indices, not from the id-plus-233 rule.
		Item.register(404, StringTable3.strings[67], new Item().setCreativeTab(Biome2.TYPE_A));
		Item.register(405, StringTableQ.strings[888], new ItemBow());
		Item.register(406, StringTableQ.strings[892], new Item().setHasSubtypes(true).setMaxDamage(0).setCreativeTab(Biome2.TYPE_L));
		Item.register(407, MessageKeys.strings[0x22d], new Item().setCreativeTab(Biome2.TYPE_L));
		// Id 408 is named with MessageKeys 0xf6, the same key that id 291 parses as its first
		// block.
		Item.register(408, MessageKeys.strings[0xf6], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(409, MessageKeys.strings[0x225], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(410, MessageKeys.strings[0xe0], new Item().setCreativeTab(Biome2.TYPE_L));
		Item.register(411, MessageKeys.strings[0x1e2], new FireStarterItem().setPotionEffect(EnchantmentCalc.PATTERN_TWO));
		Item.register(412, MessageKeys.strings[0x133], new FoodItem(2, 0.3F, false));
		Item.register(413, StringTableQ.strings[175], new Item().setCreativeTab(Biome2.TYPE_D));
		Item.register(414, StringTableQ.strings[176], new Item().setCreativeTab(Biome2.TYPE_D));
		// Id 415 has a literal name and an EggItem built with RegisteredEntity::new. Id 353 passes
		// ThrownEnderPearl::new instead, and id 323 uses the no-argument constructor.
		Item.register(415, "egg", new EggItem(RegisteredEntity::new));
		Item.register(416, StringTableQ.strings[894], new UsableItem());
		Item.register(417, StringTable5.strings[592], new VariantFoodItem(false));
		Item.register(418, StringTable5.strings[593], new VariantFoodItem(true));
		Item.register(419, StringTable5.strings[594], new DyeColors().setHasSubtypes(true).setMaxDamage(0).setCreativeTab(Biome2.TYPE_L));
		Item.register(420, StringTable5.strings[595], new MapItem());
		Item.register(421, StringTableQ.strings[703], new EmptyMapItem());
		Item.register(422, StringTable5.strings[596], new PotionItem2());
		Item.register(423, StringTable5.strings[597], new SpawnEggItem());
		Item.register(424, StringTable5.strings[598], new FoilItem().setMaxStackSize(1));
		Item.register(425, StringTableQ.strings[701], new VehicleItem(ItemFrame.class));
		Item.register(426, MessageKeys.strings[0xfc], new SignItem());
		Item.register(427, MessageKeys.strings[0xc3], new DoorItem().setMaxStackSize(1));
		// The ItemDoor ids 428 to 434 are named by the same MessageKeys key they parse as a block,
		// except 428, whose name comes from StringTableQ while its block is parsed from
		// MessageKeys 0xfd.
		Item.register(428, StringTableQ.strings[927], new ItemDoor(Block.parseBlock(MessageKeys.strings[0xfd])));
		Item.register(429, MessageKeys.strings[0x107], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x107])));
		Item.register(430, MessageKeys.strings[0x1c8], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x1c8])));
		Item.register(431, MessageKeys.strings[0x1ca], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x1ca])));
		Item.register(432, MessageKeys.strings[0x1cc], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x1cc])));
		Item.register(433, MessageKeys.strings[0x1ce], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x1ce])));
		Item.register(434, MessageKeys.strings[0x1d0], new ItemDoor(Block.parseBlock(MessageKeys.strings[0x1d0])));
		Item.register(435, MessageKeys.strings[0x117], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x117])));
		// Id 436 is the only BlockPlacingItem capped at a stack size of 1.
		Item.register(436, MessageKeys.strings[0x123], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x123])).setMaxStackSize(1));
		Item.register(437, MessageKeys.strings[0x14e], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x14e])));
		Item.register(438, MessageKeys.strings[0x14c], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x14c])));
		Item.register(439, MessageKeys.strings[0x173], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x173])));
		// Id 440 is named with MessageKeys 0x181 but places the block parsed from 0x180. It is the
		// only BlockPlacingItem from 435 on whose name key and block key differ.
		Item.register(440, MessageKeys.strings[0x181], new BlockPlacingItem(Block.parseBlock(MessageKeys.strings[0x180])));
		Item.register(441, MessageKeys.strings[0x178], new SkullItem());
		Item.register(442, MessageKeys.strings[0x1ab], new BannerItem());
	}

	/**
	 * Registers the block items of blocks that come in variants, so each variant is placed and
	 * named from the stack's damage. Blocks are taken by their fixed ids.
	 */
	private static void registerBlockItems() {
		// Each MultiNameItem receives the same block twice, plus a new function that picks a
		// display name from the stack's damage value.
		Item.registerBlockItem(Block.getById(5), new MultiNameItem(Block.getById(5), Block.getById(5), new CarpetNameFunction()));
		Item.registerBlockItem(Block.getById(6), new MultiNameItem(Block.getById(6), Block.getById(6), new StoneNameFunction()));
		Item.registerBlockItem(Block.getById(17), new MultiNameItem(Block.getById(17), Block.getById(17), new BlockNameFunction()));
		Item.registerBlockItem(Block.getById(162), new MultiNameItem(Block.getById(162), Block.getById(162), new OffsetBlockNameFunction()));
		// TippedItem and StateCycleItem cast the block found at their id to LeavesBlock or
		// BlockSlab, so those ids must hold blocks of that type, or the cast throws
		// ClassCastException during startup.
		Item.registerBlockItem(Block.getById(18), new TippedItem((LeavesBlock) Block.getById(18)));
		Item.registerBlockItem(Block.getById(161), new TippedItem((LeavesBlock) Block.getById(161)));
		Item.registerBlockItem(Block.getById(19), new MultiNameItem(Block.getById(19), Block.getById(19), new BedNameFunction()));
		Item.registerBlockItem(Block.getById(29), new SlowBlockItem(Block.getById(29)));
		Item.registerBlockItem(Block.getById(33), new SlowBlockItem(Block.getById(33)));
		Item.registerBlockItem(Block.getById(37), new MultiNameItem(Block.getById(37), Block.getById(37), new EnchantNameFunction()));
		Item.registerBlockItem(Block.getById(38), new MultiNameItem(Block.getById(38), Block.getById(38), new PotionNameFunction()));
		// Each slab item pairs the block at its own id with the slab one id lower: 44 with 43, 126
		// with 125 and 182 with 181.
		Item.registerBlockItem(Block.getById(44), new StateCycleItem(Block.getById(44), (BlockSlab) Block.getById(44), (BlockSlab) Block.getById(43)));
		Item.registerBlockItem(Block.getById(126), new StateCycleItem(Block.getById(126), (BlockSlab) Block.getById(126), (BlockSlab) Block.getById(125)));
		Item.registerBlockItem(Block.getById(182), new StateCycleItem(Block.getById(182), (BlockSlab) Block.getById(182), (BlockSlab) Block.getById(181)));
		Item.registerBlockItem(Block.getById(78), new SnowLayerItem(Block.getById(78)));
		Item.registerBlockItem(Block.getById(97), new MultiNameItem(Block.getById(97), Block.getById(97), new ToolNameFunction()));
		Item.registerBlockItem(Block.getById(98), new MultiNameItem(Block.getById(98), Block.getById(98), new SwordNameFunction()));
		Item.registerBlockItem(Block.getById(139), new MultiNameItem(Block.getById(139), Block.getById(139), new ArrowNameFunction()));
		Item.registerBlockItem(Block.getById(145), new StemBlock(Block.getById(145)));
		Item.registerBlockItem(Block.getById(168), new MultiNameItem(Block.getById(168), Block.getById(168), new FoodNameFunction()));
		Item.registerBlockItem(Block.getById(175), new MultiNameItem(Block.getById(175), Block.getById(175), new DyeNameFunction()));
		// The blocks whose variants no name function names are named by their own variant's name.
		Item.registerBlockItem(Block.getById(1), new MultiNameItem(Block.getById(1), Block.getById(1), stack -> Variant.fromMeta(stack.getItemDamage()).getName()));
		// DyeColor.byMetadata names the variants of five blocks, 35, 95, 159, 160 and 171, so a
		// given damage value gets the same name on each of them.
		Item.registerBlockItem(Block.getById(3), new MultiNameItem(Block.getById(3), Block.getById(3), stack -> PaintColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(12), new MultiNameItem(Block.getById(12), Block.getById(12), stack -> SandType.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(24), new MultiNameItem(Block.getById(24), Block.getById(24), stack -> SandstoneVariant.fromMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(31), new MultiNameItem(Block.getById(31), Block.getById(31), stack -> PlantType3.fromMeta(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(35), new MultiNameItem(Block.getById(35), Block.getById(35), stack -> DyeColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(95), new MultiNameItem(Block.getById(95), Block.getById(95), stack -> DyeColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(155), new MultiNameItem(Block.getById(155), Block.getById(155), stack -> RedstoneVariant.fromMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(159), new MultiNameItem(Block.getById(159), Block.getById(159), stack -> DyeColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(160), new MultiNameItem(Block.getById(160), Block.getById(160), stack -> DyeColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(171), new MultiNameItem(Block.getById(171), Block.getById(171), stack -> DyeColor.byMetadata(stack.getItemDamage()).getName()));
		Item.registerBlockItem(Block.getById(179), new MultiNameItem(Block.getById(179), Block.getById(179), stack -> RedPillarVariant.fromMetadata(stack.getItemDamage()).getName()));
		// The lily item is keyed by the Blocks.waterlily field rather than by an id, and it wraps
		// that same block in a ShovelItem.
		Item.registerBlockItem(Blocks.waterlily, new ShovelItem(Blocks.waterlily));
		// Nether wart sets the bit that every effect ingredient's pattern requires.
		Item.registerBlockItem(Block.getById(115), new ItemHead(Block.getById(115)).setPotionEffect("+4"));
	}
}
