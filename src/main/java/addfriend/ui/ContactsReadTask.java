/*
 * Reads the device's phone contacts for PhoneContactMatchViewModel and returns a ReadResult
 * instead of throwing on a missing permission or a SecurityException. It first tries
 * ContactReader.readPhoneContacts and, when that keeps no entries and is not blocked, tries
 * readDataContacts and keeps whichever result the rule below prefers. It does no suspending work
 * itself.
 */
package addfriend.ui;

import app.contact.match.ReadResult;
import app.util3.ContactReader;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.Collection;

// 读取手机通讯录联系人
public final class ContactsReadTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhoneContactMatchViewModel host;

    public ContactsReadTask(PhoneContactMatchViewModel host, Continuation completion) {
        super(2,completion);

        this.host = host;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ContactsReadTask(host,completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContactsReadTask)this.create((CoroutineScope)scope,(
                Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(outcome);
        Context appContext = host.getAppContext();

        Intrinsics.checkNotNullParameter(appContext, "context");
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when READ_CONTACTS is granted;
        // any other value takes the empty "no_permission" result without touching the readers.
        if (ContextCompat.checkSelfPermission(appContext,
                "android.permission.READ_CONTACTS") != 0) {
            return new ReadResult(EmptyList.INSTANCE,
                    0,0,true,"no_permission", 6);
        } else {
            try {
                Context context = appContext;
                ReadResult result = ContactReader.readPhoneContacts(context);
                // The fallback runs only when the first read kept nothing and was not blocked; a
                // blocked first result is returned as it is.
                if (result.entries.isEmpty() && ! result.blocked) {
                    ReadResult dataResult = ContactReader
                            .readDataContacts(context);
                    // The second result wins if it kept any entry or saw more raw rows: phone
                    // raw=5 kept 0 and data raw=8 kept 0 gives the data result.
                    if (!((Collection) dataResult.entries).isEmpty()
                            || dataResult.rawRowCount > result.rawRowCount) {
                        result = dataResult;
                    }
                }

                StringBuilder sb = new StringBuilder();
                Intrinsics.checkNotNullParameter(
                        sb.append("contacts read source=")
                        .append(result.source).append(" raw=").append(result.rawRowCount)
                        .append(" kept=").append(result.entries.size())
                        .append(" dropped=").append(result.droppedByCanonicalize)
                        .append(" blocked=").append(result.blocked).toString(), "message");
                return result;

            } catch (SecurityException e) {
                return new ReadResult(EmptyList.INSTANCE,
                        0,0, true,"security",6);
            }
        }
    }
}
