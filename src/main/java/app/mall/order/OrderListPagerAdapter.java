/*
 * Supplies three order-list pages, one per biz type argument. Each page is a new fragment whose
 * arguments carry its biz type and, for one chosen page only, an initial order status.
 */
package app.mall.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrivel.feature.mall.model.MallOrderListViewModel;

/**
 * 商城订单列表分页适配器：按 bizType 参数创建订单列表页。
 */
public final class OrderListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page that receives the initial status, used only when applyInitialStatus is true.
     */
    public final int initialPosition;
    public final Integer initialOrderStatus;
    public final boolean applyInitialStatus;

    public final String[] bizTypeArgs;
    public final int[] pageTitleRes;

    public OrderListPagerAdapter(
            FragmentManager fm,
            int initialPosition,
            Integer initialOrderStatus,
            boolean applyInitialStatus
    ) {
        super(fm);
        this.initialPosition = initialPosition;
        this.initialOrderStatus = initialOrderStatus;
        this.applyInitialStatus = applyInitialStatus;
        // This array's length fixes getCount at three, and pageTitleRes entries follow the same
        // index order.
        bizTypeArgs = new String[] {
                MallOrderListViewModel.Companion.bizTypeArg(null),
                MallOrderListViewModel.Companion.bizTypeArg(1),
                MallOrderListViewModel.Companion.bizTypeArg(2),
        };
        pageTitleRes = new int[] {
                R.string.mall_order_tab_unpaid,
                R.string.mall_order_tab_to_ship,
                R.string.mall_after_sale_management_title,
        };
    }

    @Override
    public final int getCount() {
        return bizTypeArgs.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // For example, with applyInitialStatus true, initialPosition 1 and status 3, page 1 gets
        // apply_initial_status true and initial_order_status 3. Pages 0 and 2 get false and no
        // status key.
        boolean initialStatus = applyInitialStatus && position == initialPosition;
        String bizTypeArg = bizTypeArgs[position];
        Integer initialValue = initialStatus ? initialOrderStatus : null;
        Fragment fragment = new MallOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("biz_type", bizTypeArg);
        bundle.putBoolean("apply_initial_status", initialStatus);
        if (initialStatus) {
            // A null status is stored as Integer.MIN_VALUE, since a Bundle int cannot be null.
            bundle.putInt("initial_order_status", initialValue != null ? initialValue.intValue() : Integer.MIN_VALUE);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }
}
