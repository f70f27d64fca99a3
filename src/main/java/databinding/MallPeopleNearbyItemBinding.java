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

/** A nearby person's card in the two-column grid. */
public final class MallPeopleNearbyItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCover;
    public final TextView tvDistance;
    public final View viewOnlineDot;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final LinearLayout layoutGenderChip;
    public final ImageView ivGenderIcon;
    public final TextView tvGender;
    public final TextView tvServiceTag;
    public final TextView tvSignature;
    public final MallFlowLayout flowHobbyTags;

    private MallPeopleNearbyItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivCover = rootView.findViewById(R.id.iv_cover);
        this.tvDistance = rootView.findViewById(R.id.tv_distance);
        this.viewOnlineDot = rootView.findViewById(R.id.view_online_dot);
        this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
        this.tvNickname = rootView.findViewById(R.id.tv_nickname);
        this.layoutGenderChip = rootView.findViewById(R.id.layout_gender_chip);
        this.ivGenderIcon = rootView.findViewById(R.id.iv_gender_icon);
        this.tvGender = rootView.findViewById(R.id.tv_gender);
        this.tvServiceTag = rootView.findViewById(R.id.tv_service_tag);
        this.tvSignature = rootView.findViewById(R.id.tv_signature);
        this.flowHobbyTags = rootView.findViewById(R.id.flow_hobby_tags);
    }

    public static MallPeopleNearbyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.mall_people_nearby_item, parent, false);
        if (attach) parent.addView(root);
        return new MallPeopleNearbyItemBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
