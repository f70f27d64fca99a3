package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_evidence.xml, found and checked by EvidenceBindingInflater.kt.
 */
public final class DialogInputBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final EditText etInput;

    public final LinearLayout layoutActions;

    public final RecyclerView rvEvidence;

    public final View bottomView;

    public DialogInputBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm, EditText etInput, LinearLayout layoutActions, RecyclerView rvEvidence, View bottomView) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.etInput = etInput;
        this.layoutActions = layoutActions;
        this.rvEvidence = rvEvidence;
        this.bottomView = bottomView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
