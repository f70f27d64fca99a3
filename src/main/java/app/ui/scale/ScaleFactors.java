/*
 * Seven ascending scale factors from 0.85 to 1.45, with 1.0 at index 1.
 */
package app.ui.scale;

public final class ScaleFactors {
    public static final float[] scaleSteps = { 0.85F, 1.0F, 1.05F, 1.15F, 1.25F, 1.35F, 1.45F };
}
