package app.customerservice;

/**
 * Injector of UserCustomerServiceActivity; the activity component implements it (nothing is
 * injected: the screen's only dependency is its view model, built by the view-model factory).
 */
public interface UserCustomerServiceActivity_GeneratedInjector {
}
