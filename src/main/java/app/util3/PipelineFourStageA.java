package app.util3;

import app.descriptor.ChainContext;
import app.descriptor.Handler2;
import app.im.data.ChatDbSchema;
import app.specs.FieldSpecs;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class PipelineFourStageA implements Handler2 {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the descriptor chain
     * below is built.
     */
    public static final PipelineFourStageA INSTANCE = new PipelineFourStageA();

    @Override // app.descriptor.Handler2
    public final void handle(Object obj, Object context) {
        DaoUtils.verifyNull(obj);
        // The context must be a ChainContext; any other type fails this cast.
        ChainContext chainContext = (ChainContext) context;
        throw null;
    }
    static {
        // Field descriptors are built one after another, each tagged with its number.
        ChatDbSchema s1 = new ChatDbSchema(10);
        // Each builder gets its count before its build() result is wrapped and passed to the next
        // builder, so the chain runs 1 to 4.
        s1.count = 1;

        ChatDbSchema s2 = FieldSpecs.nextBuilder(FieldSpecs.withProperty(FieldTag.class, s1.build()), 10);
        s2.count = 2;

        ChatDbSchema s3 = FieldSpecs.nextBuilder(FieldSpecs.withProperty(FieldTag.class, s2.build()), 10);
        s3.count = 3;

        ChatDbSchema s4 = FieldSpecs.nextBuilder(FieldSpecs.withProperty(FieldTag.class, s3.build()), 10);
        s4.count = 4;

        FieldSpecs.finish(FieldSpecs.withProperty(FieldTag.class, s4.build()));
    }

}
