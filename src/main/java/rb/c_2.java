package rb;

/** R8-renamed Dagger factory: a provider that builds its type on get(). */
public interface c_2<T> extends dagger.internal.Factory<T>, sb.a_2<T> {
}
