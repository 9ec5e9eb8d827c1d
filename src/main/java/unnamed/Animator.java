/*
 * Plays a clip against a skeleton. tick advances time by speed once per call. sample adds a
 * partial-tick fraction for in-between frames. applyPose passes that sampled time to each clip
 * track whose name matches a bone in the skeleton. When looping, time wraps by the duration, which
 * comes from clip.maxDepth(), and loopsLeft is counted down on each wrap.
 */
package unnamed;

public class Animator {
    public boolean playing;
    public boolean paused;
    public boolean looping;
    public TreeNode clip;
    public float speed = 1.0F;
    public int duration;
    public float time;
    public int loopsLeft;

    public void applyPose(Skeleton skeleton, float partialTick) {
        for (AnimationTrack track : clip.children.values()) {
            Bone bone = skeleton.boneMap.get(track.name);
            if (bone != null) {
                track.apply(bone, sample(partialTick));
            }
        }
    }

    public void tick() {
        if (playing) {
            time += speed;
            if (looping) {
                // Example: duration 20, speed 1, time 19 becomes 20, then wraps to 0. loopsLeft is
                // only decremented while above 0, so the default -1 loops without end.
                if (time >= duration && speed > 0) {
                    time -= duration;
                    if (loopsLeft > 0) loopsLeft--;
                } else if (time < 0 && speed < 0) {
                    time += duration;
                    if (loopsLeft > 0) loopsLeft--;
                }
            }
        }
    }

    /**
     * Wraps at most once and leaves time itself unchanged. Example: time 19.5, partialTick 0.8,
     * speed 1, duration 20 gives 20.3, which wraps to about 0.3.
     */
    public float sample(float partialTick) {
        float result = time + partialTick * speed;
        if (looping) {
            if (result >= duration && speed > 0) {
                result -= duration;
            } else if (result < 0 && speed < 0) {
                result += duration;
            }
        }
        return result;
    }

    /**
     * A looping animator finishes only when loopsLeft reaches exactly 0, so -1 never finishes. A
     * non-looping one finishes once time is strictly past duration.
     */
    public boolean isFinished() {
        return looping ? loopsLeft == 0 : time > duration ? true : false;
    }

    public Animator(TreeNode clip, boolean looping) {
        this.looping = false;
        loopsLeft = -1;
        paused = false;
        playing = true;
        this.clip = clip;
        this.duration = clip.maxDepth();
        this.looping = looping;
    }

    public Animator(TreeNode clip) {
        this(clip, false);
    }
}
