package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Splash screen: the splash content and, over it, the privacy-consent footer (footer, its root
 * shown or hidden by SplashActivity).
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout root;
    public final Footer footer;

    public ActivitySplashBinding(FrameLayout root, Footer footer) {
        this.root = root;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The included privacy-consent footer; SplashActivity looks its controls up by id. */
    public static final class Footer implements ViewBinding {
        public final LinearLayout root;

        public Footer(LinearLayout root) {
            this.root = root;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
