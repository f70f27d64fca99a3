package app.format;

/** Why teen mode blocks the app right now: restricted content, the daily time limit, or the night curfew. */
public enum AlipayPayContinuation {
    CONTENT_RESTRICTED,
    DAILY_LIMIT,
    CURFEW
}
