package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;

/** Views of mall_spirit_workbench.xml under the names MallSpiritWorkbenchActivity reads (a is the root, g the title bar). */
public final class MallSpiritWorkbenchBinding implements ViewBinding {
    /** The title bar: i its content row, j its bottom line, n the title. */
    public static final class TitleBar {
        public final View i;
        public final View j;
        public final TextView n;

        TitleBar(View root) {
            i = root.findViewById(R.id.bar_content);
            j = root.findViewById(R.id.view_line_toolbar);
            n = root.findViewById(R.id.title_text);
        }
    }

    public final LinearLayout a;
    public final TitleBar g;
    public final ImageView b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final SwipeRefreshLayout h;
    public final TextView u;
    public final TextView v;
    public final TextView w;
    public final TextView x;
    public final View y;
    public final TextView z;
    public final TextView A;
    public final TextView B;
    public final TextView C;
    public final TextView D;
    public final TextView E;
    public final TextView F;
    public final TextView G;
    public final TextView H;
    public final View I;
    public final View J;
    public final View K;
    public final IconTextBinding i, j, k, l, m, n, o;
    public final TextPairBinding p, q, r, s, t;

    private MallSpiritWorkbenchBinding(LinearLayout root) {
        a = root;
        g = new TitleBar(root);
        b = root.findViewById(R.id.iv_workbench_avatar);
        c = root.findViewById(R.id.layout_workbench_accept_orders);
        d = root.findViewById(R.id.scroll_workbench);
        e = root.findViewById(R.id.tv_workbench_recharge);
        f = root.findViewById(R.id.tv_workbench_income_detail);
        h = root.findViewById(R.id.refresh_workbench);
        u = root.findViewById(R.id.tv_workbench_accept_orders);
        v = root.findViewById(R.id.tv_workbench_period_month);
        w = root.findViewById(R.id.tv_workbench_period_today);
        x = root.findViewById(R.id.tv_workbench_period_week);
        y = root.findViewById(R.id.tv_workbench_relocate);
        z = root.findViewById(R.id.tv_workbench_vip_level);
        A = root.findViewById(R.id.tv_workbench_vip_type);
        B = root.findViewById(R.id.tv_workbench_location);
        C = root.findViewById(R.id.tv_workbench_nickname);
        D = root.findViewById(R.id.tv_workbench_balance);
        E = root.findViewById(R.id.tv_workbench_income);
        F = root.findViewById(R.id.tv_workbench_order_count);
        G = root.findViewById(R.id.tv_workbench_sales);
        H = root.findViewById(R.id.tv_workbench_visitors);
        I = root.findViewById(R.id.layout_workbench_orders_header);
        J = root.findViewById(R.id.v_workbench_switch_knob);
        K = root.findViewById(R.id.fl_workbench_switch_track);
        i = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_security));
        j = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_alarm));
        k = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_ranking));
        l = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_workers));
        m = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_inventory));
        n = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_purchase));
        o = IconTextBinding.bind(root.findViewById(R.id.tile_workbench_contract));
        p = TextPairBinding.bind(root.findViewById(R.id.tile_workbench_after_sale));
        q = TextPairBinding.bind(root.findViewById(R.id.tile_workbench_delivered));
        r = TextPairBinding.bind(root.findViewById(R.id.tile_workbench_pending));
        s = TextPairBinding.bind(root.findViewById(R.id.tile_workbench_completed));
        t = TextPairBinding.bind(root.findViewById(R.id.tile_workbench_shipped));
    }

    public static MallSpiritWorkbenchBinding inflate(LayoutInflater inflater) {
        return new MallSpiritWorkbenchBinding((LinearLayout) inflater.inflate(R.layout.mall_spirit_workbench, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return a;
    }
}
