/*
 * Supplies a crash-report detail holding the toString of a particle whose render threw.
 * ParticleManager.renderParticles attaches it, and call simply returns describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleInfoTask
implements Callable {
    final Particle particle;
    final ParticleManager manager;

    public String describe() {
        return this.particle.toString();
    }

    ParticleInfoTask(ParticleManager particleManager, Particle particle) {
        this.manager = particleManager;
        this.particle = particle;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
