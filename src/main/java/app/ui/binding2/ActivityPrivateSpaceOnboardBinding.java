package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrivel.feature_im.R;

/**
 * Private-space onboarding screen: back button, feature banner with its three indicators, slide
 * title and description, the agreement row (radio, tips, linked text) and the open button.
 */
public final class ActivityPrivateSpaceOnboardBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ibBack;
    public final ViewPager2 bannerFeatures;
    public final View vIndicator1;
    public final View vIndicator2;
    public final View vIndicator3;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final ImageView ivRadio;
    public final TextView tvTIps;
    public final TextView tvOpen;
    public final TextView btnOpen;

    public ActivityPrivateSpaceOnboardBinding(View rootView) {
        this.rootView = rootView;
        this.ibBack = rootView.findViewById(R.id.ibBack);
        this.bannerFeatures = rootView.findViewById(R.id.bannerFeatures);
        this.vIndicator1 = rootView.findViewById(R.id.vIndicator1);
        this.vIndicator2 = rootView.findViewById(R.id.vIndicator2);
        this.vIndicator3 = rootView.findViewById(R.id.vIndicator3);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvDesc = rootView.findViewById(R.id.tvDesc);
        this.ivRadio = rootView.findViewById(R.id.ivRadio);
        this.tvTIps = rootView.findViewById(R.id.tvTIps);
        this.tvOpen = rootView.findViewById(R.id.tvOpen);
        this.btnOpen = rootView.findViewById(R.id.btnOpen);
    }

    public static ActivityPrivateSpaceOnboardBinding inflate(LayoutInflater inflater) {
        return new ActivityPrivateSpaceOnboardBinding(inflater.inflate(R.layout.activity_private_space_onboard, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
