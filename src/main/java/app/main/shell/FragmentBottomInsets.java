/*
 * Keeps a fragment's root view padded at least as high as the host activity's bottom navigation
 * bar. attach registers a listener with the activity when it implements MainBottomHost and applies
 * the padding at once; the listener reapplies it whenever the host invokes it. detach removes the
 * same listener instance, so the two calls go in pairs.
 */
package app.main.shell;

import runtime.Checks;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Pads a fragment's root view so it stays clear of the host's bottom navigation bar. */
public final class FragmentBottomInsets {

    public final Fragment fragment;
    public final View view;
    /**
     * Captured once at construction, so each pass computes from the original padding and repeated
     * calls never stack.
     */
    public final int paddingBottom;
    public final Function0<Unit> overlayListener = () -> {
        applyBottomPadding();
        return Unit.INSTANCE;
    };

    public FragmentBottomInsets(Fragment fragment, ViewGroup view) {
        Checks.checkParameterNotNull(fragment, "fragment");
        this.fragment = fragment;
        this.view = view;
        this.paddingBottom = view.getPaddingBottom();
    }

    public final void attach() {
        FragmentActivity fa = fragment.getActivity();
        MainBottomHost host = fa instanceof MainBottomHost ? (MainBottomHost) fa : null;
        if (host != null) {
            host.addMainBottomOverlayListener(overlayListener);
        }
        applyBottomPadding();
    }

    public final void detach() {
        FragmentActivity fa = fragment.getActivity();
        MainBottomHost host = fa instanceof MainBottomHost ? (MainBottomHost) fa : null;
        if (host != null) {
            host.removeMainBottomOverlayListener(overlayListener);
        }
    }

    public final void applyBottomPadding() {
        // Stops work, including the posted retries, once the fragment is no longer added.
        if (!fragment.isAdded()) return;
        FragmentActivity fa = fragment.getActivity();
        MainBottomHost host = fa instanceof MainBottomHost ? (MainBottomHost) fa : null;
        int overlayPx = host != null ? host.getMainBottomNavBarHeightPx() : 0;
        if (overlayPx <= 0) {
            // Nav bar not measured yet; try again after the next layout pass.
            view.post(this::applyBottomPadding);
            return;
        }
        // For example, with an original padding of 16 px and a 120 px bar the target is 120; with
        // 200 px original it stays 200.
        int target = Math.max(paddingBottom, overlayPx);
        if (view.getPaddingBottom() != target) {
            view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                target);
        }
    }
}
