/*
 * Maps items and block metadata to model keys and draws item stacks with those models, both
 * through a transform type for held or world use and inside GUI slots with a fixed camera, along
 * with slot counts, durability bars and a two-pass glint. The constructor builds the ModelRegistry
 * and then fills it through the bind helpers, each of which ends in a register call. A draw starts
 * with a registry lookup, goes to renderItemModelTransform or renderItemIntoGui, then to
 * renderItem(stack, model), renderModel, renderQuads and renderQuad, all writing into the shared
 * BufferHolder buffer. yOffset, previewing and overrideKey are instance state set around a single
 * call, so overlapping calls on one instance share them.
 */
package unnamed;

import java.util.List;

public class MobRenderer implements ReloadListener {

    /**
     * Passed to the ModelRegistry in the constructor. The bow and fishing-rod variants in
     * renderItemModelForEntity are resolved through modelCache.getVariantRegistry(), not through
     * this field.
     */
    public VariantRegistry renderManager;

    /**
     * Holds the variant key that renderItemModelForEntity picks, for as long as that call renders.
     * It is null outside such a call, and also during it when no special variant applies.
     */
    private VariantKey overrideKey = null;
    /**
     * True only while renderItemIntoGui runs. renderEffect reads it and skips the shader glint
     * begin and end hooks for GUI drawing.
     */
    private boolean previewing = false;

    /**
     * Extra depth added to every GUI item, because setupGuiTransform translates to z = 100 +
     * yOffset. renderItemAndEffectIntoGui raises it by 50 for the length of its call, so with
     * yOffset at 0 a slot item is drawn at z 150. The field is public, so outside code can shift
     * it too.
     */
    public float yOffset;

    /**
     * Maps each item and metadata to a model key or a selector. registerLayers fills it from the
     * constructor, and reload rebuilds it.
     */
    private final ModelRegistry modelCache;
    /**
     * Resolved once when the class loads, from StringTable3. Both glint passes bind this same
     * texture, and the atlas is bound again once they finish.
     */
    private static final ResourceLocation shadowTexture = new ResourceLocation(StringTable3.strings[~0x7c02 & 0x67d]);

    /**
     * Binds the atlas and the glint texture and toggles the atlas blur/mipmap state. Each
     * setBlurMipmap(false, false) call in this class is paired with restoreLastBlurMipmap on the
     * same atlas.
     */
    private final TextureManager textureManager;

