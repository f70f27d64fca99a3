package app.mall.ui2;

/** The activity component's entry for MallServiceMessageActivity; it injects no fields. */
public interface MallServiceMessageComponent {
}
