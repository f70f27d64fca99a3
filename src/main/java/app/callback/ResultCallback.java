/*
 * Declares a single-method callback that receives an untyped result object.
 */
package app.callback;

public interface ResultCallback {
    void callback(Object result);
}
