/*
 * Block model with an optional parent chain: a node either owns its elements or names a parent
 * location, and several getters walk up to the first ancestor that supplies the value. Parsing
 * through GSON creates unlinked nodes. resolveParent (or link) must then be called on each node
 * with the map of all loaded nodes, and checkCycles can only find loops after that, since it
 * follows the parent fields. Texture lookups go through resolveTexture with a ResolveContext that
 * carries the starting node and the last node that supplied a '#' reference.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModelNode {
    private final ItemTransforms display;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set only by resolveParent. It stays null when the location is missing from the map, which
     * isResolved then reports.
     */
    protected ModelNode parent;
    public String name = StringTableQ.strings[0x4017 & 0x3155];
    private final boolean ambientOcclusion;
    /**
     * Registers adapters for every nested type in the model format, so one fromJson call builds a
     * whole node.
     */
    static final Gson GSON = (new GsonBuilder()).registerTypeAdapter(ModelNode.class,
            new BlockModelDeserializer()).registerTypeAdapter(BlockPart.class, new BlockPartDeserializer()).registerTypeAdapter(BlockFace.class,
            new BlockFaceDeserializer()).registerTypeAdapter(BlockFaceUv.class, new BlockFaceUvDeserializer()).registerTypeAdapter(ItemTransform.class,
            new VectorDeserializer()).registerTypeAdapter(ItemTransforms.class, new ItemTransformsDeserializer()).create();
    private final boolean gui3d;
    protected ResourceLocation parentLocation;
    private final List<BlockPart> elements;
    protected final Map<String, String> textures;

    /**
     * Nodes built with their own elements have a null parentLocation, so they never receive a
     * parent here.
     */
    public void resolveParent(Map<ResourceLocation, ModelNode> parents) {
        if (this.parentLocation != null) {
            this.parent = parents.get(this.parentLocation);
        }
    }

    /**
     * Tests for '#' (char code 35). The argument must be non-empty, or charAt throws.
     */
    private boolean isReference(String reference) {
        return reference.charAt(0) == 35;
    }

    protected ModelNode(List<BlockPart> elements, Map<String, String> textures, boolean gui3d, boolean ambientOcclusion,
                        ItemTransforms display) {
        this((ResourceLocation) null, elements, textures, gui3d, ambientOcclusion, display);
    }

    public ResourceLocation getParentLocation() {
        return this.parentLocation;
    }

    /**
     * Run this after parents are linked. For each node, a slow pointer starts at its parent and a
     * fast one at its grandparent, moving one and two steps at a time; if they meet, the chain
     * loops and ModelLoopException escapes. Reaching a null parent throws a NullPointerException,
     * which is caught as proof that the chain ends. Example: for A to B to B, slow is B and fast
     * is B on the first test, so it throws.
     */
    public static void checkCycles(Map<ResourceLocation, ModelNode> parents) {
        for (ModelNode ModelNode : parents.values()) {
            try {
                ModelNode ModelNode1 = ModelNode.parent;

                // slow and fast walkers meet only if the parent chain loops
                for (ModelNode ModelNode2 = ModelNode1.parent; ModelNode1 != ModelNode2; ModelNode2 = ModelNode2.parent.parent) {
                    ModelNode1 = ModelNode1.parent;
                }

                throw new ModelLoopException();
            } catch (NullPointerException e) {
                // the chain ended without a loop
            }
        }
    }

    /**
     * A node's own transform wins when it defines one for that camera type or has no parent.
     * Otherwise the lookup moves to the parent, so each camera type can come from a different
     * ancestor.
     */
    private ItemTransform getTransform(TransformType cameraTransformType) {
        return this.parent != null && !this.display.hasTransform(cameraTransformType) ? this.parent.getTransform(cameraTransformType) : this.display
            .getTransform(cameraTransformType);
    }

    /**
     * True only when every named parent along the chain was found.
     */
    public boolean isResolved() {
        return this.parentLocation == null || this.parent != null && this.parent.isResolved();
    }

    /**
     * Uses the root's flag; once a node has a parent, its own gui3d value is ignored.
     */
    public boolean isGui3d() {
        return this.hasParent() ? this.parent.isGui3d() : this.gui3d;
    }

    private ModelNode(ResourceLocation parentLocation, List<BlockPart> elements, Map<String, String> textures, boolean gui3d,
                      boolean ambientOcclusion, ItemTransforms display) {
        this.elements = elements;
        this.gui3d = gui3d;
        this.ambientOcclusion = ambientOcclusion;
        this.textures = textures;
        this.parentLocation = parentLocation;
        this.display = display;
    }

    public static ModelNode ofName(String dataIn) {
        return fromString(dataIn);
    }

    public static ModelNode fromString(String dataIn) {
        return load(new StringReader(dataIn));
    }

    private boolean hasParent() {
        return this.parent != null;
    }

    /**
     * False only when getTexture returns exactly the table string compared here.
     */
    public boolean hasTexture(String textureName) {
        return !StringTableQ.strings[~0x5858 & 0x13af].equals(this.getTexture(textureName));
    }

    /**
     * Resolves a '#name' reference up the chain. The node first looks in its own textures, then
     * asks its parent with the same reference. It then records itself as lastVisited, and if the
     * value is another reference, it restarts from the owner; that second pass may not reach
     * lastVisited again, so the new reference must be defined below the node that held it.
     * Example: child C has side=stone and parent P has particle=#side. C lacks particle, P finds
     * #side and becomes lastVisited, and the restart at C returns stone. Non-references come back
     * unchanged, and a failure gives a table fallback string.
     */
    private String resolveTexture(String input, ResolveContext context) {
        if (this.isReference(input)) {
            // Reaching the node that supplied the current reference again means no lower node
            // defines it.
            if (this == context.lastVisited) {
                LOGGER.warn(StringTable3.strings[~0x4ec7 & 0x4d31] + input + StringTable3.strings[0x23b5 & ~0x76c6] + this.name);
                return StringTableQ.strings[0x1be7 & 0x43af];
            } else {
                String s = this.textures.get(input.substring(1));

                if (s == null && this.hasParent()) {
                    s = this.parent.resolveTexture(input, context);
                }

                context.lastVisited = this;

                if (s != null && this.isReference(s)) {
                    s = context.owner.resolveTexture(s, context);
                }

                return s != null && !this.isReference(s) ? s : StringTableQ.strings[~0x5858 & 0x4be7];
            }
        } else {
            return input;
        }
    }

    /**
     * Looks up each of the six camera types separately through getTransform, flattening the chain
     * into one ItemTransforms.
     */
    public ItemTransforms getDisplayTransforms() {
        ItemTransform vector3f = this.getTransform(TransformType.THIRD_PERSON);
        ItemTransform vector3f1 = this.getTransform(TransformType.FIRST_PERSON);
        ItemTransform vector3f2 = this.getTransform(TransformType.HEAD);
        ItemTransform vector3f3 = this.getTransform(TransformType.GUI);
        ItemTransform vector3f4 = this.getTransform(TransformType.GROUND);
        ItemTransform vector3f5 = this.getTransform(TransformType.FIXED);
        return new ItemTransforms(vector3f, vector3f1, vector3f2, vector3f3, vector3f4, vector3f5);
    }

    public boolean isAmbientOcclusion() {
        return this.ambientOcclusion;
    }

    public ModelNode getType() {
        return this.getRoot();
    }

    public ModelNode getRoot() {
        return this.hasParent() ? this.parent.getRoot() : this;
    }

    public static ModelNode parse(Reader reader) {
        return load(reader);
    }

    public static ModelNode parse(String json) {
        return parse(new java.io.StringReader(json));
    }

    public static ModelNode load(Reader reader) {
        return GSON.fromJson(reader, ModelNode.class);
    }

    public String getTexturePath(String textureName) {
        return this.getTexture(textureName);
    }

    public String resolveTexture(String textureName) {
        return this.getTexture(textureName);
    }

    /**
     * Accepts names with or without the leading '#', so "side" and "#side" resolve the same way.
     * Each call starts a fresh context owned by this node.
     */
    public String getTexture(String textureName) {
        if (!this.isReference(textureName)) {
            textureName = '#' + textureName;
        }

        return this.resolveTexture(textureName, new ResolveContext(this));
    }

    public List<BlockPart> getParts() {
        return this.getElements();
    }

    public ItemTransforms getParticleTexture() {
        return this.getDisplayTransforms();
    }

    public ItemTransforms getModelData() {
        return this.getDisplayTransforms();
    }

    public void link(Map<ResourceLocation, ModelNode> parents) {
        this.resolveParent(parents);
    }

    /**
     * Runs only the cycle check; parents must already be set through link or resolveParent on
     * every node.
     */
    public static void linkAll(Map<ResourceLocation, ModelNode> parents) {
        checkCycles(parents);
    }

    /**
     * Like isGui3d, returns the root's list. A child built from a parent location holds an empty
     * list of its own.
     */
    public List<BlockPart> getElements() {
        return this.hasParent() ? this.parent.getElements() : this.elements;
    }

    protected ModelNode(ResourceLocation parentLocation, Map<String, String> textures, boolean gui3d, boolean ambientOcclusion,
                        ItemTransforms display) {
        this(parentLocation, Collections.emptyList(), textures, gui3d, ambientOcclusion, display);
    }
}
