package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for the chat image preview screen: the image pager, the close button, the page
 * indicator and the "recognise QR code" action. inflateImagePreview looks the views up and
 * builds it.
 */
public final class ActivityChatImagePreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivClose;
    public final LinearLayout layoutRecognizeQr;
    public final TextView tvIndicator;
    public final ViewPager2 viewPager;

    public ActivityChatImagePreviewBinding(FrameLayout rootView, ImageView ivClose, LinearLayout layoutRecognizeQr,
            TextView tvIndicator, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutRecognizeQr = layoutRecognizeQr;
        this.tvIndicator = tvIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
