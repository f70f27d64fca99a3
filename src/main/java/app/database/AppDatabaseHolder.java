package app.database;

import com.ixrivel.core.database.AppDatabase;

public final class AppDatabaseHolder {
    /**
     * Volatile, so a database set on one thread is seen by others.
     */
    public static volatile AppDatabase database;

    public static final AppDatabaseHolder INSTANCE = new AppDatabaseHolder();
}