    /**
     * Fills modelCache with the fixed item and metadata registrations, once, from the constructor
     * after modelCache exists. Block entries go through bindLayer or bindLayerAt, which turn the
     * block into its item. Item entries go through bindItemLayer or bindItemLayerAt. Five items
     * (potion, spawn egg, banner, enchanted book, filled map) get a provider object instead of a
     * fixed key. Each name is an index into a string table, computed from a constant bitwise
     * expression, so an entry's text can only be checked against that table.
     */
    private void registerLayers() {
        // bindLayer registers at metadata 0 only. The two calls that follow give the same block's
        // item its entries at metadata 1 and 2, each with its own name.
        bindLayer(Blocks.aRh, StringTableQ.strings[0x5375 & 0x7bd]);
        bindLayerAt(Blocks.aRh, 1, StringTableQ.strings[0x736 & 0x6b37]);
        bindLayerAt(Blocks.aRh, 2, StringTableQ.strings[0x6377 & 0x1337]);
        // Colour-variant blocks are keyed by each colour's getMetadata value, one call for each of
        // the sixteen DyeColor constants, so the metadata numbers come from DyeColor rather than
        // from literals here. The same sixteen constants repeat for each colour block further
        // down.
        bindLayerAt(Blocks.aQY, DyeColor.aZH.getMetadata(), StringTableQ.strings[~0x3c19 & 0x377a]);
        bindLayerAt(Blocks.aQY, DyeColor.aZD.getMetadata(), StringTableQ.strings[0x137e & ~0x7899]);
        bindLayerAt(Blocks.aQY, DyeColor.aZE.getMetadata(), StringTableQ.strings[~0x7c98 & 0x6bf5]);
        bindLayerAt(Blocks.aQY, DyeColor.aZB.getMetadata(), StringTableQ.strings[~0x2c17 & 0x369]);
        bindLayerAt(Blocks.aQY, DyeColor.aZz.getMetadata(), StringTableQ.strings[~0x6890 & 0x37a]);
        bindLayerAt(Blocks.aQY, DyeColor.aZF.getMetadata(), StringTableQ.strings[0x37e & ~0x589a]);
        bindLayerAt(Blocks.aQY, DyeColor.aZv.getMetadata(), StringTableQ.strings[0x36e & 0x23fe]);
        bindLayerAt(Blocks.aQY, DyeColor.aZx.getMetadata(), StringTableQ.strings[0x36d & 0x63ec]);
        bindLayerAt(Blocks.aQY, DyeColor.aZu.getMetadata(), StringTableQ.strings[0xb6f & 0x17ff]);
        bindLayerAt(Blocks.aQY, DyeColor.aZt.getMetadata(), StringTableQ.strings[0x437a & 0x770]);
        bindLayerAt(Blocks.aQY, DyeColor.aZy.getMetadata(), StringTableQ.strings[0x7ef & 0x436b]);
        bindLayerAt(Blocks.aQY, DyeColor.aZC.getMetadata(), StringTableQ.strings[0xf67 & 0x36f]);
        bindLayerAt(Blocks.aQY, DyeColor.aZG.getMetadata(), StringTableQ.strings[~0x1494 & 0x1367]);
        bindLayerAt(Blocks.aQY, DyeColor.aZA.getMetadata(), StringTableQ.strings[0x676f & ~0x6416]);
        bindLayerAt(Blocks.aQY, DyeColor.aZs.getMetadata(), StringTableQ.strings[0xbf3 & ~0x3c8e]);
        bindLayerAt(Blocks.aQY, DyeColor.aZw.getMetadata(), StringTableQ.strings[0x236d & 0x76d]);
        bindLayerAt(Blocks.aRR, ShapeType.rS.getMetadata(), StringTableQ.strings[0x1374 & 0x4b36]);
        bindLayerAt(Blocks.aRR, ShapeType.rR.getMetadata(), StringTableQ.strings[~0x44c8 & 0x4773]);
        bindLayerAt(Blocks.aTk, SoilType.lo.getMetadata(), StringTableQ.strings[0x6655 & ~0x7dc0]);
        bindLayerAt(Blocks.aTk, SoilType.ln.getMetadata(), StringTableQ.strings[0x4717 & ~0x75ec]);
        bindLayerAt(Blocks.aTk, SoilType.lp.getMetadata(), StringTableQ.strings[0x531a & ~0x7566]);
        bindLayerAt(Blocks.aQB, Dye.lM.getMeta(), StringTableQ.strings[0x3f5 & 0x1b77]);
        bindLayerAt(Blocks.aQB, Dye.lL.getMeta(), StringTableQ.strings[0x1374 & ~0x3c8a]);
        bindLayerAt(Blocks.aQB, Dye.lO.getMeta(), StringTableQ.strings[0x3f7 & 0x237f]);
        bindLayerAt(Blocks.aQB, Dye.lN.getMeta(), StringTableQ.strings[0x376 & 0x37e]);
        bindLayerAt(Blocks.aQB, Dye.lJ.getMeta(), StringTableQ.strings[0x6376 & ~0x7c8d]);
        bindLayerAt(Blocks.aQB, Dye.lK.getMeta(), StringTableQ.strings[~0x448c & 0x373]);
        bindLayerAt(Blocks.aQx, PlantType.op.getMetadata(), StringTableQ.strings[0x13ef & 0x6ee]);
        bindLayerAt(Blocks.aQx, PlantType.oq.getMetadata(), StringTableQ.strings[0x2ef & 0x22ef]);
        bindLayerAt(Blocks.aQx, PlantType.on.getMetadata(), StringTableQ.strings[0x12fc & ~0x7513]);
        bindLayerAt(Blocks.aQx, PlantType.oo.getMetadata(), StringTableQ.strings[0x2ff & 0x6aed]);
        // For this block the metadata is the constant's getMetadata value minus 4. If those two
        // constants returned 4 and 5, these entries would land at 0 and 1 for this block, while
        // other blocks use the values unchanged.
        bindLayerAt(Blocks.aSi, PlantType.or.getMetadata() - 4, StringTableQ.strings[0x43fb & 0xb5f]);
        bindLayerAt(Blocks.aSi, PlantType.os.getMetadata() - 4, StringTableQ.strings[0xb7c & 0x435c]);
        bindLayerAt(Blocks.aTO, PlantType.op.getMetadata(), StringTableQ.strings[0x2ea & ~0x2c05]);
        bindLayerAt(Blocks.aTO, PlantType.oq.getMetadata(), StringTableQ.strings[0x16eb & 0x22fb]);
        bindLayerAt(Blocks.aTO, PlantType.on.getMetadata(), StringTableQ.strings[~0x5906 & 0x1be8]);
        bindLayerAt(Blocks.aTO, PlantType.oo.getMetadata(), StringTableQ.strings[0xaf9 & 0x62eb]);
        bindLayerAt(Blocks.aQz, PlantType.or.getMetadata() - 4, StringTableQ.strings[0xb5d & 0x43dd]);
        bindLayerAt(Blocks.aQz, PlantType.os.getMetadata() - 4, StringTableQ.strings[~0x5ca1 & 0xfdf]);
        bindLayerAt(Blocks.aSj, PlantType2.qn.getMetadata(), StringTableQ.strings[~0x1047 & 0x36d]);
        bindLayerAt(Blocks.aSj, PlantType2.qq.getMetadata(), StringTableQ.strings[~0x74d9 & 0x5734]);
        bindLayerAt(Blocks.aSj, PlantType2.qr.getMetadata(), StringTableQ.strings[0x327 & 0x23af]);
        bindLayerAt(Blocks.aSj, PlantType2.qp.getMetadata(), StringTableQ.strings[0x3326 & 0x36f]);
        bindLayerAt(Blocks.aSj, PlantType2.qt.getMetadata(), StringTableQ.strings[0x5773 & 0x2ba7]);
        bindLayerAt(Blocks.aSj, PlantType2.qo.getMetadata(), StringTableQ.strings[0x337 & 0x1365]);
        bindLayerAt(Blocks.aTG, PlantType.or.getMetadata(), StringTableQ.strings[0x2ade & ~0x2d00]);
        bindLayerAt(Blocks.aTG, PlantType.op.getMetadata(), StringTableQ.strings[0x12dc & ~0x1923]);
        bindLayerAt(Blocks.aTG, PlantType.os.getMetadata(), StringTableQ.strings[0x12df & 0x66df]);
        bindLayerAt(Blocks.aTG, PlantType.oq.getMetadata(), StringTableQ.strings[0xadd & ~0x4c22]);
        bindLayerAt(Blocks.aTG, PlantType.on.getMetadata(), StringTableQ.strings[0x6de & 0x4adb]);
        bindLayerAt(Blocks.aTG, PlantType.oo.getMetadata(), StringTableQ.strings[0x2adb & ~0x7924]);
        bindLayerAt(Blocks.aTR, PrismarineVariant.oO.getMetadata(), StringTableQ.strings[0x7760 & ~0x7c1f]);
        bindLayerAt(Blocks.aTR, PrismarineVariant.oP.getMetadata(), StringTableQ.strings[0x361 & ~0x7c16]);
        bindLayerAt(Blocks.aTR, PrismarineVariant.oN.getMetadata(), StringTableQ.strings[0x37f & ~0x6420]);
        bindLayerAt(Blocks.aSU, RedstoneVariant.oY.getMetadata(), StringTableQ.strings[~0x6846 & 0xb3b]);
        bindLayerAt(Blocks.aSU, RedstoneVariant.oX.getMetadata(), StringTableQ.strings[0x339 & 0x6f3c]);
        bindLayerAt(Blocks.aSU, RedstoneVariant.oZ.getMetadata(), StringTableQ.strings[0x23be & ~0x64c4]);
        bindLayerAt(Blocks.aQT, BlockState.mt.getMeta(), StringTableQ.strings[~0x2c61 & 0x2e98]);
        bindLayerAt(Blocks.aQT, BlockState.ms.getMeta(), StringTableQ.strings[0x695 & 0x3397]);
        bindLayerAt(Blocks.aQT, BlockState.mu.getMeta(), StringTableQ.strings[0x479b & ~0x7d65]);
        bindLayerAt(Blocks.aQT, BlockState.mw.getMeta(), StringTableQ.strings[~0x6940 & 0x629f]);
        bindLayerAt(Blocks.aQT, BlockState.mz.getMeta(), StringTableQ.strings[~0x3d41 & 0x3a8]);
        bindLayerAt(Blocks.aQT, BlockState.my.getMeta(), StringTableQ.strings[0x7a5 & 0x42f5]);
        bindLayerAt(Blocks.aQT, BlockState.mr.getMeta(), StringTableQ.strings[0x269b & 0x5293]);
        bindLayerAt(Blocks.aQT, BlockState.mv.getMeta(), StringTableQ.strings[0x4abe & ~0x7963]);
        bindLayerAt(Blocks.aQT, BlockState.mx.getMeta(), StringTableQ.strings[~0x7515 & 0x23b7]);
        bindLayerAt(Blocks.aQV, GrowthStage.qb.getMetadata(), StringTableQ.strings[0x6ef & ~0x3d18]);
        bindLayerAt(Blocks.aQV, GrowthStage.qa.getMetadata(), StringTableQ.strings[0x2ef & 0xae6]);
        bindLayerAt(Blocks.aSv, GrainVariant.qg.getMetadata(), StringTableQ.strings[0xaf3 & 0x32f7]);
        bindLayerAt(Blocks.aSv, GrainVariant.qf.getMetadata(), StringTableQ.strings[0x13f6 & 0x22f3]);
        bindLayerAt(Blocks.aSv, GrainVariant.qh.getMetadata(), StringTableQ.strings[0x43f6 & ~0x650a]);
        bindLayerAt(Blocks.aQS, CarvedVariant.pA.getMetadata(), StringTableQ.strings[~0x6808 & 0x2fe]);
        bindLayerAt(Blocks.aQS, CarvedVariant.pz.getMetadata(), StringTableQ.strings[0x7f5 & ~0x6502]);
        bindLayerAt(Blocks.aQS, CarvedVariant.pB.getMetadata(), StringTableQ.strings[0x22f7 & 0x5ef7]);
        bindLayerAt(Blocks.aRn, PlantType.or.getMetadata(), StringTableQ.strings[0x12e4 & 0xae5]);
        bindLayerAt(Blocks.aRn, PlantType.op.getMetadata(), StringTableQ.strings[~0x6819 & 0xae2]);
        bindLayerAt(Blocks.aRn, PlantType.os.getMetadata(), StringTableQ.strings[0x2ae5 & 0x13fd]);
        bindLayerAt(Blocks.aRn, PlantType.oq.getMetadata(), StringTableQ.strings[0xaef & 0x77e3]);
        bindLayerAt(Blocks.aRn, PlantType.on.getMetadata(), StringTableQ.strings[0x32e8 & ~0x7c09]);
        bindLayerAt(Blocks.aRn, PlantType.oo.getMetadata(), StringTableQ.strings[0x2e5 & 0x43e3]);
        bindLayerAt(Blocks.aTb, 0, StringTableQ.strings[0x6f5 & 0xaf8]);
        bindLayerAt(Blocks.aTb, 1, StringTableQ.strings[0x52ff & 0x2f1]);
        bindLayerAt(Blocks.aSV, DyeColor.aZH.getMetadata(), StringTableQ.strings[~0x7ce8 & 0x35b]);
        bindLayerAt(Blocks.aSV, DyeColor.aZD.getMetadata(), StringTableQ.strings[~0x64a8 & 0x317]);
        bindLayerAt(Blocks.aSV, DyeColor.aZE.getMetadata(), StringTableQ.strings[0x333e & 0x4357]);
        bindLayerAt(Blocks.aSV, DyeColor.aZB.getMetadata(), StringTableQ.strings[0x359 & 0x6719]);
        bindLayerAt(Blocks.aSV, DyeColor.aZz.getMetadata(), StringTableQ.strings[0x31b & 0x431f]);
        bindLayerAt(Blocks.aSV, DyeColor.aZF.getMetadata(), StringTableQ.strings[0x31f & 0xb75]);
        bindLayerAt(Blocks.aSV, DyeColor.aZv.getMetadata(), StringTableQ.strings[0x439f & 0x33f]);
        bindLayerAt(Blocks.aSV, DyeColor.aZx.getMetadata(), StringTableQ.strings[0x739d & ~0x74c2]);
        bindLayerAt(Blocks.aSV, DyeColor.aZu.getMetadata(), StringTableQ.strings[~0x3cd3 & 0x331]);
        bindLayerAt(Blocks.aSV, DyeColor.aZt.getMetadata(), StringTableQ.strings[~0x78d4 & 0x4331]);
        bindLayerAt(Blocks.aSV, DyeColor.aZy.getMetadata(), StringTableQ.strings[0x71c & ~0x7ce1]);
        bindLayerAt(Blocks.aSV, DyeColor.aZC.getMetadata(), StringTableQ.strings[0x23d9 & ~0x6ce3]);
        bindLayerAt(Blocks.aSV, DyeColor.aZG.getMetadata(), StringTableQ.strings[0x754 & ~0x14e9]);
        bindLayerAt(Blocks.aSV, DyeColor.aZA.getMetadata(), StringTableQ.strings[~0xc45 & 0xf5b]);
        bindLayerAt(Blocks.aSV, DyeColor.aZs.getMetadata(), StringTableQ.strings[0x2326 & 0x4ba3]);
        bindLayerAt(Blocks.aSV, DyeColor.aZw.getMetadata(), StringTableQ.strings[0x435e & 0xb9e]);
        bindLayerAt(Blocks.aRf, DyeColor.aZH.getMetadata(), StringTableQ.strings[0x34f & 0x4ffb]);
        bindLayerAt(Blocks.aRf, DyeColor.aZD.getMetadata(), StringTableQ.strings[~0x5430 & 0x37f]);
        bindLayerAt(Blocks.aRf, DyeColor.aZE.getMetadata(), StringTableQ.strings[0x35e & 0xb4f]);
        bindLayerAt(Blocks.aRf, DyeColor.aZB.getMetadata(), StringTableQ.strings[~0x3cae & 0x3f9]);
        bindLayerAt(Blocks.aRf, DyeColor.aZz.getMetadata(), StringTableQ.strings[0x1bd3 & ~0x38a0]);
        bindLayerAt(Blocks.aRf, DyeColor.aZF.getMetadata(), StringTableQ.strings[0x36d & 0x63cd]);
        bindLayerAt(Blocks.aRf, DyeColor.aZv.getMetadata(), StringTableQ.strings[0x4357 & 0x237f]);
        bindLayerAt(Blocks.aRf, DyeColor.aZx.getMetadata(), StringTableQ.strings[0x7fd & ~0x3caa]);
        bindLayerAt(Blocks.aRf, DyeColor.aZu.getMetadata(), StringTableQ.strings[0xb58 & ~0x6c83]);
        bindLayerAt(Blocks.aRf, DyeColor.aZt.getMetadata(), StringTableQ.strings[0x2b5d & 0x53db]);
        bindLayerAt(Blocks.aRf, DyeColor.aZy.getMetadata(), StringTableQ.strings[0x1b75 & 0x275c]);
        bindLayerAt(Blocks.aRf, DyeColor.aZC.getMetadata(), StringTableQ.strings[0x5bd8 & 0x2353]);
        bindLayerAt(Blocks.aRf, DyeColor.aZG.getMetadata(), StringTableQ.strings[0xb5c & 0x17ef]);
        bindLayerAt(Blocks.aRf, DyeColor.aZA.getMetadata(), StringTableQ.strings[0x353 & ~0x542d]);
        bindLayerAt(Blocks.aRf, DyeColor.aZs.getMetadata(), StringTableQ.strings[~0x70a1 & 0x13da]);
        bindLayerAt(Blocks.aRf, DyeColor.aZw.getMetadata(), StringTableQ.strings[0x1f57 & 0x3de]);
        bindLayerAt(Blocks.aQL, DyeColor.aZH.getMetadata(), StringTableQ.strings[~0x7cc4 & 0x4bbf]);
        bindLayerAt(Blocks.aQL, DyeColor.aZD.getMetadata(), StringTableQ.strings[~0x3cc0 & 0xb3f]);
        bindLayerAt(Blocks.aQL, DyeColor.aZE.getMetadata(), StringTableQ.strings[0x3b7e & 0x33e]);
        bindLayerAt(Blocks.aQL, DyeColor.aZB.getMetadata(), StringTableQ.strings[0x6361 & 0xbc3]);
        bindLayerAt(Blocks.aQL, DyeColor.aZz.getMetadata(), StringTableQ.strings[~0x7cbc & 0x7d7]);
        bindLayerAt(Blocks.aQL, DyeColor.aZF.getMetadata(), StringTableQ.strings[0x33d & 0x5b7d]);
        bindLayerAt(Blocks.aQL, DyeColor.aZv.getMetadata(), StringTableQ.strings[~0x7c98 & 0x3c7]);
        bindLayerAt(Blocks.aQL, DyeColor.aZx.getMetadata(), StringTableQ.strings[0x23e5 & ~0x78ba]);
        bindLayerAt(Blocks.aQL, DyeColor.aZu.getMetadata(), StringTableQ.strings[0x34b & ~0x3cb3]);
        bindLayerAt(Blocks.aQL, DyeColor.aZt.getMetadata(), StringTableQ.strings[0x2349 & 0x5f49]);
        bindLayerAt(Blocks.aQL, DyeColor.aZy.getMetadata(), StringTableQ.strings[0x345 & ~0x3cbb]);
        bindLayerAt(Blocks.aQL, DyeColor.aZC.getMetadata(), StringTableQ.strings[0x53fc & ~0x74bd]);
        bindLayerAt(Blocks.aQL, DyeColor.aZG.getMetadata(), StringTableQ.strings[0x433d & 0x237c]);
        bindLayerAt(Blocks.aQL, DyeColor.aZA.getMetadata(), StringTableQ.strings[0x4746 & ~0x6c1d]);
        bindLayerAt(Blocks.aQL, DyeColor.aZs.getMetadata(), StringTableQ.strings[~0x7c35 & 0x434a]);
        bindLayerAt(Blocks.aQL, DyeColor.aZw.getMetadata(), StringTableQ.strings[0x5be7 & ~0x78b9]);
        bindLayerAt(Blocks.aQK, StoneType.qY.getMetadata(), StringTableQ.strings[0x2d8 & 0xed8]);
        bindLayerAt(Blocks.aQK, StoneType.qZ.getMetadata(), StringTableQ.strings[0x4ad9 & ~0x6d04]);
        bindLayerAt(Blocks.aQK, StoneType.qW.getMetadata(), StringTableQ.strings[0x2d6 & 0x47de]);
        bindLayerAt(Blocks.aQK, StoneType.qX.getMetadata(), StringTableQ.strings[0x2d7 & ~0x7d28]);
        bindLayerAt(Blocks.aQK, StoneType.qU.getMetadata(), StringTableQ.strings[0x62dd & 0x1ad4]);
        bindLayerAt(Blocks.aQK, StoneType.qV.getMetadata(), StringTableQ.strings[0x6ad5 & 0x2f7]);
        bindLayerAt(Blocks.aQK, StoneType.qT.getMetadata(), StringTableQ.strings[0x23d7 & 0xadb]);
        bindLayerAt(Blocks.aTT, BrickVariant.rj.getMetadata(), StringTableQ.strings[0x172b & ~0x7c94]);
        bindLayerAt(Blocks.aTT, BrickVariant.rh.getMetadata(), StringTableQ.strings[~0x7cc6 & 0x1729]);
        bindLayerAt(Blocks.aTT, BrickVariant.rk.getMetadata(), StringTableQ.strings[0x7ac & 0x132c]);
        bindLayerAt(Blocks.aTT, BrickVariant.ri.getMetadata(), StringTableQ.strings[0x432e & ~0x58c4]);
        bindLayerAt(Blocks.aQI, PistonVariant.rs.getMetadata(), StringTableQ.strings[0x30e & ~0x38c1]);
        bindLayerAt(Blocks.aQI, PistonVariant.rr.getMetadata(), StringTableQ.strings[0xb1d & 0x23ad]);
        // Names come from three tables (StringTableQ, StringTable3 and TextTable), and each call
        // picks its own, as this entry does. When editing an entry, keep both the table and the
        // index, since either one changes the registered name.
        bindLayerAt(Blocks.aQI, PistonVariant.rq.getMetadata(), StringTable3.strings[0x41ec & 0x2fea]);
        bindLayerAt(Blocks.aQI, PistonVariant.ru.getMetadata(), StringTableQ.strings[0x2b90 & 0x4736]);
        bindLayerAt(Blocks.aQI, PistonVariant.rv.getMetadata(), StringTableQ.strings[0x31b & ~0x1cae]);
        bindLayerAt(Blocks.aQI, PistonVariant.rp.getMetadata(), StringTableQ.strings[0x4b3c & 0x74c]);
        bindLayerAt(Blocks.aQI, PistonVariant.rt.getMetadata(), StringTableQ.strings[0x476f & 0x231f]);
        bindLayerAt(Blocks.aQI, PistonVariant.ro.getMetadata(), StringTableQ.strings[~0x70f4 & 0x3af]);
        bindLayerAt(Blocks.aTA, DirectionVariant.rz.getMetadata(), StringTableQ.strings[~0x642d & 0x313]);
        bindLayerAt(Blocks.aRa, PlantType3.rE.getMeta(), StringTableQ.strings[0x2f8 & 0xffa]);
        bindLayerAt(Blocks.aRa, PlantType3.rG.getMeta(), StringTableQ.strings[0x2fa & 0x17fb]);
        bindLayerAt(Blocks.aRa, PlantType3.rF.getMeta(), StringTableQ.strings[0x4bfb & ~0x7d06]);
        bindLayerAt(Blocks.aUh, PlantType.or.getMetadata(), StringTableQ.strings[~0x74c6 & 0x2371]);
        bindLayerAt(Blocks.aUh, PlantType.op.getMetadata(), StringTableQ.strings[0x73f & 0x43af]);
        bindLayerAt(Blocks.aUh, PlantType.os.getMetadata(), StringTableQ.strings[0x4736 & 0x13f3]);
        bindLayerAt(Blocks.aUh, PlantType.oq.getMetadata(), StringTableQ.strings[0x6331 & 0xb38]);
        bindLayerAt(Blocks.aUh, PlantType.on.getMetadata(), StringTableQ.strings[0x333d & 0xf2d]);
        bindLayerAt(Blocks.aUh, PlantType.oo.getMetadata(), StringTableQ.strings[0x3ee & ~0x28d1]);
        bindLayerAt(Blocks.aSo, DyeColor.aZH.getMetadata(), StringTableQ.strings[0x13fb & ~0x7d04]);
        bindLayerAt(Blocks.aSo, DyeColor.aZD.getMetadata(), StringTableQ.strings[~0x5d00 & 0xeff]);
        bindLayerAt(Blocks.aSo, DyeColor.aZE.getMetadata(), StringTableQ.strings[0x22fe & 0x6fe]);
        bindLayerAt(Blocks.aSo, DyeColor.aZB.getMetadata(), StringTableQ.strings[0x1301 & 0x32f]);
        bindLayerAt(Blocks.aSo, DyeColor.aZz.getMetadata(), StringTableQ.strings[0x723 & 0xb53]);
        bindLayerAt(Blocks.aSo, DyeColor.aZF.getMetadata(), StringTableQ.strings[~0x7502 & 0x12fd]);
        bindLayerAt(Blocks.aSo, DyeColor.aZv.getMetadata(), StringTableQ.strings[0xb97 & 0x230f]);
        bindLayerAt(Blocks.aSo, DyeColor.aZx.getMetadata(), StringTableQ.strings[0x2f45 & ~0x2cfa]);
        bindLayerAt(Blocks.aSo, DyeColor.aZu.getMetadata(), StringTableQ.strings[0x2309 & 0x474e]);
        bindLayerAt(Blocks.aSo, DyeColor.aZt.getMetadata(), StringTableQ.strings[0x749 & 0x532d]);
        bindLayerAt(Blocks.aSo, DyeColor.aZy.getMetadata(), StringTableQ.strings[~0x38fa & 0x39e]);
        bindLayerAt(Blocks.aSo, DyeColor.aZC.getMetadata(), StringTableQ.strings[0x1340 & 0xf90]);
        bindLayerAt(Blocks.aSo, DyeColor.aZG.getMetadata(), StringTableQ.strings[0x6fc & ~0x4d00]);
        bindLayerAt(Blocks.aSo, DyeColor.aZA.getMetadata(), StringTableQ.strings[0x3da & ~0x70f8]);
        bindLayerAt(Blocks.aSo, DyeColor.aZs.getMetadata(), StringTableQ.strings[0x430a & 0x23ab]);
        bindLayerAt(Blocks.aSo, DyeColor.aZw.getMetadata(), StringTableQ.strings[0x4316 & ~0x7cf1]);
        // From here most block entries use bindLayer, so each registers only metadata 0 of the
        // block's item, and most take their names from TextTable.
        bindLayer(Blocks.aSr, TextTable.strings[0x4395 & 0xd97]);
        bindLayer(Blocks.aRc, TextTable.strings[0x238d & 0x1ce]);
        bindLayer(Blocks.aTv, TextTable.strings[0x1ff1 & 0x171]);
        bindLayer(Blocks.aRq, TextTable.strings[~0x6352 & 0x43ff]);
        bindLayer(Blocks.aTW, TextTable.strings[0x16f & 0x437b]);
        bindLayer(Blocks.aQM, TextTable.strings[0x21f3 & 0xe7]);
        bindLayer(Blocks.aUg, TextTable.strings[~0x591e & 0xe9]);
        bindLayer(Blocks.aUg, TextTable.strings[0x8e1 & 0x4e9]);
        bindLayer(Blocks.aQC, TextTable.strings[~0x7ec0 & 0x33b]);
        bindLayer(Blocks.aQO, TextTable.strings[0x24dc & 0x8d9]);
        bindLayer(Blocks.aTN, TextTable.strings[0x1517 & ~0x5c4a]);
        bindLayer(Blocks.aSz, TextTable.strings[0x1516 & 0x2b1e]);
        bindLayer(Blocks.aTf, TextTable.strings[0x11ed & 0xfa7]);
        bindLayer(Blocks.aSh, TextTable.strings[0xb7 & ~0x7548]);
        bindLayer(Blocks.aQD, TextTable.strings[0x8ad & 0x6e9]);
        bindLayer(Blocks.aRH, TextTable.strings[~0x7f08 & 0x39f4]);
        bindLayer(Blocks.aSS, TextTable.strings[0x1fd7 & 0x1b7]);
        bindLayer(Blocks.aQP, TextTable.strings[0x1bb & 0x1983]);
        bindLayer(Blocks.aTK, StringTableQ.strings[0x7f9 & ~0x2507]);
        bindLayer(Blocks.aSM, TextTable.strings[0x39ce & ~0x7f08]);
        bindLayer(Blocks.aTt, TextTable.strings[0x1fb & 0xf2]);
        bindLayer(Blocks.aSW, TextTable.strings[0x51f4 & ~0x7d0f]);
        bindLayer(Blocks.aRG, TextTable.strings[0xbf & 0x40bf]);
        bindLayer(Blocks.aRY, TextTable.strings[0x21cf & 0xf9e]);
        bindLayer(Blocks.aRi, TextTable.strings[0x2167 & 0x16f]);
        bindLayer(Blocks.aUd, TextTable.strings[~0x54a0 & 0x457f]);
        bindLayer(Blocks.aTl, TextTable.strings[~0x7ca5 & 0x694f]);
        bindLayer(Blocks.aSA, TextTable.strings[0x150 & ~0x7621]);
        bindLayer(Blocks.aTw, TextTable.strings[0x17a & 0x1d53]);
        bindLayer(Blocks.aSn, StringTableQ.strings[0x79e & 0x3be]);
        bindLayer(Blocks.aUi, TextTable.strings[~0x3e41 & 0x25bf]);
        bindLayer(Blocks.aRP, TextTable.strings[0xdc4 & 0x51c8]);
        bindLayer(Blocks.aTx, TextTable.strings[0x11e6 & ~0x3224]);
        bindLayer(Blocks.aRB, TextTable.strings[0x1c4 & 0x41c5]);
        bindLayer(Blocks.aSP, TextTable.strings[0x65c6 & 0x11c6]);
        bindLayer(Blocks.aQN, StringTableQ.strings[~0x2c22 & 0x3bf]);
        bindLayer(Blocks.aSY, TextTable.strings[0x1b4 & ~0x7243]);
        bindLayer(Blocks.aQF, TextTable.strings[0x5b6 & 0x43f7]);
        bindLayer(Blocks.aTr, TextTable.strings[~0x7a47 & 0xbfb]);
        bindLayer(Blocks.aRO, TextTable.strings[0x29fe & 0x5bb]);
        bindLayer(Blocks.aUf, TextTable.strings[0x1bd & 0x5dfc]);
        bindLayer(Blocks.aQv, TextTable.strings[0x60fd & 0x1f9]);
        bindLayer(Blocks.aQZ, StringTableQ.strings[0xbd & ~0x3e51]);
        bindLayer(Blocks.aRv, TextTable.strings[~0x72ce & 0x41f3]);
        bindLayer(Blocks.aTP, TextTable.strings[0x55ff & ~0x7ce0]);
        bindLayer(Blocks.aTa, TextTable.strings[~0x793a & 0x50ce]);
        bindLayer(Blocks.aRF, TextTable.strings[0x1db & 0x5ada]);
        bindLayer(Blocks.aTz, TextTable.strings[0x1fb & 0x2b3]);
        bindLayer(Blocks.aRK, TextTable.strings[0x6dfe & 0x10a8]);
        bindLayer(Blocks.aRl, TextTable.strings[0x32b2 & 0x4b3]);
        bindLayer(Blocks.aSc, TextTable.strings[0x21e3 & ~0x6c4c]);
        bindLayer(Blocks.aQy, TextTable.strings[0x5bf & ~0x4620]);
        bindLayer(Blocks.aRW, TextTable.strings[~0x5e81 & 0x9fe]);
        bindLayer(Blocks.aSR, TextTable.strings[0x49c9 & ~0x5855]);
        bindLayer(Blocks.aTs, TextTable.strings[0x15de & ~0x7eeb]);
        bindLayer(Blocks.aTc, TextTable.strings[~0x6ed0 & 0xf2f]);
        bindLayer(Blocks.aUa, TextTable.strings[0xfe & 0x58dc]);
        bindLayer(Blocks.aTg, TextTable.strings[0x1b5 & ~0x5f42]);
        bindLayer(Blocks.aUc, TextTable.strings[~0x6e64 & 0x79b]);
        bindLayer(Blocks.aSQ, TextTable.strings[0x231a & 0x515c]);
        bindLayer(Blocks.aTU, TextTable.strings[0x36d & ~0x2e02]);
        bindLayer(Blocks.aSK, TextTable.strings[0x51ff & 0xff]);
        bindLayer(Blocks.aTm, TextTable.strings[~0x3602 & 0x20bd]);
        bindLayer(Blocks.aTL, TextTable.strings[0x42bb & 0x5fb]);
        bindLayer(Blocks.aRX, TextTable.strings[0x104 & 0xd44]);
        bindLayer(Blocks.aRg, TextTable.strings[0x97e & 0x417c]);
        bindLayer(Blocks.aUk, TextTable.strings[0x129 & 0x4921]);
        bindLayer(Blocks.aRb, TextTable.strings[0x157d & 0x4136]);
        bindLayer(Blocks.aRQ, TextTable.strings[0x6ec & 0x30e6]);
        bindLayer(Blocks.aTS, TextTable.strings[0x413f & ~0x7a40]);
        bindLayer(Blocks.aRD, TextTable.strings[0x93b & ~0x7ce4]);
        bindLayer(Blocks.aTJ, TextTable.strings[0x147 & 0x6943]);
        bindLayer(Blocks.aQJ, TextTable.strings[0x144 & ~0x6eb9]);
        bindLayer(Blocks.aTp, TextTable.strings[0x4166 & 0xf56]);
        bindLayer(Blocks.aSy, TextTable.strings[0x10d5 & 0x44e9]);
        bindLayer(Blocks.aTq, TextTable.strings[0x30fb & 0x44ef]);
        bindLayer(Blocks.aSs, TextTable.strings[0x46e6 & ~0x6e19]);
        bindLayer(Blocks.aQH, TextTable.strings[0x21a7 & ~0x3e50]);
        bindLayer(Blocks.aSO, TextTable.strings[~0x5f10 & 0x40cd]);
        bindLayer(Blocks.aSB, TextTable.strings[0x4b1e & 0x11da]);
        bindLayer(Blocks.aTV, TextTable.strings[0x6396 & ~0x7e79]);
        bindLayer(Blocks.aTy, TextTable.strings[0x219a & 0x43cb]);
        bindLayer(Blocks.aRZ, TextTable.strings[0x1104 & ~0x3ae5]);
        bindLayer(Blocks.aRA, TextTable.strings[0x118c & 0x6dc6]);
        bindLayer(Blocks.aTi, TextTable.strings[~0x68a1 & 0x157]);
        bindLayer(Blocks.aTM, TextTable.strings[0x256b & 0x418b]);
        bindLayer(Blocks.aSg, TextTable.strings[0x4118 & 0x954]);
        bindLayer(Blocks.aRj, TextTable.strings[0x2cdb & 0x2fd]);
        bindLayer(Blocks.aRz, TextTable.strings[~0x7ea2 & 0x117d]);
        bindLayer(Blocks.aQX, TextTable.strings[~0x3810 & 0x21af]);
        bindLayer(Blocks.aRM, TextTable.strings[0x19d & ~0x5662]);
        bindLayer(Blocks.aUb, TextTable.strings[0x119b & 0x2dd9]);
        bindLayer(Blocks.aRy, StringTableQ.strings[0x46e1 & 0x11a1]);
        bindLayer(Blocks.aSk, TextTable.strings[0x791b & ~0x7cc8]);
        bindLayer(Blocks.aQA, TextTable.strings[0x3d1d & 0x411d]);
        bindLayer(Blocks.aSw, TextTable.strings[0x436b & ~0x4e06]);
        bindLayer(Blocks.aRV, TextTable.strings[~0x7a33 & 0x10e9]);
        bindLayer(Blocks.aRw, TextTable.strings[~0x5ec2 & 0x493f]);
        bindLayer(Blocks.aQR, TextTable.strings[~0x5eee & 0x177]);
        bindLayer(Blocks.aRk, TextTable.strings[~0x6e62 & 0x505]);
        bindLayer(Blocks.aTH, TextTable.strings[~0x72fe & 0x6109]);
        bindLayer(Blocks.aTn, TextTable.strings[0x12fe & 0x45e2]);
        bindLayer(Blocks.aTd, TextTable.strings[0x30e7 & ~0x7718]);
        bindLayer(Blocks.aTu, TextTable.strings[0x2339 & 0x1169]);
        bindLayer(Blocks.aSC, TextTable.strings[0x1eb & 0x4763]);
        bindLayer(Blocks.aRI, TextTable.strings[~0x7ac6 & 0x138]);
        bindLayer(Blocks.aRC, TextTable.strings[~0x6eaa & 0x9e1]);
        bindLayer(Blocks.aST, TextTable.strings[0x10ca & 0x8ee]);
        bindLayer(Blocks.aSF, TextTable.strings[0xf7f & 0x3177]);
        bindLayer(Blocks.aRt, TextTable.strings[~0x5e66 & 0x509]);
        // Unlike its bindLayer neighbours, this block is registered at one state's getMeta value
        // rather than at 0.
        bindLayerAt(Blocks.aSd, BlockState.mq.getMeta(), StringTableQ.strings[0x2299 & 0x1293]);
        bindLayer(Blocks.aTj, TextTable.strings[~0x5a12 & 0x18ed]);
        bindLayer(Blocks.aRN, TextTable.strings[0x3fa & 0x57a]);
        bindLayer(Blocks.aSH, TextTable.strings[0x497b & 0x7e5]);
        // Plain items register at metadata 0 through bindItemLayer. Items with several looks list
        // each metadata separately with bindItemLayerAt.
        bindItemLayer(Items.ironShovel, StringTable3.strings[0x13e9 & 0x45e9]);
        bindItemLayer(Items.ironPickaxe, StringTable3.strings[0x1fe & 0x5eb]);
        bindItemLayer(Items.ironAxe, StringTable3.strings[~0x7e10 & 0x21eb]);
        bindItemLayer(Items.flintAndSteel, StringTable3.strings[0x59ec & 0x5fc]);
        bindItemLayer(Items.apple, StringTable3.strings[0x45ed & ~0x7e12]);
        // The bow gets four entries, at metadata 0 to 3. For a player using the bow,
        // renderItemModelForEntity instead picks a variant key from the use time, apart from these
        // metadata entries.
        bindItemLayerAt(Items.bow, 0, StringTableQ.strings[0x378 & 0x3f9]);
        bindItemLayerAt(Items.bow, 1, StringTableQ.strings[~0x7c82 & 0x6f79]);
        bindItemLayerAt(Items.bow, 2, StringTableQ.strings[~0x7c01 & 0x37b]);
        bindItemLayerAt(Items.bow, 3, StringTableQ.strings[0x137f & ~0x7c84]);
        bindItemLayer(Items.arrow, StringTable3.strings[~0x7bb8 & 0xae3]);
        bindItemLayerAt(Items.coal, 0, StringTableQ.strings[0x137c & ~0x7483]);
        bindItemLayerAt(Items.coal, 1, StringTableQ.strings[0x237d & 0xffd]);
        bindItemLayer(Items.diamond, TextTable.strings[~0x6c92 & 0x4aad]);
        bindItemLayer(Items.ironIngot, StringTable3.strings[0x9ef & 0x47ee]);
        bindItemLayer(Items.goldIngot, StringTable3.strings[0x43ef & 0x5ef]);
        bindItemLayer(Items.ironSword, StringTable3.strings[0x9f4 & 0x1f1]);
        bindItemLayer(Items.aVA, StringTable3.strings[0x59f1 & ~0x7e04]);
        bindItemLayer(Items.aUS, StringTable3.strings[0x1fa & 0x3f2]);
        bindItemLayer(Items.woodenPickaxe, StringTable3.strings[0x27f3 & 0x9f3]);
        bindItemLayer(Items.woodenAxe, StringTable3.strings[0x71f5 & 0x1f4]);
        bindItemLayer(Items.aVi, StringTable3.strings[0x21f7 & ~0x7c02]);
        bindItemLayer(Items.aVY, StringTable3.strings[~0x3c09 & 0x1f6]);
        bindItemLayer(Items.stonePickaxe, StringTable3.strings[~0x7c08 & 0x25f7]);
        bindItemLayer(Items.stoneAxe, StringTable3.strings[0x7fd & 0x21fa]);
        bindItemLayer(Items.diamondSword, StringTable3.strings[0x5df9 & ~0x5e02]);
        bindItemLayer(Items.aWo, StringTable3.strings[0x1fe & ~0x2e05]);
        bindItemLayer(Items.diamondPickaxe, StringTable3.strings[~0x3e04 & 0x1fb]);
        bindItemLayer(Items.diamondAxe, StringTable3.strings[0x5fc & 0x41fc]);
        bindItemLayer(Items.stick, StringTable3.strings[0x15fd & 0x1fd]);
        bindItemLayer(Items.bowl, StringTable3.strings[0x1ff & 0x1bfe]);
        bindItemLayer(Items.mushroomStew, StringTable3.strings[0x5ff & ~0x7400]);
        bindItemLayer(Items.goldenSword, StringTable3.strings[~0x7deb & 0x1240]);
        bindItemLayer(Items.aXD, StringTable3.strings[0x6f5 & ~0x5df6]);
        bindItemLayer(Items.aUI, StringTable3.strings[0x1302 & ~0x5979]);
        bindItemLayer(Items.aVp, StringTable3.strings[~0x7d24 & 0x6203]);
        bindItemLayer(Items.string, StringTable3.strings[0x4224 & 0x1a84]);
        bindItemLayer(Items.feather, StringTable3.strings[0x3a2d & 0x4285]);
        bindItemLayer(Items.gunpowder, StringTable3.strings[~0x7d51 & 0x3a06]);
        bindItemLayer(Items.aWa, StringTable3.strings[0x420f & ~0x6838]);
        bindItemLayer(Items.aWs, StringTable3.strings[~0x7dd6 & 0x478c]);
        bindItemLayer(Items.aVL, StringTable3.strings[0x26b & ~0x7cf2]);
        bindItemLayer(Items.aXY, StringTable3.strings[0x461b & 0x324a]);
        bindItemLayer(Items.aUO, StringTable3.strings[0x322b & 0x424b]);
        bindItemLayer(Items.wheatSeeds, StringTable3.strings[~0x59f3 & 0x24c]);
        bindItemLayer(Items.wheat, TextTable.strings[0x28f6 & 0x40f7]);
        bindItemLayer(Items.bread, StringTable3.strings[0x128d & 0x263d]);
        bindItemLayer(Items.leatherHelmet, StringTable3.strings[0x530f & 0x2a0e]);
        bindItemLayer(Items.leatherChestplate, StringTable3.strings[~0x5cb0 & 0x120f]);
        bindItemLayer(Items.leatherLeggings, StringTable3.strings[0x53d0 & 0x632]);
        bindItemLayer(Items.leatherBoots, StringTable3.strings[0x1e99 & 0x315]);
        bindItemLayer(Items.chainmailHelmet, StringTable3.strings[~0x7dc5 & 0x52d2]);
        bindItemLayer(Items.chainmailChestplate, StringTable3.strings[0x373 & 0x161b]);
        bindItemLayer(Items.chainmailLeggings, StringTable3.strings[0x216 & ~0x65cb]);
        bindItemLayer(Items.chainmailBoots, StringTable3.strings[0x1a15 & 0x257]);
        bindItemLayer(Items.ironHelmet, StringTable3.strings[0x657 & 0x7296]);
        bindItemLayer(Items.ironChestplate, StringTable3.strings[0x21f & 0x4777]);
        bindItemLayer(Items.ironLeggings, StringTable3.strings[0x6a1a & 0x177c]);
        bindItemLayer(Items.ironBoots, StringTable3.strings[~0x3cc4 & 0x221d]);
        bindItemLayer(Items.diamondHelmet, StringTable3.strings[~0x5c05 & 0x61b]);
        bindItemLayer(Items.diamondChestplate, StringTable3.strings[0x72bb & ~0x7ce4]);
        bindItemLayer(Items.diamondLeggings, StringTable3.strings[0x339e & ~0x7de3]);
        bindItemLayer(Items.diamondBoots, StringTable3.strings[~0x74e0 & 0x12bd]);
        bindItemLayer(Items.goldenHelmet, StringTable3.strings[0x329e & 0x21e]);
        bindItemLayer(Items.goldenChestplate, StringTable3.strings[~0x79e0 & 0x33f]);
        bindItemLayer(Items.goldenLeggings, StringTable3.strings[0x426c & 0x2630]);
        bindItemLayer(Items.goldenBoots, StringTable3.strings[~0x7dd6 & 0xaf7]);
        bindItemLayer(Items.flint, StringTable3.strings[0x362 & 0xe2b]);
        bindItemLayer(Items.porkchop, StringTable3.strings[~0x5d8 & 0x2ab]);
        bindItemLayer(Items.cookedPorkchop, StringTable3.strings[0x6a7 & 0x536c]);
        bindItemLayer(Items.painting, StringTable3.strings[0xa2d & 0x42a5]);
        bindItemLayer(Items.goldenApple, StringTable3.strings[0x3be & 0x2267]);
        // A second entry at metadata 1 gives the same item a separate model, since bindItemLayer
        // above covers metadata 0 only.
        bindItemLayerAt(Items.goldenApple, 1, StringTable3.strings[0x22ee & ~0x3dd9]);
        bindItemLayer(Items.sign, TextTable.strings[0xffc & ~0x7f01]);
        bindItemLayer(Items.oakDoor, StringTableQ.strings[0xfdf & ~0x6c60]);
        bindItemLayer(Items.spruceDoor, TextTable.strings[0x1ea & 0x1c9]);
        bindItemLayer(Items.birchDoor, TextTable.strings[0x5ca & 0x41da]);
        bindItemLayer(Items.jungleDoor, TextTable.strings[0xfee & 0x51cc]);
        bindItemLayer(Items.acaciaDoor, TextTable.strings[0x61cf & 0x15ee]);
        bindItemLayer(Items.darkOakDoor, TextTable.strings[0x45f1 & 0xbd2]);
        bindItemLayer(Items.bucket, StringTable3.strings[0x7627 & 0x22f]);
        bindItemLayer(Items.waterBucket, StringTable3.strings[~0x1957 & 0xa6e]);
        bindItemLayer(Items.lavaBucket, StringTable3.strings[0x7b9 & 0x4a29]);
        bindItemLayer(Items.minecart, StringTable3.strings[0x23b & 0x4eae]);
        bindItemLayer(Items.saddle, StringTable3.strings[~0x7d84 & 0x26ab]);
        bindItemLayer(Items.ironDoor, TextTable.strings[~0x7ea0 & 0x2507]);
        bindItemLayer(Items.redstone, TextTable.strings[0x1e2 & 0x41eb]);
        bindItemLayer(Items.snowball, StringTable3.strings[~0x5952 & 0x522c]);
        bindItemLayer(Items.boat, StringTable3.strings[0x12ad & 0x23d]);
        bindItemLayer(Items.leather, TextTable.strings[~0x35d2 & 0x1237]);
        bindItemLayer(Items.milkBucket, StringTable3.strings[0x1a2e & 0x22e]);
        bindItemLayer(Items.brick, TextTable.strings[0x20ec & 0xf1]);
        bindItemLayer(Items.clayBall, StringTable3.strings[0x76af & 0xa7f]);
        bindItemLayer(Items.reeds, TextTable.strings[~0x52c8 & 0x5157]);
        bindItemLayer(Items.paper, StringTable3.strings[~0x494f & 0x373]);
        bindItemLayer(Items.book, StringTable3.strings[0x331 & ~0x6dcc]);
        bindItemLayer(Items.slimeBall, StringTable3.strings[0x4f36 & 0x1233]);
        bindItemLayer(Items.chestMinecart, StringTable3.strings[~0x588c & 0x4abb]);
        bindItemLayer(Items.furnaceMinecart, StringTable3.strings[~0x7d8b & 0x73e]);
        bindItemLayer(Items.egg, StringTable3.strings[0x1a77 & 0x335]);
        bindItemLayer(Items.compass, StringTableQ.strings[0x42af & 0x10ff]);
        bindItemLayer(Items.fishingRod, StringTableQ.strings[0x77e & 0x37f]);
        bindItemLayerAt(Items.fishingRod, 1, StringTableQ.strings[0x277f & ~0x2400]);
        bindItemLayer(Items.clock, StringTableQ.strings[0x42b8 & 0x24f0]);
        bindItemLayer(Items.glowstoneDust, StringTable3.strings[0xe3e & ~0x7cc9]);
        // Fish entries are keyed by each CatchType's getMetadata value. cookedFish registers only
        // two of these four constants.
        bindItemLayerAt(Items.fish, CatchType.baM.getMetadata(), StringTableQ.strings[0x33c9 & ~0x386f]);
        bindItemLayerAt(Items.fish, CatchType.baN.getMetadata(), StringTableQ.strings[0x578f & 0xbc1]);
        bindItemLayerAt(Items.fish, CatchType.baO.getMetadata(), StringTableQ.strings[0x27ba & ~0x7c78]);
        bindItemLayerAt(Items.fish, CatchType.baP.getMetadata(), StringTableQ.strings[~0x5c0c & 0x38b]);
        bindItemLayerAt(Items.cookedFish, CatchType.baM.getMetadata(), StringTableQ.strings[0x63a6 & 0x1b94]);
        bindItemLayerAt(Items.cookedFish, CatchType.baN.getMetadata(), StringTableQ.strings[~0x7c5a & 0x385]);
        // Dye items are keyed by getDyeDamage, while the colour blocks above use getMetadata of
        // the same DyeColor constants. Keep getDyeDamage when adding a dye colour here, as every
        // existing dye entry does.
        bindItemLayerAt(Items.dye, DyeColor.aZH.getDyeDamage(), StringTableQ.strings[~0x3c58 & 0x1386]);
        bindItemLayerAt(Items.dye, DyeColor.aZG.getDyeDamage(), StringTableQ.strings[0xb8f & ~0x6c78]);
        bindItemLayerAt(Items.dye, DyeColor.aZF.getDyeDamage(), StringTableQ.strings[0x3ad & 0x38a]);
        bindItemLayerAt(Items.dye, DyeColor.aZE.getDyeDamage(), StringTableQ.strings[~0x7c04 & 0x7389]);
        bindItemLayerAt(Items.dye, DyeColor.aZD.getDyeDamage(), StringTableQ.strings[0x39e & ~0x3455]);
        bindItemLayerAt(Items.dye, DyeColor.aZC.getDyeDamage(), StringTableQ.strings[0x38b & ~0x7c74]);
        bindItemLayerAt(Items.dye, DyeColor.aZB.getDyeDamage(), StringTableQ.strings[~0x7c63 & 0x3ad]);
        bindItemLayerAt(Items.dye, DyeColor.aZA.getDyeDamage(), StringTableQ.strings[0x43cf & 0x2b8d]);
        bindItemLayerAt(Items.dye, DyeColor.aZz.getDyeDamage(), StringTableQ.strings[~0x7c51 & 0x5b9f]);
        bindItemLayerAt(Items.dye, DyeColor.aZy.getDyeDamage(), StringTableQ.strings[~0x7860 & 0x638f]);
        bindItemLayerAt(Items.dye, DyeColor.aZx.getDyeDamage(), StringTableQ.strings[0x3f0 & ~0x1c6f]);
        bindItemLayerAt(Items.dye, DyeColor.aZw.getDyeDamage(), StringTableQ.strings[0x791 & 0x23b5]);
        bindItemLayerAt(Items.dye, DyeColor.aZv.getDyeDamage(), StringTableQ.strings[~0x7c65 & 0x1b96]);
        bindItemLayerAt(Items.dye, DyeColor.aZu.getDyeDamage(), StringTableQ.strings[0x393 & 0x13d7]);
        bindItemLayerAt(Items.dye, DyeColor.aZt.getDyeDamage(), StringTableQ.strings[0x43fe & 0x1794]);
        bindItemLayerAt(Items.dye, DyeColor.aZs.getDyeDamage(), StringTableQ.strings[~0x7868 & 0x3395]);
        bindItemLayer(Items.bone, StringTable3.strings[0x33b7 & 0xa3f]);
        bindItemLayer(Items.sugar, StringTable3.strings[~0x75c4 & 0x2b8]);
        bindItemLayer(Items.cake, TextTable.strings[0x613b & ~0x785c]);
        bindItemLayer(Items.bed, TextTable.strings[~0x171c & 0x11c3]);
        bindItemLayer(Items.repeater, StringTable3.strings[~0x68c6 & 0xa79]);
        bindItemLayer(Items.cookie, StringTable3.strings[~0x59c5 & 0x5b3f]);
        bindItemLayer(Items.shears, StringTable3.strings[0x323b & ~0x7dc4]);
        bindItemLayer(Items.melon, TextTable.strings[0x2b33 & 0x1133]);
        bindItemLayer(Items.pumpkinSeeds, StringTable3.strings[0xa3e & 0x63bc]);
        bindItemLayer(Items.melonSeeds, StringTable3.strings[0x63d & ~0x6442]);
        bindItemLayer(Items.beef, StringTable3.strings[0x42fe & 0xb3f]);
        bindItemLayer(Items.cookedBeef, StringTable3.strings[~0x5d80 & 0x3bf]);
        bindItemLayer(Items.chicken, StringTable3.strings[0x2242 & 0x12ec]);
        bindItemLayer(Items.cookedChicken, StringTable3.strings[0x2e45 & 0x4271]);
        bindItemLayer(Items.rabbit, StringTable3.strings[0x1772 & 0x2c2]);
        bindItemLayer(Items.cookedRabbit, StringTable3.strings[0x13e3 & 0x6a43]);
        bindItemLayer(Items.mutton, StringTable3.strings[~0xd3a & 0x67c]);
        bindItemLayer(Items.cookedMutton, StringTable3.strings[0x4355 & 0xa6f]);
        bindItemLayer(Items.rabbitFoot, StringTable3.strings[0xac6 & 0x3267]);
        bindItemLayer(Items.rabbitHide, StringTable3.strings[0x137f & 0x2e47]);
        bindItemLayer(Items.aWy, StringTable3.strings[0xe48 & 0x126d]);
        bindItemLayer(Items.rottenFlesh, StringTable3.strings[0xa79 & 0x664d]);
        bindItemLayer(Items.enderPearl, StringTable3.strings[0x12cb & 0x424a]);
        bindItemLayer(Items.blazeRod, StringTable3.strings[0x36b & 0x22cf]);
        bindItemLayer(Items.ghastTear, StringTable3.strings[~0x6992 & 0x434e]);
        bindItemLayer(Items.goldNugget, StringTable3.strings[0x52cd & 0x274d]);
        bindItemLayer(Items.aXw, TextTable.strings[0x15e & ~0x76b6]);
        // The potion item gets a ConditionalLabelProvider instead of a fixed key. It goes through
        // the register overload that takes no metadata, and the provider receives this renderer.
        modelCache.register(Items.potion, new ConditionalLabelProvider(this));
        bindItemLayer(Items.glassBottle, StringTable3.strings[~0x5c31 & 0x26f]);
        bindItemLayer(Items.spiderEye, StringTable3.strings[0xa4f & 0x134f]);
        bindItemLayer(Items.aWd, StringTable3.strings[0x250 & ~0x6c2b]);
        bindItemLayer(Items.blazePowder, StringTable3.strings[0x2d1 & 0x251]);
        bindItemLayer(Items.magmaCream, StringTable3.strings[0x4bd7 & 0x2272]);
        bindItemLayer(Items.brewingStand, TextTable.strings[0x1ec & 0x695c]);
        bindItemLayer(Items.cauldron, TextTable.strings[0x25ee & ~0x66b1]);
        bindItemLayer(Items.enderEye, StringTable3.strings[0x465b & 0x1257]);
        bindItemLayer(Items.speckledMelon, StringTable3.strings[0x2675 & ~0x35ab]);
        modelCache.register(Items.spawnEgg, new ConstantLabelProviderA(this));
        bindItemLayer(Items.experienceBottle, StringTable3.strings[0x2255 & 0x1377]);
        bindItemLayer(Items.fireCharge, StringTable3.strings[0x257 & ~0x4d29]);
        bindItemLayer(Items.writableBook, StringTable3.strings[0x6a57 & ~0x78a8]);
        bindItemLayer(Items.emerald, StringTable3.strings[0x1e7c & 0x625a]);
        bindItemLayer(Items.itemFrame, StringTableQ.strings[0x22fd & 0x43bd]);
        bindItemLayer(Items.flowerPot, TextTable.strings[~0x3e8c & 0x19f3]);
        bindItemLayer(Items.carrot, StringTable3.strings[0x359 & 0xe5d]);
        bindItemLayer(Items.potato, StringTable3.strings[0x3a5a & 0x75f]);
        bindItemLayer(Items.bakedPotato, StringTable3.strings[0x675f & 0x25b]);
        bindItemLayer(Items.poisonousPotato, StringTable3.strings[0x35c & 0x425e]);
        bindItemLayer(Items.map, StringTableQ.strings[~0x3d40 & 0xabf]);
        bindItemLayer(Items.goldenCarrot, StringTable3.strings[0x65d & 0x4b5d]);
        bindItemLayerAt(Items.skull, 0, StringTableQ.strings[0x39c & 0xfba]);
        bindItemLayerAt(Items.skull, 1, StringTableQ.strings[~0x6826 & 0x2399]);
        bindItemLayerAt(Items.skull, 2, StringTableQ.strings[0x79a & ~0x3c01]);
        bindItemLayerAt(Items.skull, 3, StringTableQ.strings[~0x3864 & 0x23bb]);
        bindItemLayerAt(Items.skull, 4, StringTableQ.strings[0x39c & 0x63bd]);
        bindItemLayer(Items.carrotOnAStick, StringTable3.strings[0xb5f & 0x25e]);
        bindItemLayer(Items.netherStar, StringTable3.strings[0x727f & 0x6df]);
        bindItemLayer(Items.pumpkinPie, StringTable3.strings[~0x7880 & 0xa60]);
        bindItemLayer(Items.fireworkCharge, StringTable3.strings[~0x159e & 0x66f]);
        bindItemLayer(Items.comparator, TextTable.strings[0x793 & 0x185]);
        bindItemLayer(Items.netherbrick, StringTable3.strings[0xfe3 & ~0x7d91]);
        bindItemLayer(Items.quartz, StringTable3.strings[~0x99c & 0x3f7]);
        bindItemLayer(Items.tntMinecart, StringTable3.strings[0x6365 & ~0x699b]);
        bindItemLayer(Items.hopperMinecart, StringTable3.strings[~0x790a & 0xa6f]);
        bindItemLayer(Items.armorStand, StringTable3.strings[0x46fe & ~0x5599]);
        bindItemLayer(Items.ironHorseArmor, StringTable3.strings[0x626f & 0x3e7]);
        bindItemLayer(Items.goldenHorseArmor, StringTable3.strings[0x2379 & 0x268]);
        bindItemLayer(Items.diamondHorseArmor, StringTable3.strings[~0x7d86 & 0x1269]);
        bindItemLayer(Items.lead, StringTable3.strings[~0x1d95 & 0xbea]);
        bindItemLayer(Items.nameTag, StringTable3.strings[0x226f & 0x526b]);
        // Like the potion, the banner, spawn egg, enchanted book and filled map register a
        // provider object that receives this renderer. Which key each provider picks is decided in
        // its own class.
        modelCache.register(Items.banner, new ConstantLabelProviderB(this));
        bindItemLayer(Items.record13, StringTable3.strings[~0x5d13 & 0x566c]);
        bindItemLayer(Items.aVx, StringTable3.strings[0x126f & 0x427d]);
        bindItemLayer(Items.aWI, StringTable3.strings[0x66e & ~0x7591]);
        bindItemLayer(Items.aUR, StringTable3.strings[~0x3590 & 0x12ef]);
        bindItemLayer(Items.aWq, StringTable3.strings[0xe7b & 0x4270]);
        bindItemLayer(Items.aWN, StringTable3.strings[0x4271 & 0x371]);
        bindItemLayer(Items.aXg, StringTable3.strings[~0x598d & 0x273]);
        bindItemLayer(Items.aVM, StringTable3.strings[~0x298c & 0x2f3]);
        bindItemLayer(Items.aXB, StringTable3.strings[0x6f4 & ~0x6d83]);
        bindItemLayer(Items.aWm, StringTable3.strings[~0x5582 & 0x1275]);
        bindItemLayer(Items.aWe, StringTable3.strings[0x167e & 0x2af6]);
        bindItemLayer(Items.aVz, StringTable3.strings[0x52ff & ~0x5c88]);
        bindItemLayer(Items.prismarineShard, StringTable3.strings[0x2f9 & 0x278]);
        bindItemLayer(Items.prismarineCrystals, StringTable3.strings[~0x6d86 & 0xa7b]);
        modelCache.register(Items.enchantedBook, new ConstantLabelProviderC(this));
        modelCache.register(Items.filledMap, new ConstantLabelProviderD(this));
        bindLayer(Blocks.aQw, TextTable.strings[0x556f & 0x16f]);
        bindItemLayer(Items.fireworks, StringTable3.strings[0x5b7a & 0x2fa]);
        bindItemLayer(Items.aWC, StringTable3.strings[0x6a7f & ~0x7d04]);
        bindLayer(Blocks.aSq, TextTable.strings[0x49df & 0x19a]);
        bindLayer(Blocks.aRr, TextTable.strings[0x20e9 & 0x7ed]);
        bindItemLayer(Items.writtenBook, StringTable3.strings[0x367d & 0x4a7c]);
        // These two blocks are registered at a CapVariant's metadata and take their names from
        // TextTable.
        bindLayerAt(Blocks.aRS, CapVariant.nu.getMetadata(), TextTable.strings[0x37f & 0x9ad]);
        bindLayerAt(Blocks.aSl, CapVariant.nu.getMetadata(), TextTable.strings[0x13e & 0x1d6f]);
        bindLayer(Blocks.aRT, TextTable.strings[0x11f4 & ~0x5ea1]);
    }

