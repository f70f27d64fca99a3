package app.util3;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.contact.match.ContactEntry;
import app.contact.match.ReadResult;
import java.io.Closeable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ContactReader {
    public static ReadResult readContacts(Cursor cursor, String source) {
        // Without a "data1" column the first column is read as the number; with no columns at all
        // the read stops with an empty result.
        int numberColumn = cursor.getColumnIndex("data1");
        int missing = -1;
        if (numberColumn < 0) {
            if (cursor.getColumnCount() > 0) {
                numberColumn = 0;
            } else {
                numberColumn = -1;
            }
        }
        if (numberColumn < 0) {
            Intrinsics.checkNotNullParameter("contacts read missing number column source=".concat(source), "message");
            return new ReadResult(CollectionsKt.emptyList(), 0, 0, false, source.concat("_no_number_col"), 14);
        }
        int nameColumn = cursor.getColumnIndex("display_name");
        if (nameColumn < 0) {
            // The name falls back to column 1 only when the cursor has at least two columns.
            nameColumn = 1 < cursor.getColumnCount() ? 1 : missing;
        }
        Integer foundColumn = nameColumn;
        if (nameColumn < 0) {
            foundColumn = null;
        }
        int nameIndex;
        if (foundColumn != null) {
            nameIndex = foundColumn;
        } else {
            // This repeats the lookup that already failed, so nameIndex stays negative and names
            // are skipped.
            nameIndex = cursor.getColumnIndex("display_name");
        }
        LinkedHashMap<String, ContactEntry> contacts = new LinkedHashMap<>();
        int rowCount = 0;
        int invalidCount = 0;
        while (cursor.moveToNext()) {
            rowCount++;
            // At most 2000 distinct numbers are kept; the row that reaches the cap is still
            // counted in rowCount.
            if (contacts.size() >= 2000) {
                break;
            }
            String rawNumber = cursor.getString(numberColumn);
            String name = "";
            if (rawNumber == null) {
                rawNumber = "";
            }
            // Keep only ASCII and full-width digits, turning full-width ones into ASCII.
            StringBuilder digits = new StringBuilder(rawNumber.length());
            int length = rawNumber.length();
            for (int i = 0; i < length; i++) {
                char ch = rawNumber.charAt(i);
                if ('0' > ch || ch >= ':') {
                    if ('\uff10' > ch || ch >= '\uff1a') {
                        continue;
                    }
                    ch -= 65248;
                }
                digits.append(ch);
            }
            String number = digits.toString();
            Intrinsics.checkNotNullExpressionValue(number, "toString(...)");
            String normalized;
            if (number.length() != 0) {
                // "0086" is tested before "86" so the longer form is matched first.
                if (StringsKt.startsWith(number, "0086", false)) {
                    number = StringsKt.removePrefix(number, "0086");
                } else if (StringsKt.startsWith(number, "86", false)) {
                    number = StringsKt.removePrefix(number, "86");
                }
                // A number with no digits left after this step counts as invalid.
                if (number.length() != 0) {
                    // Every stored key starts with "86", so rows with the same digits collapse
                    // into one entry.
                    normalized = "86".concat(number);
                } else {
                    normalized = null;
                }
            } else {
                normalized = null;
            }
            if (normalized == null) {
                invalidCount++;
                continue;
            }
            // The first row for a number wins; later duplicates are dropped along with their
            // names.
            if (!contacts.containsKey(normalized)) {
                if (nameIndex >= 0) {
                    String rawName = cursor.getString(nameIndex);
                    String trimmed;
                    if (rawName != null) {
                        trimmed = StringsKt.trim(rawName).toString();
                    } else {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        name = trimmed;
                    }
                }
                // Contacts without a name use the normalized number as their name.
                if (name.length() == 0) {
                    name = normalized;
                }
                contacts.put(normalized, new ContactEntry(name, normalized));
            }
        }
        Collection<ContactEntry> values = contacts.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        List entries = CollectionsKt.toList((Iterable) values);
        return new ReadResult(entries, rowCount, invalidCount, false, source, 8);
    }

    public static ReadResult readPhoneContacts(Context context) {
        String[] projection = {"data1", "display_name"};
        Cursor cursor = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        // A null cursor returns at once with source "phone_uri_null".
        if (cursor == null) {
            return new ReadResult(CollectionsKt.emptyList(), 0, 0, false, "phone_uri_null", 14);
        }
        Closeable closeable = (Closeable) cursor;
        ReadResult result;
        try {
            result = ContactReader.readContacts((Cursor) closeable, "phone_uri");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableUtils.closeFinally(closeable, e);
            }
        }
        CloseableUtils.closeFinally(closeable, null);
        return result;
    }

    public static ReadResult readDataContacts(Context context) {
        String[] projection = {"data1", "display_name"};
        Cursor cursor = context.getContentResolver()
                .query(ContactsContract.Data.CONTENT_URI, projection, "mimetype=?",
                new String[]{"vnd.android.cursor.item/phone_v2"}, null);
        if (cursor == null) {
            return new ReadResult(CollectionsKt.emptyList(), 0, 0, false, "data_uri_null", 14);
        }
        Closeable closeable = (Closeable) cursor;
        ReadResult result;
        try {
            result = ContactReader.readContacts((Cursor) closeable, "data_uri");
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableUtils.closeFinally(closeable, e);
            }
        }
        CloseableUtils.closeFinally(closeable, null);
        return result;
    }
}
