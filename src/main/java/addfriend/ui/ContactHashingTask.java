/*
 * Turns a list of ContactEntry values into salted HMAC-SHA256 hex hashes of their canonicalPhone
 * strings, dropping later entries whose hash repeats an earlier one. invokeSuspend runs the whole
 * loop without suspending and returns a Pair of a hash-to-entry map and the list of unique hashes,
 * both in first-seen input order. create and invoke copy salt and contacts into a new instance
 * before each run.
 */
package addfriend.ui;

import app.contact.match.ContactEntry;
import app.contact.match.MatchVersionSelector;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// 用盐对每个联系人号码计算 HMAC-SHA256，并按哈希去重
public final class ContactHashingTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Read in iteration order; an empty list yields an empty map and an empty hash list.
     */
    public final List contacts;

    /**
     * Used as the HMAC key for every contact, so one phone gives the same hash only under the same
     * salt.
     */
    public final String salt;

    public ContactHashingTask(String salt, List contacts, Continuation completion) {
        super(2,completion);
        this.contacts = contacts;
        this.salt = salt;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ContactHashingTask(
                salt,contacts,completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (
                (ContactHashingTask)this.create((CoroutineScope)scope,
                        (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutinesustainedSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            LinkedHashMap accountIdentities = new LinkedHashMap();
            List contacts = this.contacts;
            int sources = contacts.size();

            Collection curBatch = new ArrayList(sources);
            for (Object item : contacts) {
                ContactEntry entry = (ContactEntry)item;
                int[] curVersions = MatchVersionSelector.supportedVersions;

                String curContact = entry.canonicalPhone;
                String salt = this.salt;
                Intrinsics.checkNotNullParameter(salt, "salt");
                Intrinsics.checkNotNullParameter(curContact, "canonical");
                // A new Mac is obtained and keyed for each contact; the key is the UTF-8 bytes of
                // salt and the message is the UTF-8 bytes of the canonical phone.
                Mac mac = Mac.getInstance("HmacSHA256");
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                byte[] saltBytes = salt.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(saltBytes, "getBytes(...)");
                mac.init(new SecretKeySpec(saltBytes, "HmacSHA256"));
                byte[] contactBytes = curContact.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(contactBytes, "getBytes(...)");
                byte[] digest = mac.doFinal(contactBytes);
                // SHA-256 gives 32 bytes, so the builder is sized for 64 hex characters.
                int capacity = digest.length * 2;
                StringBuilder builder = new StringBuilder(capacity);
                // 转为小写十六进制字符串
                for (byte value : digest) {
                    char[] hexDigits = MatchVersionSelector.hexDigits;
                    // The byte is sign-extended to int before shifting, and the mask keeps one
                    // nibble: for byte 0xAB (-85) the high index is 0xFFFFFFAB >>> 4 & 0xf = 10
                    // and the low index is 11.
                    builder.append(hexDigits[value >>> 4 & 0xf]);
                    builder.append(hexDigits[value & 0xf]);
                }
                String hashVal = builder.toString();
                Intrinsics.checkNotNullExpressionValue(hashVal, "toString(...)");

                // 相同哈希只保留第一个联系人
                if (!accountIdentities.containsKey(hashVal)) {
                    // The map entry and the list entry are added together, so the list holds
                    // exactly the map's keys in the same order.
                    accountIdentities.put(hashVal,entry);
                    curBatch.add(hashVal);
                }
            }
            Pair pair = new Pair(accountIdentities, curBatch);
            return pair;
        } catch (Throwable thrown) {
            // Checked exceptions from Mac.getInstance or mac.init are rethrown as they are,
            // without wrapping, through the unchecked cast in sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
