/*
 * Singleton Handler2 whose class load runs a three-link setup chain over ChatDbSchema and
 * HashUtils.
 */
package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public final class ProtoTripleFieldEncoder2 implements Handler2 {
    /**
     * Shared instance; the class declares no instance fields, so it holds no state.
     */
    public static final ProtoTripleFieldEncoder2 INSTANCE = new ProtoTripleFieldEncoder2();

    static {
        // Counts are set to 1, 2 and 3 as each schema's decoder feeds a HashUtils builder for
        // AssignAdminJob sized with 10; the last builder is passed to build and the result is
        // dropped.
        ChatDbSchema countingProxy = new ChatDbSchema(10);
        countingProxy.count = 1;
        ChatDbSchema countingProxy2 = HashUtils.withCapacity(HashUtils.builderFor(AssignAdminJob.class, countingProxy.createDecoder()), 10);
        countingProxy2.count = 2;
        ChatDbSchema countingProxy3 = HashUtils.withCapacity(HashUtils.builderFor(AssignAdminJob.class, countingProxy2.createDecoder()), 10);
        countingProxy3.count = 3;
        HashUtils.build(HashUtils.builderFor(AssignAdminJob.class, countingProxy3.createDecoder()));
    }

    @Override // app.descriptor.Handler2
    public final void encode(Object obj, Object CONTEXT) {
        DaoUtils.verifyNull(obj);
        ChainContext context = (ChainContext) CONTEXT;
        throw null;
    }
}
