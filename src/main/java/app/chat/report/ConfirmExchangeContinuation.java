package app.chat.report;

/**
 * Injector of ChatReportReasonActivity; the activity component implements it (nothing is injected).
 */
public interface ConfirmExchangeContinuation {
}
