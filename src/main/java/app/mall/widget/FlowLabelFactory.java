package app.mall.widget;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

/** Builds a tag label for a flow row; the "+N" marker (index, isMore) is built the same way from its text. */
public interface FlowLabelFactory extends Function3<String, Integer, Boolean, View> {
    TextView create(String label);

    @Override
    default View invoke(String label, Integer index, Boolean more) {
        return create(label);
    }
}
