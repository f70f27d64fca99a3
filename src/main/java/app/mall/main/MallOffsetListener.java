/*
 * One AppBarLayout offset listener serves several screens, with kind choosing how the opaque
 * target is used. Kinds 0, 1 and 3 pass the offset to static handlers of MallMainFragment,
 * MallShopHomeActivity and MineFragment. Kind 2 (StickyBarController) and the default
 * (MineHeaderController) both compute a collapse progress from the offset, ease it with a
 * smoothstep curve, and cross-fade the header against a sticky bar in the last part of the
 * collapse. The default also hides tagged icons and switches toolbar interactivity.
 */
package app.mall.main;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import app.color.ColorMixer;
import app.dispatch2.StickyBarController;
import app.mine.MineHeaderController;
import app.showcase.MineBinding;
import app.ui.doubletap.DoubleTapUtils;
import app.util3.RangeUtilsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;

import java.util.List;

public final class MallOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    /**
     * Its runtime type must match kind; a mismatch throws ClassCastException on the first offset
     * change.
     */
    public final Object target;

    public MallOffsetListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.kind) {
            case 0:
                MallMainFragment.onAppBarOffsetChanged((MallMainFragment) this.target, appBarLayout, verticalOffset);
                return;
            case 1:
                MallShopHomeActivity.onAppBarOffsetChanged((MallShopHomeActivity) this.target, appBarLayout, verticalOffset);
                return;
            case 2: {
                StickyBarController stickyBarController = (StickyBarController) this.target;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                View stickyHost = stickyBarController.stickyHost;
                MineBinding mineBinding = stickyBarController.headerHolder;
                // A zero scroll range means nothing can collapse, so the fully expanded look is
                // applied: title and header bar opaque, sticky host hidden, background and sticky
                // alpha at 0.
                if (totalScrollRange <= 0) {
                    mineBinding.headerTitle.setAlpha(1.0f);
                    mineBinding.headerBar.setAlpha(1.0f);
                    stickyHost.setAlpha(0.0f);
                    stickyBarController.updateStickyBackground(0.0f);
                    stickyBarController.resetStickyIcons();
                    stickyBarController.updateAlpha(0.0f);
                } else {
                    // AppBarLayout reports 0 when expanded and negative offsets as it collapses,
                    // so negating gives 0..1; for example an offset of −150 over a range of 300
                    // gives 0.5.
                    float progress = RangeUtilsKt.coerceInFloat(RangeUtilsKt.coerceInFloat(-(float) verticalOffset / totalScrollRange, 0.0f, 1.0f), 0.0f, 1.0f);
                    // smoothstep easing of the collapse progress
                    float eased = (3.0f - progress * 2.0f) * (progress * progress);
                    // The fade is (eased − 0.95) / 0.050000012, roughly 1 − 0.95 in float,
                    // clamped; eased 0.972 (progress 0.9) gives fade 0.44 and title alpha 0.56.
                    mineBinding.headerTitle.setAlpha(1.0f - (eased <= 0.95f ? 0.0f : RangeUtilsKt.coerceInFloat((eased - 0.95f) / 0.050000012f, 0.0f, 1.0f)));
                    View headerBar = mineBinding.headerBar;
                    // Eased values up to 0.95, which is progress up to about 0.865, keep the
                    // expanded look with the sticky bar fully transparent.
                    if (eased <= 0.95f) {
                        stickyHost.setAlpha(0.0f);
                        headerBar.setAlpha(1.0f);
                        stickyBarController.resetStickyIcons();
                        stickyBarController.updateAlpha(0.0f);
                    } else {
                        float fade;
                        if (eased <= 0.95f) {
                            fade = 0.0f;
                        } else {
                            fade = RangeUtilsKt.coerceInFloat((eased - 0.95f) / 0.050000012f, 0.0f, 1.0f);
                        }
                        stickyHost.setAlpha(fade);
                        stickyBarController.updateStickyBackground(fade);
                        float tintFraction = RangeUtilsKt.coerceInFloat(fade, 0.0f, 1.0f);
                        // Icon colour is blended between expandedIconColor and collapsedIconColor
                        // by tintFraction.
                        ColorStateList tint = ColorStateList.valueOf(ColorMixer.mix(tintFraction, stickyBarController.expandedIconColor, stickyBarController.collapsedIconColor));
                        for (ImageView icon : (List<ImageView>) stickyBarController.menuIcons) {
                            ImageViewCompat.setImageTintList(icon, tint);
                            // SRC_IN replaces the icon's colours with the tint while keeping the
                            // icon's shape.
                            ImageViewCompat.setImageTintMode(icon, PorterDuff.Mode.SRC_IN);
                            // Kind 2 shows every menu icon fully opaque during the fade.
                            icon.setAlpha(1.0f);
                        }
                        // The backdrop fades in by the same fraction that the header bar fades
                        // out, so their alphas always sum to 1.
                        stickyBarController.stickyBar.backdrop.setAlpha(tintFraction);
                        headerBar.setAlpha(1.0f - tintFraction);
                        stickyBarController.updateAlpha(fade);
                    }
                }
                return;
            }
            case 3:
                MineFragment.onAppBarOffsetChanged((MineFragment) this.target, appBarLayout, verticalOffset);
                return;
            default: {
                MineHeaderController mineHeaderController = (MineHeaderController) this.target;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                View stickyBarHost = mineHeaderController.stickyBarHost;
                // Stays true for the zero-range case and for eased at or below 0.95, so the
                // toolbar is interactive while the sticky bar is hidden.
                boolean interactive = true;
                MineBinding mineBinding = mineHeaderController.mainBinding;
                if (totalScrollRange <= 0) {
                    mineBinding.headerTitle.setAlpha(1.0f);
                    mineBinding.headerBar.setAlpha(1.0f);
                    stickyBarHost.setAlpha(0.0f);
                    mineHeaderController.updateBackgroundAlpha(0.0f);
                    mineHeaderController.resetStickyIcons();
                    mineHeaderController.updateStickyAlpha(0.0f);
                    mineHeaderController.setToolbarInteractive(true);
                } else {
                    // Same progress and smoothstep math as kind 2; for example progress 0.5 eases
                    // to (3 − 1) * 0.25 = 0.5.
                    float progress = RangeUtilsKt.coerceInFloat(RangeUtilsKt.coerceInFloat(-(float) verticalOffset / totalScrollRange, 0.0f, 1.0f), 0.0f, 1.0f);
                    // smoothstep easing of the collapse progress
                    float eased = (3.0f - progress * 2.0f) * (progress * progress);
                    mineBinding.headerTitle.setAlpha(1.0f - (eased <= 0.95f ? 0.0f : RangeUtilsKt.coerceInFloat((eased - 0.95f) / 0.050000012f, 0.0f, 1.0f)));
                    View headerBar = mineBinding.headerBar;
                    if (eased <= 0.95f) {
                        stickyBarHost.setAlpha(0.0f);
                        headerBar.setAlpha(1.0f);
                        mineHeaderController.resetStickyIcons();
                        mineHeaderController.updateStickyAlpha(0.0f);
                    } else {
                        float fade;
                        if (eased <= 0.95f) {
                            fade = 0.0f;
                        } else {
                            fade = RangeUtilsKt.coerceInFloat((eased - 0.95f) / 0.050000012f, 0.0f, 1.0f);
                        }
                        stickyBarHost.setAlpha(fade);
                        mineHeaderController.updateBackgroundAlpha(fade);
                        float tintFraction = RangeUtilsKt.coerceInFloat(fade, 0.0f, 1.0f);
                        ColorStateList tint = ColorStateList.valueOf(ColorMixer.mix(tintFraction, mineHeaderController.expandedIconColor, mineHeaderController.collapsedIconColor));
                        for (ImageView icon : (List<ImageView>) mineHeaderController.stickyIcons) {
                            ImageViewCompat.setImageTintList(icon, tint);
                            ImageViewCompat.setImageTintMode(icon, PorterDuff.Mode.SRC_IN);
                            Object hiddenTag = DoubleTapUtils.lock;
                            // Compares by identity with the DoubleTapUtils.lock object: icons
                            // tagged with it stay invisible while the others become fully opaque.
                            icon.setAlpha(icon.getTag() == DoubleTapUtils.lock ? 0.0f : 1.0f);
                        }
                        // As in kind 2, the backdrop alpha and the header bar alpha always add up
                        // to 1.
                        mineHeaderController.stickyBar.backdrop.setAlpha(tintFraction);
                        headerBar.setAlpha(1.0f - tintFraction);
                        mineHeaderController.updateStickyAlpha(fade);
                        // Reached only with eased above 0.95, so this branch always sets
                        // interactive to false, making the toolbar non-interactive once the sticky
                        // bar starts to appear.
                        if (!(eased < 0.55f)) {
                            interactive = false;
                        }
                    }
                    // Applied after both sub-branches, so interactivity is updated on every offset
                    // change with a positive range.
                    mineHeaderController.setToolbarInteractive(interactive);
                }
                return;
            }
        }
    }
}
