/*
 * Empty annotation whose class is passed to HashUtils.propertyMap by the encoders.
 */
package app.util3;

public @interface AssignAdminJob {
}
