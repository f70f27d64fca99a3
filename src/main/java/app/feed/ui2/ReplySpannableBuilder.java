package app.feed.ui2;

import hashing.HashUtils;
import text.StringUtils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;
import com.ixrivel.service.im.data.dao.DaoUtils;

/**
 * 通用回复评论内容构建工具类。
 * <p>
 * 提供将 FeedMomentReplyUiItem 构建为带昵称着色的 SpannableString 的能力，
 * 支持评论区和动态详情页两种调用场景。
 */
public abstract class ReplySpannableBuilder {

    public static final int highlightColor = Color.parseColor("#1677FF");

    /**
     * 对 SpannableString 中 [start, end) 范围应用指定颜色的前景色 Span。
     * 当 start >= end 时直接返回，不做任何应用。
     */
    public static final void applyColorSpan(SpannableString spannableString, int start, int end) {
        // An empty or inverted range is ignored, so blank names never produce a zero-length span.
        if (start >= end) {
            return;
        }
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 构建回复内容的展示文本。
     * <p>
     * 当回复目标用户存在时，构建为"回复 {toNickname}：{content}"，
     * 其中 {toNickname} 以蓝色高亮显示；
     * 当回复目标不存在时，直接返回原始内容 content。
     *
     * @param item 评论项 UI 数据
     * @return 构建好的 CharSequence（SpannableString）或原始 content
     */
    public static final CharSequence buildReplyContent(FeedMomentReplyUiItem item) {
        String toNickname = item.getToNickname();
        if (toNickname != null) {
            // Blank nicknames are treated as absent, so the result is the plain content with no
            // "回复" prefix.
            String normalized = !StringUtils.isBlank(toNickname) ? toNickname : null;
            if (normalized != null) {
                String highlightPart = HashUtils.concat3("回复 ", normalized, "：");
                String fullText = DaoUtils.concat(highlightPart, item.getContent());
                SpannableString spannableString = new SpannableString(fullText);
                // 对 highlightPart 中 toNickname 部分应用蓝色高亮
                int nicknameStart = 3; // 跳过 "回复 " 三个字符
                int nicknameEnd = nicknameStart + normalized.length();
                applyColorSpan(spannableString, nicknameStart, nicknameEnd);
                return spannableString;
            }
        }
        return item.getContent();
    }

    /**
     * 构建回复评论的 header SpannableString。
     * 无 toNickname 时：{nickname}：{content}，"{nickname}：" 部分应用蓝色高亮。
     * 有 toNickname 时：{nickname} 回复 {toNickname}：{content}，nickname 部分和 toNickname 部分均应用蓝色高亮。
     * 纯计算函数，不做任何副作用。
     *
     * @param item 评论项 UI 数据
     * @return 构建好的 SpannableString
     */
    public static final SpannableString buildReplyHeader(FeedMomentReplyUiItem item) {
        String toNickname = item.getToNickname();
        if (toNickname != null) {
            String nonBlank = !StringUtils.isBlank(toNickname) ? toNickname : null;
            if (nonBlank != null) {
                // 有 toNickname 时：{nickname} 回复 {toNickname}：{content}
                String fullPart = DaoUtils.concat(item.getNickname(), " 回复 ");
                String replyText = fullPart + nonBlank + "：" + item.getContent();
                SpannableString spannableString = new SpannableString(replyText);
                // The author nickname is highlighted from index 0 up to its own length. The " 回复 "
                // that follows it stays uncoloured.
                applyColorSpan(spannableString, 0, item.getNickname().length());
                int nicknameEnd = fullPart.length();
                int toNicknameStart = fullPart.length();
                int toNicknameEnd = toNicknameStart + nonBlank.length();
                // nicknameEnd equals toNicknameStart (fullPart's length), so this span covers only
                // toNickname and not the "：" that follows.
                applyColorSpan(spannableString, nicknameEnd, toNicknameEnd);
                return spannableString;
            }
        }
        String fullPart = DaoUtils.concat(item.getNickname(), "：");
        SpannableString spannableString = new SpannableString(DaoUtils.concat(fullPart, item.getContent()));
        // In the form without a reply target, the highlight includes the trailing "：".
        applyColorSpan(spannableString, 0, fullPart.length());
        return spannableString;
    }
}
