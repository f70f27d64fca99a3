package androidx.recyclerview.widget;

import android.view.View;

/** R8-renamed RecyclerView.ViewHolder: the superclass of the app's view holders. */
public abstract class R0_2 extends RecyclerView.ViewHolder {
    public R0_2(View itemView) {
        super(itemView);
    }
}
