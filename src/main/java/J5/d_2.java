package J5;

/** R8-renamed object encoder: writes value's fields into the encoder context. */
public interface d_2 {
    void a(Object value, Object context);
}
