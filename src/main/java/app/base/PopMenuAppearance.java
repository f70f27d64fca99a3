/*
 * Immutable pair of int resource ids that defines a popup menu's look. Equality, hashing and the
 * string form cover both fields.
 */
package app.base;

/**
 * Popup menu appearance: a layout resource and a triangle inset resource.
 */
@SuppressWarnings("java:S110")
public final class PopMenuAppearance {

    public PopMenuAppearance(int layoutRes, int triangleInsetRes) {
        this.layoutRes = layoutRes;
        this.triangleInsetRes = triangleInsetRes;
    }

    @Override
    public String toString() {
        return "PopMenuAppearance(layoutRes=" + layoutRes + ", triangleInsetRes=" + triangleInsetRes + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is 31*layoutRes + triangleInsetRes.
        // For example, 2 and 3 give 65.
        int result = Integer.hashCode(layoutRes);
        result = 31 * result + Integer.hashCode(triangleInsetRes);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopMenuAppearance)) return false;
        PopMenuAppearance that = (PopMenuAppearance) other;
        if (layoutRes != that.layoutRes) return false;
        if (triangleInsetRes != that.triangleInsetRes) return false;
        return true;
    }

    public final int layoutRes;
    public final int triangleInsetRes;
}
