/*
 * Holds one shared INSTANCE. Its static setup runs when the class loads, builds a three-step
 * ScheduleKey chain through HashUtils and registers it. So the first use of INSTANCE also performs
 * that registration.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class MigrationStepThreeHandler implements Handler2 {
    public static final MigrationStepThreeHandler INSTANCE;
    static {
        MigrationStepThreeHandler handler = new MigrationStepThreeHandler();
        INSTANCE = handler;
        // Builds a ScheduleKey chain with counts 1 to 3 and registers it.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        // Each step builds a chain from the previous schema's decoder, takes a capacity-10 schema
        // back from withCapacity, and only then sets its count.
        ChatDbSchema nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, schema.createDecoder()), 10);
        nextStep.count = 2;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 3;
        // The third chain goes to registerChain directly, without the withCapacity wrap.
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
