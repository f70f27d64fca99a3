/*
 * Holds the preview state for one chat file attachment and decides how to obtain the file.
 * downloadMedia records the name, size and MIME type. It then either points the state at an image
 * or video that resolves locally, or starts a FileDownloadTask in the view model's scope. saveFile
 * later opens whatever file is in localFile. The screen reads state, a read-only view of
 * mutableState, which ClampProgressCoroutine also writes, so every update retries through
 * compareAndSet.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.chat.media.CacheFileResolver;
import app.chat.media.FileTypes;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.common.flow.ReadOnlyStateFlow;
import app.common.flow.SharedFlowFactory;
import app.oss.SignedUrlResolver;
import app.util3.Router;
import app.util3.SizeUtils;
import com.ixrivel.core.base.BaseViewModel;
import java.io.File;
import text.StringUtils;

public final class MediaDownloadViewModel extends BaseViewModel {
    /**
     * While this is null, saveFile shows a toast and returns false instead of opening anything.
     */
    public File localFile;
    public final CacheFileResolver fileCache;
    public String fileMime;
    public final SignedUrlResolver ossMediaResolver;
    public final MutableStateFlow mutableState;
    public final ReadOnlyStateFlow state;

    public MediaDownloadViewModel(CacheFileResolver fileCache, SignedUrlResolver ossMediaResolver) {
        Intrinsics.checkNotNullParameter(fileCache, "fileCache");
        Intrinsics.checkNotNullParameter(ossMediaResolver, "ossMediaResolver");
        this.fileCache = fileCache;
        this.ossMediaResolver = ossMediaResolver;
        // The initial state has an empty name and size, the flag false and every other field null.
        MutableStateFlow MutableStateFlow = SharedFlowFactory.MutableStateFlow(new FilePreviewUiState("", "", null, false, null, null));
        this.mutableState = MutableStateFlow;
        this.state = new ReadOnlyStateFlow(MutableStateFlow);
        this.fileMime = "";
    }

    public final boolean saveFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = this.localFile;
        if (file == null) {
            showToast(2131952679, new Object[0]);
            return false;
        }
        MutableStateFlow mutableStateFlow2 = this.mutableState;
        // The name comes from the current state, so it is the trimmed or defaulted name that
        // downloadMedia stored.
        boolean zOpenFile = FileTypes.openFile(context, ((FilePreviewUiState) mutableStateFlow2.getValue()).fileName, file, this.fileMime);
        if (!zOpenFile) {
            showToast(2131952681, new Object[0]);
        }
        return zOpenFile;
    }

    public final void downloadMedia(String fileUrl, String fileName, String fileMime, String localPath, String directoryKey, long j) {
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileMime, "fileMime");
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        this.fileMime = fileMime;
        // After trimming, an empty name becomes "file". For example, "  a.pdf " is stored as
        // "a.pdf" and "   " as "file".
        String str = StringUtils.trim(fileName).toString();
        if (str.length() == 0) {
            str = "file";
        }
        MutableStateFlow mutableStateFlow2 = this.mutableState;
        Object value;
        do {
            value = mutableStateFlow2.getValue();
        } while (!mutableStateFlow2.compareAndSet(value, FilePreviewUiState.copy((FilePreviewUiState) value, str, SizeUtils.formatFileSize(j), null, false, null, null, 60)));
        CacheFileResolver cacheFileResolver = this.fileCache;
        // The image and video branches each need resolveLocalFile to return a file. On null,
        // control falls through to the next check and finally to the download.
        if (FileTypes.isImage(str, fileMime)) {
            cacheFileResolver.getClass();
            File fileResolveLocalFile = CacheFileResolver.resolveLocalFile(localPath, fileUrl);
            if (fileResolveLocalFile != null) {
                this.localFile = fileResolveLocalFile;
                Object imageValue;
                String imageUri;
                do {
                    imageValue = mutableStateFlow2.getValue();
                    imageUri = Uri.fromFile(fileResolveLocalFile).toString();
                    Intrinsics.checkNotNullExpressionValue(imageUri, "toString(...)");
                } while (!mutableStateFlow2.compareAndSet(imageValue, FilePreviewUiState.copy((FilePreviewUiState) imageValue, null, null, null, true, imageUri, null, 35)));
                return;
            }
        }
        if (FileTypes.isVideo(str, fileMime)) {
            cacheFileResolver.getClass();
            File fileResolveLocalFile2 = CacheFileResolver.resolveLocalFile(localPath, fileUrl);
            if (fileResolveLocalFile2 != null) {
                this.localFile = fileResolveLocalFile2;
                Object videoValue;
                String videoUri;
                do {
                    videoValue = mutableStateFlow2.getValue();
                    videoUri = Uri.fromFile(fileResolveLocalFile2).toString();
                    Intrinsics.checkNotNullExpressionValue(videoUri, "toString(...)");
                } while (!mutableStateFlow2.compareAndSet(videoValue, FilePreviewUiState.copy((FilePreviewUiState) videoValue, null, null, null, true, null, videoUri, 19)));
                return;
            }
        }
        String str2 = fileUrl;
        String str3 = fileMime;
        // str is reassigned above, so the lambda captures this copy instead.
        String str4 = str;
        // The task runs in viewModelScope, so the download is cancelled when the view model is
        // cleared.
        Router.startCoroutineOrDefault(ViewModelKt.getViewModelScope(this), null, 0, (scope, cont) -> new FileDownloadTask(this, localPath, str2, directoryKey, str4, str3).execute((kotlin.coroutines.Continuation) cont), 3);
    }
}
