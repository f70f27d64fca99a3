package Q4;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** R8-renamed Hilt flag read: whether the fragment getContext() fix is disabled for the app. */
public final class r5_2 {
    private r5_2() {
    }

    public static boolean f(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
