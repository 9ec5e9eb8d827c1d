/*
 * Builds a store of baked models keyed by variant key from resource-pack data, a texture atlas and
 * a registry of block-state mappers. build() runs five stages in a fixed order over state the
 * instance shares. init loads variant bundles and the model nodes they and the item name lists
 * point to. linkAll loads parent nodes and links them, and applyTransforms loads every referenced
 * texture into the atlas. applyNames then swaps built-in node types for resolved nodes, and
 * buildBindings bakes quads from nodes and sprites into results. The maps nodes, requests,
 * nameToPath and sprites are filled by earlier stages and read by later ones, so the stages cannot
 * be reordered.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModelBakery {
	/**
	 * Keyed by the bundle path from toBundlePath, not by the caller's location, so each bundle is
	 * read and parsed at most once per instance.
	 */
	private final Map<ResourceLocation, ModelFile> bundleCache;
	/**
	 * Built-in node that loadNode returns for one fixed path; isPlain compares node types against
	 * it by identity.
	 */
	private static final ModelNode typeValue;
	private final ResourcePack source;
	private final StateModelRegistry provider;
	/**
	 * Maps a path suffix to serialized node text, which loadNode parses instead of reading a pack
	 * resource; the static block puts one entry in it.
	 */
	private static final Map<String, String> lookupTable;
	private static final ModelNode typeLeaf;
	/**
	 * Fixed texture locations that collectRefs adds to its result, so they reach the atlas even
	 * when no model names them.
	 */
	private static final Set<ResourceLocation> reservedKeys;
	/**
	 * Identity map keyed by Item; an entry overrides the default single name that categoryOf
	 * derives from the item registry key.
	 */
	private final Map<Item, List<String>> categoryNames;
	/**
	 * Name to key path from toKeyPath; linked, so buildBindings visits names in the order
	 * loadCategories first recorded them.
	 */
	private final Map<String, ResourceLocation> nameToPath;
	/**
	 * Package-private; applyTransforms adds the atlas's missing sprite here, and buildSection
	 * looks sprites up by resolved texture location, getting null for any location never added.
	 */
	final Map<ResourceLocation, AtlasSprite> sprites;
	private static final Logger log;
	private final TextureAtlas scope;
	private static final ModelNode typeGroup;
	/**
	 * Linked map from model location to node; a key may map to null after applyNames, which is why
	 * readers such as findParent and buildBindings test for null values.
	 */
	private final Map<ResourceLocation, ModelNode> nodes;
	private static final ModelNode typeRoot;
	/**
	 * init adds a request under this key with one entry whose model location is built from this
	 * key's path.
	 */
	protected static final VariantKey rootKey;
	private final BakedQuadBuilder builder;
	/**
	 * Variant key to its request; each request holds weighted entries naming a model location,
	 * rotation and uv-lock flag.
	 */
	private final Map<VariantKey, VariantKey2> requests;
	/**
	 * The store that build fills in buildBindings and returns.
	 */
	private final MapRegistry<VariantKey, ModelVariant> results;
	/**
	 * Joins a list of locations into the warning text that resolveParents logs.
	 */
	private static final Joiner joiner;
	/**
	 * Used only through resolveWith, always with the atlas in scope.
	 */
	private final NodeResolver resolver;

	/**
	 * Runs after applyTransforms in build, so the atlas is loaded when the resolver is called.
	 * Each named node of a built-in type (root, group or leaf) is replaced in nodes by the
	 * resolver's output, renamed to its location so later use sees the location as its name.
	 * Afterwards, frames are cleared from every sprite that is not animated.
	 */
	private void applyNames() {
		for (final ResourceLocation resourceLocation : this.nameToPath.values()) {
			final ModelNode modelNode = this.nodes.get(resourceLocation);
			if (this.isSimpleType(modelNode)) {
				final ModelNode resolveWith = this.resolveWith(modelNode);
				// The resolver's result is put even when it is null; buildBindings then finds no
				// node for that name and logs a warning instead of baking it.
				if (resolveWith != null) {
					resolveWith.name = resourceLocation.toString();
				}
				this.nodes.put(resourceLocation, resolveWith);
				continue;
			}
			if (this.isPlain(modelNode)) {
				this.nodes.put(resourceLocation, modelNode);
			}
		}
		for (final AtlasSprite atlasSprite : this.sprites.values()) {
			if (!atlasSprite.isAnimated()) {
				atlasSprite.clearFrames();
			}
		}
	}

	/**
	 * Breadth-first load of every parent location not yet in nodes. The queue starts with the
	 * declared parent of each loaded node, and the visited set starts with every loaded location.
	 * Each newly loaded node queues its own parent unless already visited, so parent cycles end.
	 * Example: nodes holds x with parent p, and p has parent q. The queue is [p], p is loaded and
	 * q is queued, q is loaded with no parent, and the loop stops.
	 */
	private void resolveParents() {
		final Deque<ResourceLocation> arrayDeque = Queues.newArrayDeque();
		final Set<ResourceLocation> hashSet = Sets.newHashSet();
		for (final ResourceLocation source : this.nodes.keySet()) {
			hashSet.add(source);
			final ResourceLocation getParentLocation = this.nodes.get(source).getParentLocation();
			if (getParentLocation != null) {
				arrayDeque.add(getParentLocation);
			}
		}
		while (!arrayDeque.isEmpty()) {
			final ResourceLocation source2 = arrayDeque.pop();
			try {
				// already loaded locations are skipped without being marked as visited again
				if (this.nodes.get(source2) != null) {
					continue;
				}
				final ModelNode nodeModel = this.loadNode(source2);
				this.nodes.put(source2, nodeModel);
				final ResourceLocation getParentLocation2 = nodeModel.getParentLocation();
				if (getParentLocation2 != null && !hashSet.contains(getParentLocation2)) {
					arrayDeque.add(getParentLocation2);
				}
			}
			catch (Exception exception) {
				// A failed load is logged with the chain of loaded nodes leading down to the
				// missing location; the location is then marked visited, so it is not retried.
				ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x13ad & 0x43a5]) + ModelBakery.joiner.join(this.chainOf(source2)) + StringTableQ.strings[0x4baf & 0x3a6] + source2 + StringTableQ.strings[0x85f & 0x105b], exception);
			}
			hashSet.add(source2);
		}
	}

	/**
	 * Keeps the namespace and wraps the path between two fixed strings; loadNode uses the result
	 * to find a node's resource in the pack.
	 */
	private ResourceLocation toResourcePath(final ResourceLocation resourceLocation) {
		return new ResourceLocation(resourceLocation.getNamespace(), String.valueOf(StringTableQ.strings[0x52d1 & ~0x502d]) + resourceLocation.getPath() + StringTableQ.strings[0x2cb & ~0x3d37]);
	}

	/**
	 * Texture locations from requested models (collectRefs) and named models (collectKeys) are
	 * merged and the block atlas location is removed before the atlas loads them. The missing
	 * sprite is put in sprites afterwards under a fixed location, so lookups of that location
	 * resolve to it.
	 */
	private void applyTransforms() {
		final Set<ResourceLocation> collectRefs = this.collectRefs();
		collectRefs.addAll(this.collectKeys());
		collectRefs.remove(TextureAtlas.BLOCK_ATLAS_LOCATION);
		final BakeTask bakeTask = new BakeTask(this, collectRefs);
		this.scope.load(this.source, bakeTask);
		this.sprites.put(new ResourceLocation(StringTableQ.strings[~0x6c58 & 0xbbf]), this.scope.getMissingSprite());
	}

	/**
	 * Combines part data (bounds, part rotation, shade) with the face, its sprite and direction,
	 * the variant rotation and the uv-lock flag, and hands all of it to the quad builder.
	 */
	private BakedQuad createRaw(final BlockPart blockPart, final BlockFace blockFace, final AtlasSprite atlasSprite, final Direction direction2, final Rotation rotation, final boolean b) {
		return this.builder.bakeQuad(blockPart.from, blockPart.to, blockFace, atlasSprite, direction2, rotation, blockPart.rotation, b, blockPart.shade);
	}

	/**
	 * Fills nodes for every request entry whose model location has no node yet, including a key
	 * present with a null value. A load failure is logged with the location and variant key and
	 * leaves the node absent, so collectRefs and buildBindings later warn for that entry.
	 */
	private void resolveMissing() {
		for (final VariantKey variantKey : this.requests.keySet()) {
			for (final ModelVariant2 requestEntry : this.requests.get(variantKey).getEntries()) {
				final ResourceLocation modelLocation = requestEntry.getModelLocation();
				if (this.nodes.get(modelLocation) == null) {
					try {
						final ModelNode nodeModel = this.loadNode(modelLocation);
						this.nodes.put(modelLocation, nodeModel);
					}
					catch (Exception exception) {
						ModelBakery.log.warn(String.valueOf(StringTableQ.strings[~0x3d34 & 0x1ecd]) + modelLocation + StringTableQ.strings[0x2ca & ~0x7d21] + variantKey + StringTableQ.strings[0x34db & 0x85b], exception);
					}
				}
			}
		}
	}

	/**
	 * Fills fixed name lists for selected items; loadCategories uses them in place of an item's
	 * registry key, giving one model name per listed string. Each list is a new mutable list, and
	 * a later put for the same item replaces an earlier one.
	 */
	private void initCategories() {
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQK), Lists.newArrayList(new String[] { StringTableQ.strings[0x2d3 & 0x42d7], StringTableQ.strings[0x22d4 & 0x17f4], StringTableQ.strings[0x13d5 & 0x62dd], StringTableQ.strings[~0x6d29 & 0x6bd6], StringTableQ.strings[0x42ff & 0x3d7], StringTableQ.strings[0x2d8 & 0x2fc], StringTableQ.strings[~0x7526 & 0x3fb] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTk), Lists.newArrayList(new String[] { StringTableQ.strings[0x3e57 & 0x429b], StringTableQ.strings[0xb17 & 0x255], StringTableQ.strings[0xe1e & 0x3258] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTG), Lists.newArrayList(new String[] { StringTableQ.strings[~0x3d24 & 0x12da], StringTableQ.strings[0x12fb & ~0x7c20], StringTableQ.strings[0x2fe & 0x3dc], StringTableQ.strings[~0x7500 & 0x42dd], StringTableQ.strings[0x46fe & 0xade], StringTableQ.strings[0x2df & ~0x6c20] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockRn), Lists.newArrayList(new String[] { StringTableQ.strings[0x1ff0 & 0x42e9], StringTableQ.strings[0x12eb & 0xef1], StringTableQ.strings[0x12e2 & ~0x310d], StringTableQ.strings[~0x551c & 0x46e7], StringTableQ.strings[0x43ec & ~0x4d09], StringTableQ.strings[0x1ff5 & 0x42e5] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQV), Lists.newArrayList(new String[] { StringTableQ.strings[0xffe & 0x12e6], StringTableQ.strings[0x12f7 & 0x46e7] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTO), Lists.newArrayList(new String[] { StringTableQ.strings[0x52ea & 0xfe9], StringTableQ.strings[0x13ff & 0x42e9], StringTableQ.strings[0x66ef & 0x13fa], StringTableQ.strings[0x2bfb & 0x12ef] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQx), Lists.newArrayList(new String[] { StringTableQ.strings[0x2ec & 0x1eec], StringTableQ.strings[0xeed & ~0x6d00], StringTableQ.strings[0x32fe & ~0x7511], StringTableQ.strings[0x42ef & 0x16ef] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTb), Lists.newArrayList(new String[] { StringTableQ.strings[0x2f0 & 0x1ef8], StringTableQ.strings[0x46f5 & 0xaf9] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSv), Lists.newArrayList(new String[] { StringTableQ.strings[~0x450d & 0x42f6], StringTableQ.strings[0x43f3 & ~0x5900], StringTableQ.strings[~0x590b & 0x1bfc] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQS), Lists.newArrayList(new String[] { StringTableQ.strings[0x4af5 & ~0x6d08], StringTableQ.strings[~0x5d09 & 0x52fe], StringTableQ.strings[0x12f7 & 0x2ff] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockRa), Lists.newArrayList(new String[] { StringTableQ.strings[~0x5805 & 0x2f8], StringTableQ.strings[0x6fb & 0x3f9], StringTableQ.strings[0x6fa & ~0x7c04] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTK), Lists.newArrayList(new String[] { StringTableQ.strings[0x6fa & 0x6af8] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSo), Lists.newArrayList(new String[] { StringTableQ.strings[0x6fb & 0x2fb], StringTableQ.strings[~0x7d03 & 0x13fc], StringTableQ.strings[0x1afd & 0x3fd], StringTableQ.strings[0x27fe & 0x42fe], StringTableQ.strings[0x7aff & 0x2ff], StringTableQ.strings[0x4380 & 0xb25], StringTableQ.strings[0xb49 & 0x735], StringTableQ.strings[0x3c6 & ~0x5cdd], StringTableQ.strings[0x4323 & 0x303], StringTableQ.strings[0x334c & 0x384], StringTableQ.strings[0x4b55 & 0x130d], StringTableQ.strings[~0x7c21 & 0x2707], StringTableQ.strings[~0x10f8 & 0x397], StringTableQ.strings[~0x6875 & 0x4378], StringTableQ.strings[~0x7cf6 & 0x4b59], StringTableQ.strings[~0x5cb1 & 0xb0a] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSd), Lists.newArrayList(new String[] { StringTableQ.strings[0xfd3 & 0x3291] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQT), Lists.newArrayList(new String[] { StringTableQ.strings[~0x3824 & 0x293], StringTableQ.strings[0x297 & 0x169d], StringTableQ.strings[~0x6467 & 0x6bc], StringTableQ.strings[0x169e & 0x62fa], StringTableQ.strings[0x67de & 0x2bc], StringTableQ.strings[0x3bf & 0x629f], StringTableQ.strings[0x43a2 & 0x32b2], StringTableQ.strings[0xab5 & 0x13a5], StringTableQ.strings[0x2abb & 0x43a8] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQI), Lists.newArrayList(new String[] { StringTableQ.strings[0x138f & 0x232b], StringTableQ.strings[0xb1c & 0x574c], StringTableQ.strings[0x6b5d & 0x38f], StringTableQ.strings[0xb1f & ~0x28f1], StringTableQ.strings[0x34f & ~0x34d0], StringTableQ.strings[0x5b11 & 0x312], StringTableQ.strings[0x1333 & ~0x1c6e] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTA), Lists.newArrayList(new String[] { StringTableQ.strings[0x353 & 0x53ba] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSV), Lists.newArrayList(new String[] { StringTableQ.strings[~0x7ccc & 0x6fd3], StringTableQ.strings[0x4b16 & 0x39c], StringTableQ.strings[~0x1cca & 0x315], StringTableQ.strings[0x2336 & 0x5317], StringTableQ.strings[0x7797 & 0xb17], StringTableQ.strings[0x318 & 0x358], StringTableQ.strings[0x4b1d & ~0x7ce6], StringTableQ.strings[~0x7cc5 & 0x35b], StringTableQ.strings[0x31f & ~0x7864], StringTableQ.strings[~0x38c3 & 0x35d], StringTableQ.strings[0x3ff & 0x31d], StringTableQ.strings[0x573e & 0xb1e], StringTableQ.strings[0x471f & 0x1b1f], StringTableQ.strings[0x320 & 0x17b1], StringTableQ.strings[0x321 & 0x2369], StringTableQ.strings[0x43a2 & 0x376] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSj), Lists.newArrayList(new String[] { StringTableQ.strings[~0x34cc & 0x232f], StringTableQ.strings[0x33b4 & 0x4b6d], StringTableQ.strings[0xf75 & ~0x6cd2], StringTableQ.strings[~0x78c9 & 0x43ae], StringTableQ.strings[0x3727 & ~0x3cc8], StringTableQ.strings[0x5b29 & 0x273c] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTT), Lists.newArrayList(new String[] { StringTableQ.strings[0x536d & 0x2339], StringTableQ.strings[0xf3a & 0x32b], StringTableQ.strings[0x732b & 0x3bf], StringTableQ.strings[0x32d & 0x73e] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockUh), Lists.newArrayList(new String[] { StringTableQ.strings[0x4b7d & 0x37ad], StringTableQ.strings[0x32e & 0x76e], StringTableQ.strings[0xb7f & 0x172f], StringTableQ.strings[0x731 & ~0x7c47], StringTableQ.strings[0x7b3 & 0x2371], StringTableQ.strings[~0x58c5 & 0x4337] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockRR), Lists.newArrayList(new String[] { StringTableQ.strings[0x23bb & 0x4373], StringTableQ.strings[~0x1cca & 0xb36] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockRh), Lists.newArrayList(new String[] { StringTableQ.strings[0xb3d & ~0x58ca], StringTableQ.strings[~0x5c01 & 0x1337], StringTableQ.strings[0x4b3f & 0x337] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSU), Lists.newArrayList(new String[] { StringTableQ.strings[0x333a & 0xfb8], StringTableQ.strings[0x1339 & 0x37d], StringTableQ.strings[0x33fe & 0xf3a] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQL), Lists.newArrayList(new String[] { StringTableQ.strings[0x6bbb & 0x33f], StringTableQ.strings[0xb3c & 0x277f], StringTableQ.strings[0x33d & 0x17bd], StringTableQ.strings[0x33e & 0x33e], StringTableQ.strings[0xb3f & 0x177f], StringTableQ.strings[0x3c0 & ~0x14b5], StringTableQ.strings[0x345 & ~0x3c0e], StringTableQ.strings[0x53e2 & ~0x7cbd], StringTableQ.strings[0xbfb & ~0x4cbc], StringTableQ.strings[0x74d & 0x4354], StringTableQ.strings[0x43d5 & 0x2b4f], StringTableQ.strings[0x1f66 & ~0x5cb0], StringTableQ.strings[~0x38b0 & 0x1b47], StringTableQ.strings[~0x30b7 & 0x359], StringTableQ.strings[0xf49 & ~0xc96], StringTableQ.strings[0x63cf & ~0x6cb5] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockRf), Lists.newArrayList(new String[] { StringTableQ.strings[0x36b & 0x5fdf], StringTableQ.strings[0x175c & ~0x7cb3], StringTableQ.strings[0x75f & ~0x2cb2], StringTableQ.strings[0x276e & 0x3de], StringTableQ.strings[0x134f & 0x35f], StringTableQ.strings[0x357 & 0x1350], StringTableQ.strings[0x37b & 0x7d1], StringTableQ.strings[~0x7828 & 0x35a], StringTableQ.strings[0x175b & ~0x7488], StringTableQ.strings[0x23d5 & ~0x70a3], StringTableQ.strings[~0x3ca8 & 0x277d], StringTableQ.strings[0x35e & ~0x1429], StringTableQ.strings[~0x7020 & 0x5357], StringTableQ.strings[0x43da & 0x378], StringTableQ.strings[0x3db & 0xb79], StringTableQ.strings[~0x6c05 & 0x75a] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSi), Lists.newArrayList(new String[] { StringTableQ.strings[0xb5f & ~0x5884], StringTableQ.strings[~0x58a3 & 0x4b5c] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQz), Lists.newArrayList(new String[] { StringTableQ.strings[0x35d & ~0x3c22], StringTableQ.strings[0x1fde & ~0x7c80] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockTR), Lists.newArrayList(new String[] { StringTableQ.strings[0x437f & 0x7df], StringTableQ.strings[0x360 & 0x6770], StringTableQ.strings[~0x2c0e & 0x2365] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQY), Lists.newArrayList(new String[] { StringTableQ.strings[~0x749c & 0x4366], StringTableQ.strings[0x4373 & 0x1fe3], StringTableQ.strings[0x5b64 & 0x776], StringTableQ.strings[0x53ed & ~0x7c9a], StringTableQ.strings[0x366 & ~0x5491], StringTableQ.strings[0x767 & 0x367], StringTableQ.strings[0x379 & ~0x7093], StringTableQ.strings[0x23f9 & ~0x7c92], StringTableQ.strings[0x77a & 0x36f], StringTableQ.strings[0x176f & 0xbeb], StringTableQ.strings[0x76c & 0x2bfd], StringTableQ.strings[~0x7c92 & 0x47ed], StringTableQ.strings[~0x3490 & 0x33ee], StringTableQ.strings[0x4b6f & ~0x7c90], StringTableQ.strings[~0x6c0f & 0x4373], StringTableQ.strings[0x1373 & ~0x748a] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQB), Lists.newArrayList(new String[] { StringTableQ.strings[0x6bfa & 0x1772], StringTableQ.strings[~0x7c0c & 0x2777], StringTableQ.strings[0x3f4 & 0x5b74], StringTableQ.strings[~0x680a & 0x377], StringTableQ.strings[0x23fe & ~0x7888], StringTableQ.strings[0x237f & 0x3f7] }));
		this.categoryNames.put(Items.bow, Lists.newArrayList(new String[] { StringTableQ.strings[0x437c & ~0x7406], StringTableQ.strings[0x3f9 & 0x2379], StringTableQ.strings[0xb7a & ~0x2884], StringTableQ.strings[~0x7c84 & 0xf7f] }));
		this.categoryNames.put(Items.coal, Lists.newArrayList(new String[] { StringTableQ.strings[0x237e & 0x437c], StringTableQ.strings[0x43fd & 0xf7d] }));
		this.categoryNames.put(Items.fishingRod, Lists.newArrayList(new String[] { StringTableQ.strings[0x7b7e & ~0x7c01], StringTableQ.strings[0x37f & 0x377f] }));
		this.categoryNames.put(Items.fish, Lists.newArrayList(new String[] { StringTableQ.strings[~0x7c73 & 0x43e0], StringTableQ.strings[0xfd3 & 0x338d], StringTableQ.strings[~0x7c7c & 0x77da], StringTableQ.strings[0x783 & 0x3bef] }));
		this.categoryNames.put(Items.cookedFish, Lists.newArrayList(new String[] { StringTableQ.strings[0x7b4 & 0x384], StringTableQ.strings[~0x3078 & 0x3385] }));
		this.categoryNames.put(Items.dye, Lists.newArrayList(new String[] { StringTableQ.strings[~0x5458 & 0x39e], StringTableQ.strings[~0x7c78 & 0x37d7], StringTableQ.strings[0x6bcd & 0x388], StringTableQ.strings[0x2389 & 0x399], StringTableQ.strings[0x3da & 0x238b], StringTableQ.strings[0x38b & 0x5bcf], StringTableQ.strings[~0x3c31 & 0x1b9c], StringTableQ.strings[~0x7c02 & 0x4b8d], StringTableQ.strings[0x4f8f & 0x13ce], StringTableQ.strings[0x13df & 0x2baf], StringTableQ.strings[0x439e & 0x2b91], StringTableQ.strings[~0x742e & 0x7b1], StringTableQ.strings[0x3b2 & ~0x6c2d], StringTableQ.strings[0x33f7 & 0x393], StringTableQ.strings[0x47d5 & ~0x4c69], StringTableQ.strings[0x395 & ~0x6422] }));
		this.categoryNames.put(Items.potion, Lists.newArrayList(new String[] { StringTableQ.strings[0x1bf6 & 0x2796], StringTableQ.strings[0xb97 & ~0x1c40] }));
		this.categoryNames.put(Items.skull, Lists.newArrayList(new String[] { StringTableQ.strings[~0x4c47 & 0x4b98], StringTableQ.strings[0x7bd & ~0x2c26], StringTableQ.strings[0x23da & 0x439b], StringTableQ.strings[0xb9f & 0x23db], StringTableQ.strings[0x39e & ~0x7c63] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockQN), Lists.newArrayList(new String[] { StringTableQ.strings[0x39f & 0x39d] }));
		this.categoryNames.put(Item.getItemFromBlock(Blocks.blockSn), Lists.newArrayList(new String[] { StringTableQ.strings[0x2bbe & 0x39f] }));
		this.categoryNames.put(Items.oakDoor, Lists.newArrayList(new String[] { StringTableQ.strings[0x39f & ~0x4c60] }));
	}

	/**
	 * Collects textures of named models for the atlas; it runs before applyNames, so built-in node
	 * types are still in place. Each node adds the texture for one fixed key. Built-in types add
	 * textures for every resolver texture key, and plain-value nodes stop after the first texture.
	 * All other nodes add the texture of every face of every part.
	 */
	private Set<ResourceLocation> collectKeys() {
		final Set<ResourceLocation> hashSet = Sets.newHashSet();
		for (final ResourceLocation source : this.nameToPath.values()) {
			final ModelNode modelNode = this.nodes.get(source);
			if (modelNode != null) {
				hashSet.add(new ResourceLocation(modelNode.resolveTexture(StringTableQ.strings[0x3ec & 0x7a4])));
				if (this.isSimpleType(modelNode)) {
					for (final String textureKey : NodeResolver.textureKeys) {
						final ResourceLocation resourceLocation = new ResourceLocation(modelNode.resolveTexture(textureKey));
						// Textures used by group-type and leaf-type nodes are registered with
						// AtlasSprite as animated and as dynamic respectively, except the block
						// atlas location itself.
						if (modelNode.getType() == ModelBakery.typeGroup && !TextureAtlas.BLOCK_ATLAS_LOCATION.equals(resourceLocation)) {
							AtlasSprite.setAnimatedSpriteClass(resourceLocation.toString());
						}
						else if (modelNode.getType() == ModelBakery.typeLeaf && !TextureAtlas.BLOCK_ATLAS_LOCATION.equals(resourceLocation)) {
							AtlasSprite.setDynamicSpriteClass(resourceLocation.toString());
						}
						hashSet.add(resourceLocation);
					}
				}
				else {
					if (this.isPlain(modelNode)) {
						continue;
					}
					final Iterator<BlockPart> iterator = modelNode.getParts().iterator();
					while (iterator.hasNext()) {
						final Iterator<BlockFace> iterator2 = iterator.next().faces.values().iterator();
						while (iterator2.hasNext()) {
							// The face's cullFace value is the key passed to resolveTexture, and
							// the returned string becomes the texture location.
							hashSet.add(new ResourceLocation(modelNode.resolveTexture(iterator2.next().cullFace)));
						}
					}
				}
			}
		}
		return hashSet;
	}

	/**
	 * Same shape as toResourcePath but with its own fixed strings; the result is the key of
	 * bundleCache and the path listed in the pack.
	 */
	private ResourceLocation toBundlePath(final ResourceLocation resourceLocation) {
		return new ResourceLocation(resourceLocation.getNamespace(), String.valueOf(StringTableQ.strings[0xac7 & 0x16cf]) + resourceLocation.getPath() + StringTableQ.strings[0x2c8 & 0x42d8]);
	}

	/**
	 * Only stores the three collaborators and creates empty state; nothing is loaded until build.
	 * nodes, requests and nameToPath are linked maps so later stages iterate in insertion order,
	 * and categoryNames compares items by identity.
	 */
	public ModelBakery(final ResourcePack source, final TextureAtlas scope, final StateModelRegistry provider) {
		this.sprites = Maps.newHashMap();
		this.nodes = Maps.newLinkedHashMap();
		this.requests = Maps.newLinkedHashMap();
		this.builder = new BakedQuadBuilder();
		this.resolver = new NodeResolver();
		this.results = new MapRegistry<VariantKey, ModelVariant>();
		this.nameToPath = Maps.newLinkedHashMap();
		this.bundleCache = Maps.newHashMap();
		this.categoryNames = Maps.newIdentityHashMap();
		this.source = source;
		this.scope = scope;
		this.provider = provider;
	}

	/**
	 * Returns true only for nodes whose type is, by identity, one of the three built-in nodes
	 * root, group or leaf; null gives false.
	 */
	private boolean isSimpleType(final ModelNode modelNode) {
		if (modelNode == null) {
			return false;
		}
		final ModelNode type = modelNode.getType();
		return type == ModelBakery.typeRoot || type == ModelBakery.typeGroup || type == ModelBakery.typeLeaf;
	}

	/**
	 * Parents are loaded first, so each node's link call and the static pass over the whole map
	 * can see every parent that could be loaded.
	 */
	private void linkAll() {
		this.resolveParents();
		for (final ModelNode modelNode : this.nodes.values()) {
			modelNode.link(this.nodes);
		}
		ModelNode.linkAll(this.nodes);
	}

	/**
	 * Textures needed by one requested model: the texture of every face of every part plus one
	 * further fixed texture key. The result is a set, so textures shared by several faces appear
	 * once.
	 */
	private Set<ResourceLocation> collectInputs(final ModelNode modelNode) {
		final Set<ResourceLocation> hashSet = Sets.newHashSet();
		final Iterator<BlockPart> iterator = modelNode.getParts().iterator();
		while (iterator.hasNext()) {
			final Iterator<BlockFace> iterator2 = iterator.next().faces.values().iterator();
			while (iterator2.hasNext()) {
				hashSet.add(new ResourceLocation(modelNode.resolveTexture(iterator2.next().cullFace)));
			}
		}
		hashSet.add(new ResourceLocation(modelNode.resolveTexture(StringTableQ.strings[0x7bc & ~0x4c5b])));
		return hashSet;
	}

	/**
	 * Replaces any earlier request for the same key; getRequest receives only the key's variant
	 * string and may throw, which loadAll catches.
	 */
	private void register(final ModelFile file, final VariantKey variantKey) {
		this.requests.put(variantKey, file.getRequest(variantKey.getVariant()));
	}

	/**
	 * Falls back to a one-element, unmodifiable list holding the item's registry key as a string.
	 * Example: an item with no entry in categoryNames gets exactly one model name, its registry
	 * key.
	 */
	private List<String> categoryOf(final Item item) {
		List<String> singletonList = this.categoryNames.get(item);
		if (singletonList == null) {
			singletonList = Collections.singletonList(Item.registry.getKeyByValue(item).toString());
		}
		return singletonList;
	}

	/**
	 * True only when the node's type is the built-in plain-value node; null gives false.
	 */
	private boolean isPlain(final ModelNode modelNode) {
		if (modelNode == null) {
			return false;
		}
		return modelNode.getType() == ModelBakery.typeValue;
	}

	/**
	 * A VariantKey is passed to loadBundle as a location, so its namespace and path choose the
	 * bundle. A bundle failure is logged with the exception, and a register failure is logged with
	 * the variant and key but without the exception. Either failure skips only that key, and the
	 * loop goes on.
	 */
	private void loadAll(final Collection<VariantKey> collection) {
		for (final VariantKey variantKey : collection) {
			try {
				final ModelFile modelFile = this.loadBundle(variantKey);
				try {
					this.register(modelFile, variantKey);
				}
				catch (Exception ex) {
					ModelBakery.log.warn(String.valueOf(StringTableQ.strings[~0x793b & 0x2f8]) + variantKey.getVariant() + StringTableQ.strings[0x12cb & ~0x7c1e] + variantKey);
				}
			}
			catch (Exception ex2) {
				ModelBakery.log.warn(String.valueOf(StringTableQ.strings[~0x7c31 & 0x12c2]) + variantKey, ex2);
			}
		}
	}

	/**
	 * Parses each resource the pack lists under the bundle path, in list order, and merges them
	 * into one ModelFile that is cached. A failure in any resource or in the listing throws before
	 * the cache is written, so a later call tries again. An empty listing still caches a ModelFile
	 * built from an empty list.
	 */
	private ModelFile loadBundle(final ResourceLocation resourceLocation) {
		final ResourceLocation bundlePath = this.toBundlePath(resourceLocation);
		ModelFile modelFile = this.bundleCache.get(bundlePath);
		if (modelFile == null) {
			final List<ModelFile> arrayList = Lists.newArrayList();
			try {
				for (final ResourceHandle r : this.source.listResources(bundlePath)) {
					InputStream inputStream = null;
					try {
						inputStream = r.getInputStream();
						arrayList.add(ModelFile.parse(new InputStreamReader(inputStream, Charsets.UTF_8)));
					}
					catch (Exception ex) {
						// The wrapped error names the requested location, the resource location
						// and the pack name; the finally block closes the stream whether or not
						// parsing succeeded.
						throw new RuntimeException(String.valueOf(StringTableQ.strings[0x2e7 & 0x32cb]) + resourceLocation + StringTableQ.strings[0x6f6 & 0x3ac4] + r.getLocation() + StringTableQ.strings[0x3bef & 0x42c5] + r.getName() + StringTableQ.strings[0x85b & 0x45f], ex);
					}
					finally {
						IOUtils.closeQuietly(inputStream);
					}
				}
			}
			catch (IOException ex2) {
				throw new RuntimeException(String.valueOf(StringTableQ.strings[~0x1101 & 0x3c7]) + bundlePath, ex2);
			}
			modelFile = new ModelFile(arrayList);
			this.bundleCache.put(bundlePath, modelFile);
		}
		return modelFile;
	}

	private ModelNode resolveWith(final ModelNode modelNode) {
		return this.resolver.resolve(this.scope, modelNode);
	}

	/**
	 * For each request, bakes every entry whose node exists and is resolved and counts them. With
	 * none it only warns; with one it stores that single bake; with more it stores a weighted
	 * combination. Example: three entries with one node missing log one warning, and the result
	 * combines the other two by weight.
	 */
	private void buildBindings() {
		for (final VariantKey variantKey : this.requests.keySet()) {
			final MultiVariantBuilder multiVariantBuilder = new MultiVariantBuilder();
			int n = 0;
			for (final ModelVariant2 requestEntry : this.requests.get(variantKey).getEntries()) {
				final ModelNode modelNode = this.nodes.get(requestEntry.getModelLocation());
				if (modelNode != null && modelNode.isResolved()) {
					++n;
					multiVariantBuilder.addVariant(this.buildSection(modelNode, requestEntry.getRotation(), requestEntry.isUvLock()), requestEntry.getWeight());
				}
				else {
					ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x43b1 & 0x23a1]) + variantKey);
				}
			}
			if (n == 0) {
				ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x3f2 & ~0x6c5d]) + variantKey);
			}
			else if (n == 1) {
				this.results.put(variantKey, multiVariantBuilder.getFirst());
			}
			else {
				this.results.put(variantKey, multiVariantBuilder.build());
			}
		}
		for (final Map.Entry<String, ResourceLocation> entry : this.nameToPath.entrySet()) {
			final ResourceLocation resourceLocation = entry.getValue();
			// Named models are stored under the name with one fixed variant string; plain-value
			// nodes become a MissingModel wrapping the node's model data, and others are baked
			// with no rotation and no uv lock.
			final VariantKey variantKey2 = new VariantKey(entry.getKey(), StringTableQ.strings[0x3f7 & 0x7ab]);
			final ModelNode modelNode2 = this.nodes.get(resourceLocation);
			if (modelNode2 != null && modelNode2.isResolved()) {
				if (this.isPlain(modelNode2)) {
					this.results.put(variantKey2, new MissingModel(modelNode2.getModelData()));
				}
				else {
					this.results.put(variantKey2, this.buildSection(modelNode2, Rotation.IDENTITY, false));
				}
			}
			else {
				ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x3a1 & ~0x501e]) + resourceLocation);
			}
		}
	}

	/**
	 * Despite the name, findParent returns a node whose parent is the given location, so this
	 * walks downward and puts each step in front. Example: a has parent b; chainOf(b) gives [b],
	 * then finds a, giving [a, b], then finds nothing with parent a and stops.
	 */
	private List<ResourceLocation> chainOf(final ResourceLocation resourceLocation) {
		final List<ResourceLocation> arrayList = Lists.newArrayList(new ResourceLocation[] { resourceLocation });
		ResourceLocation resourceLocation2 = resourceLocation;
		while ((resourceLocation2 = this.findParent(resourceLocation2)) != null) {
			arrayList.add(0, resourceLocation2);
		}
		return arrayList;
	}

	/**
	 * Parses the name as a location and puts a fixed prefix before its path, keeping the
	 * namespace.
	 */
	private ResourceLocation toKeyPath(final String s) {
		final ResourceLocation resourceLocation = new ResourceLocation(s);
		return new ResourceLocation(resourceLocation.getNamespace(), String.valueOf(StringTableQ.strings[~0x645b & 0x27e8]) + resourceLocation.getPath());
	}

	/**
	 * Order matters: init fills requests and nodes, and linkAll loads parents and links nodes
	 * before textures are resolved. applyTransforms loads the atlas that applyNames resolves
	 * against. buildBindings comes last because it needs both sprites and the final nodes.
	 */
	public KeyValueStore<VariantKey, ModelVariant> build() {
		this.init();
		this.linkAll();
		this.applyTransforms();
		this.applyNames();
		this.buildBindings();
		return this.results;
	}

	/**
	 * For every registered item and each of its names, records the name's key path and loads its
	 * node if absent. A failure is logged with the item's registry key, but the name stays in
	 * nameToPath, so buildBindings warns about it again.
	 */
	private void loadCategories() {
		this.initCategories();
		for (final Item item : Item.registry) {
			for (final String s : this.categoryOf(item)) {
				final ResourceLocation keyPath = this.toKeyPath(s);
				this.nameToPath.put(s, keyPath);
				if (this.nodes.get(keyPath) == null) {
					try {
						final ModelNode nodeModel = this.loadNode(keyPath);
						this.nodes.put(keyPath, nodeModel);
					}
					catch (Exception ex) {
						ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x2db & ~0x1d2a]) + keyPath + StringTableQ.strings[0x23d2 & 0x2db] + Item.registry.getKeyByValue(item) + StringTableQ.strings[0x485b & 0x25b], ex);
					}
				}
			}
		}
	}

	/**
	 * The sprite for one fixed texture key is given to the builder's setTransforms. For every face
	 * of every part, the sprite is looked up by the face's resolved texture. Faces whose facing is
	 * null become general quads, and the rest are stored under their facing turned by the variant
	 * rotation.
	 */
	private ModelVariant buildSection(final ModelNode modelNode, final Rotation rotation, final boolean b) {
		final AtlasSprite atlasSprite = this.sprites.get(new ResourceLocation(modelNode.resolveTexture(StringTableQ.strings[0x63ac & 0x3a4])));
		final ModelBuilder setTransforms = new ModelBuilder(modelNode).setTransforms(atlasSprite);
		for (final BlockPart blockPart : modelNode.getParts()) {
			for (final Direction direction2 : blockPart.faces.keySet()) {
				final BlockFace blockFace = blockPart.faces.get(direction2);
				final AtlasSprite atlasSprite2 = this.sprites.get(new ResourceLocation(modelNode.resolveTexture(blockFace.cullFace)));
				if (blockFace.facing == null) {
					setTransforms.addGeneralQuad(this.createRaw(blockPart, blockFace, atlasSprite2, direction2, rotation, b));
				}
				else {
					setTransforms.addFaceQuad(rotation.rotateFacing(blockFace.facing), this.createRaw(blockPart, blockFace, atlasSprite2, direction2, rotation, b));
				}
			}
		}
		return setTransforms.build();
	}

	/**
	 * Four fixed paths return shared built-in nodes without reading anything. Paths with a fixed
	 * prefix are parsed from lookupTable, with FileNotFoundException when the suffix has no entry,
	 * and all others are read from the pack as UTF-8. IOException and parse errors propagate to
	 * callers, which log them.
	 */
	private ModelNode loadNode(final ResourceLocation resourceLocation) throws IOException {
		final String getPath = resourceLocation.getPath();
		// built-in model types are matched by path before anything is read
		if (StringTableQ.strings[0x2db & ~0x6534].equals(getPath)) {
			return ModelBakery.typeRoot;
		}
		if (StringTableQ.strings[0x46ec & 0x3cf].equals(getPath)) {
			return ModelBakery.typeGroup;
		}
		if (StringTableQ.strings[0x2dd & 0x56cd].equals(getPath)) {
			return ModelBakery.typeLeaf;
		}
		if (StringTableQ.strings[0x1ace & ~0x3c30].equals(getPath)) {
			return ModelBakery.typeValue;
		}
		Reader stringReader;
		if (getPath.startsWith(StringTableQ.strings[0xbdf & ~0x4d30])) {
			final String substring = getPath.substring(StringTableQ.strings[~0x7c30 & 0x32ef].length());
			final String serializedNode = ModelBakery.lookupTable.get(substring);
			if (serializedNode == null) {
				throw new FileNotFoundException(resourceLocation.toString());
			}
			stringReader = new StringReader(serializedNode);
		}
		else {
			final ResourceHandle resource = this.source.getResource(this.toResourcePath(resourceLocation));
			stringReader = new InputStreamReader(resource.getInputStream(), Charsets.UTF_8);
		}
		try {
			final ModelNode parse = ModelNode.parse(stringReader);
			// The parsed node is named after its location, and the reader is closed even when
			// parsing throws.
			parse.name = resourceLocation.toString();
			return parse;
		}
		finally {
			stringReader.close();
		}
	}

	/**
	 * Walks request keys in the order given by VariantKeyComparator. The result is a hash set, so
	 * the sort changes only the order of visits and warnings, not the content. Entries with no
	 * node are logged and skipped, and reservedKeys are always added at the end.
	 */
	private Set<ResourceLocation> collectRefs() {
		final Set<ResourceLocation> set = Sets.newHashSet();
		final List<VariantKey> arrayList = Lists.newArrayList(this.requests.keySet());
		Collections.sort(arrayList, new VariantKeyComparator(this));
		for (final VariantKey variantKey : arrayList) {
			for (final ModelVariant2 requestEntry : this.requests.get(variantKey).getEntries()) {
				final ModelNode modelNode = this.nodes.get(requestEntry.getModelLocation());
				if (modelNode == null) {
					ModelBakery.log.warn(String.valueOf(StringTableQ.strings[0x3ab & ~0x605a]) + variantKey);
				}
				else {
					set.addAll(this.collectInputs(modelNode));
				}
			}
		}
		set.addAll(ModelBakery.reservedKeys);
		return set;
	}

	/**
	 * Bundles are loaded for every variant the mapper registry lists. The root request gets one
	 * entry with identity rotation, no uv lock and weight 1. Unlike in loadAll, errors from the
	 * fixed bundle here are not caught and end build. resolveMissing runs only after all requests
	 * exist, so it sees every entry.
	 */
	private void init() {
		this.loadAll(this.provider.getMapperRegistry().getVariants().values());
		this.requests.put(ModelBakery.rootKey, new VariantKey2(ModelBakery.rootKey.getVariant(), Lists.newArrayList(new ModelVariant2[] { new ModelVariant2(new ResourceLocation(ModelBakery.rootKey.getPath()), Rotation.IDENTITY, false, 1) })));
		final ResourceLocation resourceLocation = new ResourceLocation(StringTableQ.strings[~0x5d40 & 0x3bd]);
		final ModelFile loadBundle = this.loadBundle(resourceLocation);
		this.register(loadBundle, new VariantKey(resourceLocation, StringTableQ.strings[0x3be & 0x1afe]));
		this.register(loadBundle, new VariantKey(resourceLocation, StringTableQ.strings[0x13ff & 0x22bf]));
		this.resolveMissing();
		this.loadCategories();
	}

	/**
	 * Returns the first key, in nodes' insertion order, whose node declares the given location as
	 * its parent, or null when none does; null node values are skipped.
	 */
	private ResourceLocation findParent(final ResourceLocation resourceLocation) {
		for (final Map.Entry<ResourceLocation, ModelNode> entry : this.nodes.entrySet()) {
			final ModelNode modelNode = entry.getValue();
			if (modelNode != null && resourceLocation.equals(modelNode.getParentLocation())) {
				return entry.getKey();
			}
		}
		return null;
	}

	static {
		// The texture locations that collectRefs always adds, built once for all instances.
		reservedKeys = Sets.newHashSet(new ResourceLocation[] { new ResourceLocation(StringTableQ.strings[0x23b8 & ~0x7817]), new ResourceLocation(StringTableQ.strings[0x3eb & 0x3bbd]), new ResourceLocation(StringTableQ.strings[0xfea & 0x3ab]), new ResourceLocation(StringTableQ.strings[0x3ab & 0x37ab]), new ResourceLocation(StringTableQ.strings[0x27fc & 0x13ae]), new ResourceLocation(StringTableQ.strings[0x7ad & 0x43bf]), new ResourceLocation(StringTableQ.strings[0x23fe & ~0x7c51]), new ResourceLocation(StringTableQ.strings[~0x7c50 & 0x13ef]), new ResourceLocation(StringTableQ.strings[0x43b4 & ~0x684f]), new ResourceLocation(StringTableQ.strings[0x43b1 & ~0x7c4c]), new ResourceLocation(StringTableQ.strings[0x77be & 0x3b3]), new ResourceLocation(StringTableQ.strings[~0x3840 & 0x1bf3]), new ResourceLocation(StringTableQ.strings[0x13bf & 0x63f4]), new ResourceLocation(StringTableQ.strings[~0x744a & 0x53b5]), new ResourceLocation(StringTableQ.strings[~0x7c41 & 0x4bb6]), new ResourceLocation(StringTableQ.strings[0x53bf & 0x23b7]), new ResourceLocation(StringTableQ.strings[0x7bb & 0x23b8]), new ResourceLocation(StringTableQ.strings[~0x4c46 & 0x43b9]) });
		log = LogManager.getLogger();
		rootKey = new VariantKey(StringTableQ.strings[0x33ba & 0x47fb], StringTableQ.strings[~0x7c04 & 0xbbb]);
		lookupTable = Maps.newHashMap();
		joiner = Joiner.on(StringTableQ.strings[~0x3843 & 0x1bfd]);
		// The four built-in nodes that loadNode returns for fixed paths; isSimpleType and isPlain
		// compare node types to them by identity, and each is given a fixed name below.
		typeRoot = ModelNode.ofName(StringTableQ.strings[0x5ffd & ~0x7c42]);
		typeGroup = ModelNode.ofName(StringTableQ.strings[0x3fd & ~0x6c42]);
		typeLeaf = ModelNode.ofName(StringTableQ.strings[0x53bd & 0x7fd]);
		typeValue = ModelNode.ofName(StringTableQ.strings[0x43bd & 0x3ff]);
		// The single lookupTable entry, which loadNode parses in place of a pack resource for the
		// matching path suffix.
		ModelBakery.lookupTable.put(StringTableQ.strings[0x27bb & 0x13fb], StringTableQ.strings[0x23fe & 0x3be]);
		ModelBakery.typeRoot.name = StringTableQ.strings[0x23bf & ~0x7440];
		ModelBakery.typeGroup.name = StringTableQ.strings[0x63e3 & 0x3dc];
		ModelBakery.typeLeaf.name = StringTableQ.strings[~0x7816 & 0x1bd1];
		ModelBakery.typeValue.name = StringTableQ.strings[~0x6839 & 0x4bc3];
	}
}
