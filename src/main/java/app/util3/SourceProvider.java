/*
 * Supplies the MultiStateHolder that BarcodeScanner.triggerRequest sends to its dispatched task.
 */
package app.util3;

import app.callbacks.MultiStateHolder;

public interface SourceProvider {
    MultiStateHolder getSource();
}
