/*
 * Forwards a click on a product row in order detail to one of three two-argument callbacks on the
 * adapter, each given a shop id and the order item. Type 0 uses onShipAction, type 1 uses
 * onOrderAction, and any other type uses onItemAction. The first two pass the row's shop id
 * directly, while the last gets the id from a helper that takes the item and the row's id. A null
 * callback makes the click a no-op.
 */
package app.constants;

import android.view.View;

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;
import com.ixrivel.feature.mall.data.MallOrderDetailItem;
import com.ixrivel.feature.mall.data.OrderItem;
import com.ixrivel.feature.mall.data.OrderListDataKt;

import kotlin.jvm.functions.Function2;

public final class MallOrderDetailProductClickListener implements View.OnClickListener {
    public final int type;
    public final MallOrderDetailAdapter adapter;
    /**
     * Holds the detail row, whose shop id is passed or used as input for resolving one.
     */
    public final MallOrderDetailItem.Product item;
    /**
     * Holds the order item, always sent as the callback's second argument.
     */
    public final OrderItem product;

    public MallOrderDetailProductClickListener(MallOrderDetailAdapter mallOrderDetailAdapter, MallOrderDetailItem.Product product, OrderItem orderItem, int i) {
        this.type = i;
        this.adapter = mallOrderDetailAdapter;
        this.item = product;
        this.product = orderItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MallOrderDetailAdapter mallOrderDetailAdapter = this.adapter;
                MallOrderDetailItem.Product product = this.item;
                OrderItem orderItem = this.product;
                Function2 function2 = mallOrderDetailAdapter.onShipAction;
                if (function2 != null) {
                    function2.invoke(product.getShopId(), orderItem);
                    return;
                }
                return;
            case 1:
                MallOrderDetailAdapter mallOrderDetailAdapter2 = this.adapter;
                MallOrderDetailItem.Product product2 = this.item;
                OrderItem orderItem2 = this.product;
                Function2 function22 = mallOrderDetailAdapter2.onOrderAction;
                if (function22 != null) {
                    function22.invoke(product2.getShopId(), orderItem2);
                    return;
                }
                return;
            default:
                OrderItem orderItem3 = this.product;
                MallOrderDetailItem.Product product3 = this.item;
                MallOrderDetailAdapter mallOrderDetailAdapter3 = this.adapter;
                // Here the shop id is worked out by a helper from the item and the row's id,
                // rather than taken straight from the row as in types 0 and 1.
                String resolveItemShopId = OrderListDataKt.resolveItemShopId(orderItem3, product3.getShopId());
                Function2 function23 = mallOrderDetailAdapter3.onItemAction;
                if (function23 != null) {
                    function23.invoke(resolveItemShopId, orderItem3);
                    return;
                }
                return;
        }
    }

    /**
     * Convenience constructor with a different argument order. It fixes type to 2, which reaches
     * the default branch and so the onItemAction path.
     */
    public MallOrderDetailProductClickListener(OrderItem orderItem, MallOrderDetailItem.Product product, MallOrderDetailAdapter mallOrderDetailAdapter) {
        this.type = 2;
        this.product = orderItem;
        this.item = product;
        this.adapter = mallOrderDetailAdapter;
    }
}
