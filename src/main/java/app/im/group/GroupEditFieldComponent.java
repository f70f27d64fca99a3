/*
 * Type that GroupEditFieldBase casts its Hilt component to during injection.
 */
package app.im.group;

public interface GroupEditFieldComponent {}
