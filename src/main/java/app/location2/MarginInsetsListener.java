package app.location2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Type 1: the view's bottom margin becomes its base margin plus the bottom inset of each dispatch. */
final class MarginInsetsListener implements OnApplyWindowInsetsListener {
    private final View view;
    private final int baseMargin;
    private final int type;

    MarginInsetsListener(View view, int baseMargin, int type) {
        this.view = view;
        this.baseMargin = baseMargin;
        this.type = type;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        if (type == 1 && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = baseMargin + MediaPermissionHelper.getNavigationBarInset(v, insets, 0);
            view.setLayoutParams(params);
        }
        return insets;
    }
}
