/*
 * Singleton ClientOptions whose equality reads no fields: two DefaultOptions instances are equal
 * when the five AnalyticsLogger.isEqual checks on null pairs all pass, and hashCode is a fixed
 * value.
 */
package app.auth;

import clientapi.ClientOptions;

import util.AnalyticsLogger;

import java.util.Arrays;

public final class DefaultOptions implements ClientOptions {

  public static final DefaultOptions INSTANCE = new DefaultOptions();

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }

    if (!(other instanceof DefaultOptions)) {
      return false;
    }

    return AnalyticsLogger.isEqual(null, null) && AnalyticsLogger.isEqual(
        null, null) && AnalyticsLogger.isEqual(
        null, null) && AnalyticsLogger.isEqual(
        null, null) && AnalyticsLogger.isEqual(
        null, null);
  }

  @Override
  public int hashCode() {
    // Hashes a constant nine-element array, so every instance returns the same code.
    return Arrays.hashCode(
        new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null,
            null, null});
  }

}
