/*
 * Appends count question marks joined by commas; for example, 3 gives "?,?,?", and zero or a
 * negative count appends nothing.
 */
package app.util3;

/**
 * Utility class for building SQL placeholders.
 */
public abstract class SqlPlaceholders {
    public static final void appendPlaceholders(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append("?");
            if (i < count - 1) {
                sb.append(",");
            }
        }
    }
}
