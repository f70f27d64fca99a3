package app.im.migration;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import app.privatespace.album.DeleteMediaSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import photo.crop.PictureGlideEngine;

/**
 * Factory helpers of the picker screens.
 */
public final class DialogFactory {

    /** Which dialog's companion this instance stands for (9: ImDefaultHomePromptDialog). */
    public final int kind;

    public DialogFactory(int kind, int unused) {
        this.kind = kind;
    }

    /** The one Glide image engine the pickers share, made on first use. */
    public static PictureGlideEngine createImageEngine() {
        if (PictureGlideEngine.sharedInstance == null) {
            PictureGlideEngine.sharedInstance = new PictureGlideEngine();
        }
        return PictureGlideEngine.sharedInstance;
    }

    /** The private-space album's delete confirm sheet (video or image wording); its confirm runs onConfirm. */
    public static void showAlbumDeleteConfirm(boolean isVideo, FragmentActivity activity, Function0<Unit> onConfirm) {
        Bundle args = new Bundle();
        args.putBoolean("isVideo", isVideo);
        DeleteMediaSheet sheet = new DeleteMediaSheet();
        sheet.setArguments(args);
        sheet.setOnActionSelected(onConfirm);
        sheet.show(activity.getSupportFragmentManager(), "DeleteMediaSheet");
    }
}
