package app.realnameauth;

import app.privatespace.group.TextInputFilter;

/**
 * Both filters are static, so all users share one instance each.
 */
public abstract class Dimens {

    public static final TextInputFilter smallSpacing = new TextInputFilter(5);
    public static final TextInputFilter largeSpacing = new TextInputFilter(7);
}
