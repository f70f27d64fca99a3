package ub;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/** R8-renamed kotlin.collections.IndexingIterable: yields each element of the source with its index. */
public final class u_2 implements Iterable<t_2> {
    private final Function0<? extends Iterator<?>> iteratorFactory;

    public u_2(Function0<? extends Iterator<?>> iteratorFactory) {
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public Iterator<t_2> iterator() {
        Iterator<?> source = iteratorFactory.invoke();
        return new Iterator<t_2>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public t_2 next() {
                return new t_2(index++, source.next());
            }
        };
    }
}
