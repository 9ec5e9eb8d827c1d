/*
 * Produces a rough, hand-drawn outline in four stages. The input shape is stroked with a
 * square-capped BasicStroke of the owner's width and join. That outline is flattened into straight
 * segments. The segments are resampled every owner.step units, and each point is randomly shifted
 * by up to owner.jitter on each axis. The returned path is this jittered outline itself and is not
 * stroked again.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

class JitterStroke implements Stroke {
    private static final float DEFAULT_SCALE = 1.0f;
    final JitterOutline owner;

    JitterStroke(JitterOutline jitterOutline) {
        owner = jitterOutline;
    }

    @Override
    public Shape createStrokedShape(Shape p) {
        GeneralPath result = new GeneralPath();
        Shape stroked = new BasicStroke(owner.getWidth(), BasicStroke.CAP_SQUARE, owner.getJoin()).createStrokedShape(p);

        // A flatness of 1.0 approximates curves with segments that stay within one unit of them.
        FlatteningPathIterator it = new FlatteningPathIterator(stroked.getPathIterator(null), DEFAULT_SCALE);
        float points[] = new float[6];
        float moveToX = 0, moveToY = 0;
        float lastX = 0, lastY = 0;
        float thisX = 0, thisY = 0;
        int type = 0;
        // Distance along the current segment to the next sample. It is carried across segments so
        // sample spacing stays even around corners.
        float next = 0;

        // resample the outline every "step" units and displace each point randomly
        while (!it.isDone()) {
            type = it.currentSegment(points);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    moveToX = lastX = jitterValue(points[0]);
                    moveToY = lastY = jitterValue(points[1]);
                    result.moveTo(moveToX, moveToY);
                    // Each subpath starts sampling at its own first point.
                    next = 0;
                    break;
                case PathIterator.SEG_CLOSE:
                    // Closing falls through to the line case with the subpath start as the
                    // endpoint, so the gap back to it is resampled too.
                    points[0] = moveToX;
                    points[1] = moveToY;
                case PathIterator.SEG_LINETO:
                    // Endpoints are jittered here, and each sample interpolated between them is
                    // jittered again when emitted.
                    thisX = jitterValue(points[0]);
                    thisY = jitterValue(points[1]);
                    float dx = thisX - lastX;
                    float dy = thisY - lastY;
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    if (distance >= next) {
                        float r = 1.0f / distance;
                        // Example with step 1 and next 0: a segment of length 2.5 emits samples at
                        // 0, 1 and 2 and leaves next at 3. The subtraction below then sets next to
                        // 0.5 for the following segment. owner.step must be positive, or this loop
                        // never ends.
                        while (distance >= next) {
                            float x = lastX + next * dx * r;
                            float y = lastY + next * dy * r;
                            result.lineTo(jitterValue(x), jitterValue(y));
                            next += owner.step;
                        }
                    }
                    next -= distance;
                    lastX = thisX;
                    lastY = thisY;
                    break;
            }
            it.next();
        }
        return result;
    }

    private float jitterValue(float x) {
        // Math.random returns a value in [0, 1), so the shift lies in [-jitter, jitter).
        return x + ((float) Math.random() * 2.0f - 1.0f) * owner.jitter;
    }
}
