/*
 * Forwards native reflection library log lines to the app logger at info level, using the
 * library's tag or, when that tag is null, the fixed "YTAGReflect" tag.
 */
package app.facecheck;

import com.tencent.cloud.nativeapi.reflect.jni.YTAGReflectLiveCheckJNIInterface;

import app.log.WLogger;

public final class ReflectLoggerListener implements YTAGReflectLiveCheckJNIInterface.IYtLoggerListener {

    public final CustomerServiceAdapter owner;

    public ReflectLoggerListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public void log(String tag, String logMsg) {
        if (tag == null) {
            tag = "YTAGReflect";
        }
        WLogger.i(tag, logMsg);
    }
}
