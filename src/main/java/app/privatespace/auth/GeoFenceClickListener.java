/*
 * Dispatches clicks on the geo-fence screen to one of three static handlers on its activity,
 * chosen by the index given at construction.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceGeoFenceActivity;

public final class GeoFenceClickListener implements View.OnClickListener {

    public final int index;
    public final PrivateSpaceGeoFenceActivity activity;

    public GeoFenceClickListener(PrivateSpaceGeoFenceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the title-bar back button and 1 the permission request; any other value, not only
        // 2, confirms.
        switch (this.index) {
            case 0:
                PrivateSpaceGeoFenceActivity.clickTitleBarBack(activity, view);
                break;
            case 1:
                PrivateSpaceGeoFenceActivity.clickRequestPermission(activity, view);
                break;
            default:
                PrivateSpaceGeoFenceActivity.clickConfirm(activity, view);
                break;
        }
    }
}
