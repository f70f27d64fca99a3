/*
 * Abstract base type that declares no fields or methods, so it adds no behavior.
 */
package app.im.migration;

public abstract class DaoMigrationBase {
}
