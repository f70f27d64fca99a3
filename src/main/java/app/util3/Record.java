/*
 * Immutable bundle of six components copied from a RecordBuilder, each cast from the builder's
 * field to its declared type.
 */
package app.util3;

import ui.RecordBuilder;

public final class Record {
    public final LogSink account;
    public final RecordSettings settings;
    public final ThicknessType cache;
    public final RecordStore store;
    public final ConfigHolder profile;
    public final DataBundle session;

    /**
     * A builder field holding the wrong type makes construction fail with ClassCastException; null
     * fields pass the casts.
     */
    public Record(RecordBuilder builder) {
        this.account = (LogSink) builder.account;
        this.settings = (RecordSettings) builder.settings;
        this.cache = (ThicknessType) builder.cache;
        this.store = (RecordStore) builder.store;
        this.profile = (ConfigHolder) builder.profile;
        this.session = (DataBundle) builder.session;
        Object extra = builder.extra;
    }
}
