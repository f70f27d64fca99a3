package app.im.conversationgroup;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Merges five values into one nested result. memberIds, pinnedIds and indexMap form one group, and
 * idSet and pinnedSet form the other.
 */
public final class MergeSuspendFunction extends zb.i_2 implements Gb.t_2 {

    public Map indexMap;

    public Set idSet;

    public Set pinnedSet;

    public List memberIds;

    public List pinnedIds;

    public MergeSuspendFunction(xb.e_2 continuation) {
        // Arity 6 covers the five values of f plus the continuation.
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        return new tb.e_2(new tb.j_2(this.memberIds, this.pinnedIds, this.indexMap), new tb.e_2(this.idSet, this.pinnedSet));
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Map map = (Map) obj3;
        Set set = (Set) obj4;
        Set set2 = (Set) obj5;
        xb.e_2 continuation = (xb.e_2) obj6;
        // Each call gets a new instance, so calls running at the same time never share fields.
        MergeSuspendFunction function = new MergeSuspendFunction(continuation);
        function.memberIds = list;
        function.pinnedIds = list2;
        function.indexMap = map;
        function.idSet = set;
        function.pinnedSet = set2;
        return function.invokeSuspend(tb.m_2.a);
    }
}