    /**
     * Appends one baked quad to the open buffer. If the buffer has textures, it writes the rotated
     * vertex data and the quad's UV transform; otherwise it writes the plain vertex data. The
     * colour and the face normal are written once per quad, after its data is appended.
     */
    private void renderQuad(VertexBuilder2 buffer, BakedQuad quad, int color) {
        if (buffer.hasTextures()) {
            buffer.appendRaw(quad.getRotatedData());
            buffer.setQuadTexture(quad.getUvTransform());
        } else {
            buffer.appendRaw(quad.getVertexData());
        }
        // Quads without a tint index receive the caller's colour unchanged. With the -1 passed by
        // renderModel(model, stack), that is the packed value 0xFFFFFFFF.
        buffer.setQuadColorInt(color);
        putQuadNormal(buffer, quad);
    }

    /**
     * Draws with a single colour for every quad. No stack is passed, and renderQuads only asks the
     * item for tints when a stack is present. renderEffect uses this for both glint passes.
     */
    public void renderModel(ModelVariant model, int color) {
        renderModel(model, color, null);
    }

    /**
     * Passing null text means the stack size is printed, and only when it is not 1.
     */
    public void renderItemOverlays(BitmapFontRenderer fontRenderer, ItemStack stack, int x, int y) {
        renderItemOverlays(fontRenderer, stack, x, y, null);
    }

