/*
 * Shared timing curves for animations, held as static instances so they are reused, plus a linear
 * interpolation helper.
 */
package ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import m0.a_2;
import m0.b_2;
import m0.c_2;

public class Interpolators {

	public static final TimeInterpolator linear = new LinearInterpolator();
	public static final TimeInterpolator anticipate = new b_2();
	public static final TimeInterpolator easeIn = new a_2();
	public static final TimeInterpolator easeInOut = new c_2();
	public static final TimeInterpolator decelerate = new DecelerateInterpolator();

	/**
	 * Returns a when f is 0 and b when f is 1; for a=10, b=20, f=0.25 the result is 12.5. Values
	 * of f outside 0..1 extrapolate past the ends.
	 */
	public static float lerp(float a, float b, float f) {
		return a + f * (b - a);
	}
}
