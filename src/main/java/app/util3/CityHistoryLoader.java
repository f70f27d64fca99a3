/*
 * Reads the stored city history, a JSON string array, and returns a read-only list of its trimmed,
 * non-empty items. Missing, blank or unparseable storage yields an empty list rather than an
 * exception; for example, stored ["  a ", " ", ""] gives ["a"].
 */
package app.util3;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * 城市选择历史的读取工具：历史以 JSON 字符串数组形式存于 SharedPreferences。
 */
public abstract class CityHistoryLoader {
    /** 存储键。 */
    private static final String KEY_HISTORY = "history_json";
    /** 存储文件。 */
    private static final String SP_NAME = "feed_discover_city_history";

    public static List loadHistory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        // 从 SharedPreferences 读取存储的 JSON 字符串，读取键为存储键 KEY_HISTORY，存储文件为 SP_NAME
        String raw = context.getApplicationContext()
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_HISTORY, null);
        
        // 当 raw 为 null 或空白字符串时，直接返回空列表
        if (StringsKt.isBlank(raw != null ? raw : "")) return CollectionsKt.emptyList();
        
        // Holds either the built list or a kotlin.Result failure, as runCatching does, so the
        // single instanceof check below picks the outcome.
        Object historyList;
        try {
            // 使用 JSONArray 手动遍历 raw，获取原始字符串列表
            JSONArray jsonArray = new JSONArray(raw);
            List<String> tempHistoryList = kotlin.collections.CollectionsKt.createListBuilder();
            
            // 对每一项数据进行格式清洗
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element into text, so non-string entries are kept in their
                // string form rather than rejected.
                String rawHistoryItem = jsonArray.optString(i);
                // 去除前后空白
                String trimmedHistoryItem = StringsKt.trim(rawHistoryItem).toString();

                // 跳过空项
                if (trimmedHistoryItem.length() > 0) {
                    tempHistoryList.add(trimmedHistoryItem);
                }

            }
            // 将可变列表 tempHistoryList 转换为只读列表
            historyList = kotlin.collections.CollectionsKt.build(tempHistoryList);
        } catch (Throwable th) {
            // Any Throwable, including a JSONException from text that is not an array, is kept as
            // a failure value instead of propagating.
            historyList = ResultKt.createFailure(th);
        }
        
        // 解析失败时返回空列表
        List readHistoryList = (List) (historyList instanceof kotlin.Result.Failure ? CollectionsKt.emptyList() : historyList);
        return readHistoryList;
    }
}