    /**
     * Returns the same registry this renderer draws from, not a copy, so registrations made
     * through it change later lookups.
     */
    public ModelRegistry getModelRegistry() {
        return modelCache;
    }

    /**
     * Shorthand for metadata 0.
     */
    private void bindLayer(Block block, String name) {
        bindLayerAt(block, 0, name);
    }

    /**
     * Converts the block to its item with Item.getItemFromBlock and registers at that item, so
     * block and item entries share one table keyed by item and metadata.
     */
    protected void bindLayerAt(Block block, int meta, String name) {
        bindItemLayerAt(Item.getItemFromBlock(block), meta, name);
    }

    /**
     * Draws the glint over a model that is already drawn, by drawing the model's quads twice more
     * with the glint texture bound. Depth writes are off during the passes, so the depth buffer
     * stays as the base model left it.
     */
    private void renderEffect(ModelVariant model) {
        // Runs only when the showOutline option is on, custom items are off or allow glint, and
        // shaders are off or not in their shadow pass. Otherwise the model gets no glint and no GL
        // state is touched.
        if (ClientSettings.options.showOutline.isEnabled() && (!GameDisplay.isCustomItems() || CustomItems.isUseGlint()) && (!GameDisplay.useShaders() || !FormatText.isShadowPass)) {
            // Each state changed here is set back after the passes: depth mask to true, depth func
            // to 515, lighting on, blendFunc(770, 771), and the atlas bound again. Code that runs
            // after renderEffect relies on those values.
            GlStateCache.depthMask(false);
            GlStateCache.depthFunc(514);
            GlStateCache.disableLighting();
            GlStateCache.blendFunc(768, 1);
            textureManager.bindTexture(shadowTexture);
            // The shader glint hooks are used only outside GUI drawing. renderItemIntoGui sets
            // previewing, so slot items skip both beginGlint and endGlint.
            if (GameDisplay.useShaders() && !previewing) {
                FormatText.beginGlint();
            }
            // two scrolling texture passes in opposite directions
            GlStateCache.matrixMode(5890);
            GlStateCache.pushMatrix();
            // The translate runs after the scale of 8, so the texture shift is 8 times the offset
            // and covers 0 to 1 every 3000 ms. Worked example: at 1500 ms, 1500 % 3000 / 3000 / 8
            // = 0.0625, which scales to a shift of 0.5, and the pattern is then turned -50 degrees
            // about z.
            GlStateCache.scale(8.0F, 8.0F, 8.0F);
            GlStateCache.translate(Minecraft.getSystemTime() % 3000L / 3000.0F / 8.0F, 0.0F, 0.0F);
            GlStateCache.rotate(-50.0F, 0.0F, 0.0F, 1.0F);
            // The glint colour comes from the config slider. It is used as the single colour for
            // both passes, overriding any item tint.
            int glintColor = ConfigModule.instance.rightSlider.getColorValue();
            renderModel(model, glintColor);
            GlStateCache.popMatrix();
            GlStateCache.pushMatrix();
            GlStateCache.scale(8.0F, 8.0F, 8.0F);
            // The second pass repeats every 4873 ms, in the negative direction, turned 10 degrees.
            // At 1500 ms the offset is 1500 / 4873 / 8, about 0.0385, which is a shift of about
            // -0.308 after the scale.
            GlStateCache.translate(-(Minecraft.getSystemTime() % 4873L / 4873.0F / 8.0F), 0.0F, 0.0F);
            GlStateCache.rotate(10.0F, 0.0F, 0.0F, 1.0F);
            renderModel(model, glintColor);
            GlStateCache.popMatrix();
            // Matrix mode 5888 is selected only after both passes have popped their matrices, so
            // each push/pop pair stays on the stack it was opened on.
            GlStateCache.matrixMode(5888);
            GlStateCache.blendFunc(770, 771);
            GlStateCache.enableLighting();
            GlStateCache.depthFunc(515);
            GlStateCache.depthMask(true);
            textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            if (GameDisplay.useShaders() && !previewing) {
                FormatText.endGlint();
            }
        }
    }

