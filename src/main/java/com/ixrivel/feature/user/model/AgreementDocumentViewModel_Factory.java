/*
 * Creates the agreement document ViewModel, whose only dependency is a user agreement repository.
 * The factory keeps the provider and resolves it each time an instance is requested.
 */
package com.ixrivel.feature.user.model;

import app.profile.UserAgreementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementDocumentViewModel_Factory implements Factory<AgreementDocumentViewModel> {
  private final Provider<UserAgreementRepository> agreementRepositoryProvider;

  public AgreementDocumentViewModel_Factory(
      Provider<UserAgreementRepository> agreementRepositoryProvider) {
    this.agreementRepositoryProvider = agreementRepositoryProvider;
  }

  @Override
  public AgreementDocumentViewModel get() {
    // Fetches the repository from the provider on every call, so each get call returns a fresh
    // ViewModel built from whatever the provider yields at that moment.
    return newInstance(agreementRepositoryProvider.get());
  }

  public static AgreementDocumentViewModel_Factory create(
      Provider<UserAgreementRepository> agreementRepositoryProvider) {
    return new AgreementDocumentViewModel_Factory(agreementRepositoryProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold a repository can skip the
   * provider.
   */
  public static AgreementDocumentViewModel newInstance(
      UserAgreementRepository agreementRepository) {
    return new AgreementDocumentViewModel(agreementRepository);
  }
}
