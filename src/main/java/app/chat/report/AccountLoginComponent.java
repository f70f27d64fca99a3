package app.chat.report;

/**
 * Injector of ChatReportDetailActivity; the activity component implements it (nothing is injected).
 */
public interface AccountLoginComponent {
}
