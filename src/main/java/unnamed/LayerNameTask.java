/*
 * Supplies a crash-report detail that labels the render type of a particle whose tick threw.
 * ParticleManager.tickParticle attaches it.
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerNameTask
implements Callable {
    final int layer;
    final ParticleManager manager;

    @Override
    public Object call() {
        return this.describe();
    }

    LayerNameTask(ParticleManager particleManager, int layer) {
        this.manager = particleManager;
        this.layer = layer;
    }

    public String describe() {
        // Groups 0, 1 and 3 have fixed labels; any other value, such as 2, gets a shared label
        // with the number appended.
        return this.layer == 0 ? ShaderStringTable.strings[0xf44 & 0x43cb] : (this.layer == 1 ? ShaderStringTable.strings[0x2361 & 0x35d] : (this.layer == 3 ? ShaderStringTable.strings[0x4b46 & 0x7d6] : ShaderStringTable.strings[0x2356 & 0x47c2] + this.layer));
    }
}
