package interpolation

import android.view.animation.Interpolator

/**
 * Quintic ease-out, the curve ViewPager scrolls with: fast at the start, settling at the end.
 */
class ScrollTimingConfig : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        return t * t * t * t * t + 1.0f
    }
}
