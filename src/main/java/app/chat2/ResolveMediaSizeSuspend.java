package app.chat2;

import android.content.Context;
import android.net.Uri;

import app.chat.media.MediaFileUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.common.unit.Pair2;
import app.common.unit.Triple;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import results.ResultUtils;
import text.StringUtils;

import java.io.File;

public final class ResolveMediaSizeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatDetailViewModel repository;
    public final String path;
    public final Uri uri;

    public ResolveMediaSizeSuspend(ChatDetailViewModel chatDetailViewModel, String str, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = chatDetailViewModel;
        this.path = str;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveMediaSizeSuspend(this.repository, this.path, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveMediaSizeSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ChatDetailViewModel chatDetailViewModel = this.repository;
        chatDetailViewModel.getClass();
        String str = this.path;
        boolean zStartsWith = StringUtils.startsWith(str, "content://", false);
        Context context = chatDetailViewModel.appContext;
        Long l = null;
        if (zStartsWith || StringUtils.startsWith(str, "file://", false)) {
            MediaFileUtils mediaFileUtils = MediaFileUtils.instance;
            Uri uri = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            l = MediaFileUtils.getVideoDuration(context, uri);
        } else if (StringUtils.startsWith(str, "/", false)) {
            MediaFileUtils mediaFileUtils2 = MediaFileUtils.instance;
            Uri uriFromFile = Uri.fromFile(new File(str));
            Intrinsics.checkNotNullExpressionValue(uriFromFile, "fromFile(...)");
            l = MediaFileUtils.getVideoDuration(context, uriFromFile);
        }
        Long durationFallback = l;
        Uri uri2 = this.uri;
        // A null or non-positive duration from the path, for example 0, triggers a second query
        // against the captured Uri, and that answer is kept whatever it is.
        if (durationFallback == null || durationFallback.longValue() <= 0) {
            MediaFileUtils mediaFileUtils3 = MediaFileUtils.instance;
            durationFallback = MediaFileUtils.getVideoDuration(context, uri2);
        }
        Pair2 videoSize;
        // Size follows the same prefix rules, except that plain file paths go to
        // getVideoSizeFromPath without a Uri; an unrecognised path yields a pair of nulls, so the
        // fallback below always runs for it.
        if (StringUtils.startsWith(str, "content://", false) || StringUtils.startsWith(str, "file://", false)) {
            MediaFileUtils mediaFileUtils4 = MediaFileUtils.instance;
            Uri uri3 = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(uri3, "parse(...)");
            videoSize = MediaFileUtils.getVideoSize(context, uri3);
        } else if (StringUtils.startsWith(str, "/", false)) {
            MediaFileUtils mediaFileUtils5 = MediaFileUtils.instance;
            videoSize = MediaFileUtils.getVideoSizeFromPath(str);
        } else {
            videoSize = new Pair2(null, null);
        }
        Integer number = (Integer) videoSize.first;
        Integer number2;
        // Both values must be positive to keep the path's result. A pair such as (1920, 0) or
        // (null, 1080) is replaced as a whole by the Uri's size, so both values always come from
        // the same source.
        if (number == null || number.intValue() <= 0 || (number2 = (Integer) videoSize.second) == null || number2.intValue() <= 0) {
            MediaFileUtils mediaFileUtils6 = MediaFileUtils.instance;
            videoSize = MediaFileUtils.getVideoSize(context, uri2);
        }
        // The Triple holds the duration first, then the pair's first and second values.
        return new Triple(durationFallback, (Integer) videoSize.first, (Integer) videoSize.second);
    }
}