    /**
     * Draws the stack with its registered model and the given transform type, and draws nothing
     * for a null stack. Unlike renderItemModelForEntity, no player-specific variant is chosen
     * here.
     */
    public void renderItem(ItemStack stack, TransformType transformType) {
        if (stack != null) {
            renderItemModelTransform(stack, modelCache.getModel(stack), transformType);
        }
    }

    /**
     * Writes each quad with either the given colour or, when the colour is -1 and a stack is
     * given, the item's tint for that quad's tint index. Worked example: a getColor result of
     * 0x3F76E4 becomes 0xFF3F76E4 after the OR, so the tint is fully opaque whatever alpha the
     * item returned. Quads without a tint index, and all quads when the colour is not -1, get the
     * colour unchanged.
     */
    private void renderQuads(VertexBuilder2 buffer, List quads, int color, ItemStack stack) {
        // -1 means: take the tint from the item itself
        boolean useItemColor = color == -1 && stack != null;
        // An indexed loop over a raw List. Each element is cast to BakedQuad, so a list holding
        // any other type fails with a ClassCastException here.
        int size = quads.size();
        for (int index = 0; index < size; index++) {
            BakedQuad quad = (BakedQuad) quads.get(index);
            int quadColor = color;
            if (useItemColor && quad.hasTintIndex()) {
                int itemColor = stack.getItem().getColor(stack, quad.getTintIndex());
                // With custom colours on, CustomColors may replace the item's tint. It receives
                // the item's own value as the fallback.
                if (GameDisplay.isCustomColors()) {
                    itemColor = CustomColors.getItemColor(stack, quad.getTintIndex(), itemColor);
                }
                quadColor = itemColor | 0xff000000;
            }
            renderQuad(buffer, quad, quadColor);
        }
    }

