/*
 * Turns a loosely formatted date-time string into the single "yyyy-MM-dd HH:mm" form.
 * normalizeDateTime trims the input and tries an ISO instant first, then each entry of
 * inputFormatters in list order. As a last resort it only strips trailing seconds. The zone and
 * the formatters are shared static state created once.
 */
package app.contact.match;

import kotlin.Result.Failure;
import runtime.ListUtils;
import results.ResultUtils;
import collections.CollectionUtils2;
import text.MatchGroups;
import text.StringUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间格式归一化：统一输出为 outputFormatter 的格式。
 */
public abstract class DateTimeNormalizer {
    /**
     * Read once at class load, so a later change of the device zone does not affect how instants
     * are converted.
     */
    public static final ZoneId systemZone = ZoneId.systemDefault();

    public static final DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /**
     * LocalDateTime.parse must consume the whole text, so each entry accepts only strings that fit
     * it exactly. None of these patterns carries a zone.
     */
    public static final List inputFormatters = ListUtils.listOf(new DateTimeFormatter[]{DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), DateTimeFormatter.ISO_LOCAL_DATE_TIME, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")});

    /**
     * 将多种入参格式的时间字符串统一为 outputFormatter 的格式。
     * 先按 ISO8601 Instant（如 2023-10-01T12:00:00Z）解析，再依次尝试 inputFormatters；
     * 都无法解析时去掉末尾的秒数，或原样返回。
     */
    public static String normalizeDateTime(String source) {
        String value;
        if (source != null) {
            value = StringUtils.trim(source).toString();
        } else {
            value = null;
        }
        if (value == null) value = "";
        if (value.length() == 0) {
            return "";
        }


            Object instantResult;
            try {
                instantResult = Instant.parse(value);
            } catch (Throwable e) {
                instantResult = ResultUtils.createFailure(e);
            }
            // Any parse exception was captured as a Failure, which counts as no result so the next
            // strategy runs.
            Instant instant = instantResult instanceof Failure ? null : (Instant) instantResult;
            if (instant != null) {
                // An instant such as 2023-10-01T12:00:00Z is shifted into systemZone before
                // formatting, so the output is local wall-clock time.
                return outputFormatter.format(instant.atZone(systemZone));
            }

            Iterator it = inputFormatters.iterator();
            while (it.hasNext()) {
                DateTimeFormatter formatter = (DateTimeFormatter) it.next();
                Object dateTimeResult;
                try {
                    dateTimeResult = LocalDateTime.parse(value, formatter);
                } catch (Throwable e) {
                    dateTimeResult = ResultUtils.createFailure(e);
                }
                LocalDateTime dateTime = dateTimeResult instanceof Failure ? null : (LocalDateTime) dateTimeResult;
                if (dateTime != null) {
                    return outputFormatter.format(dateTime);
                }
            }

            // 兜底处理形如 "xxxx/MM/dd HH:mm:ss"，截断秒
            Pattern endsWithSeconds = Pattern.compile("^(.+?\\d{1,2}:\\d{2}):\\d{2}$");
            // Reached only when nothing parsed, for example "2023/10/01 12:30:45". The lazy first
            // group keeps "2023/10/01 12:30", which is returned as it is rather than reformatted.
            Matcher matcher = endsWithSeconds.matcher(value);
            MatchGroups groups = matcher.matches() ? new MatchGroups(matcher, value) : null;
            if (groups != null) {
                String withoutSeconds = (String) CollectionUtils2.getOrNull(1, groups.groups());
                if (withoutSeconds != null) {
                    value = withoutSeconds;
                }
            }

        // Unparseable input without trailing seconds comes back trimmed but otherwise unchanged.
        return value;
    }
}
