package app.util3;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Holds one process-wide switch: after vectorEnabled is cleared, every later call skips the themed
 * path and goes straight to standard resource loading.
 */
public abstract class ThemedDrawableLoader {
    /** Flips to false after a NoClassDefFoundError to avoid repeated attempts. */
    public static volatile boolean vectorEnabled = true;

    /** Loads the [resId] drawable from [original], falling back to plain resource loading. */
    public static Drawable loadDrawable(Context app, Context original, int resId, Resources.Theme target) {
        try {
            // Standard loading below runs when the themed load throws NoClassDefFoundError or
            // Resources.NotFoundException, or when vectorEnabled is false.
            if (vectorEnabled) return loadThemedDrawable(original, resId, target);
        } catch (NoClassDefFoundError e) {
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // If original belongs to the app's own package, the exception is rethrown. Only
            // contexts from another package use the ContextCompat.getDrawable fallback.
            if (app.getPackageName().equals(original.getPackageName())) throw e;
            return ContextCompat.getDrawable(original, resId);
        } catch (Resources.NotFoundException e) {
            // Fall through to standard loading below.
        }

        Resources.Theme theme = target;
        // With no target theme, the drawable is resolved against original's own theme.
        if (theme == null) theme = original.getTheme();
        Resources resources = original.getResources();
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, resId, theme);
    }

    /** Loads a drawable, wrapping the context with the given theme when there is one. */
    public static Drawable loadThemedDrawable(Context context, int resId, Resources.Theme theme) {
        // Wrap context with theme if provided
        if (theme != null) {
            // The theme's configuration is applied to the wrapper before loading, so resources
            // resolve for that theme.
            androidx.appcompat.view.ContextThemeWrapper wrapped = new androidx.appcompat.view.ContextThemeWrapper(context, theme);
            wrapped.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = wrapped;
        }

        return ContextCompat.getDrawable(context, resId);
    }
}