    /**
     * Draws the stack count and, for damaged stacks, a durability bar over the slot at x, y, both
     * with lighting and depth testing off. A null stack draws nothing.
     */
    public void renderItemOverlays(BitmapFontRenderer fontRenderer, ItemStack stack, int x, int y, String text) {
        if (stack != null) {
            // A count of exactly 1 shows nothing unless text is given. Given text replaces the
            // number entirely.
            if (stack.stackSize != 1 || text != null) {
                String label = text == null ? String.valueOf(stack.stackSize) : text;
                // A count below 1 (0 or negative) gets the red colour prefix. Custom text
                // never gets it.
                if (text == null && stack.stackSize < 1) {
                    label = ActionTarget.RED + String.valueOf(stack.stackSize);
                }
                GlStateCache.disableLighting();
                GlStateCache.disableDepth();
                GlStateCache.disableBlend();
                // The label is right-aligned: it starts at x + 17 minus its width, so its right
                // edge stays at x + 17. For x = 100 and a label 11 wide, it starts at 106, and it
                // is drawn at y + 9.
                fontRenderer.drawStringWithShadow(label, x + 19 - 2 - fontRenderer.getStringWidth(label), y + 6 + 3, 16777215);
                // Blend was disabled above and is not enabled again here, so callers see blending
                // off after a count is drawn.
                GlStateCache.enableLighting();
                GlStateCache.enableDepth();
            }
            // The count and the bar are independent checks, so one stack can show both.
            if (stack.isDamaged()) {
                // The bar's width and colour scale with the remaining durability. Example: damage
                // 100 of 250 gives 13 - 5.2 = 7.8, rounded to 8, and health 255 - 102 = 153. No
                // damage gives 13 and 255; full damage gives 0 and 0.
                int barWidth = (int) Math.round(13.0 - stack.getItemDamage() * 13.0 / stack.getMaxDamage());
                int health = (int) Math.round(255.0 - stack.getItemDamage() * 255.0 / stack.getMaxDamage());
                GlStateCache.disableLighting();
                GlStateCache.disableDepth();
                GlStateCache.disableTexture2D();
                GlStateCache.disableAlpha();
                GlStateCache.disableBlend();
                // The shared buffer is taken because drawRect always draws through the shared
                // instance.
                VertexBuilder2 buffer = BufferHolder.getSharedInstance().getBuffer();
                // Three quads are stacked at the same spot: a black 13 by 2 backing, a 12 by 1 row
                // coloured ((255 - health) / 4, 64, 0), then the bar of barWidth coloured (255 -
                // health, health, 0). With health 153 the bar is (102, 153, 0), shifting from
                // green toward red as health falls. Each drawRect issues its own draw, so they
                // paint in this order.
                drawRect(buffer, x + 2, y + 13, 13, 2, 0, 0, 0, 255);
                drawRect(buffer, x + 2, y + 13, 12, 1, (255 - health) / 4, 64, 0, 255);
                drawRect(buffer, x + 2, y + 13, barWidth, 1, 255 - health, health, 0, 255);
                GlStateCache.enableAlpha();
                GlStateCache.enableTexture2D();
                GlStateCache.enableLighting();
                GlStateCache.enableDepth();
            }
        }
    }

