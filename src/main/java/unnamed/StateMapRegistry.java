/*
 * Builds the full state-to-VariantKey map for every block in Block.registry, skipping excluded
 * blocks. Each block uses its registered StateMapper, or else a fresh DefaultStateMapper2. Both
 * collections are identity-based, so blocks match by reference.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StateMapRegistry {
    private final Map<Block, StateMapper> renderers;
    private final Set<Block> excluded;

    public StateMapRegistry() {
        this.renderers = Maps.newIdentityHashMap();
        this.excluded = Sets.newIdentityHashSet();
    }

    public void register(final Block block, final StateMapper mapper) {
        // Registering the same block again replaces its mapper.
        this.renderers.put(block, mapper);
    }

    public Map<BlockState2, VariantKey> buildStateMap() {
        final Map map = Maps.newIdentityHashMap();
        final Iterator<Block> iterator = Block.registry.iterator();
        while (iterator.hasNext()) {
            final Block block = iterator.next();
            if (!this.excluded.contains(block)) {
                // blocks without a registered mapper fall back to the default one
                map.putAll(Objects.firstNonNull(this.renderers.get(block), new DefaultStateMapper2()).mapStates(block));
            }
        }
        return (Map<BlockState2, VariantKey>) map;
    }

    public void exclude(final Block... array) {
        Collections.addAll(this.excluded, array);
    }

    public void registerMapper(final Block block, final StateMapper mapper) {
        this.register(block, mapper);
    }

    public void addIgnoredProperties(final Block... blocks) {
        this.exclude(blocks);
    }

    /**
     * Each of these getters rebuilds the whole map from scratch; nothing is cached here.
     */
    public Map<BlockState2, VariantKey> getMappers() {
        return this.buildStateMap();
    }

    public Map<BlockState2, VariantKey> getVariants() {
        return this.buildStateMap();
    }
}
