/*
 * Builds kotlinx coroutine channels from capacity and overflow settings, checks parallelism
 * levels, and shows a popup menu anchored to a view. showPopupWithAppearance runs a builder block
 * to collect items, inflates the menu layout with a RecyclerView, and measures it unconstrained.
 * It then places a PopupWindow as a drop-down whose x offset is clamped near the screen's right
 * edge. The window is stored on the builder, so an item click can dismiss it before running the
 * item's action.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.base.MenuAdapter;
import app.base.MenuErrorAction;
import app.base.PopMenuAppearance;
import app.base.PopMenuBuilder;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;
import kotlinx.coroutines.channels.BufferOverflow;
import app.base.PopMenuItem;
import kotlin.jvm.functions.Function1;
import runtime.Checks;

public abstract class PopupHelper {
    /**
     * Bit 1 of mask resets the capacity to 0, and bit 2 resets the policy to SUSPEND. Capacities
     * follow the kotlinx constants: -2 is buffered with the default size, -1 conflated, 0
     * rendezvous, Integer.MAX_VALUE unlimited, and anything else a fixed buffer. A non-SUSPEND
     * policy gives a ConflatedBufferedChannel, with capacity 1 for -2 and for 0.
     */
    public static BufferedChannel createChannel(int i, BufferOverflow overflowPolicy, int mask) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        if ((mask & 2) != 0) {
            overflowPolicy = BufferOverflow.SUSPEND;
        }
        if (i == -2) {
            if (overflowPolicy != BufferOverflow.SUSPEND) {
                return new ConflatedBufferedChannel(1, overflowPolicy, null);
            }
            Object sentinel = Channel.Factory;
            Channel.Factory.getClass();
            return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), null);
        }
        if (i == -1) {
            if (overflowPolicy != BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }
            // Conflated means a one-slot buffer that drops the oldest element.
            return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
        }
        if (i == 0) {
            if (overflowPolicy != BufferOverflow.SUSPEND) {
                return new ConflatedBufferedChannel(1, overflowPolicy, null);
            }
            return new BufferedChannel(0, null);
        }
        if (i == Integer.MAX_VALUE) {
            return new BufferedChannel(Integer.MAX_VALUE, null);
        }
        if (overflowPolicy != BufferOverflow.SUSPEND) {
            return new ConflatedBufferedChannel(i, overflowPolicy, null);
        }
        return new BufferedChannel(i, null);
    }

    /**
     * Throws IllegalArgumentException for levels of 0 or below.
     */
    public static final void checkParallelism(int i) {
        if (i < 1) {
            throw new IllegalArgumentException(CommonHelpers.concatStringInt("Expected positive parallelism level, but got ", i).toString());
        }
    }

    public static void showPopup(View view, Function1 dispatcher) {
        Checks.checkArgNotNull(view, "<this>");
        // Mask 1 replaces the null here with the default appearance; dispatcher is wrapped in a
        // MenuErrorAction that serves as the builder block.
        showPopupWithAppearance(view, null, false, new MenuErrorAction(0, dispatcher), 1);
    }

    public static void showPopupWithAppearance(View view, PopMenuAppearance popMenuAppearance, boolean z, Function1 block, int mask) {
        if ((mask & 1) != 0) {
            popMenuAppearance = new PopMenuAppearance(2131559123, 2131165360);
        }
        if ((mask & 2) != 0) {
            z = false;
        }
        Checks.checkArgNotNull(view, "<this>");
        Checks.checkArgNotNull(popMenuAppearance, "appearance");
        Context context = view.getContext();
        Checks.checkValueNotNull(context, "getContext(...)");
        PopMenuBuilder popMenuBuilder = new PopMenuBuilder(context);
        // The block adds items to the builder; if it adds none, nothing is shown.
        block.invoke(popMenuBuilder);
        ArrayList arrayList = popMenuBuilder.items;
        if (arrayList.isEmpty()) {
            return;
        }
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        View viewInflate = layoutInflaterFrom.inflate(popMenuAppearance.layoutRes, null, false);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(2131364041);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        MenuAdapter menuAdapter = new MenuAdapter(popMenuBuilder, arrayList, item -> {
            // The popup is dismissed before the item's action runs.
            if (popMenuBuilder.popupWindow != null) {
                popMenuBuilder.popupWindow.dismiss();
            }
            ((PopMenuItem) item).action.invoke();
            return kotlin.Unit.INSTANCE;
        });
        recyclerView.setAdapter(menuAdapter);
        // Measuring with UNSPECIFIED gives the popup's natural size, which the offsets below need
        // before the window exists.
        viewInflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Resources resources = context.getResources();
        int measuredWidth = viewInflate.getMeasuredWidth();
        int measuredHeight = viewInflate.getMeasuredHeight();
        int dimensionPixelSize = resources.getDimensionPixelSize(popMenuAppearance.triangleInsetRes);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(2131165359);
        int dimensionPixelSize3 = resources.getDimensionPixelSize(2131165361);
        // Show above the anchor instead of below it
        if (z) {
            // showAsDropDown offsets from the anchor's bottom, so subtracting the anchor height,
            // popup height and gap puts the popup above: anchor 48, popup 200 and gap 8 give -256.
            dimensionPixelSize3 = -(view.getHeight() + (measuredHeight + dimensionPixelSize3));
        }
        // Puts the popup's right edge at the anchor's centre, then shifts it by the triangle
        // inset.
        int width = (view.getWidth() / 2) - measuredWidth;
        int xOffset = width + dimensionPixelSize;
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Wrap-content and focusable; the transparent background with outside touch enabled lets a
        // tap outside close it.
        PopupWindow popupWindow = new PopupWindow(viewInflate, -2, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // The min keeps the right edge at least the margin dimension from the screen edge: with
        // screen 1080, margin 16, popup 300 and the anchor at x 1000, the offset is at most -236.
        popupWindow.showAsDropDown(view, Math.min(xOffset, ((resources.getDisplayMetrics().widthPixels - dimensionPixelSize2) - measuredWidth) - iArr[0]), dimensionPixelSize3);
        popMenuBuilder.popupWindow = popupWindow;
    }

    public static final void showDefaultPopup(View view, Function1 block) {
        Checks.checkArgNotNull(view, "<this>");
        // Mask 2 forces placement below the anchor, and the appearance is passed explicitly.
        showPopupWithAppearance(view, new PopMenuAppearance(2131559124, 2131165367), false, block, 2);
    }
}
