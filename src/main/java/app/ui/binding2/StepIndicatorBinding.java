package app.ui.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/** A three-step indicator (layout_step_indicator): each step's circle, number and label, and the two connectors. */
public final class StepIndicatorBinding implements ViewBinding {
    public final View rootView;
    public final View viewStep1Circle, viewStep2Circle, viewStep3Circle;
    public final TextView tvStep1Number, tvStep2Number, tvStep3Number;
    public final TextView tvStep1Label, tvStep2Label, tvStep3Label;
    public final View connector1, connector2;

    public StepIndicatorBinding(View rootView) {
        this.rootView = rootView;
        viewStep1Circle = rootView.findViewById(R.id.viewStep1Circle);
        viewStep2Circle = rootView.findViewById(R.id.viewStep2Circle);
        viewStep3Circle = rootView.findViewById(R.id.viewStep3Circle);
        tvStep1Number = rootView.findViewById(R.id.tvStep1Number);
        tvStep2Number = rootView.findViewById(R.id.tvStep2Number);
        tvStep3Number = rootView.findViewById(R.id.tvStep3Number);
        tvStep1Label = rootView.findViewById(R.id.tvStep1Label);
        tvStep2Label = rootView.findViewById(R.id.tvStep2Label);
        tvStep3Label = rootView.findViewById(R.id.tvStep3Label);
        connector1 = rootView.findViewById(R.id.connector1);
        connector2 = rootView.findViewById(R.id.connector2);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