    /**
     * Runs before renderItemModelTransform pushes its own matrix, so the doubling scale here is
     * not undone by that method's popMatrix and stays on the caller's matrix. It reads isGui3d
     * from the stack's registered model, not from the model passed in, and the two can differ when
     * renderItemModelForEntity picks a variant. Models that are not gui3d get the factor 2. The
     * colour is reset to opaque white whenever the item is non-null.
     */
    private void preTransform(ItemStack stack) {
        ModelVariant model = modelCache.getModel(stack);
        if (stack.getItem() != null) {
            if (!model.isGui3d()) {
                GlStateCache.scale(2.0F, 2.0F, 2.0F);
            }
            GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Draws a slot item at a raised z. Any throwable becomes a WrappedException carrying a crash
     * report with four detail entries about the stack.
     */
    public void renderItemAndEffectIntoGui(ItemStack stack, int x, int y) {
        if (stack != null && stack.getItem() != null) {
            // Raises GUI depth by 50 around the draw, so anything drawn inside this call sits at z
            // 150 or more. It is lowered again after renderItemIntoGui returns.
            yOffset += 50.0F;
            try {
                renderItemIntoGui(stack, x, y);
            } catch (Throwable e) {
                // Catching Throwable wraps errors as well as exceptions. The caught throwable is
                // passed to CrashReport.create together with a title from StringTable3, and the
                // category and detail labels also come from StringTable3.
                CrashReport report = CrashReport.create(e, StringTable3.strings[0x7e6 & ~0x4e1d]);
                CrashReportCategory category = report.addCategory(StringTable3.strings[0xde7 & 0x11f3]);
                category.addDetail(StringTable3.strings[0x29e4 & 0x1f4], new ItemTypeDetail(this, stack));
                category.addDetail(StringTable3.strings[~0x3e1a & 0xdf5], new ItemDamageDetail(this, stack));
                category.addDetail(StringTable3.strings[0x11f6 & 0x65e6], new ItemTagDetail(this, stack));
                category.addDetail(StringTable3.strings[~0x7e10 & 0x1f7], new ItemEffectDetail(this, stack));
                throw new WrappedException(report);
            }
            yOffset -= 50.0F;
        }
    }

    /**
     * A plain forward, so it behaves exactly like renderItemAndEffectIntoGui, including the depth
     * raise and the crash-report wrapping.
     */
    public void renderGuarded(ItemStack stack, int x, int y) {
        renderItemAndEffectIntoGui(stack, x, y);
    }

    /**
     * The shared path for world and hand drawing. Order matters: the atlas is bound and its
     * blur/mipmap turned off, preTransform scales the caller's matrix, and the matrix is pushed
     * before the model's transform for transformType is applied, so the matching pop undoes that
     * transform. Afterwards the atlas filtering is restored, and rescale-normal and blend end
     * disabled.
     */
    protected void renderItemModelTransform(ItemStack stack, ModelVariant model, TransformType transformType) {
        textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).setBlurMipmap(false, false);
        preTransform(stack);
        GlStateCache.enableRescaleNormal();
        GlStateCache.alphaFunc(516, 0.1F);
        GlStateCache.enableBlend();
        GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateCache.pushMatrix();
        // Here getParticleTexture yields the model's ItemTransforms. apply sets up the matrix for
        // transformType, and getTransform gives the numbers of that same transform for the mirror
        // test.
        ItemTransforms transforms = model.getParticleTexture();
        transforms.apply(transformType);
        // A transform with an odd number of negative scale axes switches the cull face to 1028 for
        // this draw. The cull face is set to 1029 after renderItem in every case, so 1029 is what
        // callers see afterwards.
        if (hasNegativeScale(transforms.getTransform(transformType))) {
            GlStateCache.cullFace(1028);
        }
        // renderItem pushes its own matrix and adds a half scale on top of the transform applied
        // above.
        renderItem(stack, model);
        GlStateCache.cullFace(1029);
        GlStateCache.popMatrix();
        GlStateCache.disableRescaleNormal();
        GlStateCache.disableBlend();
        textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).restoreLastBlurMipmap();
    }

