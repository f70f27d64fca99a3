package app.im.push;

/**
 * Coroutine body that binds the registration id saved in the preferences through the registrar.
 */
public final class BindFromPrefsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int label;
    public final PushRegistrar registrar;

    public BindFromPrefsJob(PushRegistrar registrar, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.registrar = registrar;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new BindFromPrefsJob(registrar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BindFromPrefsJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        if (label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            label = 1;
            if (BindFromPrefsJobKt.bindFromPrefs(registrar, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (label == 1) {
            kotlin.ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
