package app.failure;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.location2.Logger2;

/**
 * Failure listener of a barcode decode task: the decode of that frame or picture is dropped and
 * logged; scanning goes on. kind says which scanner started the task (in the log line).
 */
public final class FailureCallback implements OnFailureListener {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Logger2.log("ImQrScan", "decode failed (" + kind + "): " + e);
    }
}
