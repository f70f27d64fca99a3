package app.chat2;

import kotlin.Unit;
import java.util.List;

/**
 * Two-argument suspend block that returns true only when the list it receives is non-empty.
 */
public final class ListNotEmptyContinuation extends zb.i_2 implements Gb.p_2 {

    public Object list;

    public ListNotEmptyContinuation(int i3, xb.e_2 continuation) {
        super(i3, continuation);
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        ListNotEmptyContinuation listNotEmptyContinuation = new ListNotEmptyContinuation(2, continuation);
        listNotEmptyContinuation.list = obj;
        return listNotEmptyContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListNotEmptyContinuation) create((List) obj, (xb.e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        return Boolean.valueOf(!((List) this.list).isEmpty());
    }
}
