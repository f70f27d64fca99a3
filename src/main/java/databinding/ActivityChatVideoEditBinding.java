package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoTrimBar;
import com.ixrivel.feature_im.R;

/** View binding for activity_chat_video_edit: the player, the top bar, the trim panel and the export progress. */
public final class ActivityChatVideoEditBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PlayerView playerView;
    public final ImageView btnBack;
    public final TextView btnExport;
    public final TextView btnTrim;
    public final LinearLayout layoutTrimPanel;
    public final ChatVideoTrimBar trimView;
    public final TextView trimDurationText;
    public final TextView btnTrimCancel;
    public final TextView btnTrimApply;
    public final LinearLayout layoutExportProgress;
    public final ProgressBar exportProgress;
    public final TextView tvExportProgress;

    private ActivityChatVideoEditBinding(View view) {
        rootView = (FrameLayout) view;
        playerView = find(view, R.id.player_view);
        btnBack = find(view, R.id.btn_back);
        btnExport = find(view, R.id.btn_export);
        btnTrim = find(view, R.id.btn_trim);
        layoutTrimPanel = find(view, R.id.layout_trim_panel);
        trimView = find(view, R.id.trim_view);
        trimDurationText = find(view, R.id.trim_duration_text);
        btnTrimCancel = find(view, R.id.btn_trim_cancel);
        btnTrimApply = find(view, R.id.btn_trim_apply);
        layoutExportProgress = find(view, R.id.layout_export_progress);
        exportProgress = find(view, R.id.export_progress);
        tvExportProgress = find(view, R.id.tv_export_progress);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityChatVideoEditBinding inflate(LayoutInflater inflater) {
        return new ActivityChatVideoEditBinding(inflater.inflate(R.layout.activity_chat_video_edit, null, false));
    }

    /** A missing view throws with that view's resource name. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
