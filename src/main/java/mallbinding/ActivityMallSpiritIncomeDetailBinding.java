package mallbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.R;

/**
 * Views of activity_mall_spirit_income_detail.xml under the names MallSpiritIncomeDetailActivity reads: the
 * title bar, the total/month header, the period tabs with the source filter, the period totals and the list.
 * (SpiritIncomeDetailBindingInflater's layout is another screen's: withdraw tabs.)
 */
public final class ActivityMallSpiritIncomeDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final IncludeTitleBarBinding titleBar;
    public final TextView tvSpiritIncomeTotal;
    public final TextView tvSpiritIncomeMonth;
    public final TextView tvPeriodToday;
    public final TextView tvPeriodWeek;
    public final TextView tvPeriodMonth;
    public final TextView tvPeriodCustom;
    public final ImageView ivSpiritIncomeFilter;
    public final TextView tvSpiritIncomeCount;
    public final TextView tvSpiritIncomeAmount;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout flIncomeListRoot;
    public final RecyclerView rvIncomeRecords;

    private ActivityMallSpiritIncomeDetailBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = IncludeTitleBarBinding.bind(root.findViewById(R.id.income_title_bar));
        tvSpiritIncomeTotal = root.findViewById(R.id.tv_spirit_income_total);
        tvSpiritIncomeMonth = root.findViewById(R.id.tv_spirit_income_month);
        tvPeriodToday = root.findViewById(R.id.tv_period_today);
        tvPeriodWeek = root.findViewById(R.id.tv_period_week);
        tvPeriodMonth = root.findViewById(R.id.tv_period_month);
        tvPeriodCustom = root.findViewById(R.id.tv_period_custom);
        ivSpiritIncomeFilter = root.findViewById(R.id.iv_spirit_income_filter);
        tvSpiritIncomeCount = root.findViewById(R.id.tv_spirit_income_count);
        tvSpiritIncomeAmount = root.findViewById(R.id.tv_spirit_income_amount);
        refreshLayout = root.findViewById(R.id.income_refresh_layout);
        flIncomeListRoot = root.findViewById(R.id.fl_income_list_root);
        rvIncomeRecords = root.findViewById(R.id.rv_income_records);
    }

    public static ActivityMallSpiritIncomeDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityMallSpiritIncomeDetailBinding(inflater.inflate(R.layout.activity_mall_spirit_income_detail, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
