package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;

/**
 * Binding for the view-location screen: the map, the place name and address, the navigate button
 * and the bottom sheet that holds them.
 */
public final class ActivityImViewLocationBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView tvLocationAddress;

    public final LinearLayout btnNavigate;

    public final MapView mapView;

    public final TextView tvLocationName;

    public final View layoutBottomSheet;

    public ActivityImViewLocationBinding(FrameLayout rootView, TextView tvLocationAddress, LinearLayout btnNavigate,
            MapView mapView, TextView tvLocationName, View layoutBottomSheet) {
        this.rootView = rootView;
        this.tvLocationAddress = tvLocationAddress;
        this.btnNavigate = btnNavigate;
        this.mapView = mapView;
        this.tvLocationName = tvLocationName;
        this.layoutBottomSheet = layoutBottomSheet;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
