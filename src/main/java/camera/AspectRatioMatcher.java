/*
 * Decides whether a camera output size can stand for a target aspect ratio when one or both sides
 * may have been padded up to a multiple of 16. matchesAspectRatio tries an exact ratio match,
 * rejects sizes smaller in area than a reference size, then hands the 16-aligned sides to
 * isWithinCropRange.
 */
package camera;

import android.util.Rational;
import android.util.Size;

import androidx.camera.core.internal.utils.SizeUtil;
import androidx.core.util.Preconditions;

public abstract class AspectRatioMatcher {
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * Scales length by the ratio and accepts it when the result lies strictly within 16 of
     * alignedLength: 1080 at 16:9 gives 1920, which is inside 1904 to 1936 when alignedLength is
     * 1920.
     */
    public static boolean isWithinCropRange(int length, int alignedLength, Rational rational) {
        Preconditions.checkArgument(alignedLength % 16 == 0);
        double numerator = (double) (rational.getNumerator() * length) / rational.getDenominator();
        return numerator > ((double) Math.max(0, alignedLength - 16)) && numerator < ((double) (alignedLength + 16));
    }

    public static boolean matchesAspectRatio(Size size, Rational rational, Size size2) {
        if (rational == null) {
            return false;
        }
        if (rational.equals(new Rational(size.getWidth(), size.getHeight()))) {
            return true;
        }
        if (size.getWidth() * size.getHeight() < SizeUtil.getArea(size2)) {
            return false;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        Rational rational2 = new Rational(rational.getDenominator(), rational.getNumerator());
        if (width % 16 == 0 && height % 16 == 0) {
            // With both sides aligned, the height is first cut by 16 to undo padding: 1920x1088 at
            // 16:9 gives 1072 times 16/9, about 1905.8, which passes.
            if (isWithinCropRange(Math.max(0, height - 16), width, rational)) {
                return true;
            }
            return isWithinCropRange(Math.max(0, width - 16), height, rational2);
        } else if (width % 16 == 0) {
            return isWithinCropRange(height, width, rational);
        } else {
            if (height % 16 == 0) {
                return isWithinCropRange(width, height, rational2);
            }
            return false;
        }
    }
}
