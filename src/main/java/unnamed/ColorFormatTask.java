/*
 * Keeps a world position so its crash-report text is built only on demand. call delegates to
 * formatPosition, which passes the three coordinates unchanged to describePosition.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Formats the stored position through CrashReportCategory.describePosition only when call runs.
 */
class ColorFormatTask implements Callable {
    final WorldRenderer owner;
    final double posX;
    final double posY;
    final double posZ;

    public String formatPosition() {
        return CrashReportCategory.describePosition(this.posX, this.posY, this.posZ);
    }

    @Override
    public Object call() {
        return this.formatPosition();
    }

    ColorFormatTask(final WorldRenderer owner, final double posX, final double posY, final double posZ) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
}
