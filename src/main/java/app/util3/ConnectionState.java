package app.util3;

public abstract class ConnectionState {
    /**
     * Starts at 1; only the value 2 counts as connected.
     */
    public static int state = 1;

    public static boolean isConnected() {
        return state == 2;
    }
}
