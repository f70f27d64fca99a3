/*
 * A RecyclerView adapter with two modes, chosen by which constructor is used. One mode is a day
 * list that highlights the selected day. The other is a time-slot list for
 * FreightAppointmentDialog that shows each slot's range and fee in two colours. The mode field
 * drives every switch, so host and items hold different types per mode: a Function0 giving the
 * selected index with DeliveryDay items, or the dialog with DeliverySlot items.
 */
package app.mall.order;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.MallActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import clicks.PositionClickListener;
import com.ixrivel.service.im.data.dao.DaoUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.binding2.TwoTextBinding;
import ui.binding.SingleTextBinding;
import app.text.StringBuilders;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DeliveryAdapter extends RecyclerView.Adapter {
    // 0: 日期列表, 1: 时段列表
    public final int mode;
    /**
     * In day mode, a Function0 that returns the selected position. In slot mode, the
     * FreightAppointmentDialog, used for strings, colours and context.
     */
    public final Object host;
    public final Function1 selectionListener;
    /**
     * Day mode keeps the caller's list by reference. Slot mode starts with its own empty list,
     * which this class never fills, so rows appear only once slots are added from outside.
     */
    public final List items;

    /**
     * Slot-mode constructor; unlike the day-mode one, it null-checks neither argument.
     */
    public DeliveryAdapter(FreightAppointmentDialog src, Function1<? super DeliverySlot, kotlin.Unit> listener) {
        this.mode = 1;
        this.host = src;
        this.selectionListener = listener;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0: {
                View inflate = DaoUtils.inflateLayout(viewGroup, "parent", 2131558948, viewGroup, false);
                // The day row's layout root must itself be the TextView; the same view is passed
                // as both binding arguments.
                if (inflate == null) {
                    throw new NullPointerException("rootView");
                }
                TextView textView = (TextView) inflate;
                TwoTextBinding bVar = new TwoTextBinding(textView, textView, 0);
                return new StoreViewHolder(bVar);
            }
            default: {
                View inflate = DaoUtils.inflateLayout(viewGroup, "parent", 2131558949, viewGroup, false);
                // The slot layout must contain this child TextView, otherwise creation throws
                // naming the missing resource.
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131364988);
                if (textView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364988)));
                }
                SingleTextBinding singleTextBinding = new SingleTextBinding((LinearLayout) inflate, textView, 4);
                return new SlotViewHolder(this, singleTextBinding);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (mode) {
            case 0: {
                StoreViewHolder bVar = (StoreViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(bVar, "holder");
                String str = ((DeliveryDay) items.get(i)).label;
                // Calls host on every bind to read the selected position. The row counts as
                // selected when its own position equals it.
                boolean z = i == ((Number) ((Function0) host).invoke()).intValue();
                Intrinsics.checkNotNullParameter(str, "label");
                bVar.binding.subtitleView.setText(str);
                // As colour ints, -1 is opaque white and 0 is fully transparent, so only the
                // selected day gets a white background.
                int i2 = z ? -1 : 0;
                bVar.binding.subtitleView.setBackgroundColor(i2);
                // The click listener is built with the position bound here.
                bVar.itemView.setOnClickListener(new PositionClickListener(this, i, 12));
                return;
            }
            default: {
                SlotViewHolder cVar = (SlotViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(cVar, "holder");
                Object[] objArr = new Object[1];
                Object[] objArr2 = new Object[1];
                DeliverySlot dVar = (DeliverySlot) items.get(i);
                Intrinsics.checkNotNullParameter(dVar, "slot");
                DeliveryAdapter adapter = cVar.adapter;
                Fragment fragment = (FreightAppointmentDialog) adapter.host;
                // Formats the fee with one decimal under Locale.CHINA, so 8.0 becomes "8.0" and
                // 3.25 becomes "3.3".
                objArr2[0] = Double.valueOf(dVar.feeAmount);
                objArr[0] = String.format(Locale.CHINA, "%.1f", Arrays.copyOf(objArr2, objArr2.length));
                String string = fragment.getString(2131954446, objArr);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                StringBuilder builder = new StringBuilder();
                String str = dVar.range;
                // The spans below assume the slot range sits at the start of the joined text.
                String g = StringBuilders.appendPair(builder, str, string);
                SpannableString spannableString = new SpannableString(g);
                Fragment aVar2 = (FreightAppointmentDialog) adapter.host;
                int a = ContextCompat.getColor(aVar2.requireContext(), 2131100762);
                int a2 = ContextCompat.getColor(aVar2.requireContext(), 2131100764);
                // The range span covers index 0 up to the range length, and the fee colour covers
                // the rest. With range "09:00-12:00", which is 11 characters, the fee colour
                // starts at index 11.
                spannableString.setSpan(new ForegroundColorSpan(a2), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(a), str.length(), g.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cVar.binding.messageText.setText(spannableString);
                // This listener receives the slot object itself rather than its position.
                cVar.itemView.setOnClickListener(new MallActionClickListener(20, this, dVar));
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Day-mode constructor. days must be non-null.
     */
    public DeliveryAdapter(ArrayList arrayList, Function0<Integer> bVar, Function1<? super Integer, kotlin.Unit> listener) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(arrayList, "days");
        this.items = arrayList;
        this.host = bVar;
        this.selectionListener = listener;
    }
}
