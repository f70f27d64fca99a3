package app.call2;

/** Capture tier of a call: NORMAL sends 1280x720 at 24 fps, REDUCED 640x360 at 15 fps on a weak network. */
public enum CallMode {
    NORMAL,
    REDUCED
}
