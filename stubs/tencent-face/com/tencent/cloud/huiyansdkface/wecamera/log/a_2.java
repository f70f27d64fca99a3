// Stand-in for the Tencent face SDK's camera logger (which no registry serves): e_2 is the log
// sink an app plugs in, one method a level (a verbose .. e error); only what the app extends.
package com.tencent.cloud.huiyansdkface.wecamera.log;

public final class a_2 {
    private a_2() {
    }

    public abstract static class e_2 {
        public abstract void a(String tag, Throwable throwable, String format, Object... args);

        public abstract void b(String tag, Throwable throwable, String format, Object... args);

        public abstract void c(String tag, Throwable throwable, String format, Object... args);

        public abstract void d(String tag, Throwable throwable, String format, Object... args);

        public abstract void e(String tag, Throwable throwable, String format, Object... args);
    }
}
