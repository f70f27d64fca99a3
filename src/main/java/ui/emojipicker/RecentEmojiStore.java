/*
 * Keeps a most-recent-first list of emoji strings in memory and mirrors it to shared preferences
 * as one comma-joined string. The constructor loads and splits that string. recordSelection moves
 * an emoji to the front and writes the whole list back. getRecentEmojiList returns
 * CollectionUtils2.copyToList of the current list.
 */
package ui.emojipicker;

import kotlin.jvm.internal.Intrinsics;
import androidx.emoji2.emojipicker.RecentEmojiProvider;

import text.StringUtils;


import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import collections.CollectionUtils2;

public final class RecentEmojiStore implements RecentEmojiProvider {
    private static final String PREF_KEY_RECENT = "pref_key_recent_emoji";
    private static final String PREF_NAME = "androidx.emoji2.emojipicker.preferences";
    public final SharedPreferences prefs;
    public final ArrayList recentEmojis;

    public RecentEmojiStore(Context context) {
        // Preferences come from the application context, so the store keeps no reference to the
        // passed context.
        Context applicationContext = context.getApplicationContext();
        this.prefs = applicationContext.getSharedPreferences(PREF_NAME, 0);
        String string = this.prefs.getString(PREF_KEY_RECENT, null);
        ArrayList list;
        if (string != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : (Iterable) StringUtils.split(string, new String[]{","}, 0, 6)) {
                // Empty pieces are dropped, so a stored "a,,b" loads as [a, b].
                if (((String) obj).length() <= 0) {
                    obj = null;
                }
                if (obj != null) {
                    arrayList.add(obj);
                }
            }
            list = CollectionUtils2.toArrayList(arrayList);
        } else {
            // With nothing stored yet, the store starts from an empty list.
            list = new ArrayList();
        }
        this.recentEmojis = list;
    }

    @Override // app.emojipicker.ActivityDefaults
    public final void recordSelection(String str) {
        Intrinsics.checkNotNullParameter(str, "emoji");
        // Removing first keeps each emoji once: selecting b in [a, b] gives [b, a].
        this.recentEmojis.remove(str);
        this.recentEmojis.add(0, str);
        // commit writes synchronously, so the saved string matches the list before this method
        // returns.
        this.prefs.edit().putString(PREF_KEY_RECENT, CollectionUtils2.joinToString(this.recentEmojis, ",", null, null, null, 62)).commit();
    }

    @Override // app.emojipicker.ActivityDefaults
    public final Object getRecentEmojiList(kotlin.coroutines.Continuation continuation) {
        return CollectionUtils2.copyToList(this.recentEmojis);
    }
}
