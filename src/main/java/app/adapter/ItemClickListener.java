/*
 * Routes clicks from many list rows and screens through one View.OnClickListener, choosing the
 * handler by an int kind fixed at construction. Each instance holds an owner (an adapter,
 * activity, binding, callback, shop model or popup helper), a second argument (usually the row's
 * item, a view, an adapter or a callback) and a row position. onClick casts owner and arg to the
 * types that kind expects and calls the matching callback. Kinds 0 to 11 have explicit branches
 * and any other value falls to the banner branch, so owner and arg must match the kind or the cast
 * fails when the view is clicked, not when the listener is built.
 */
package app.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import app.binding2.MallCartProductBinding;
import app.binding2.MallSpiritPurchaseCartBinding;

import app.cart.CartShopAdapter;
import app.cart.CartShopUi;
import app.cart.CartShopViewHolder;

import app.mine.ImagePageAdapter;
import app.mine.ImagePageHolder;

import app.mall.order.PopupHelper;

import app.qrscan.PopupDefaults;

import app.systemnotify.SystemNotifyItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixrivel.feature.im.adapter.home.JoinConversationGroupAdapter;
import com.ixrivel.feature.im.model.ConversationGroupItem;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter;
import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter;
import com.ixrivel.feature.mall.adapter.comment.MallProductCommentAdapter;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter;
import com.ixrivel.feature.mall.data.Comment;
import com.ixrivel.feature.mall.model.MallCartStoreCheckKind;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.youth.banner.adapter.BannerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * All four fields are final, so the position is captured at construction and never refreshed; it
 * is the row index as of when the listener was created.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 11 are explicit, every other value reaches the banner
     * branch.
     */
    public final int kind;
    /**
     * Cast per kind: an adapter for 0, 3, 5, 10 and 11, a Function2 for 1, an activity for 2 and
     * 8, a binding for 4 and 7, a shop model for 6 and a popup helper for 9.
     */
    public final Object owner;
    public final int position;
    public final Object arg;

    /**
     * Takes position before arg; the overload at the end of the class takes arg before position.
     * Both put kind last and fill the same fields.
     */
    public ItemClickListener(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.position = i;
        this.arg = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        Object obj = this.arg;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                JoinConversationGroupAdapter this$0 = (JoinConversationGroupAdapter) obj2;
                ConversationGroupItem item = (ConversationGroupItem) obj;
                int none = JoinConversationGroupAdapter.NONE;
                // These Intrinsics checks fail fast with the given name if owner or item is null,
                // before any callback runs.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The callback is optional: with no listener set, the click is dropped without
                // effect.
                Function2 function2 = this$0.itemClickListener;
                if (function2 != null) {
                    function2.invoke(item, i2);

                    return;
                }
                return;
            case 1:
                ChatImageEditActivity.onColorChipClick((Function2) obj2, i2, (View) obj, view);
                return;
            case 2:
                ChatVideoEditActivity.onColorChipClick((ChatVideoEditActivity) obj2, i2, (View) obj, view);
                return;
            case 3:
                SystemNotifyListAdapter this$02 = (SystemNotifyListAdapter) obj2;
                SystemNotifyItem item2 = (SystemNotifyItem) obj;
                int defaultViewType2 = SystemNotifyListAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                // Invoked from a plain click with the item and position; a null field means no
                // handler and nothing happens.
                Function2 function22 = this$02.itemLongClickListener;
                if (function22 != null) {
                    function22.invoke(item2, i2);
                    return;
                }
                return;
            case 4:
                // Here owner is the row binding and arg the adapter, the reverse of kinds 0, 3 and
                // 5.
                MallCartProductBinding binding = (MallCartProductBinding) obj2;
                MallCartProductAdapter this$03 = (MallCartProductAdapter) obj;
                int defaultIndex = MallCartProductAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Focus is cleared from the quantity input first, then increaseListener receives
                // the boxed position and 1; e.g. a tap on row 2 calls it with (2, 1).
                binding.quantityInput.clearFocus();
                this$03.increaseListener.invoke(Integer.valueOf(i2), 1);
                return;
            case 5:
                MallProductCommentAdapter this$04 = (MallProductCommentAdapter) obj2;
                Comment item3 = (Comment) obj;
                int defaultInt = MallProductCommentAdapter.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                // Toggles the comment id in expandedCommentIds: an id already present is removed,
                // an absent one is added.
                if (this$04.expandedCommentIds.contains(item3.getCommentId())) {
                    this$04.expandedCommentIds.remove(item3.getCommentId());
                } else {
                    this$04.expandedCommentIds.add(item3.getCommentId());
                }
                // Rebinds only this row so it redraws with the toggled state; the captured
                // position must still be the row's index in the adapter.
                this$04.notifyItemChanged(i2);
                return;
            case 6:
                CartShopUi shop = (CartShopUi) obj2;
                CartShopAdapter this$05 = (CartShopAdapter) obj;
                int defaultViewType3 = CartShopViewHolder.viewType;
                Intrinsics.checkNotNullParameter(shop, "$shop");
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Stores whose check kind is DISABLED ignore the click; every other kind reports
                // the position to onStoreClick.
                if (shop.storeCheckKind != MallCartStoreCheckKind.DISABLED) {
                    this$05.onStoreClick.invoke(Integer.valueOf(i2));
                    return;
                }
                return;
            case 7:
                MallSpiritPurchaseCartBinding binding2 = (MallSpiritPurchaseCartBinding) obj2;
                MallSpiritPurchaseCartAdapter this$06 = (MallSpiritPurchaseCartAdapter) obj;
                int defaultFlag = MallSpiritPurchaseCartAdapter.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Same order as kind 4: clear the quantity input's focus, then call checkIcon with
                // the position and 1.
                binding2.quantityInput.clearFocus();
                this$06.checkIcon.invoke(Integer.valueOf(i2), 1);
                return;
            case 8:
                MallAfterSaleDetailActivity.onCopyRowClicked((MallAfterSaleDetailActivity) obj2, (String) obj, i2, view);
                return;
            case 9:
                PopupHelper this$07 = (PopupHelper) obj2;
                Function1 onItemClick = (Function1) obj;
                PopupDefaults defaultStartPadding = PopupHelper.companion;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
                // The popup is dismissed and the reference dropped before the callback, so the
                // helper holds no popup by the time onItemClick runs with the position.
                PopupWindow popupWindow = this$07.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                this$07.popupWindow = null;
                onItemClick.invoke(Integer.valueOf(i2));
                return;
            case 10:
                ImagePageAdapter this$08 = (ImagePageAdapter) obj2;
                ImageView foreground = (ImageView) obj;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(foreground, "$foreground");
                // Passes the position and the foreground image view; kind 11 calls the same
                // optional callback with the holder's secondaryImage instead.
                Function2 function23 = this$08.onPageClick;
                if (function23 != null) {
                    function23.invoke(Integer.valueOf(i2), foreground);
                    return;
                }
                return;
            case 11:
                ImagePageAdapter this$09 = (ImagePageAdapter) obj2;
                ImagePageHolder holder = (ImagePageHolder) obj;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function2 function24 = this$09.onPageClick;
                if (function24 != null) {
                    function24.invoke(Integer.valueOf(i2), holder.secondaryImage);
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 11 passes owner, arg, position and the clicked view to
                // BannerAdapter.a.
                BannerAdapter.a((BannerAdapter) obj2, obj, i2, view);
                return;
        }
    }

    public ItemClickListener(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.arg = obj2;
        this.position = i;
    }
}
