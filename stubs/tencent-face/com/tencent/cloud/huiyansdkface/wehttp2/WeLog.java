// Stand-in for the Tencent face-verification SDK's HTTP log hook (no registry serves it): the app plugs its logger in here.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeLog {
    public interface Logger {
        void log(String message);
    }
}
