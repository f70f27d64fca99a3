package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.ixrivel.feature.im.R;
import com.ixrivel.feature.im.widget.MapPinContainer;

/**
 * Binding for the location picker: the map with its centre pin, the my-location button, the
 * search bar and the place list; the title bar and pin are found under the root.
 */
public final class ActivityImPickLocationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView myLocationButton;
    public final EditText etSearch;
    public final ImageView ivSearchIcon;
    public final LinearLayout searchBar;
    public final LinearLayout llSearchInputWrap;
    public final MapPinContainer mapContainer;
    public final MapView mapView;
    public final RecyclerView rvPoiList;
    public final View titleBar;
    public final ImageView centerPin;

    public ActivityImPickLocationBinding(LinearLayout rootView, ImageView myLocationButton, EditText etSearch,
            ImageView ivSearchIcon, LinearLayout searchBar, LinearLayout llSearchInputWrap,
            MapPinContainer mapContainer, MapView mapView, RecyclerView rvPoiList) {
        this.rootView = rootView;
        this.myLocationButton = myLocationButton;
        this.etSearch = etSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.searchBar = searchBar;
        this.llSearchInputWrap = llSearchInputWrap;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.rvPoiList = rvPoiList;
        this.titleBar = rootView.findViewById(R.id.topBar);
        this.centerPin = mapContainer.findViewById(R.id.centerPin);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
