/*
 * Turns a tap on an address row into a call to one of the adapter's callbacks, chosen by the
 * action code passed at construction. Most callbacks receive the address id, but the set-default
 * callback receives the whole MallShippingAddressUi. A new listener is built for each clickable
 * view on every bind, so each one captures the row it was bound to.
 */
package app.mall.address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * 0 calls onItemClick, 1 and 2 call onEditClick, 3 calls onDeleteClick and 4 calls
     * onSetDefaultClick. Any other value, such as the 5 the adapter passes, calls onMoreClick.
     */
    public final int action;
    public final MallShippingAddressAdapter adapter;
    public final MallShippingAddressUi ui;

    public AddressClickListener(MallShippingAddressAdapter adapter, MallShippingAddressUi ui, int action) {
        this.action = action;
        this.adapter = adapter;
        this.ui = ui;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final MallShippingAddressUi mallShippingAddressUi = this.ui;
        final app.mall.address.MallShippingAddressAdapter mallShippingAddressAdapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                Function1 listener = mallShippingAddressAdapter.onItemClick;
                // onItemClick is optional; when it is null the tap is ignored.
                if (listener != null) {
                    listener.invoke(mallShippingAddressUi.id);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                mallShippingAddressAdapter.onEditClick.invoke(mallShippingAddressUi.id);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                mallShippingAddressAdapter.onEditClick.invoke(mallShippingAddressUi.id);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                mallShippingAddressAdapter.onDeleteClick.invoke(mallShippingAddressUi.id);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                // Passes the row object rather than its id, so this callback receives all of the
                // row's fields.
                mallShippingAddressAdapter.onSetDefaultClick.invoke(mallShippingAddressUi);
                return;
            default:
                Intrinsics.checkNotNullParameter(mallShippingAddressAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mallShippingAddressUi, "$ui");
                mallShippingAddressAdapter.onMoreClick.invoke(mallShippingAddressUi.id);
                return;
        }
    }
}
