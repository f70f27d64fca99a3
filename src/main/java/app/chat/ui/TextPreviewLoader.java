package app.chat.ui;

import kotlin.Unit;
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity;

import java.io.File;

/**
 * Runs readTextPreview for one file. create builds a fresh instance with the same activity and
 * file for each run.
 */
public final class TextPreviewLoader extends zb.i_2 implements Gb.p_2 {
    public final ChatDocumentPreviewActivity activity;
    public final File file;

    public TextPreviewLoader(ChatDocumentPreviewActivity chatDocumentPreviewActivity, File file, xb.e_2 continuation) {
        super(2, continuation);
        this.activity = chatDocumentPreviewActivity;
        this.file = file;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 continuation) {
        return new TextPreviewLoader(this.activity, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TextPreviewLoader) create((Pb.B_2) scope, (xb.e_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        // The body has no suspension point, and its result is exactly what readTextPreview returns
        // for the file.
        return this.activity.readTextPreview(this.file);
    }
}
