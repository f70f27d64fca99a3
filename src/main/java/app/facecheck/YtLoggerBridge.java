/*
 * Forwards log lines from the native pose-detection library to Logger2 at info level, substituting
 * the tag "YTPoseDetect" when the native side passes a null tag.
 */
package app.facecheck;

import app.log.Logger2;

import com.tencent.cloud.nativeapi.pose.jni.YTPoseDetectJNIInterface;

public final class YtLoggerBridge implements YTPoseDetectJNIInterface.IYtLoggerListener {
    public final BaseFragment owner;

    public YtLoggerBridge(BaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void log(String str, String str2) {
        if (str == null) {
            str = "YTPoseDetect";
        }
        Logger2.info(str, str2);
    }
}
