/*
 * Holds the per-state model lookup for blocks. The constructor registers per-block state mappers
 * and ignored-property blocks with a StateMapRegistry. rebuildModels turns that registry's
 * state-to-key map into a state-to-model map through the VariantRegistry. A lookup with no entry
 * falls back to the factory's default variant, so getModel returns the default until rebuildModels
 * has run. getDefaultedModel also supplies fixed sprites for certain blocks whose model is still
 * the default, and several public methods are aliases of others.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class StateModelRegistry {

	/**
	 * Keyed by identity, so a lookup hits only for the exact state objects the mapper registry
	 * produced; an equal but distinct state object gets the default.
	 */
	private final Map<BlockState2, ModelVariant> modelsByState = Maps.newIdentityHashMap();
	private final VariantRegistry modelFactory;
	private final StateMapRegistry mapperRegistry = new StateMapRegistry();

	public ModelVariant getModelForState(BlockState2 state) {
		return this.getModel(state);
	}

	/**
	 * A missing entry gives the factory's default variant, not null.
	 */
	public ModelVariant getModel(BlockState2 state) {
		ModelVariant m = modelsByState.get(state);
		if (m == null)
			m = modelFactory.getDefaultVariant();
		return m;
	}

	public VariantRegistry getModelFactory() {
		return modelFactory;
	}

	public VariantRegistry getModelRegistry() {
		return this.getModelFactory();
	}

	/**
	 * The field initializers have already created mapperRegistry, and modelFactory is set first,
	 * so registerMappers can use both.
	 */
	public StateModelRegistry(VariantRegistry factory) {
		modelFactory = factory;
		registerMappers();
	}

	/**
	 * Forwards to the mapper registry; it can also be called after construction.
	 */
	public void addIgnoredProperties(Block... blocks) {
		mapperRegistry.addIgnoredProperties(blocks);
	}

	public AtlasSprite getTexture(BlockState2 state) {
		return this.getDefaultedModel(state);
	}

	/**
	 * getTexture and getParticleTexture both end in getDefaultedModel.
	 */
	public AtlasSprite getParticleTexture(BlockState2 state) {
		return this.getTexture(state);
	}

	/**
	 * Returns the sprite from getTransforms of the state's model. When that model is null or the
	 * default variant, the listed blocks instead get a sprite named by a table string. Any other
	 * block falls through to the default variant's sprite.
	 */
	public AtlasSprite getDefaultedModel(BlockState2 state) {
		Block block = state.getBlock();
		ModelVariant m = getModel(state);
		if (m == null || m == modelFactory.getDefaultVariant()) {
			if (block == Blocks.blockTh || block == Blocks.blockTC || block == Blocks.blockTj || block == Blocks.blockRN
					|| block == Blocks.blockSG || block == Blocks.blockTB)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0xB7A & ~0x4C05]);
			if (block == Blocks.blockSH)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x4B7F & 0x237B]);
			if (block == Blocks.blockTD || block == Blocks.blockRL)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x737E & 0x37C]);
			if (block == Blocks.blockSL || block == Blocks.blockTo)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[~0x7C80 & 0x277D]);
			if (block == Blocks.blockSX)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x237E & ~0x3C01]);
			if (block == Blocks.blockSq)
				return modelFactory.getBakery().getSprite(ShaderStringTable.strings[0x2B7F & 0x577F]);
		}
		// Replaces a null model with the default variant before getTransforms is called.
		if (m == null)
			m = modelFactory.getDefaultVariant();
		return m.getTransforms();
	}

	public StateMapRegistry getMapperRegistry() {
		return mapperRegistry;
	}

	/**
	 * Clears the map and refills it from scratch, so a state dropped from the mapper registry
	 * loses its model; each key is resolved through modelFactory.getVariant.
	 */
	public void rebuildModels() {
		modelsByState.clear();
		// The entries are raw, so each key must be a BlockState2 and each value a VariantKey, or
		// the casts throw ClassCastException.
		for (Map.Entry entry : mapperRegistry.getMappers().entrySet())
			modelsByState.put((BlockState2) entry.getKey(),
					modelFactory.getVariant(((VariantKey) entry.getValue())));
	}

	private void registerMappers() {
		// These are the 13 blocks given fixed sprites in getDefaultedModel, plus blockTX, blockUe
		// and blockTY.
		addIgnoredProperties(Blocks.blockTX, Blocks.blockSL, Blocks.blockTo, Blocks.blockTD, Blocks.blockRL, Blocks.blockUe, Blocks.blockTj,
				Blocks.blockSH, Blocks.blockRN, Blocks.blockTC, Blocks.blockSX, Blocks.blockTY, Blocks.blockSq, Blocks.blockTh, Blocks.blockTB,
				Blocks.blockSG);
		// Each block gets a new builder configured by its chained calls and is handed the mapper
		// it builds.
		registerMapper(Blocks.blockQK, new PropertyStateMapperBuilder().setProperty(VariantBlock2.VARIANT).build());
		registerMapper(Blocks.blockTR, new PropertyStateMapperBuilder().setProperty(PlantBlock.VARIANT).build());
		registerMapper(Blocks.blockQx, new PropertyStateMapperBuilder().setProperty(VariantPlantBlock2.VARIANT)
				.setSuffix(ShaderStringTable.strings[~0x3C3B & 0x2B82])
				.ignore(LeavesBlock.needsDecayCheck, LeavesBlock.decayable)
				.build());
		registerMapper(Blocks.blockSi, new PropertyStateMapperBuilder().setProperty(LeavesBlock3.VARIANT)
				.setSuffix(ShaderStringTable.strings[0x4393 & 0x2FC4])
				.ignore(LeavesBlock.needsDecayCheck, LeavesBlock.decayable)
				.build());
		registerMapper(Blocks.blockTN, new PropertyStateMapperBuilder().ignore(BlockSugarCane.AGE).build());
		registerMapper(Blocks.blockSm, new PropertyStateMapperBuilder().ignore(SugarCane.age).build());
		registerMapper(Blocks.blockSQ, new PropertyStateMapperBuilder().ignore(Jukebox.hasRecord).build());
		registerMapper(Blocks.blockQw, new PropertyStateMapperBuilder().ignore(InventoryBlock.powered).build());
		registerMapper(Blocks.blockRR, new PropertyStateMapperBuilder().setProperty(ConnectedPaneBlock.SHAPE)
				.setSuffix(ShaderStringTable.strings[0x389 & 0x2395]).build());
		registerMapper(Blocks.blockQB, new PropertyStateMapperBuilder().setProperty(BlockPressurePlate.STAGE).ignore(BlockPressurePlate.FACING).build());
		// The six fence gates share one rule, each with its own built mapper instance
		registerMapper(Blocks.blockQN, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockSY, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockQF, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockTr, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockRO, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockUf, new PropertyStateMapperBuilder().ignore(FenceGateBlock.POWERED).build());
		registerMapper(Blocks.blockRo, new PropertyStateMapperBuilder().ignore(BlockTripWire.suspended, BlockTripWire.powered).build());
		registerMapper(Blocks.blockRm, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[~0x7465 & 0x782]).build());
		registerMapper(Blocks.blockUh, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[~0x745C & 0x578F]).build());
		registerMapper(Blocks.blockTn, new PropertyStateMapperBuilder().ignore(PressurePlate.POWERED).build());
		registerMapper(Blocks.blockQW, new PropertyStateMapperBuilder().ignore(FireBlock2.age).build());
		registerMapper(Blocks.blockTZ, new PropertyStateMapperBuilder().ignore(RedstoneWire2.power).build());
		// The seven doors likewise share one rule, each with its own instance
		registerMapper(Blocks.blockSf, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockQG, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockSD, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockRs, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockRE, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockRx, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockTe, new PropertyStateMapperBuilder().ignore(BlockBed.OCCUPIED).build());
		registerMapper(Blocks.blockSo, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x5869 & 0x38C]).build());
		registerMapper(Blocks.blockQY, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[0x78D & 0x43C5]).build());
		registerMapper(Blocks.blockQL, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[0x2B86 & ~0x2C39]).build());
		registerMapper(Blocks.blockRf, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x3470 & 0x1787]).build());
		registerMapper(Blocks.blockSV, new PropertyStateMapperBuilder().setProperty(VariantBlock.variant)
				.setSuffix(ShaderStringTable.strings[~0x7C51 & 0x1B88]).build());
		registerMapper(Blocks.blockSv, new PropertyStateMapperBuilder().setProperty(PillarBlock.variant).build());
		registerMapper(Blocks.blockQS, new PropertyStateMapperBuilder().setProperty(RedPillarBlock.TYPE).build());
		registerMapper(Blocks.blockQV, new PropertyStateMapperBuilder().setProperty(BlockSnow2.layers).build());
		registerMapper(Blocks.blockRa, new PropertyStateMapperBuilder().setProperty(PlantBlock3.VARIANT).build());
		registerMapper(Blocks.blockUj, new PropertyStateMapperBuilder().ignore(DoorBlock.POWERED).build());
		registerMapper(Blocks.blockSd, new PropertyStateMapperBuilder().setDefaultState(Blocks.blockSd.getDefaultState()).build());
		registerMapper(Blocks.blockQT, new PropertyStateMapperBuilder().setDefaultState(Blocks.blockQT.getDefaultState()).build());
		registerMapper(Blocks.blockQI, new PropertyStateMapperBuilder().setProperty(DirectionalVariantBlock.VARIANT)
				.setSuffix(ShaderStringTable.strings[~0x707C & 0x387]).build());
		registerMapper(Blocks.blockTA, new PropertyStateMapperBuilder().setProperty(ExtendedVariantBlock.VARIANT)
				.setSuffix(ShaderStringTable.strings[0x783 & ~0x1C5C]).build());
		registerMapper(Blocks.blockSj, new PropertyStateMapperBuilder().setProperty(PlantBlock2.variant)
				.setSuffix(ShaderStringTable.strings[~0x6856 & 0x23CD]).build());
		registerMapper(Blocks.blockTT, new PropertyStateMapperBuilder().setProperty(TripleVariantBlock.VARIANT).build());
		registerMapper(Blocks.blockRG, new PropertyStateMapperBuilder().ignore(BlockComparator.POWERED).build());
		registerMapper(Blocks.blockRY, new PropertyStateMapperBuilder().ignore(DropperBlock.POWERED).build());
		registerMapper(Blocks.blockTO, new PropertyStateMapperBuilder().setProperty(VariantCornerBlock.VARIANT3)
				.setSuffix(ShaderStringTable.strings[0x13AF & 0x7CA]).build());
		registerMapper(Blocks.blockQz, new PropertyStateMapperBuilder().setProperty(LogBlock.VARIANT2)
				.setSuffix(ShaderStringTable.strings[~0x7C71 & 0x438A]).build());
		registerMapper(Blocks.blockTG, new PropertyStateMapperBuilder().setProperty(BlockMultiVariant.variant)
				.setSuffix(ShaderStringTable.strings[0x138B & 0xFAB]).build());
		registerMapper(Blocks.blockRn, new PropertyStateMapperBuilder().setProperty(SaplingBlock.treeType)
				.setSuffix(ShaderStringTable.strings[~0x5833 & 0x139D]).build());
		registerMapper(Blocks.blockQK, new PropertyStateMapperBuilder().setProperty(VariantBlock3.variant).build());
		registerMapper(Blocks.blockSR, new PropertyStateMapperBuilder().ignore(GateBlock.OPEN).build());
		registerMapper(Blocks.blockSN, new PropertyStateMapperBuilder().ignore(FlowerPotBlock.dataValue).build());
		// The rest use hand-written mappers that keep this registry as owner and compute their
		// VariantKey directly from the state.
		registerMapper(Blocks.blockSU, new FacingStateMapper(this));
		registerMapper(Blocks.blockTK, new DefaultStateMapper(this));
		registerMapper(Blocks.blockRd, new LinkedStateMapper(this));
		registerMapper(Blocks.blockSe, new ConnectedStateMapper(this));
		registerMapper(Blocks.blockTk, new SnowyStateMapper(this));
		registerMapper(Blocks.blockRJ, new GrassStateMapper(this));
		registerMapper(Blocks.blockQQ, new SimpleStateMapper(this));
	}

	/**
	 * The models for a new mapping appear only after the next rebuildModels call.
	 */
	public void registerMapper(Block block, StateMapper mapper) {
		mapperRegistry.registerMapper(block, mapper);
	}
}
