package privatespace;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/**
 * Combines the contact list, the search query and the refreshing flag into whether the
 * "no search result" view is visible.
 */
public final class ContactsVisibilityLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List contacts;
    public String query;
    public boolean refreshing;

    public ContactsVisibilityLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object contacts, Object query, Object refreshing, Object completion) {
        ContactsVisibilityLambda lambda = new ContactsVisibilityLambda(4, (Continuation) completion);
        lambda.contacts = (List) contacts;
        lambda.query = (String) query;
        lambda.refreshing = (Boolean) refreshing;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Shown only once loading is done, a query is typed and nothing matches.
        return !refreshing && !StringsKt.isBlank(query) && contacts.isEmpty();
    }
}
