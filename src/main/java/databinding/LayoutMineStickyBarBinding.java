package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/**
 * The mine tab's sticky bar, shown as the header collapses: background, avatar and name, title,
 * private-space, scan, settings and QR code icons.
 */
public final class LayoutMineStickyBarBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View layoutMineStickyBackground;
    public final LinearLayout layoutMineStickyRoot;
    public final FrameLayout avatarFrame;
    public final ImageView ivMineStickyAvatar;
    public final TextView avatarName;
    public final LinearLayout layoutMineStickyContent;
    public final View viewMineStickyTitle;
    public final View viewMineStickyBadge;
    public final ImageView ivMineStickySpirit;
    public final ImageView ivMineStickyScan;
    public final ImageView ivMineStickySettings;
    public final ImageView qrCode;
    public final ImageView locationMine;

    public LayoutMineStickyBarBinding(FrameLayout rootView, View layoutMineStickyBackground, LinearLayout layoutMineStickyRoot, FrameLayout avatarFrame, ImageView ivMineStickyAvatar, TextView avatarName, LinearLayout layoutMineStickyContent, View viewMineStickyTitle, View viewMineStickyBadge, ImageView ivMineStickySpirit, ImageView ivMineStickyScan, ImageView ivMineStickySettings, ImageView qrCode, ImageView locationMine) {
        this.rootView = rootView;
        this.layoutMineStickyBackground = layoutMineStickyBackground;
        this.layoutMineStickyRoot = layoutMineStickyRoot;
        this.avatarFrame = avatarFrame;
        this.ivMineStickyAvatar = ivMineStickyAvatar;
        this.avatarName = avatarName;
        this.layoutMineStickyContent = layoutMineStickyContent;
        this.viewMineStickyTitle = viewMineStickyTitle;
        this.viewMineStickyBadge = viewMineStickyBadge;
        this.ivMineStickySpirit = ivMineStickySpirit;
        this.ivMineStickyScan = ivMineStickyScan;
        this.ivMineStickySettings = ivMineStickySettings;
        this.qrCode = qrCode;
        this.locationMine = locationMine;
    }

    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutMineStickyBarBinding bind(View root) {
        View layoutMineStickyBackground = ViewBindings.findChildViewById(root, R.id.layout_mine_sticky_background);
        LinearLayout layoutMineStickyRoot = ViewBindings.findChildViewById(root, R.id.layout_mine_sticky_root);
        FrameLayout avatarFrame = ViewBindings.findChildViewById(root, R.id.avatar_frame);
        ImageView ivMineStickyAvatar = ViewBindings.findChildViewById(root, R.id.iv_mine_sticky_avatar);
        TextView avatarName = ViewBindings.findChildViewById(root, R.id.avatar_name);
        LinearLayout layoutMineStickyContent = ViewBindings.findChildViewById(root, R.id.layout_mine_sticky_content);
        View viewMineStickyTitle = ViewBindings.findChildViewById(root, R.id.view_mine_sticky_title);
        View viewMineStickyBadge = ViewBindings.findChildViewById(root, R.id.view_mine_sticky_badge);
        ImageView ivMineStickySpirit = ViewBindings.findChildViewById(root, R.id.iv_mine_sticky_spirit);
        ImageView ivMineStickyScan = ViewBindings.findChildViewById(root, R.id.iv_mine_sticky_scan);
        ImageView ivMineStickySettings = ViewBindings.findChildViewById(root, R.id.iv_mine_sticky_settings);
        ImageView qrCode = ViewBindings.findChildViewById(root, R.id.qr_code);
        ImageView locationMine = ViewBindings.findChildViewById(root, R.id.location_mine);
        if (layoutMineStickyBackground == null || layoutMineStickyRoot == null || avatarFrame == null || ivMineStickyAvatar == null || avatarName == null || layoutMineStickyContent == null || viewMineStickyTitle == null || viewMineStickyBadge == null || ivMineStickySpirit == null || ivMineStickyScan == null || ivMineStickySettings == null || qrCode == null || locationMine == null) {
            throw new NullPointerException("Missing required view in layout_mine_sticky_bar");
        }
        return new LayoutMineStickyBarBinding((FrameLayout) root, layoutMineStickyBackground, layoutMineStickyRoot, avatarFrame, ivMineStickyAvatar, avatarName, layoutMineStickyContent, viewMineStickyTitle, viewMineStickyBadge, ivMineStickySpirit, ivMineStickyScan, ivMineStickySettings, qrCode, locationMine);
    }
}
