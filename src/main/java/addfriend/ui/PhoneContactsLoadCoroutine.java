/*
 * Coroutine body that, given a CoroutineScope, starts two child coroutines in it through
 * Router.startCoroutineOrDefault and then finishes. One child runs PhoneContactsCollector2 and the
 * other runs PhoneContactsStateCollector, both for the same activity. create makes a fresh
 * instance bound to the given scope, and invoke runs that instance straight away.
 */
package addfriend.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;
import app.util3.Router;

import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PhoneContactsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the receiving CoroutineScope and read back in invokeSuspend.
     */
    public Object scope;
    public final PhoneContactsFriendsActivity activity;

    public PhoneContactsLoadCoroutine(PhoneContactsFriendsActivity phoneContactsFriendsActivity, Continuation completion) {
        super(2, completion);
        this.activity = phoneContactsFriendsActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PhoneContactsLoadCoroutine phoneContactsLoadCoroutine = new PhoneContactsLoadCoroutine(this.activity, completion);
        phoneContactsLoadCoroutine.scope = value;
        return phoneContactsLoadCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PhoneContactsLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value is a failure result, it is rethrown before either child is started.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Neither call receives this coroutine's continuation, so the body never suspends; it
        // returns Unit as soon as both children have been started.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new PhoneContactsCollector2(this.activity), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new PhoneContactsStateCollector(this.activity), 3);
        return Unit.INSTANCE;
    }
}
