/*
 * Supplies a crash-report detail that labels the particle render group.
 * ParticleManager.renderParticles attaches it when drawing a particle throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerIndexTask
implements Callable {
    final ParticleManager manager;
    final int layerIndex;

    LayerIndexTask(ParticleManager particleManager, int layer) {
        this.manager = particleManager;
        this.layerIndex = layer;
    }

    public String describe() {
        // Groups 0 and 1 get fixed labels; any other group gets a third label followed by its
        // number.
        return this.layerIndex == 0 ? ShaderStringTable.strings[~0x781d & 0xb4d] : (this.layerIndex == 1 ? ShaderStringTable.strings[~0x6cb6 & 0xb43] : ShaderStringTable.strings[~0x1c21 & 0x1362] + this.layerIndex);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
