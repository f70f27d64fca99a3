/*
 * Makes a UserCustomerServiceFaqRepository from a Context that a provider supplies on each get
 * call. The repository never receives the provider itself, only the Context value.
 */
package com.ixrivel.feature.user.ui.customerservice.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCustomerServiceFaqRepository_Factory implements Factory<UserCustomerServiceFaqRepository> {
  private final Provider<Context> contextProvider;

  public UserCustomerServiceFaqRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserCustomerServiceFaqRepository get() {
    // The Context is fetched here on each call, not captured when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static UserCustomerServiceFaqRepository_Factory create(
      Provider<Context> contextProvider) {
    return new UserCustomerServiceFaqRepository_Factory(contextProvider);
  }

  /**
   * Lets code that already holds a Context build the repository directly.
   */
  public static UserCustomerServiceFaqRepository newInstance(Context context) {
    return new UserCustomerServiceFaqRepository(context);
  }
}
