package app.qrscan;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The companion that several popup and sheet classes share; kind tells which one it stands for. */
public final class PopupDefaults {
    public final int kind;

    public PopupDefaults(int kind, int unused) {
        this.kind = kind;
    }

    /** Pops up one entry per string resource under anchor; picking entry i hands i to onPick. */
    public static void showPopupMenu(View anchor, List<Integer> labelRes, Function1 onPick) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < labelRes.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, labelRes.get(i));
        }
        popup.setOnMenuItemClickListener(item -> {
            onPick.invoke(item.getItemId());
            return true;
        });
        popup.show();
    }
}
