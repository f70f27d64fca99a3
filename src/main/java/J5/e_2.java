package J5;

/** R8-renamed encoder context that an object encoder writes into. */
public interface e_2 {
}
