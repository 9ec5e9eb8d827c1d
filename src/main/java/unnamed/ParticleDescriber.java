/*
 * Supplies a crash-report detail holding the toString of a particle whose tick threw.
 * ParticleManager.tickParticle attaches it, and call simply returns describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleDescriber
implements Callable {
    final Particle particle;
    final ParticleManager manager;

    public String describe() {
        return this.particle.toString();
    }

    @Override
    public Object call() {
        return this.describe();
    }

    ParticleDescriber(ParticleManager particleManager, Particle particle) {
        this.manager = particleManager;
        this.particle = particle;
    }
}
