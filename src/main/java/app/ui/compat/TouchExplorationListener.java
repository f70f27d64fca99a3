/*
 * Listens for touch-exploration changes and sets whether a holder's container is exposed to
 * accessibility services. It reads the SplashHolder stored as the delegate's host. It acts only
 * when the holder has an input view and CommonUtils.hasInputType reports false for it. In that
 * case the container is marked not important while touch exploration is on, and important when it
 * is off. Equality follows the delegate, so two wrappers around one callback count as the same
 * listener when added to or removed from AccessibilityManager.
 */
package app.ui.compat;

import app.ui.ViewCompat;
import app.util3.CommonUtils;

import callbacks.SplashCallback;

import splash.SplashHolder;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final SplashCallback delegate;

    public TouchExplorationListener(SplashCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof TouchExplorationListener)) {
            return false;
        }
        return this.delegate.equals(((TouchExplorationListener) that).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean value) {
        int result;
        SplashHolder splashHolder = (SplashHolder) this.delegate.host;
        AutoCompleteTextView autoCompleteTextView = splashHolder.inputView;
        if (autoCompleteTextView != null && !CommonUtils.hasInputType(autoCompleteTextView)) {
            if (value) {
                // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and
                // IMPORTANT_FOR_ACCESSIBILITY_YES; a null input view leaves the container
                // untouched.
                result = 2;
            } else {
                result = 1;
            }
            WeakHashMap viewMap = ViewCompat.viewMap;
            splashHolder.container.setImportantForAccessibility(result);
        }
    }
}
