/*
 * Decides for each chat message whether a time divider goes above it and what it reads.
 * buildTimeBar hides the bar when the message and its predecessor both have positive timestamps on
 * the same calendar day at most five minutes apart. Otherwise it builds an HH:mm label, wrapped in
 * a string resource chosen by how many days the message lies before the current clock.
 * findLastValidMessage supplies the predecessor by walking back past divider entries.
 */
package app.chat.time;

import collections.CollectionUtils2;

import app.util3.DateUtils2;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.LocaleList;

import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * IM 聊天分割时间条构建器。
 *
 * <p>规则：日期变化或消息间隔超过 5 分钟显示时间条； 消息时间统一显示 `HH:mm`，日期部分按上述规则拼接。
 */
public final class ChatTimeBarBuilder {

    /**
     * 构建时间条状态。
     *
     * @param context 上下文。
     * @param current 当前消息。
     * @param previous 上一条消息（可空）。
     * @return 时间条状态（visible + label）。
     */
    public static ChatTimeBar buildTimeBar(Context context, ChatMessage current, ChatMessage previous) {
        long previousTs;
        // Resolve render range: today / yesterday / within week / far time.
        String str;
        // Wall-clock now, read once so that the day difference and the same-year check below share
        // one reference instant.
        long serverTimeMillis = System.currentTimeMillis();
        boolean hideBar = false;
        Intrinsics.checkNotNullParameter(current, "current");
        if (previous != null) {
            long currentTs = current.getTimestamp();
            previousTs = previous.getTimestamp();
            // A zero or negative timestamp on either message skips the comparison, so the gap rule
            // cannot hide the bar.
            if (currentTs > 0 && previousTs > 0) {
                // Compare calendar days in the device's default timezone.
                Calendar currentCal = Calendar.getInstance(TimeZone.getDefault());
                currentCal.setTimeInMillis(currentTs);
                Calendar previousCal = Calendar.getInstance(TimeZone.getDefault());
                previousCal.setTimeInMillis(previousTs);
                // Same day means equal Calendar.YEAR and DAY_OF_YEAR in the default zone; e.g.
                // 23:58 and 00:01 the next day are three minutes apart but on different days, so
                // the bar still shows.
                boolean sameDay = currentCal.get(1) == previousCal.get(1) && currentCal.get(6) == previousCal.get(6);
                // 300000 ms is five minutes; the gap is current minus previous, so a previous
                // message later than the current one gives a negative gap and also hides the bar
                // on the same day.
                if (sameDay && current.getTimestamp() - previous.getTimestamp() <= 300000) {
                    hideBar = true;
                }
            }
        }
        if (hideBar) {
            return new ChatTimeBar(false, "");
        }
        long ts = current.getTimestamp();
        if (ts > 0) {
            // The first entry of the configuration's locale list is used, falling back to the JVM
            // default when it is null, so HH:mm follows the UI locale.
            android.content.res.Configuration configuration = context.getResources().getConfiguration();
            LocaleList localeList = configuration.getLocales();
            Locale locale2 = localeList.get(0);
            if (locale2 == null) {
                locale2 = Locale.getDefault();
            }
            str = new SimpleDateFormat("HH:mm", locale2).format(new Date(ts));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            // The day difference picks the wrapper: 0 keeps plain HH:mm, 1 and 2 to 7 each use
            // their own resource with the time as an argument, and any other value uses a
            // month/day or year/month/day resource.
            int dayDiff = DateUtils2.dayDifference(ts, serverTimeMillis);
            if (dayDiff == 0) {
                // Same day returns plain HH:mm as intermediate result.
            } else if (dayDiff == 1) {
                str = context.getString(2131952594, str);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            } else {
                if (2 <= dayDiff && dayDiff < 8) {
                    android.content.res.Configuration configuration2 =
                            context.getResources().getConfiguration();
                    LocaleList localeList2 = configuration2.getLocales();
                    Locale locale3 = localeList2.get(0);
                    if (locale3 == null) {
                        locale3 = Locale.getDefault();
                    }
                    String weekday = new SimpleDateFormat("EEEE", locale3).format(new Date(ts));
                    // The weekday name uses the same UI locale and is passed before the time.
                    str = context.getString(2131952593, weekday, str);
                } else {
                    boolean sameYear = DateUtils2.isSameYear(ts, serverTimeMillis);
                    Calendar cal = DateUtils2.toCalendar(ts);
                    if (sameYear) {
                        // Calendar months are zero-based, hence +1; e.g. a message on 5 March
                        // gives the arguments 3, 5 and the HH:mm text.
                        Object[] args = {
                            Integer.valueOf(cal.get(2) + 1),
                            Integer.valueOf(cal.get(5)),
                            str
                        };
                        str = context.getString(2131952592, args);
                    } else {
                        // For another year, Calendar.YEAR is added as the first argument.
                        Object[] args2 = {
                            Integer.valueOf(cal.get(1)),
                            Integer.valueOf(cal.get(2) + 1),
                            Integer.valueOf(cal.get(5)),
                            str
                        };
                        str = context.getString(2131952591, args2);
                    }
                }
                Intrinsics.checkNotNull(str);
            }
        } else {
            // With no usable timestamp the label is empty.
            str = "";
        }
        // The bar is visible only when the label has non-blank text, so a zero timestamp gives a
        // hidden bar even when the gap rule did not hide it.
        return new ChatTimeBar(!StringUtils.isBlank(str), str);
    }

    /**
     * 查找当前消息前最近的有效消息。
     *
     * @param index 当前消息索引。
     * @param messages 消息列表。
     * @return 最近的有效消息，不存在返回 null。
     */
    public static ChatMessage findLastValidMessage(int index, List<? extends ChatMessage> messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        // Index 0 or below has no predecessor.
        if (index <= 0) {
            return null;
        }
        // Reverse scan helper for previous non-divider message lookup.
        int i = index - 1;
        // Walks from index - 1 down to 0, skipping null entries and NEW_MESSAGES_DIVIDER entries,
        // and returns the first other message; null if every earlier entry is skipped.
        while (-1 < i) {
            ChatMessage message = (ChatMessage) CollectionUtils2.getOrNull(i, messages);
            if (message == null || message.getType() == MessageType.NEW_MESSAGES_DIVIDER) {
                i--;
            } else {
                return message;
            }
        }
        return null;
    }
}
