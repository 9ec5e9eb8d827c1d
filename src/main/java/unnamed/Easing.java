package unnamed;

public interface Easing {
    double ease(double progress);

    /**
     * The value between two keyframes at progress 0..1, shaped by this easing.
     */
    default float interpolate(Keyframe from, float progress, Keyframe to) {
        return Keyframe.lerp(from.value, to.value, (float) this.ease(progress));
    }

    Easing LINEAR = progress -> progress;

    /**
     * Holds the earlier keyframe's value until the next keyframe is reached.
     */
    Easing STEP = progress -> 0.0;

    /**
     * A cubic curve from (0, 0) to (1, 1) whose handles are the earlier keyframe's out tangent
     * (outTangent, weight) and the later keyframe's in tangent (inTangentX, inTangentY).
     */
    Easing BEZIER = new Easing() {
        @Override
        public double ease(double progress) {
            return progress;
        }

        @Override
        public float interpolate(Keyframe from, float progress, Keyframe to) {
            float t = Keyframe.solveBezierX(from.outTangent, to.inTangentX, progress);
            float shaped = Keyframe.cubicBezier(0.0F, from.weight, to.inTangentY, 1.0F, t);
            return Keyframe.lerp(from.value, to.value, shaped);
        }
    };
}
