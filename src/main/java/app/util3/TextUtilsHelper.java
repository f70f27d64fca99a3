/*
 * Picks the trimmed primary text, or failing that the trimmed fallback, and returns "" rather than
 * null.
 */
package app.util3;

import text.StringUtils;

/**
 * Helpers for trimmed text with a fallback.
 */
public abstract class TextUtilsHelper {
    public static String firstNonBlank(String primary, String fallback) {
        String trimmedPrimary = primary != null ? StringUtils.trim(primary).toString() : null;
        String resolved = trimmedPrimary == null ? "" : trimmedPrimary;
        if (resolved.length() != 0) {
            return resolved;
        }
        // The fallback is returned even if it trims to empty; for example, (" ", " x ") gives "x".
        String trimmedFallback = fallback != null ? StringUtils.trim(fallback).toString() : null;
        return trimmedFallback != null ? trimmedFallback : "";
    }
}
