package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.core.widget.SearchEditText;
import com.ixrivel.feature_mall.R;

/** The search middle screen's top bar (header_indicator): back, title, search box, trailing icon and search button. */
public final class MallSearchBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final View leadingBlock;
    public final TextView titleText;
    public final FrameLayout searchContainer;
    public final SearchEditText etMallSearch;
    public final ImageView trailingIcon;
    public final TextView searchButton;

    public MallSearchBarBinding(LinearLayout rootView, ImageView backButton, View leadingBlock, TextView titleText,
            FrameLayout searchContainer, SearchEditText etMallSearch, ImageView trailingIcon, TextView searchButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.leadingBlock = leadingBlock;
        this.titleText = titleText;
        this.searchContainer = searchContainer;
        this.etMallSearch = etMallSearch;
        this.trailingIcon = trailingIcon;
        this.searchButton = searchButton;
    }

    public static MallSearchBarBinding bind(View view) {
        return new MallSearchBarBinding((LinearLayout) view, view.findViewById(R.id.msb_back), view.findViewById(R.id.msb_leading),
                view.findViewById(R.id.msb_title), view.findViewById(R.id.msb_search_container),
                view.findViewById(R.id.msb_et_search), view.findViewById(R.id.msb_trailing), view.findViewById(R.id.msb_search_button));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
