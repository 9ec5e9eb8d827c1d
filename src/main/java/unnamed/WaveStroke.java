/*
 * Turns a shape's path into a zigzag and strokes it. The path is flattened into line segments, and
 * a point is placed every owner.wavelength units, starting half a wavelength after each subpath
 * start. Each point is pushed owner.amplitude units perpendicular to its segment, alternating
 * sides. The zigzag is then stroked with a square-capped BasicStroke of the owner's width and
 * join, giving it the same line thickness as a plain outline.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

class WaveStroke implements Stroke {
    private static final float DEFAULT_SCALE = 1.0f;
    final WaveOutline owner;

    WaveStroke(WaveOutline waveOutline) {
        owner = waveOutline;
    }

    @Override
    public Shape createStrokedShape(Shape p) {
        GeneralPath result = new GeneralPath();
        // Unlike JitterStroke, this flattens the raw input path rather than a pre-stroked outline.
        FlatteningPathIterator it = new FlatteningPathIterator(p.getPathIterator(null), DEFAULT_SCALE);
        float points[] = new float[6];
        float moveToX = 0, moveToY = 0;
        float lastX = 0, lastY = 0;
        float thisX = 0, thisY = 0;
        int type = 0;

        float next = 0;

        // Counts emitted points across all subpaths. Its parity picks the side, and it is not
        // reset at a moveTo.
        int i = 0;

        while (!it.isDone()) {
            type = it.currentSegment(points);
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    moveToX = lastX = points[0];
                    moveToY = lastY = points[1];
                    result.moveTo(moveToX, moveToY);
                    // Worked example: wavelength 3 on a segment of length 10 places points at 1.5,
                    // 4.5 and 7.5. The subtraction below then leaves next at 0.5 for the following
                    // segment.
                    next = owner.wavelength / 2;
                    break;
                case PathIterator.SEG_CLOSE:
                    points[0] = moveToX;
                    points[1] = moveToY;
                case PathIterator.SEG_LINETO:
                    thisX = points[0];
                    thisY = points[1];
                    float dx = thisX - lastX;
                    float dy = thisY - lastY;
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    if (distance >= next) {
                        // (dy * r, -dx * r) is the unit normal to the segment. For example, along
                        // +x with amplitude 1, even points move to y - 1 and odd points to y + 1.
                        float r = 1.0f / distance;
                        while (distance >= next) {
                            float x = lastX + next * dx * r;
                            float y = lastY + next * dy * r;
                            // alternate the offset between both sides of the path
                            if ((i & 1) == 0) {
                                result.lineTo(x + owner.amplitude * dy * r, y - owner.amplitude * dx * r);
                            } else {
                                result.lineTo(x - owner.amplitude * dy * r, y + owner.amplitude * dx * r);
                            }
                            next += owner.wavelength;
                            i++;
                        }
                    }
                    next -= distance;
                    lastX = thisX;
                    lastY = thisY;
                    // Closes back to the unshifted subpath start, so a closed input gives a closed
                    // zigzag.
                    if (type == PathIterator.SEG_CLOSE)
                        result.closePath();
                    break;
            }
            it.next();
        }
        // Only the shifted sample points and subpath starts are on the path, not the segment
        // endpoints, so corners are cut across.
        return new BasicStroke(owner.getWidth(), BasicStroke.CAP_SQUARE, owner.getJoin()).createStrokedShape(result);
    }
}
