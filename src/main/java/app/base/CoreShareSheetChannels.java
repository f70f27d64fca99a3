/*
 * Exposes ShareChannel's constants, in declaration order, as a Kotlin EnumEntries list.
 */
package app.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class CoreShareSheetChannels {
    public static final EnumEntries channels = EnumEntriesKt.enumEntries(ShareChannel.values());
}
