/*
 * Hash map that keeps its entries in three parallel arrays (packed link ints, keys, values), dense
 * from index 0 to size - 1, plus a bucket table whose slots hold the 1-based index of each chain's
 * head, with 0 meaning empty. Each packed int carries the hash bits above the mask and the 1-based
 * index of the next entry in its chain. The table and arrays are allocated on the first put; once
 * a chain reaches nine entries, the contents move into a LinkedHashMap stored in the table field.
 * put, get, remove, containsKey, containsValue, size and clear check getDelegateMap before
 * touching the arrays.
 */
package app.util3;

import app.common.scope.HashTableOps;
import app.util2.AndroidUtils;
import hashing.HashUtil;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CompactHashMap extends AbstractMap implements Serializable {

    /**
     * Sentinel that removeHelper returns for a missing key, so that a stored null value can be
     * told apart; remove turns it back into null.
     */
    public static final Object ABSENT = new Object();

    /**
     * Null until the first put; after that it is either the bucket array from
     * HashTableOps.createTable, which clear handles as byte[], short[] or int[], or the
     * LinkedHashMap delegate after conversion.
     */
    public transient Object table;

    /**
     * Packed per-entry ints: the bits above the mask hold the hash prefix, the bits within it hold
     * the next entry's index plus one, and 0 ends the chain.
     */
    public transient int[] entries;

    public transient Object[] keys;

    public transient Object[] values;

    /**
     * Entry count in array mode only; once a delegate exists, size() reads the delegate instead.
     */
    public transient int size;

    public transient EntrySetView keySetView;

    public transient EntrySetView entrySetView;

    public transient MapCollectionView valuesView;

    // Holds the expected size until the table is allocated; afterwards the low 5 bits
    // hold the table size bits and the upper bits a modification count
    public transient int metadata = Math.min(Math.max(12, 1), 1073741823);

    @Override
    public final Object put(Object key, Object value) {
        // Allocates on first use. With expected size 12: tableSize 13 has highest one bit 8, which
        // is doubled to 16 because 13 > 8; the low bits become 32 - numberOfLeadingZeros(15) = 4
        // (mask 15), and each array gets length 12.
        if (isUninitialized()) {
            StateChecks.checkState("Arrays already allocated", isUninitialized());
            int expectedSize = this.metadata;
            int tableSize = Math.max(expectedSize + 1, 2);
            int highestOneBit = Integer.highestOneBit(tableSize);
            if (tableSize > (int) (double) highestOneBit) {
                highestOneBit += highestOneBit;
                // Doubling past 2^30 wraps to a negative int, so the bucket count is capped at
                // 2^30 instead.
                if (highestOneBit <= 0) {
                    highestOneBit = 1073741824;
                }
            }
            int buckets = Math.max(4, highestOneBit);
            this.table = HashTableOps.createTable(buckets);
            this.metadata = 32 - Integer.numberOfLeadingZeros(buckets - 1) & 0x1f | this.metadata & ~0x1f;
            this.entries = new int[expectedSize];
            this.keys = new Object[expectedSize];
            this.values = new Object[expectedSize];
        }
        // After conversion the table holds the delegate and is non-null, so the allocation block
        // is skipped and the put goes straight to the delegate.
        Map delegate = getDelegateMap();
        if (delegate != null) {
            return delegate.put(key, value);
        }

        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();

        // The new entry always lands at index size, and newSize is its 1-based link value in the
        // table and in the chains.
        int newEntryIndex = this.size;
        int newSize = newEntryIndex + 1;

        int hash = HashUtil.hashOf(key);
        int mask = getHashMask();
        int tableIndex = hash & mask;
        int next = HashTableOps.getSlot(tableIndex, Objects.requireNonNull(table));

        if (next == 0) {
            // Link values share the packed int with the hash prefix, so they must fit within mask;
            // otherwise the table grows first, by 4 while mask < 32 and by 2 after. Example: mask
            // 15 with 15 entries gives newSize 16, so the table grows to 64 buckets with mask 63.
            if (newSize <= mask) {
                HashTableOps.setSlot(tableIndex, newSize, Objects.requireNonNull(table));
            } else {
                mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
            }
        } else {
            int hashPrefix = hash & ~mask;
            int bucketLength = 0;
            int entryIndex;
            int entryPrefix;

            // The chain walk compares the stored hash prefix before calling equalsSafe; a matching
            // key only has its value replaced, and size and the modification count stay unchanged.
            do {
                entryIndex = next - 1;
                int entry = entries[entryIndex];
                entryPrefix = entry & ~mask;
                if (entryPrefix == hashPrefix
                        && AndroidUtils.equalsSafe(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                next = entry & mask;
                bucketLength++;
            } while (next != 0);

            // bucketLength counts the nodes walked, so conversion happens when the chain already
            // holds nine or more entries; the copy follows array index order, and from then on
            // getDelegateMap returns the new map.
            if (bucketLength >= 9) {
                // Too many collisions in one bucket: switch to a LinkedHashMap delegate
                Map newDelegate = new LinkedHashMap(getHashMask() + 1, 1.0F);
                for (int i = isEmpty() ? -1 : 0; i >= 0; i = i + 1 < this.size ? i + 1 : -1) {
                    newDelegate.put(getKeys()[i], getValues()[i]);
                }
                this.table = newDelegate;
                this.entries = null;
                this.keys = null;
                this.values = null;
                metadata += 32;
                return newDelegate.put(key, value);
            }

            if (newSize <= mask) {
                // Appends the new entry to the chain's tail by writing its link into the last
                // node's low bits while keeping that node's prefix.
                entries[entryIndex] = newSize & mask | entryPrefix;
            } else {
                mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
            }
        }

        // The arrays grow by half (at least one) with the low bit set: from 12, 1 | (6 + 12) = 19,
        // capped at 1073741823.
        int oldSize = getEntries().length;
        if (newSize > oldSize) {
            int newCapacity = Math.min(1073741823, 1 | Math.max(1, oldSize >>> 1) + oldSize);
            if (newCapacity != oldSize) {
                this.entries = Arrays.copyOf(getEntries(), newCapacity);
                this.keys = Arrays.copyOf(getKeys(), newCapacity);
                this.values = Arrays.copyOf(getValues(), newCapacity);
            }
        }

        int newEntry = ~mask & hash;
        getEntries()[newEntryIndex] = newEntry;
        getKeys()[newEntryIndex] = key;
        getValues()[newEntryIndex] = value;
        this.size = newSize;
        // Adding 32 bumps the modification count in the upper bits without touching the table-size
        // bits.
        metadata += 32;

        return null;
    }

    @Override
    public final Object remove(Object key) {
        Map delegate = getDelegateMap();
        if (delegate != null) {
            return delegate.remove(key);
        }
        Object oldValue = removeHelper(key);
        return (oldValue == ABSENT) ? null : oldValue;
    }

    @Override
    public final Object get(Object key) {
        Map delegate = getDelegateMap();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        return getValues()[index];
    }

    /**
     * Returns the key's array index, or -1 when the key is absent or nothing is allocated; it
     * reads the arrays directly, so get and containsKey call it only after their delegate check.
     */
    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }
        int hash = HashUtil.hashOf(key);
        int mask = getHashMask();
        int next = HashTableOps.getSlot(hash & mask, Objects.requireNonNull(table));
        // 0 表示该格子为空
        if (next != 0) {
            int hashPrefix = hash & ~mask;
            do {
                int nextIndex = next - 1;
                int entry = getEntries()[nextIndex];
                if ((entry & ~mask) == hashPrefix
                        && AndroidUtils.equalsSafe(key, getKeys()[nextIndex])) {
                    return nextIndex;
                }
                next = entry & mask;
            } while (next != 0);
        }
        return -1;
    }

    public final Map getDelegateMap() {
        Object tableObject = this.table;
        if (tableObject instanceof Map) {
            return (Map) tableObject;
        }
        return null;
    }

    // 该方法用于计算 hashcode 掩码值
    public final int getHashMask() {
        // With table-size bits 4, this gives (1 << 4) - 1 = 15.
        return (1 << (metadata & 0x1f)) - 1;
    }

    /**
     * Also false in delegate mode; clear on a delegate sets table back to null, so the next put
     * allocates arrays again.
     */
    public final boolean isUninitialized() {
        return table == null;
    }

    /**
     * Builds a table of newCapacity slots and relinks every existing entry into it in place,
     * recomputing each stored prefix against the new mask.
     */
    public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        int newMask = newCapacity - 1;
        Object newTable = HashTableOps.createTable(newCapacity);
        // The pending entry is linked before the loop, so entries rehashed into its bucket are
        // pushed in front of it and it stays the tail, which matches the 0 link put writes for it
        // afterwards.
        if (targetEntryIndex != 0) {
            HashTableOps.setSlot(targetHash & newMask, targetEntryIndex + 1, newTable);
        }
        Object oldTable = Objects.requireNonNull(table);
        int[] oldEntries = getEntries();

        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldNext = HashTableOps.getSlot(oldTableIndex, oldTable);
            while (oldNext != 0) {
                int oldEntryIndex = oldNext - 1;
                int oldEntry = oldEntries[oldEntryIndex];
                int hashPrefix = oldEntry & ~oldMask;

                int oldNext1 = oldEntry & oldMask;

                // 哈希前缀加上旧格子下标还原出完整的哈希值
                int entryHash = hashPrefix | oldTableIndex;
                int newTableIndex = entryHash & newMask;
                int newTableValue = HashTableOps.getSlot(newTableIndex, newTable);
                // Each entry becomes the new head of its bucket and its link points to the
                // previous head, so the chain order reverses.
                HashTableOps.setSlot(newTableIndex, oldNext, newTable);

                oldEntries[oldEntryIndex] = (newMask & newTableValue) | (~newMask & entryHash);

                oldNext = oldNext1;
            }
        }

        this.table = newTable;
        metadata = 32 - Integer.numberOfLeadingZeros(newMask) & 0x1f | metadata & ~0x1f;
        return newMask;
    }

    public final Object removeHelper(Object key) {
        if (isUninitialized()) {
            return ABSENT;
        }

        int mask = getHashMask();

        int index =
                HashTableOps.findIndex(
                        key,
                        /* entry = */ null,
                        mask,
                        Objects.requireNonNull(table),
                        getEntries(),
                        getKeys(),
                        /* values = */ null);
        if (index == -1) {
            return ABSENT;
        }

        Object oldValue = getValues()[index];

        // removeEntry runs before size is decremented because it takes the last entry's index from
        // size().
        removeEntry(index, mask);
        this.size--;
        metadata += 32;
        return oldValue;
    }

    // Moves the last entry into the freed slot and relinks its bucket chain
    public final void removeEntry(int entryIndex, int mask) {
        Object oldTable = Objects.requireNonNull(table);
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int lastEntryIndex = size() - 1;
        if (entryIndex < lastEntryIndex) {
            Object lastEntryKey = keys[lastEntryIndex];
            Object lastEntryValue = values[lastEntryIndex];
            keys[entryIndex] = lastEntryKey;
            values[entryIndex] = lastEntryValue;
            values[lastEntryIndex] = null;
            keys[lastEntryIndex] = null;
            entries[entryIndex] = entries[lastEntryIndex];
            entries[lastEntryIndex] = 0;
            // The moved entry's chain still links to its old position lastEntryIndex + 1; this
            // finds the bucket slot or chain node holding that link and redirects it to entryIndex
            // + 1.
            int tableIndex = HashUtil.hashOf(lastEntryKey) & mask;
            int next = HashTableOps.getSlot(tableIndex, oldTable);
            int lastNextIndex = lastEntryIndex + 1;
            if (next == lastNextIndex) {
                HashTableOps.setSlot(tableIndex, entryIndex + 1, oldTable);
            } else {
                int entryIndex1;
                int entry;
                do {
                    entryIndex1 = next - 1;
                    entry = entries[entryIndex1];
                    next = entry & mask;
                } while (next != lastNextIndex);
                entries[entryIndex1] = (~mask & entry) | (entryIndex + 1 & mask);
            }
        } else {
            keys[entryIndex] = null;
            values[entryIndex] = null;
            entries[entryIndex] = 0;
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map delegate = getDelegateMap();
        return (delegate != null)
                ? delegate.containsKey(key)
                : indexOf(key) != -1;
    }

    @Override
    public final int size() {
        Map delegate = getDelegateMap();
        return (delegate != null) ? delegate.size() : size;
    }

    @Override
    public final void clear() {
        if (isUninitialized()) {
            return;
        }
        metadata += 32;
        // In delegate mode the expected size becomes max(size(), 3), read before the delegate is
        // cleared, and table goes back to null so the next put restarts with arrays; in array mode
        // only the used range is zeroed and the table is kept.
        Map delegate = getDelegateMap();
        if (delegate != null) {
            metadata = Math.min(Math.max(size(), 3), 1073741823);
            delegate.clear();
            table = null;
        } else {
            Arrays.fill(getKeys(), 0, size, null);
            Arrays.fill(getValues(), 0, size, null);
            Object tableObject = Objects.requireNonNull(table);
            if (tableObject instanceof byte[]) {
                Arrays.fill((byte[]) tableObject, (byte) 0);
            } else if (tableObject instanceof short[]) {
                Arrays.fill((short[]) tableObject, (short) 0);
            } else {
                Arrays.fill((int[]) tableObject, 0);
            }
            Arrays.fill(getEntries(), 0, size, 0);
        }
        size = 0;
    }

    @Override
    public final Set keySet() {
        EntrySetView ks = keySetView;
        if (ks == null) {
            ks = new EntrySetView(this, 1);
            keySetView = ks;
        }
        return ks;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map delegate = getDelegateMap();
        if (delegate != null) {
            return delegate.containsValue(value);
        }
        for (int i = 0; i < size; i++) {
            if (AndroidUtils.equalsSafe(value, getValues()[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Collection values() {
        MapCollectionView vs = valuesView;
        if (vs == null) {
            vs = new MapCollectionView(this, 1);
            valuesView = vs;
        }
        return vs;
    }

    @Override
    public final Set entrySet() {
        EntrySetView result = entrySetView;
        if (result == null) {
            result = new EntrySetView(this, 0);
            entrySetView = result;
        }
        return result;
    }

    /**
     * getValues, getKeys and getEntries throw NullPointerException while the arrays are null, that
     * is, before the first put or after conversion to a delegate.
     */
    public final Object[] getValues() {
        Object[] result = values;
        Objects.requireNonNull(result);
        return result;
    }

    public final Object[] getKeys() {
        Object[] result = keys;
        Objects.requireNonNull(result);
        return result;
    }

    public final int[] getEntries() {
        int[] result = entries;
        Objects.requireNonNull(result);
        return result;
    }
}
