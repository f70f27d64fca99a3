package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.widget.MallFlowLayout;

/** A nearby person's row in the list layout. */
public final class MallPeopleNearbyListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final LinearLayout layoutGenderChip;
    public final ImageView ivGenderIcon;
    public final TextView tvGender;
    public final TextView tvStatus;
    public final View viewStatusDot;
    public final View viewStatusDivider;
    public final View viewOnlineDot;
    public final TextView tvDistance;
    public final TextView tvOccupation;
    public final TextView tvSignature;
    public final MallFlowLayout flowHobbyTags;

    private MallPeopleNearbyListItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
        this.tvNickname = rootView.findViewById(R.id.tv_nickname);
        this.layoutGenderChip = rootView.findViewById(R.id.layout_gender_chip);
        this.ivGenderIcon = rootView.findViewById(R.id.iv_gender_icon);
        this.tvGender = rootView.findViewById(R.id.tv_gender);
        this.tvStatus = rootView.findViewById(R.id.tv_status);
        this.viewStatusDot = rootView.findViewById(R.id.view_status_dot);
        this.viewStatusDivider = rootView.findViewById(R.id.view_status_divider);
        this.viewOnlineDot = rootView.findViewById(R.id.view_online_dot);
        this.tvDistance = rootView.findViewById(R.id.tv_distance);
        this.tvOccupation = rootView.findViewById(R.id.tv_occupation);
        this.tvSignature = rootView.findViewById(R.id.tv_signature);
        this.flowHobbyTags = rootView.findViewById(R.id.flow_hobby_tags);
    }

    public static MallPeopleNearbyListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.mall_people_nearby_list_item, parent, false);
        if (attach) parent.addView(root);
        return new MallPeopleNearbyListItemBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
