/*
 * Empty marker interface; the my-nickname base casts its generated component to it.
 */
package app.privatespace.group;

public interface MyNickComponent {
}
