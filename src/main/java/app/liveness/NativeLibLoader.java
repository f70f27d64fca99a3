package app.liveness;

import com.tencent.cloud.huiyansdkface.facelight.process.b_2;
import app.log.Logger2;

// Loads the liveness native library only when the SDK configuration asks for it.
public abstract class NativeLibLoader {

    public static final int CLASS_INIT_MARKER;

    static {
        CLASS_INIT_MARKER = 0;
        // Runs once, when the class is first initialised. The library is loaded only if the SDK
        // configuration flag y is set.
        if (b_2.h().l().y) {
            System.loadLibrary("YTCommonLiveness");
        } else {
            Logger2.d("WbYtCommon", "NO need to LOAD LIBRARY");
        }
    }
}
