package app.swipe;

/**
 * Attribute resource ids, kept as raw values.
 */
public abstract class ResourceIds {
    /**
     * Literal ids do not follow resource renumbering, so keep them matched to the resource table.
     */
    public static final int[] ids = {2130969230, 2130969352, 2130969850};
}
