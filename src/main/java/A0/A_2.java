package A0;

/** R8-renamed androidx.core.view.OnApplyWindowInsetsListener. */
public interface A_2 extends androidx.core.view.OnApplyWindowInsetsListener {
}
