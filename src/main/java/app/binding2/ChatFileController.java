package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.amap.api.maps.MapView;

/**
 * Views of activity_mall_spirit_guard_live.xml (the spirit guard's live-tracking screen), under the
 * names MallSpiritGuardLiveActivity reads: the map, the active panel (status-bar spacer, back, spirit
 * name and avatar, updated-ago, distance, ETA, call, navigation-bar spacer) and the ended panel
 * (status-bar spacer, back, name, start, finish, duration).
 */
public final class ChatFileController implements ViewBinding {
    public final FrameLayout rootView;
    public final MapView mapView;
    public final LinearLayout layoutActive;
    public final View statusBarActive;
    public final ImageView btnBack;
    public final TextView elfName;
    public final ImageView ivAvatar;
    public final TextView tvUpdatedAgo;
    public final TextView tvDistanceValue;
    public final TextView tvEtaValue;
    public final TextView btnCall;
    public final View viewNavInsetActive;
    public final LinearLayout layoutEnded;
    public final View statusBarEnded;
    public final ImageView btnBackEnded;
    public final TextView endedName;
    public final TextView tvStartAt;
    public final TextView tvFinishAt;
    public final TextView tvDuration;

    private ChatFileController(FrameLayout rootView, MapView mapView, LinearLayout layoutActive, View statusBarActive,
            ImageView btnBack, TextView elfName, ImageView ivAvatar, TextView tvUpdatedAgo, TextView tvDistanceValue,
            TextView tvEtaValue, TextView btnCall, View viewNavInsetActive, LinearLayout layoutEnded, View statusBarEnded,
            ImageView btnBackEnded, TextView endedName, TextView tvStartAt, TextView tvFinishAt, TextView tvDuration) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.layoutActive = layoutActive;
        this.statusBarActive = statusBarActive;
        this.btnBack = btnBack;
        this.elfName = elfName;
        this.ivAvatar = ivAvatar;
        this.tvUpdatedAgo = tvUpdatedAgo;
        this.tvDistanceValue = tvDistanceValue;
        this.tvEtaValue = tvEtaValue;
        this.btnCall = btnCall;
        this.viewNavInsetActive = viewNavInsetActive;
        this.layoutEnded = layoutEnded;
        this.statusBarEnded = statusBarEnded;
        this.btnBackEnded = btnBackEnded;
        this.endedName = endedName;
        this.tvStartAt = tvStartAt;
        this.tvFinishAt = tvFinishAt;
        this.tvDuration = tvDuration;
    }

    public static ChatFileController inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_mall_spirit_guard_live, null, false));
    }

    public static ChatFileController bind(View root) {
        return new ChatFileController((FrameLayout) root,
                find(root, R.id.map_view), find(root, R.id.layout_active), find(root, R.id.status_bar_active),
                find(root, R.id.btn_back), find(root, R.id.elf_name), find(root, R.id.iv_avatar),
                find(root, R.id.tv_updated_ago), find(root, R.id.tv_distance_value), find(root, R.id.tv_eta_value),
                find(root, R.id.btn_call), find(root, R.id.view_nav_inset_active), find(root, R.id.layout_ended),
                find(root, R.id.status_bar_ended), find(root, R.id.btn_back_ended), find(root, R.id.ended_name),
                find(root, R.id.tv_start_at), find(root, R.id.tv_finish_at), find(root, R.id.tv_duration));
    }

    // A missing required view throws, naming its id.
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
