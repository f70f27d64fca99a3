/*
 * Drives a step-by-step feature guide overlay on the main screen. showStep looks up a
 * MainGuideStep by index, resolves the view it points at, inflates that step's layout into the
 * overlay and posts a DispatchRunnable with the anchor and step; an index past the step list or a
 * missing anchor ends the guide through dismiss. dismiss hides the overlay, records in shared
 * preferences that the guide was shown and fires the one-shot onDismiss callback.
 */
package app.mainguide;

import kotlin.collections.CollectionsKt;
import app.location2.AppHelper;
import app.emojipicker.CustomerServiceViewModel;
import app.guide.binding.GuideBinding;
import app.guide.binding.InviteSheetBinding;
import app.main.DispatchRunnable;
import app.prefs.PrefsUtils;

import kotlin.jvm.functions.Function0;


import app.common.error.M_2;


import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrivel.app.guide.MainGuideScrimView;
import kotlin.jvm.internal.Intrinsics;

public final class MainGuideController {
    public final GuideBinding binding;
    public final InviteSheetBinding overlay;
    /**
     * Runs at most once per assignment, because dismiss clears it after invoking.
     */
    public Function0 onDismiss;
    public final FrameLayout root;
    public int stepIndex;

    /**
     * Caches the overlay binding and its root frame once; both must be non-null or construction
     * fails.
     */
    public MainGuideController(GuideBinding guideBinding) {
        Intrinsics.checkNotNullParameter(guideBinding, "binding");
        this.binding = guideBinding;
        InviteSheetBinding inviteSheetBinding = guideBinding.inviteSheet;
        Intrinsics.checkNotNullExpressionValue(inviteSheetBinding, "mainGuideOverlay");
        this.overlay = inviteSheetBinding;
        FrameLayout frameLayout = (FrameLayout) inviteSheetBinding.emojiPicker;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "mainGuideRoot");
        this.root = frameLayout;
    }

    public final void dismiss() {
        this.root.setVisibility(View.GONE);
        // The root is hidden before the preference check, so if prefs was never initialised the
        // overlay is already gone when the exception is thrown, while the shown flag and onDismiss
        // are skipped.
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences != null) {
            PrefsUtils.putBoolean(sharedPreferences, "main_feature_guide_shown", true);
            Function0 function0 = this.onDismiss;
            if (function0 != null) {
                function0.invoke();
            }
            this.onDismiss = null;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    public final void showStep(int i) {
        View view;
        // getOrNull returns null for any index outside STEPS, negatives included, so showStep(4)
        // with the four defined steps ends the guide.
        MainGuideStep mainGuideStep = (MainGuideStep) CollectionsKt.getOrNull(MainGuideStep.STEPS, i);
        if (mainGuideStep == null) {
            dismiss();
            return;
        }
        // Anchor ordinals 0 to 2 resolve through findAnchorView, 3 uses the avatar from the
        // binding, and any other ordinal throws.
        switch (mainGuideStep.anchor.ordinal()) {
            case 0:
                view = findAnchorView(2131364253);
                break;
            case 1:
                view = findAnchorView(2131364251);
                break;
            case 2:
                view = findAnchorView(2131364255);
                break;
            case 3:
                view = this.binding.avatar;
                break;
            default:
                throw new M_2();
        }
        if (view == null) {
            dismiss();
            return;
        }
        InviteSheetBinding inviteSheetBinding = this.overlay;
        FrameLayout frameLayout = (FrameLayout) inviteSheetBinding.searchInput;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "guideStepContainer");
        // Old step content is removed before the new layout is inflated into the container, so
        // only one step's views exist at a time.
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = this.root;
        LayoutInflater.from(frameLayout2.getContext())
                .inflate(mainGuideStep.layoutRes, frameLayout, true)
                .findViewById(2131362031)
                .setOnClickListener(new CustomerServiceViewModel(11, this));
        ((MainGuideScrimView) inviteSheetBinding.hint).setOnClickListener(new NavClickListener(0));

        ImageView imageView = (ImageView) inviteSheetBinding.avatar;
        imageView.setImageResource(mainGuideStep.previewIconRes);
        MainGuideAnchor mainGuideAnchor = MainGuideAnchor.FAB;
        // The preview icon is selected for every anchor except FAB.
        imageView.setSelected(mainGuideStep.anchor != mainGuideAnchor);
        inviteSheetBinding.title.setText(mainGuideStep.previewLabelRes);
        // Posted to the root's message queue so it runs after this call returns, once the inflated
        // step is already in the hierarchy.
        frameLayout2.post(new DispatchRunnable(this, view, mainGuideStep, 1));
    }

    /**
     * Looks up the container by id in the main root, then a child with a fixed id inside it; null
     * when either view is missing.
     */
    public final View findAnchorView(int i) {
        View view = this.binding.root.findViewById(i);
        return view != null ? view.findViewById(2131364257) : null;
    }
}
