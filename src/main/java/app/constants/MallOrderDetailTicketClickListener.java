/*
 * Forwards a click on a ticket line in order detail to the adapter's onItemAction callback. It
 * passes a shop id resolved from the order item and the ticket's shop id, followed by the order
 * item itself.
 */
package app.constants;

import android.view.View;

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;
import com.ixrivel.feature.mall.data.MallOrderDetailItem;
import com.ixrivel.feature.mall.data.OrderItem;
import com.ixrivel.feature.mall.data.OrderListDataKt;

import kotlin.jvm.functions.Function2;

public final class MallOrderDetailTicketClickListener implements View.OnClickListener {
    /**
     * Both branches in onClick do the same thing, so every type value gives the same result.
     */
    public final int type;
    public final MallOrderDetailAdapter adapter;
    public final OrderItem product;
    public final MallOrderDetailItem.SpiritTicket item;

    public MallOrderDetailTicketClickListener(MallOrderDetailAdapter mallOrderDetailAdapter, OrderItem orderItem, MallOrderDetailItem.SpiritTicket spiritTicket, int i) {
        this.type = i;
        this.adapter = mallOrderDetailAdapter;
        this.product = orderItem;
        this.item = spiritTicket;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MallOrderDetailAdapter mallOrderDetailAdapter = this.adapter;
                OrderItem orderItem = this.product;
                MallOrderDetailItem.SpiritTicket spiritTicket = this.item;
                // Read at click time; when it is null the click is ignored and the shop-id helper
                // is never called.
                Function2 function2 = mallOrderDetailAdapter.onItemAction;
                if (function2 != null) {
                    function2.invoke(OrderListDataKt.resolveItemShopId(orderItem, spiritTicket.getShopId()), orderItem);
                    return;
                }
                return;
            default:
                MallOrderDetailAdapter mallOrderDetailAdapter2 = this.adapter;
                OrderItem orderItem2 = this.product;
                MallOrderDetailItem.SpiritTicket spiritTicket2 = this.item;
                Function2 function22 = mallOrderDetailAdapter2.onItemAction;
                if (function22 != null) {
                    function22.invoke(OrderListDataKt.resolveItemShopId(orderItem2, spiritTicket2.getShopId()), orderItem2);
                    return;
                }
                return;
        }
    }
}
