// Stand-in for mtjsoft BarcodeScanning's cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView (served by
// no registry): the layer over the camera preview that marks each found code and hands the tapped one back.
// Here each result gets a plain tappable child view; zoom and fling state are kept in the fields the app reads.
package cn.mtjsoft.barcodescanning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.List;
import kotlin.jvm.functions.Function1;

public class CustomGestureDetectorView extends FrameLayout {
    public static int g;
    public Object b;
    public float e;
    public float f;

    /** The pinch gesture on the preview, as a scale factor (>1 zooms in). */
    public interface CustomTouchListener {
        void onZoom(float scaleFactor);
    }

    /** Set by the screen; this stand-in detects no pinch, so it is never called here. */
    public CustomTouchListener customTouchListener;

    public final void setCustomTouchListener(CustomTouchListener listener) {
        this.customTouchListener = listener;
    }

    public CustomGestureDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the results found in frame; tapping a mark passes its result to onPick. */
    public final void a(Object frame, List<?> results, Function1 onPick) {
        removeAllViews();
        for (Object result : results) {
            View mark = new View(getContext());
            mark.setOnClickListener(v -> onPick.invoke(result));
            addView(mark);
        }
    }
}
