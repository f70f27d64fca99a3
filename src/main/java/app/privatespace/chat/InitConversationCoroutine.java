/*
 * Coroutine body that starts a chat info view model's loading work inside the scope it is given.
 * It always launches one child job for the view model, and it launches a second job tied to the
 * target id only when that id is non-empty. The scope arrives through create, is kept in L$0 and
 * is read back when invokeSuspend runs. The body never suspends itself, because both pieces of
 * work run as separate launches.
 */
package app.privatespace.chat;

import common.ContextProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitConversationCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final String targetId;
    public final ChatInfoViewModel this$0;

    public InitConversationCoroutine(ChatInfoViewModel chatInfoViewModel, String targetId, Continuation continuation) {
        super(2, continuation);
        this.targetId = targetId;
        this.this$0 = chatInfoViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        InitConversationCoroutine initConversationCoroutine = new InitConversationCoroutine(this.this$0, this.targetId, continuation);
        // L$0 carries the value passed to create, and invokeSuspend casts it back to
        // CoroutineScope, so that value must be a CoroutineScope.
        initConversationCoroutine.L$0 = value;
        return initConversationCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        InitConversationCoroutine initConversationCoroutine = (InitConversationCoroutine) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        initConversationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        ChatInfoViewModel chatInfoViewModel = this.this$0;
        ContextProvider.launchOrNull(coroutineScope, null, 0, new ChatFileController(chatInfoViewModel, null), 3);
        String targetId = this.targetId;
        // An empty targetId such as "" skips the second launch, which leaves only the first job
        // running.
        if (targetId.length() > 0) {
            ContextProvider.launchOrNull(coroutineScope, null, 0, new CityInfo(chatInfoViewModel, targetId, null), 3);
        }
        return Unit.INSTANCE;
    }
}
