package sb;

/** R8-renamed Dagger provider: get() hands out the instance. */
public interface a_2<T> extends dagger.internal.Provider<T> {
}
