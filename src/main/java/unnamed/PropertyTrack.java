/*
 * Animates one bone field from a list of timed keyframes: sample finds the value at a time,
 * applyTo writes it into the field chosen by the property name and channel, and blendTo mixes it
 * with the field's current value. Keyframes are expected in ascending time order, since the scan
 * stops at the first one later than the requested time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PropertyTrack {
   public String property;
   public List<Keyframe> keyframes = new ArrayList<>();
   public int channel;

   /**
    * An unknown property or a channel outside 0 to 2 leaves the bone unchanged; the
    * channel-to-field map differs per property, e.g. channel 1 of the first property writes
    * rotationW.
    */
   public void applyTo(Bone bone, float progress) {
      if (property.equals(StringTableI.strings[107])) {
         if (channel == 0) {
            bone.rotationX = sample(progress);
         } else if (channel == 1) {
            bone.rotationW = sample(progress);
         } else if (channel == 2) {
            bone.rotationY = sample(progress);
         }
      } else if (property.equals(StringPool.strings[563])) {
         if (channel == 0) {
            bone.offsetY = sample(progress);
         } else if (channel == 1) {
            bone.offsetX = sample(progress);
         } else if (channel == 2) {
            bone.rotationZ = sample(progress);
         }
      } else if (property.equals(StringTableQ.strings[220])) {
         if (channel == 0) {
            bone.scale = sample(progress);
         } else if (channel == 1) {
            bone.scaleX = sample(progress);
         } else if (channel == 2) {
            bone.scaleZ = sample(progress);
         }
      }
   }

   public float sample(float time) {
      int keyframeCount = keyframes.size();
      if (keyframeCount <= 0) {
         return 0.0f;
      }

      // 단일 키프레임
      if (keyframeCount == 1) {
         return keyframes.get(0).value;
      }

      // 시간이 첫 키프레임 이전
      Keyframe kf = keyframes.get(0);
      if (kf.time > time) {
         return kf.value;
      }

      // 키프레임 간 보간
      for (int i = 0; i < keyframeCount; i++) {
         kf = keyframes.get(i);
         // This is the first keyframe later than time; every earlier one, the first included as
         // checked above, is no later than time, so the divisor is positive and progress lies in
         // [0, 1). Keyframes at 0 and 10 with time 2.5 give 0.25.
         if (kf.time > time && i != 0) {
            Keyframe prev = keyframes.get(i - 1);
            float progress = (time - prev.time) / (kf.time - prev.time);
            return prev.interpolate(progress, kf);
         }
      }

      // 시간이 모든 키프레임 이후
      return kf.value;
   }

   /**
    * Returns the next keyframe after time when interpolate is true, else the one before it; past
    * the end it returns the last, and because the first keyframe is never compared, a time before
    * it still yields the second or the first.
    */
   public Keyframe findKeyframe(float time, boolean interpolate) {
      int keyframeCount = keyframes.size();
      if (keyframeCount == 0) {
         return null;
      }

      if (keyframeCount == 1) {
         return keyframes.get(0);
      }

      Keyframe kf = null;
      for (int i = 0; i < keyframeCount; i++) {
         kf = keyframes.get(i);
         if (kf.time > time && i != 0) {
            return interpolate ? kf : keyframes.get(i - 1);
         }
      }

      return kf;
   }

   public PropertyTrack(String property, int channel) {
      this.property = property;
      this.channel = channel;
   }

   /**
    * alpha weights the bone's current value: the result is sampled + (current − sampled) × alpha,
    * so 0 gives the sample, 1 keeps the bone, and current 10, sample 0 and alpha 0.25 give 2.5.
    */
   public void blendTo(Bone bone, float progress, float alpha) {
      // Sampled once up front, even when no field matches.
      float sampled = sample(progress);
      if (property.equals(StringTableI.strings[107])) {
         if (channel == 0) {
            bone.rotationX = sampled + (bone.rotationX - sampled) * alpha;
         } else if (channel == 1) {
            bone.rotationW = sampled + (bone.rotationW - sampled) * alpha;
         } else if (channel == 2) {
            bone.rotationY = sampled + (bone.rotationY - sampled) * alpha;
         }
      } else if (property.equals(StringPool.strings[563])) {
         if (channel == 0) {
            bone.offsetY = sampled + (bone.offsetY - sampled) * alpha;
         } else if (channel == 1) {
            bone.offsetX = sampled + (bone.offsetX - sampled) * alpha;
         } else if (channel == 2) {
            bone.rotationZ = sampled + (bone.rotationZ - sampled) * alpha;
         }
      } else if (property.equals(StringTableQ.strings[220])) {
         if (channel == 0) {
            bone.scale = sampled + (bone.scale - sampled) * alpha;
         } else if (channel == 1) {
            bone.scaleX = sampled + (bone.scaleX - sampled) * alpha;
         } else if (channel == 2) {
            bone.scaleZ = sampled + (bone.scaleZ - sampled) * alpha;
         }
      }
   }
}
