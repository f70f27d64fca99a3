/*
 * Declares one hook that turns a PrivateSpaceConfirmDialog into a DescriptionChangedEvent.
 */
package app.intercept;

public interface Interceptor2 {

    DescriptionChangedEvent intercept(PrivateSpaceConfirmDialog dialog);
}
