/*
 * Presents one facet of a CompactHashMap by slot, chosen by kind. Kind 0 returns the key at that
 * slot, 1 wraps the map and slot in a CustomerServiceAdapter, and any other value returns the
 * stored value.
 */
package app.util3;

public final class IndexedItemView extends IndexedItemBase {
    public final int kind;
    public final CompactHashMap source;
    public IndexedItemView(CompactHashMap source, int index) {
        super(source);
        this.kind = index;
        this.source = source;
    }

    @Override
    public final Object getItem(int i) {
        int switchIndex = this.kind;
        CompactHashMap source = this.source;

        switch(switchIndex) {
            case 0:
                Object overallRecip
                        = CompactHashMap.ABSENT;
                return source.getKeys()[i];
            case 1:
                return new CustomerServiceAdapter(source, i);
            default:
                Object recipient = CompactHashMap.ABSENT;
                return source.getValues()[i];
        }
    }
}
