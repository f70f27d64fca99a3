package app.im.conversationgroup;

/**
 * Packs three boolean values into one result.
 */
public final class BooleanTripleSuspendFunction extends zb.i_2 implements Gb.r_2 {

    public boolean first;

    public boolean second;

    public boolean third;

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        return new tb.j_2(this.first, this.second, this.third);
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxing a null argument throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        boolean booleanValue3 = ((Boolean) obj3).booleanValue();
        // Arity 4 covers three booleans plus the continuation. Each call gets a new instance, so
        // fields are never shared.
        BooleanTripleSuspendFunction function = new BooleanTripleSuspendFunction(4, (xb.e_2) obj4);
        function.first = booleanValue;
        function.second = booleanValue2;
        function.third = booleanValue3;
        return function.invokeSuspend(tb.m_2.a);
    }

    public BooleanTripleSuspendFunction(int arity, xb.e_2 continuation) {
        super(arity, continuation);
    }
}
