/*
 * Keyframes hold a time, a value, an easing and four extra numbers. interpolate hands itself, next
 * and startW to its easing, and static lerp and Bézier helpers are provided alongside.
 */
package unnamed;

public class Keyframe {
	public float time;
	public float value;
	public Easing easing;
	public float inTangentX;
	public float inTangentY;
	public float outTangent;
	public float weight;

	public Keyframe(float time, float value) {
		easing = Easing.LINEAR;
		this.time = time;
		this.value = value;
	}

	public Keyframe(float time, float value, String easing) {
		this(time, value);
		this.easing = parseEasing(easing);
	}

	public Keyframe(float time, float value, String easing, float inTangentX, float inTangtentY, float outTangent, float weight) {
		this(time, value, easing);
		this.inTangentX = inTangentX;
		this.inTangentY = inTangtentY;
		this.outTangent = outTangent;
		this.weight = weight;
	}

	public static Keyframe parse(String[] data) {
		// Token 0 is skipped: 1 is the time, 2 the value, 3 the easing name and 4 to 7 the extra
		// numbers. Any other length returns null, and a non-numeric token throws
		// NumberFormatException.
		if (data.length == 3) {
			return new Keyframe(Float.parseFloat(data[1]), Float.parseFloat(data[2]));
		} else if (data.length == 4) {
			return new Keyframe(Float.parseFloat(data[1]), Float.parseFloat(data[2]), data[3]);
		} else {
			if (data.length == 8) {
				float iX = Float.parseFloat(data[4]);
				float iY = Float.parseFloat(data[5]);
				float oX = Float.parseFloat(data[6]);
				float oY = Float.parseFloat(data[7]);
				return new Keyframe(Float.parseFloat(data[1]), Float.parseFloat(data[2]), data[3], iX, iY, oX, oY);
			} else {
				return null;
			}
		}
	}

	public float interpolate(float next, Keyframe startW) {
		return this.easing.interpolate(this, next, startW);
	}

	public static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}

	/**
	 * Uses de Casteljau: three rounds of lerp reduce the four control values to the point at t,
	 * giving a at t=0 and d at t=1.
	 */
	public static float cubicBezier(float a, float b, float c, float d, float t) {
		a = lerp(a, b, t);
		b = lerp(b, c, t);
		c = lerp(c, d, t);
		a = lerp(a, b, t);
		c = lerp(b, c, t);
		return lerp(a, c, t);
	}

	public static float solveBezierX(float x1, float x2, float x) {
		return solveBezier(x1, x2, x, 0.00017368421F * 2.878788F);
	}

	/**
	 * Searches for the parameter where the curve with ends 0 and 1 reaches xS, starting at xS and
	 * stopping only once within e.
	 */
	public static float solveBezier(float x1, float x2, float xS, float e) {
		float x = xS;
		float b = cubicBezier(0.0F, x1, x2, 1.0F, xS);
		float s = Math.copySign(1.2597402F * 0.07938144F, xS - b);

		// step towards the target, reversing and shrinking the step whenever it is overshot
		while (Math.abs(xS - b) > e) {
			float previous = s;
			x += s;
			b = cubicBezier(0.0F, x1, x2, 1.0F, x);
			if (Math.copySign(s, xS - b) != previous) {
				s *= -0.25F;
			}
		}

		return x;
	}

	/**
	 * Any name other than the two table entries falls back to LINEAR, and a null name throws.
	 */
	public static Easing parseEasing(String easingName) {
		if (easingName.equals(ShaderStringTable.strings[916])) {
			return Easing.STEP;
		} else {
			return easingName.equals(ShaderStringTable.strings[918]) ? Easing.BEZIER : Easing.LINEAR;
		}
	}
}
