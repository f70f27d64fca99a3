package addfriend.ui;

import link.UrlType;

public abstract class UrlTypeSwitchMap {
    public static final int[] $SwitchMap$link$UrlType;
    static {
        // Entries left at 0 match no case. The catch blocks let class loading continue if an enum
        // constant is absent.
        int[] mapping = new int[UrlType.values().length];
        try {
            UrlType type = UrlType.URL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UrlType type = UrlType.URL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$link$UrlType = mapping;
    }
}
