/*
 * Collects popup menu entries for a context in the order they are added; each addItem call appends
 * one PopMenuItem. popupWindow is never assigned in this class and starts as null.
 */
package app.base;

import android.content.Context;
import android.widget.PopupWindow;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lightweight builder to configure popup menus.
 */
@SuppressWarnings("java:S110")
public final class PopMenuBuilder {

    public PopMenuBuilder(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Only action is null-checked, so title and icon may be null. Duplicate entries are kept.
     */
    public final void addItem(String title, Integer icon, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        items.add(new PopMenuItem(title, icon, action));
    }

    public final Context context;
    public final ArrayList items;
    public PopupWindow popupWindow;
}
