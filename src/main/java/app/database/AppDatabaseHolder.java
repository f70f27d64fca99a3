/*
 * Holds one process-wide IxriVelDatabase reference in a volatile static field.
 */
package app.database;

import com.ixrivel.lib.database.impl.IxriVelDatabase;

public final class AppDatabaseHolder {
    public static volatile IxriVelDatabase database;

    public static final AppDatabaseHolder INSTANCE = new AppDatabaseHolder();
}