    /**
     * Places a GUI item: it moves to the slot at z = 100 + yOffset, moves to the slot centre (8,
     * 8), flips z and halves the scale. Flat items then scale by 64 and turn 180 degrees about x
     * with lighting off. gui3d items scale by 40, tilt 210 degrees about x and -135 about y, and
     * turn lighting on. With renderItem's extra 0.5, a unit model spans 0.5 * 64 * 0.5 = 16 flat,
     * or 10 for gui3d, before the model's own GUI transform.
     */
    private void setupGuiTransform(int x, int y, boolean gui3d) {
        // Example: slot (20, 30) with yOffset 50, as set by renderItemAndEffectIntoGui, translates
        // to (20, 30, 150), then to (28, 38) for the centre.
        GlStateCache.translate(x, y, 100.0F + yOffset);
        GlStateCache.translate(8.0F, 8.0F, 0.0F);
        GlStateCache.scale(1.0F, 1.0F, -1.0F);
        GlStateCache.scale(0.5F, 0.5F, 0.5F);
        if (gui3d) {
            GlStateCache.scale(40.0F, 40.0F, 40.0F);
            GlStateCache.rotate(210.0F, 1.0F, 0.0F, 0.0F);
            GlStateCache.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
            GlStateCache.enableLighting();
        } else {
            GlStateCache.scale(64.0F, 64.0F, 64.0F);
            GlStateCache.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            GlStateCache.disableLighting();
        }
    }

    public void setNotRenderingEffectsInGui(boolean notRendering) {}

    /**
     * Draws one filled, untextured quad at once from the corners (x, y), (x, y + h), (x + w, y +
     * h), (x + w, y) in turn. It always draws through BufferHolder.getSharedInstance(), so the
     * buffer passed in must be that instance's buffer, as renderItemOverlays obtains it.
     */
    private void drawRect(VertexBuilder2 buffer, int x, int y, int width, int height, int red, int green, int blue, int alpha) {
        buffer.begin(7, VertexFormats2.POSITION_COLOR);
        buffer.pos(x, y, 0.0).color(red, green, blue, alpha).endVertex();
        buffer.pos(x, y + height, 0.0).color(red, green, blue, alpha).endVertex();
        buffer.pos(x + width, y + height, 0.0).color(red, green, blue, alpha).endVertex();
        buffer.pos(x + width, y, 0.0).color(red, green, blue, alpha).endVertex();
        BufferHolder.getSharedInstance().draw();
    }

    /**
     * An item-tinted draw: the colour -1 tells renderQuads to use the stack's tint for tinted
     * quads.
     */
    private void renderModel(ModelVariant model, ItemStack stack) {
        renderModel(model, -1, stack);
    }

    /**
     * Every fixed registration ends here. The key is the given name paired with one shared second
     * string, so these entries differ only in name.
     */
    protected void bindItemLayerAt(Item item, int meta, String name) {
        modelCache.register(item, meta, new VariantKey(name, StringTableQ.strings[0x3eb & ~0x2c4c]));
    }

    /**
     * Draws a whole model in one batch. It begins a quad buffer in compactFormat, writes the face
     * quads for each direction in Direction.VALUES order, then the general quads, and draws once.
     * When multi-texture is on and the block atlas texture is bound, the buffer's sort mode is set
     * to SOLID for this batch and cleared afterwards, and the current texture is bound again.
     */
    private void renderModel(ModelVariant model, int color, ItemStack stack) {
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();
        boolean textureBound = Client.getInstance().getBlockAtlas().isTextureBound();
        boolean multiTexture = GameDisplay.isMultiTexture() && textureBound;
        if (multiTexture) {
            buffer.setSortMode(EnumBlockRenderType.SOLID);
        }
        buffer.begin(7, VertexFormats2.compactFormat);
        for (Direction direction : Direction.VALUES) {
            renderQuads(buffer, model.getFaceQuads(direction), color, stack);
        }
        renderQuads(buffer, model.getGeneralQuads(), color, stack);
        tessellator.draw();
        // Uses the flag computed before begin, so the sort mode is cleared exactly when it was
        // set, even if the atlas binding changed during the draw.
        if (multiTexture) {
            buffer.setSortMode((EnumBlockRenderType) null);
            GlStateCache.bindCurrentTexture();
        }
    }

    // an odd number of mirrored axes flips the winding of the faces
    private boolean hasNegativeScale(ItemTransform transform) {
        // Example: a scale of (-1, 1, 1) gives true. (-1, -1, 1) gives false, because the two
        // flips cancel. (-1, -1, -1) gives true. A scale of exactly 0 counts as non-negative.
        return transform.scale.x < 0.0F ^ transform.scale.y < 0.0F ^ transform.scale.z < 0.0F;
    }

    @Override
    public void reload(ResourcePack resourceManager) {
        modelCache.rebuildCache();
    }

    /**
     * If the lookup yields null, the answer is false rather than an exception.
     */
    public boolean shouldRenderIn3d(ItemStack stack) {
        ModelVariant model = modelCache.getModel(stack);
        return model != null && model.isGui3d();
    }

    private void bindItemLayer(Item item, String name) {
        bindItemLayerAt(item, 0, name);
    }

    /**
     * Draws an item held by an entity. For players only, the model may be replaced by a variant
     * key: for the fishing rod while activeMount is set, or for the bow while it is in use, staged
     * by how long it has been drawn. Other entities, and players with no matching case, use the
     * stack's registered model. A null stack or entity draws nothing.
     */
    public void renderItemModelForEntity(ItemStack stack, LivingEntity2 entity, TransformType transformType) {
        if (stack != null && entity != null) {
            ModelVariant model = modelCache.getModel(stack);
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                Item item = stack.getItem();
                VariantKey key = null;
                // This variant is used only while this item is held and the player's fishing hook
                // (activeMount) is out.
                if (item == Items.fishingRod && player.activeMount != null) {
                    key = new VariantKey(StringTableQ.strings[0x577f & 0x2b7f], StringTableQ.strings[~0x3c5c & 0x23b3]);
                } else if (item == Items.bow && player.getItemInUse() != null) {
                    // useTicks counts the ticks since use began: the maximum duration minus the
                    // ticks left. Example: a duration of 72000 with 71985 left gives 15, which is
                    // above 13 and below 18, so the middle key is used. At 18 or more the first
                    // key applies, from 1 to 13 the last one, and at 0 or less key stays null and
                    // the registered bow model is drawn.
                    int useTicks = stack.getMaxItemUseDuration() - player.getItemInUseCount();
                    if (useTicks >= 18) {
                        key = new VariantKey(StringTableQ.strings[~0x484 & 0x77b], StringTableQ.strings[0x3e7 & 0x63a3]);
                    } else if (useTicks > 13) {
                        key = new VariantKey(StringTableQ.strings[0x137a & 0x2ffb], StringTableQ.strings[0x13a3 & 0x4beb]);
                    } else if (useTicks > 0) {
                        key = new VariantKey(StringTableQ.strings[0x437b & 0x3379], StringTableQ.strings[~0x7c5c & 0x17e7]);
                    }
                }
                // Assigned even when null, so a key from an earlier call never carries over.
                overrideKey = key;
                if (key != null) {
                    // Variant keys resolve directly through getVariantRegistry(), bypassing the
                    // table keyed by item and metadata.
                    model = modelCache.getVariantRegistry().getModel(key);
                }
            }
            renderItemModelTransform(stack, model, transformType);
            overrideKey = null;
        }
    }

    /**
     * Order matters: modelCache must be built before registerLayers, which registers into it, or
     * that call would hit a null modelCache. The registry gets the same VariantRegistry that is
     * stored in renderManager.
     */
    public MobRenderer(TextureManager textureManager, VariantRegistry renderManager) {
        this.textureManager = textureManager;
        this.renderManager = renderManager;
        modelCache = new ModelRegistry(renderManager);
        registerLayers();
    }

    private void putQuadNormal(VertexBuilder2 buffer, BakedQuad quad) {
        // The normal is the face direction's integer vector, for example (0, 1, 0) for an upward
        // face. All quads of one face therefore get the same axis-aligned normal, whatever their
        // actual geometry.
        Vec3i normal = quad.getFace().getDirectionVec();
        buffer.putNormal(normal.getX(), normal.getY(), normal.getZ());
    }

    /**
     * Draws the stack's model at half size inside its own matrix push and pop, so the caller's
     * matrix is unchanged afterwards. Models that are not built in are shifted by -0.5 on each
     * axis, so a model spanning 0 to 1 is centred on the origin. A null stack draws nothing.
     */
    public void renderItem(ItemStack stack, ModelVariant model) {
        if (stack != null) {
            GlStateCache.pushMatrix();
            GlStateCache.scale(0.5F, 0.5F, 0.5F);
            if (model.isBuiltIn()) {
                // Models with a built-in renderer are turned 180 degrees about y and drawn by
                // HeldItemRenderer. No glint is added on this path.
                GlStateCache.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                GlStateCache.translate(-0.5F, -0.5F, -0.5F);
                GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateCache.enableRescaleNormal();
                HeldItemRenderer.instance.renderItem(stack);
            } else {
                // With custom items on, CustomItems may swap the model. The swapped model is both
                // the one drawn and the one passed to renderEffect.
                if (GameDisplay.isCustomItems()) {
                    model = CustomItems.getModel(model);
                }
                GlStateCache.translate(-0.5F, -0.5F, -0.5F);
                renderModel(model, stack);
                // The glint is drawn after the base model and is skipped when custom items render
                // their own effect.
                if (stack.hasEffect() && (!GameDisplay.isCustomItems() || !CustomItems.isCustomEffectRendered())) {
                    renderEffect(model);
                }
            }
            GlStateCache.popMatrix();
        }
    }

    /**
     * Draws a stack in a GUI slot with the fixed GUI camera transform (TransformType.GUI).
     * previewing is true for the whole call, and the blur/mipmap change at the start is undone at
     * the end.
     */
    public void renderItemIntoGui(ItemStack stack, int x, int y) {
        // Set first so that renderEffect, reached through renderItem, sees it; it is cleared as
        // the last step.
        previewing = true;
        ModelVariant model = modelCache.getModel(stack);
        GlStateCache.pushMatrix();
        textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        // Paired with restoreLastBlurMipmap at the end, so the atlas filtering from before this
        // call comes back afterwards.
        textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).setBlurMipmap(false, false);
        GlStateCache.enableRescaleNormal();
        GlStateCache.enableAlpha();
        GlStateCache.alphaFunc(516, 0.1F);
        GlStateCache.enableBlend();
        GlStateCache.blendFunc(770, 771);
        GlStateCache.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The GUI camera is chosen from the registered model's isGui3d, and the model's own GUI
        // transform is applied on top of it.
        setupGuiTransform(x, y, model.isGui3d());
        model.getParticleTexture().apply(TransformType.GUI);
        renderItem(stack, model);
        // Alpha test, rescale-normal and lighting end disabled, whatever gui3d turned on, while
        // blending stays enabled. The popMatrix undoes both setupGuiTransform and the model
        // transform.
        GlStateCache.disableAlpha();
        GlStateCache.disableRescaleNormal();
        GlStateCache.disableLighting();
        GlStateCache.popMatrix();
        textureManager.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
        textureManager.getTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION).restoreLastBlurMipmap();
        previewing = false;
    }
}
