/*
 * Holds one shared INSTANCE. Its static setup runs on class load, builds a four-step ScheduleKey
 * chain through HashUtils and registers it. So the first touch of INSTANCE or the class also
 * triggers that registration.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class MigrationStepFourHandler implements Handler2 {
    public static final MigrationStepFourHandler INSTANCE;
    static {
        MigrationStepFourHandler handler = new MigrationStepFourHandler();
        INSTANCE = handler;
        // Builds a ScheduleKey chain with counts 1 to 4 and registers it.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        // Each step builds a chain from the previous schema's decoder, takes a capacity-10 schema
        // back from withCapacity, and only then sets its count.
        ChatDbSchema nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, schema.createDecoder()), 10);
        nextStep.count = 2;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 3;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 4;
        // The final chain goes to registerChain directly, without the withCapacity step the
        // earlier ones pass through.
        HashUtils.registerChain(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()));
    }
    @Override
    public final void encode(Object decoderData, Object callback) {
        DaoUtils.verifyNull(decoderData);
        ChainContext context = (ChainContext)callback;
        // Not supported: always fails.
        throw null;
    }
}
