package app.util3;

import app.callbacks.MultiStateHolder;

/**
 * Receives each event BarcodeScanner dispatches.
 */
public interface ResultListener {
    void dispatch(MultiStateHolder multiStateHolder);
}
