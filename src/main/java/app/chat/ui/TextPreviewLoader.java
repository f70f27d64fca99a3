/*
 * Coroutine body that reads a file's text preview through
 * ChatDocumentPreviewActivity.readTextPreview and returns that value as the coroutine result.
 * create makes a fresh instance with the same activity and file for each start, and invoke runs it
 * at once.
 */
package app.chat.ui;

import kotlin.Unit;
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity;

import java.io.File;
import kotlin.ResultKt;

public final class TextPreviewLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatDocumentPreviewActivity activity;
    public final File file;

    public TextPreviewLoader(ChatDocumentPreviewActivity chatDocumentPreviewActivity, File file, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.activity = chatDocumentPreviewActivity;
        this.file = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TextPreviewLoader(this.activity, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextPreviewLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in holds a failure. There is no suspension point, so the
        // read runs in a single step on whichever dispatcher the caller launched this on.
        ResultKt.throwOnFailure(result);
        return this.activity.readTextPreview(this.file);
    }
}
