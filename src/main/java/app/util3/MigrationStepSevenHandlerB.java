/*
 * Holds one shared INSTANCE. Its static setup runs when the class loads, builds a seven-step
 * ScheduleKey chain through HashUtils and registers it. So any first use of INSTANCE also performs
 * that registration, and a failure in any step stops the class from initializing.
 */
package app.util3;

import hashing.HashUtils;
import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class MigrationStepSevenHandlerB implements Handler2 {
    public static final MigrationStepSevenHandlerB INSTANCE;
    static {
        MigrationStepSevenHandlerB handler = new MigrationStepSevenHandlerB();
        INSTANCE = handler;
        // Builds a ScheduleKey chain with counts 1 to 7 and registers it.
        ChatDbSchema schema = new ChatDbSchema(10);
        schema.count = 1;
        // Each step builds a chain from the previous schema's decoder, wraps it with withCapacity
        // at 10 to get the next schema, and only then assigns that schema's count.
        ChatDbSchema nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, schema.createDecoder()), 10);
        nextStep.count = 2;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 3;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 4;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 5;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 6;
        nextStep = HashUtils.withCapacity(HashUtils.createChain(ScheduleKey.class, nextStep.createDecoder()), 10);
        nextStep.count = 7;
        // The seventh chain goes to registerChain directly, without the withCapacity wrap applied
        // to the six before it.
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
