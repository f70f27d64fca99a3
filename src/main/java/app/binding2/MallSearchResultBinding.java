package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.SearchEditText;

/**
 * The search result screen (activity_mall_search_result): the top search bar, the sort trigger
 * and layout toggle, the product list with the sort dropdown (scrim and panel of four option rows)
 * over it.
 */
public final class MallSearchResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TopSearchBar topSearchBar;
    public final LinearLayout btnSort;
    public final TextView tvSortLabel;
    public final ImageView ivSortChevron;
    public final ImageView ivLayoutModeToggle;
    public final RecyclerView rvSearchProducts;
    public final View sortDropdownScrim;
    public final ViewBinding scrollSortOptionsPanel;
    public final SectionIconTextBinding rowSortComprehensive;
    public final SectionIconTextBinding rowSortHotSelling;
    public final SectionIconTextBinding rowSortPriceAsc;
    public final SectionIconTextBinding rowSortPriceDesc;

    /** The search bar row: back icon, the search field in its container, search, voice and cart. */
    public static final class TopSearchBar implements ViewBinding {
        public final LinearLayout rootView;
        public final ImageView imageIcon;
        public final FrameLayout searchEditContainer;
        public final SearchEditText etMallSearch;
        public final TextView tvVoice;
        public final TextView btnSearch;
        public final ImageView btnCart;
        public final TextView cartBadge;

        public TopSearchBar(LinearLayout rootView, ImageView imageIcon, FrameLayout searchEditContainer,
                SearchEditText etMallSearch, TextView tvVoice, TextView btnSearch, ImageView btnCart,
                TextView cartBadge) {
            this.rootView = rootView;
            this.imageIcon = imageIcon;
            this.searchEditContainer = searchEditContainer;
            this.etMallSearch = etMallSearch;
            this.tvVoice = tvVoice;
            this.btnSearch = btnSearch;
            this.btnCart = btnCart;
            this.cartBadge = cartBadge;
        }

        public static TopSearchBar bind(View view) {
            return new TopSearchBar((LinearLayout) view,
                    require(view, R.id.image_icon),
                    require(view, R.id.search_edit_container),
                    require(view, R.id.et_mall_search),
                    require(view, R.id.tv_voice),
                    require(view, R.id.btn_search),
                    require(view, R.id.btn_cart),
                    require(view, R.id.cart_badge));
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    public MallSearchResultBinding(LinearLayout rootView, TopSearchBar topSearchBar, LinearLayout btnSort,
            TextView tvSortLabel, ImageView ivSortChevron, ImageView ivLayoutModeToggle,
            RecyclerView rvSearchProducts, View sortDropdownScrim, ViewBinding scrollSortOptionsPanel,
            SectionIconTextBinding rowSortComprehensive, SectionIconTextBinding rowSortHotSelling,
            SectionIconTextBinding rowSortPriceAsc, SectionIconTextBinding rowSortPriceDesc) {
        this.rootView = rootView;
        this.topSearchBar = topSearchBar;
        this.btnSort = btnSort;
        this.tvSortLabel = tvSortLabel;
        this.ivSortChevron = ivSortChevron;
        this.ivLayoutModeToggle = ivLayoutModeToggle;
        this.rvSearchProducts = rvSearchProducts;
        this.sortDropdownScrim = sortDropdownScrim;
        this.scrollSortOptionsPanel = scrollSortOptionsPanel;
        this.rowSortComprehensive = rowSortComprehensive;
        this.rowSortHotSelling = rowSortHotSelling;
        this.rowSortPriceAsc = rowSortPriceAsc;
        this.rowSortPriceDesc = rowSortPriceDesc;
    }

    public static MallSearchResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_mall_search_result, (ViewGroup) null, false));
    }

    public static MallSearchResultBinding bind(View view) {
        ScrollView panel = require(view, R.id.scroll_sort_options_panel);
        return new MallSearchResultBinding((LinearLayout) view,
                TopSearchBar.bind(require(view, R.id.top_search_bar)),
                require(view, R.id.btn_sort),
                require(view, R.id.tv_sort_label),
                require(view, R.id.iv_sort_chevron),
                require(view, R.id.iv_layout_mode_toggle),
                require(view, R.id.rv_search_products),
                require(view, R.id.sort_dropdown_scrim),
                () -> panel,
                SectionIconTextBinding.bind(require(view, R.id.row_sort_comprehensive)),
                SectionIconTextBinding.bind(require(view, R.id.row_sort_hot_selling)),
                SectionIconTextBinding.bind(require(view, R.id.row_sort_price_asc)),
                SectionIconTextBinding.bind(require(view, R.id.row_sort_price_desc)));
    }

    /** A missing view fails the inflation, naming its id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
