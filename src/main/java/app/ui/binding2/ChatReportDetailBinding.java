package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_chat_report_detail (ChatReportDetailBindingInflater): the chosen reason, the
 * description with its counter, the evidence grid, the footer with the submit button and the
 * spacer under it that takes the navigation bar's height.
 */
public final class ChatReportDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvReportReason;
    public final EditText etReportDesc;
    public final LinearLayout layoutFooter;
    public final RecyclerView rvEvidence;
    public final TextView tvReportCounter;
    public final TextView btnSubmit;
    public final View navBarSpacer;

    public ChatReportDetailBinding(LinearLayout rootView, TextView tvReportReason, EditText etReportDesc,
                                   LinearLayout layoutFooter, RecyclerView rvEvidence, TextView tvReportCounter,
                                   TextView btnSubmit, View navBarSpacer) {
        this.rootView = rootView;
        this.tvReportReason = tvReportReason;
        this.etReportDesc = etReportDesc;
        this.layoutFooter = layoutFooter;
        this.rvEvidence = rvEvidence;
        this.tvReportCounter = tvReportCounter;
        this.btnSubmit = btnSubmit;
        this.navBarSpacer = navBarSpacer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
