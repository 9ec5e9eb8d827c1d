/*
 * A deferred action that refreshes the BeaconTile at pos in the owner's world and queues block
 * event 1 for it; it does nothing when the tile there is not a BeaconTile.
 */
package unnamed;

class TileEventTask
implements Runnable {
    final BlockPos pos;
    final DownwardScanTask owner;

    TileEventTask(DownwardScanTask downwardScanTask, BlockPos blockPos) {
        this.owner = downwardScanTask;
        this.pos = blockPos;
    }

    @Override
    public void run() {
        TileEntity tile = this.owner.world.getTileEntity(this.pos);
        // The instanceof test also skips a null tile.
        if (tile instanceof BeaconTile) {
            ((BeaconTile)tile).refreshEffects();
            this.owner.world.addBlockEvent(this.pos, Blocks.BEACON, 1, 0);
        }
    }
}
