/*
 * Immutable value holding a file preview's display state: name, size label, optional download
 * progress, a ready flag and two optional preview strings. copy builds a new state in which each
 * set bit of mask keeps the old field instead of the passed argument. equals, hashCode and
 * toString all cover the six fields.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class FilePreviewUiState {
    public final String fileName;
    public final String fileSizeLabel;
    /**
     * Null means there is no progress value. hashCode counts it as 0 and equals treats two nulls
     * as equal.
     */
    public final Integer downloadProgress;
    public final boolean isReady;
    public final String openImagePreview;
    public final String openVideoPreview;

    public FilePreviewUiState(String fileName, String fileSizeLabel, Integer downloadProgress, boolean isReady, String openImagePreview, String openVideoPreview) {
        // Only fileName and fileSizeLabel are required. Null for either throws here, while the
        // other four fields accept null.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileSizeLabel, "fileSizeLabel");
        this.fileName = fileName;
        this.fileSizeLabel = fileSizeLabel;
        this.downloadProgress = downloadProgress;
        this.isReady = isReady;
        this.openImagePreview = openImagePreview;
        this.openVideoPreview = openVideoPreview;
    }

    /**
     * Mask bits select which fields to keep from the source: 1 fileName, 2 fileSizeLabel, 4
     * downloadProgress, 8 isReady, 16 openImagePreview, 32 openVideoPreview. For example, mask 59
     * (1+2+8+16+32) keeps everything except progress, so copy(s, null, null, 50, false, null,
     * null, 59) returns s with progress 50.
     */
    public static FilePreviewUiState copy(FilePreviewUiState filePreviewUiState, String fileName, String fileSizeLabel, Integer downloadProgress, boolean isReady, String openImagePreview, String openVideoPreview, int mask) {
        if ((mask & 1) != 0) {
            fileName = filePreviewUiState.fileName;
        }
        String newFileName = fileName;
        if ((mask & 2) != 0) {
            fileSizeLabel = filePreviewUiState.fileSizeLabel;
        }
        String newFileSizeLabel = fileSizeLabel;
        if ((mask & 4) != 0) {
            downloadProgress = filePreviewUiState.downloadProgress;
        }
        Integer newDownloadProgress = downloadProgress;
        if ((mask & 8) != 0) {
            isReady = filePreviewUiState.isReady;
        }
        boolean newIsReady = isReady;
        if ((mask & 16) != 0) {
            openImagePreview = filePreviewUiState.openImagePreview;
        }
        String newOpenImagePreview = openImagePreview;
        if ((mask & 32) != 0) {
            openVideoPreview = filePreviewUiState.openVideoPreview;
        }
        // With mask 0, nothing above reads the source, so this call is what makes a null source
        // throw.
        filePreviewUiState.getClass();
        // The null checks run after mask substitution, so null may be passed for fileName or
        // fileSizeLabel whenever its bit is set.
        Intrinsics.checkNotNullParameter(newFileName, "fileName");
        Intrinsics.checkNotNullParameter(newFileSizeLabel, "fileSizeLabel");
        return new FilePreviewUiState(newFileName, newFileSizeLabel, newDownloadProgress, newIsReady, newOpenImagePreview, openVideoPreview);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilePreviewUiState)) {
            return false;
        }
        FilePreviewUiState other = (FilePreviewUiState) obj;
        return Intrinsics.areEqual(this.fileName, other.fileName) && Intrinsics.areEqual(this.fileSizeLabel, other.fileSizeLabel) && Intrinsics.areEqual(this.downloadProgress, other.downloadProgress) && this.isReady == other.isReady && Intrinsics.areEqual(this.openImagePreview, other.openImagePreview) && Intrinsics.areEqual(this.openVideoPreview, other.openVideoPreview);
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31, and each null optional
        // field adds 0 rather than throwing.
        int hash = hashing.HashUtils.combineStringHash(this.fileSizeLabel, this.fileName.hashCode() * 31, 31);
        Integer progress = this.downloadProgress;
        int readyHash = hashing.HashUtils.combineBooleanHash(this.isReady, (hash + (progress == null ? 0 : progress.hashCode())) * 31, 31);
        String imagePreview = this.openImagePreview;
        int hashCode = (readyHash + (imagePreview == null ? 0 : imagePreview.hashCode())) * 31;
        String videoPreview = this.openVideoPreview;
        return hashCode + (videoPreview != null ? videoPreview.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text begins with "UiState(" rather than the class name. Any code that matches on
        // this output depends on that prefix.
        StringBuilder sb = new StringBuilder("UiState(fileName=");
        sb.append(this.fileName);
        sb.append(", fileSizeLabel=");
        sb.append(this.fileSizeLabel);
        sb.append(", downloadProgress=");
        sb.append(this.downloadProgress);
        sb.append(", isReady=");
        sb.append(this.isReady);
        sb.append(", openImagePreview=");
        sb.append(this.openImagePreview);
        sb.append(", openVideoPreview=");
        return HashUtils.appendAndClose(sb, this.openVideoPreview, ")");
    }
}
