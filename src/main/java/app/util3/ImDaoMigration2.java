/*
 * Holds a single Handler2 instance whose class initialisation chains two ChatDbSchema stages built
 * with 10. The second stage comes from HashUtils.nextSchema over ScheduleKey described with the
 * first stage's decoder, and the last description goes to HashUtils.consume.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ImDaoMigration2 implements Handler2 {
    public static final ImDaoMigration2 INSTANCE = new ImDaoMigration2();

    static {
        ChatDbSchema schema1 = new ChatDbSchema(10);
        // count numbers each stage from 1 before its decoder is described.
        schema1.count = 1;
        ChatDbSchema schema2 = HashUtils.nextSchema(HashUtils.describe(ScheduleKey.class, schema1.createDecoder()), 10);
        schema2.count = 2;
        HashUtils.consume(HashUtils.describe(ScheduleKey.class, schema2.createDecoder()));
    }

    @Override // app.descriptor.Handler2
    public final void encode(Object value, Object context) {
        DaoUtils.verifyNull(value);
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
}
