package gov.lorrivel;

import android.support.design.animation.AnimationUtils;

/**
 * The design library's interpolation under the name the tab indicator code uses.
 */
class Interpolators extends AnimationUtils {

    static int interpolate(int start, int end, float fraction) {
        return lerp(start, end, fraction);
    }
}
