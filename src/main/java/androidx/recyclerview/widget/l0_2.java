package androidx.recyclerview.widget;

/** R8-renamed RecyclerView.Adapter over the app's view holders (R0_2). */
public abstract class l0_2 extends RecyclerView.Adapter<R0_2> {
}
