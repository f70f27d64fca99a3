/*
 * Holds migrationsByVersion, which is filled in one of three ways depending on the constructor.
 * The no-argument form starts an insertion-ordered map that addMigrations fills as start version
 * to a TreeMap of end version to migration. Another form copies a configuration's map into a
 * read-only view. The Set form stores each holder's wrapped callback under the key
 * Preconditions.class.
 */
package app.util4;


import app.db.DbMigration;

import com.bumptech.glide.h_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

public final class MigrationContainer {
    public final Map migrationsByVersion;

    public MigrationContainer() {
        this.migrationsByVersion = new LinkedHashMap();
    }

    public final void addMigrations(DbMigration... migrationArr) {
        Intrinsics.checkNotNullParameter(migrationArr, "migrations");
        for (DbMigration migration : migrationArr) {
            Integer valueOf = Integer.valueOf(migration.startVersion);
            Map map = this.migrationsByVersion;
            TreeMap treeMap = (TreeMap) map.get(valueOf);
            if (treeMap == null) {
                treeMap = new TreeMap();
                map.put(valueOf, treeMap);
            }
            int nullableInt = migration.endVersion;
            if (treeMap.containsKey(Integer.valueOf(nullableInt))) {
                Objects.toString(treeMap.get(Integer.valueOf(nullableInt)));
                migration.toString();
            }
            // A repeated start and end pair replaces the earlier entry. For example, adding 1→2
            // and then 1→3 yields {1: {2, 3}}, with end versions kept in ascending order.
            treeMap.put(Integer.valueOf(nullableInt), migration);
        }
    }

    public MigrationContainer(h_2 configuration) {
        // The map is copied before wrapping, so later changes to configuration.a do not show here.
        this.migrationsByVersion = Collections.unmodifiableMap(new HashMap(configuration.a));
    }

    public MigrationContainer(Set wrappedCallbacks) {
        this.migrationsByVersion = new HashMap();
        for (DelegatingHolder holder : (Set<DelegatingHolder>) wrappedCallbacks) {
            // A null holder throws NullPointerException before any entry is stored.
            Objects.requireNonNull(holder);
            this.migrationsByVersion.put(Preconditions.class, holder.wrapped);
        }
    }
}
