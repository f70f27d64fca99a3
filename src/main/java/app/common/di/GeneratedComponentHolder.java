package app.common.di;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's component-manager holder (componentManager() and generatedComponent()), the type the
 * private-space activity bases implement.
 */
public interface GeneratedComponentHolder extends GeneratedComponentManagerHolder {
}
