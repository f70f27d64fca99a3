/*
 * Creates UserCustomerServiceRepository objects that need no dependencies. It does so through one
 * shared factory, while each get still constructs a new repository.
 */
package com.ixrivel.feature.user.ui.customerservice.data;

import dagger.internal.Factory;

public final class UserCustomerServiceRepository_Factory implements Factory<UserCustomerServiceRepository> {
  @Override
  public UserCustomerServiceRepository get() {
    return newInstance();
  }

  public static UserCustomerServiceRepository_Factory create() {
    // Returns the single holder-owned factory rather than allocating a new one.
    return InstanceHolder.getInstance();
  }

  public static UserCustomerServiceRepository newInstance() {
    return new UserCustomerServiceRepository();
  }

  /**
   * The holder's class initialisation creates INSTANCE lazily and only once, even across threads.
   */
  public static final class InstanceHolder {
    private static final UserCustomerServiceRepository_Factory INSTANCE = new UserCustomerServiceRepository_Factory();

    public static UserCustomerServiceRepository_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
