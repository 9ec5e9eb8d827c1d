/*
 * Copies every change reported by a world border onto the border of the SharedCacheLayer passed to
 * its constructor. SharedCacheLayer registers one on its parent's border, so the layer's border
 * follows the parent. Each callback ignores its border argument and passes its values unchanged to
 * the matching setter on getWorldBorder().
 */
package unnamed;

class ForwardingListener implements PlaneRenderer {
    final SharedCacheLayer outer;

    @Override
    public void onSizeChanged(MovementVisitor border, double size) {
        this.outer.getWorldBorder().setSize(size);
    }

    @Override
    public void onDamageBufferChanged(MovementVisitor border, double damageBuffer) {
        this.outer.getWorldBorder().setDamageBuffer(damageBuffer);
    }

    @Override
    public void onWarningBlocksChanged(MovementVisitor border, int warningBlocks) {
        this.outer.getWorldBorder().setWarningBlocksValue(warningBlocks);
    }

    @Override
    public void onCenterChanged(MovementVisitor border, double centerX, double centerZ) {
        this.outer.getWorldBorder().setCenter(centerX, centerZ);
    }

    @Override
    public void onWarningTimeChanged(MovementVisitor border, int warningTime) {
        this.outer.getWorldBorder().setWarningTime(warningTime);
    }

    @Override
    public void onTransitionStarted(MovementVisitor border, double fromSize, double toSize, long time) {
        // A size transition is replayed with the same start size, end size and time, rather than
        // by jumping to the final size.
        this.outer.getWorldBorder().transitionSize(fromSize, toSize, time);
    }

    @Override
    public void onDamagePerBlockChanged(MovementVisitor border, double damagePerBlock) {
        this.outer.getWorldBorder().setDamagePerBlock(damagePerBlock);
    }

    ForwardingListener(SharedCacheLayer sharedCacheLayer) {
        this.outer = sharedCacheLayer;
    }
}
