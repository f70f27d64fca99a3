package app.showcase;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_fill_profile.xml.
 */
public final class ActivityFillProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btnEnter;
    public final LinearLayout layoutGenderMale;
    public final LinearLayout layoutGenderFemale;
    public final TextView tvGenderSecret;
    public final EditText etNickname;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivGenderMale;
    public final ImageView ivGenderFemale;
    public final FrameLayout layoutAvatar;
    public final View statusBarSpacer;
    public final TextView tvGenderMale;
    public final TextView tvGenderFemale;

    public ActivityFillProfileBinding(ConstraintLayout rootView, MaterialButton btnEnter, LinearLayout layoutGenderMale, LinearLayout layoutGenderFemale, TextView tvGenderSecret, EditText etNickname, ImageView ivAvatar, ImageView ivBack, ImageView ivGenderMale, ImageView ivGenderFemale, FrameLayout layoutAvatar, View statusBarSpacer, TextView tvGenderMale, TextView tvGenderFemale) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.layoutGenderMale = layoutGenderMale;
        this.layoutGenderFemale = layoutGenderFemale;
        this.tvGenderSecret = tvGenderSecret;
        this.etNickname = etNickname;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivGenderMale = ivGenderMale;
        this.ivGenderFemale = ivGenderFemale;
        this.layoutAvatar = layoutAvatar;
        this.statusBarSpacer = statusBarSpacer;
        this.tvGenderMale = tvGenderMale;
        this.tvGenderFemale = tvGenderFemale;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
