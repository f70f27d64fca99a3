package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/**
 * Binding of activity_chat_audio_preview: the play/pause toggle, the seek bar with the elapsed and
 * total time, the error panel with its message, and the button that opens the file elsewhere.
 */
public final class ActivityChatAudioPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnToggle;
    public final SeekBar seekbar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final View viewError;
    public final TextView tvErrorMessage;
    public final TextView btnOpenExternal;

    public final TextView tvFileName;
    public final TextView tvFileSize;
    public final android.widget.ProgressBar progressDownload;
    public final TextView tvDownloadStatus;
    public final View layoutPlayer;

    public ActivityChatAudioPreviewBinding(LinearLayout rootView, ImageView btnToggle, SeekBar seekbar, TextView tvCurrentTime,
                                           TextView tvTotalTime, View viewError, TextView tvErrorMessage,
                                           TextView btnOpenExternal) {
        this.rootView = rootView;
        this.tvFileName = rootView.findViewById(R.id.tvFileName);
        this.tvFileSize = rootView.findViewById(R.id.tvFileSize);
        this.progressDownload = rootView.findViewById(R.id.progressDownload);
        this.tvDownloadStatus = rootView.findViewById(R.id.tvDownloadStatus);
        this.layoutPlayer = rootView.findViewById(R.id.layoutPlayer);
        this.btnToggle = btnToggle;
        this.seekbar = seekbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.viewError = viewError;
        this.tvErrorMessage = tvErrorMessage;
        this.btnOpenExternal = btnOpenExternal;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatAudioPreviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_chat_audio_preview, null, false);
        int[] ids = {R.id.btnToggle, R.id.seekbar, R.id.tvCurrentTime, R.id.tvTotalTime, R.id.viewError, R.id.tvErrorMessage,
                R.id.btnOpenExternal};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityChatAudioPreviewBinding((LinearLayout) root, (ImageView) views[0], (SeekBar) views[1],
                (TextView) views[2], (TextView) views[3], views[4], (TextView) views[5], (TextView) views[6]);
    }
}
