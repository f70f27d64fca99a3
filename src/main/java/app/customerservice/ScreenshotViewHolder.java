/*
 * Holds the screenshot tile binding, whose ivScreenshot and btnDelete views ScreenshotAdapter
 * fills in and wires when it binds a Uri.
 */
package app.customerservice;

import app.ui.binding2.ScreenshotBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
    public final ScreenshotBinding binding;
    public static final int no = 0;

    public ScreenshotViewHolder(ScreenshotBinding screenshotBinding) {
        super(screenshotBinding.root);
        this.binding = screenshotBinding;
    }
}
