package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrivel.feature.mall.R;

/** View binding for activity_mall_nearby: the people/spirit tabs and search header over their pager. */
public final class ActivityMallNearbyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View viewHeaderGradient;
    public final ViewPager2 viewPagerNearby;
    public final Header layoutNearbyHeader;

    /** The included header: back, tabs, search field and the layout toggle. */
    public static final class Header {
        public final View immersiveHost;
        public final ImageView ivNearbyBack;
        public final TextView tvTabPeople;
        public final TextView tvTabSpirit;
        public final ImageView ivTabPeople;
        public final ImageView ivTabSpirit;
        public final View viewTabPeopleIndicator;
        public final View viewTabSpiritIndicator;
        public final ImageView ivLayoutToggle;
        public final EditText etNearbySearch;
        public final ImageView ivNearbySearchClear;
        public final ImageView ivNearbySearchIcon;

        Header(View root) {
            immersiveHost = root.findViewById(R.id.immersive_host);
            ivNearbyBack = root.findViewById(R.id.iv_nearby_back);
            tvTabPeople = root.findViewById(R.id.tv_tab_people);
            tvTabSpirit = root.findViewById(R.id.tv_tab_spirit);
            ivTabPeople = root.findViewById(R.id.iv_tab_people);
            ivTabSpirit = root.findViewById(R.id.iv_tab_spirit);
            viewTabPeopleIndicator = root.findViewById(R.id.view_tab_people_indicator);
            viewTabSpiritIndicator = root.findViewById(R.id.view_tab_spirit_indicator);
            ivLayoutToggle = root.findViewById(R.id.iv_layout_toggle);
            etNearbySearch = root.findViewById(R.id.et_nearby_search);
            ivNearbySearchClear = root.findViewById(R.id.iv_nearby_search_clear);
            ivNearbySearchIcon = root.findViewById(R.id.iv_nearby_search_icon);
        }
    }

    private ActivityMallNearbyBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.viewHeaderGradient = rootView.findViewById(R.id.view_header_gradient);
        this.viewPagerNearby = rootView.findViewById(R.id.view_pager_nearby);
        this.layoutNearbyHeader = new Header(rootView);
    }

    public static ActivityMallNearbyBinding inflate(LayoutInflater inflater) {
        return new ActivityMallNearbyBinding((FrameLayout) inflater.inflate(R.layout.activity_mall_nearby, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
