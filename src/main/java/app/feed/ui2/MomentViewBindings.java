/*
 * Binds feed card views: the avatar image and its click wiring, an action button shown only to the
 * owner, and an avatar tap that either shakes the viewer's own avatar or opens another user's
 * profile. Ownership comes from comparing IDs with the current user's ID. IDs of zero or below
 * count as no user.
 */
package app.feed.ui2;

import kotlin.jvm.functions.Function0;
import app.common.unit.Pair2;
import app.feed.ui.AvatarClickListener;
import app.location2.MediaPermissionHelper;
import app.util3.CurrentUserHolder;
import app.util3.ImStartupHelpers;
import app.util3.Router;
import text.StringUtils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.feature.feed.R;

/**
 * 动态卡片视图绑定工具方法
 */
public final class MomentViewBindings {

    /**
     * 加载头像
     */
    public static void bindAvatar(ImageView ivAvatar, long userId, String avatarUrl,
                                   int placeholderResId, long currentUserId) {

        if (avatarUrl != null && !StringUtils.isBlank(avatarUrl)) {
            // With a URL, the feed placeholder serves as both the loading and the error image.
            // placeholderResId is used only when there is no URL, and 0 there means none.
            MediaPermissionHelper.loadCenterCropImageDefaults(
                ivAvatar.getContext(),
                avatarUrl,
                ivAvatar,
                R.drawable.img_feed_avatar_placeholder,
                R.drawable.img_feed_avatar_placeholder,
                32);
        } else {
            int fallback = placeholderResId != 0 ? placeholderResId : R.drawable.img_feed_avatar_placeholder;
            ivAvatar.setImageResource(fallback);
        }

        // 仅在用户 ID 有效时头像可点击
        boolean clickable = userId > 0L;
        ivAvatar.setClickable(clickable);
        ivAvatar.setFocusable(clickable);
        // The listener is attached even when the view was made non-clickable for userId <= 0.
        ivAvatar.setOnClickListener(new AvatarClickListener(ivAvatar, userId, currentUserId, 1));
    }

    /**
     * 绑定作者操作按钮，仅对作者本人显示。
     *
     * @param tvAction 操作文字按钮
     * @param authorId 动态作者 ID
     * @param onClick  点击回调
     */
    public static void bindOwnerAction(TextView tvAction, long authorId, Function0 onClick) {
        // Ownership is computed once at bind time and captured by the listener, so a change of
        // current user needs a rebind. An authorId of 0 or below never counts as owner.
        boolean isOwner = authorId > 0L && authorId == CurrentUserHolder.getUserId();
        tvAction.setVisibility(isOwner ? android.view.View.VISIBLE : android.view.View.GONE);
        tvAction.setOnClickListener(v -> {
            if (isOwner) onClick.invoke();
        });
    }

    /**
     * 本人头像轻微抖动，他人头像跳转用户主页
     */
    public static void shakeOrOpenProfile(ImageView ivAvatar, long userId, long currentUserId) {
        if (userId <= 0L) return;

        if (currentUserId > 0L && userId == currentUserId) {
            // 本人 -> 轻微抖动
            ivAvatar.animate().cancel();
            // Together with the cancel above, resetting the translation makes repeated taps start
            // from rest rather than from a mid-shake offset.
            ivAvatar.setTranslationX(0f);

            float density = ivAvatar.getResources().getDisplayMetrics().density;
            // 10 dp converted to pixels. The keyframes swing ±dist, then ±0.6·dist, and settle at
            // 0 over 400 ms.
            float dist = 10f * density;
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivAvatar,
                View.TRANSLATION_X, 0f, dist, -dist, dist * 0.6f, -dist * 0.6f, 0f);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            return;
        }

        if (userId > 0L) {
            Router.navigateWithParams("/user/friend_user_profile", ImStartupHelpers.singletonMapOf(new Pair2("target_user_id", Long.valueOf(userId))));
        }
    }
}
