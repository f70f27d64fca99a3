/*
 * Fragment lifecycle hook that, once a fragment's view is created directly inside the activity's
 * fragment container, hands that view to the activity's bottom inset padder and then asks the
 * padder to schedule a dispatch.
 */
package app.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrivel.app.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BottomInsetFragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {

    public final MainActivity activity;

    public BottomInsetFragmentCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFragmentViewCreated(
            FragmentManager fm,
            Fragment fragment,
            View view,
            Bundle bundle) {
        WindowInsetsPadder padder;
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(view, "view");
        ViewParent parentView = view.getParent();
        MainActivity mainActivity = this.activity;
        // Views nested deeper or hosted in other containers are ignored; only direct children of
        // fragmentContainer are wired up.
        if (!Intrinsics.areEqual(parentView, MainActivity.access$getBinding(mainActivity).fragmentContainer)) {
            return;
        }
        padder = mainActivity.bottomInsetHelper;
        // bottomInsetHelper must be set before any such fragment view is created; otherwise this
        // throws UninitializedPropertyAccessException.
        if (padder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomInsetHelper");
            throw null;
        }
        padder.installHierarchyListener(view);
        padder.scheduleDispatch();
    }
}
