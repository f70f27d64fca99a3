/*
 * Turns a tap on an order list row button into a call to one of the adapter's row callbacks, which
 * receives the whole row. Each callback is fetched through its getter at click time. Type 0
 * cancels, type 1 pays, and type 2 and any other value both go to the confirm callback.
 */
package app.constants;

import android.view.View;

import com.ixrivel.feature.mall.adapter.order.MallOrderListAdapter;
import com.ixrivel.feature.mall.data.MallOrderListRow;

import kotlin.jvm.functions.Function1;

public final class MallOrderListRowClickListener implements View.OnClickListener {
    /**
     * Because the default branch also confirms, an unknown type value behaves like 2 rather than
     * failing.
     */
    public final int type;
    public final MallOrderListAdapter adapter;
    public final MallOrderListRow item;

    public MallOrderListRowClickListener(MallOrderListAdapter mallOrderListAdapter, MallOrderListRow mallOrderListRow, int i) {
        this.type = i;
        this.adapter = mallOrderListAdapter;
        this.item = mallOrderListRow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MallOrderListAdapter mallOrderListAdapter = this.adapter;
                MallOrderListRow mallOrderListRow = this.item;
                // Fetched on every click, so a listener set or cleared after binding is honoured;
                // null means nothing happens.
                Function1 function1 = mallOrderListAdapter.getCancelListener();
                if (function1 != null) {
                    function1.invoke(mallOrderListRow);
                    return;
                }
                return;
            case 1:
                MallOrderListAdapter mallOrderListAdapter2 = this.adapter;
                MallOrderListRow mallOrderListRow2 = this.item;
                Function1 function12 = mallOrderListAdapter2.getPayListener();
                if (function12 != null) {
                    function12.invoke(mallOrderListRow2);
                    return;
                }
                return;
            case 2:
                MallOrderListAdapter mallOrderListAdapter3 = this.adapter;
                MallOrderListRow mallOrderListRow3 = this.item;
                Function1 function13 = mallOrderListAdapter3.getConfirmListener();
                if (function13 != null) {
                    function13.invoke(mallOrderListRow3);
                    return;
                }
                return;
            default:
                MallOrderListAdapter mallOrderListAdapter4 = this.adapter;
                MallOrderListRow mallOrderListRow4 = this.item;
                Function1 function14 = mallOrderListAdapter4.getConfirmListener();
                if (function14 != null) {
                    function14.invoke(mallOrderListRow4);
                    return;
                }
                return;
        }
    }
}
