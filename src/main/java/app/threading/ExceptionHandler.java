/*
 * Callback interface for reporting a Throwable, which also carries one shared default handler as a
 * constant.
 */
package app.threading;

import S4.DefaultExceptionHandler;

public interface ExceptionHandler {
    DefaultExceptionHandler defaultHandler = new DefaultExceptionHandler(24);

    void onException(Throwable throwable);
}
