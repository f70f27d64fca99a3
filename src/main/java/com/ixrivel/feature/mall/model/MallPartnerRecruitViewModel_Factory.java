/*
 * Builds MallPartnerRecruitViewModel for Dagger from one PartnerRecruitRepository provider. get()
 * queries the provider once per call and passes the value through newInstance to the constructor.
 */
package com.ixrivel.feature.mall.model;

import app.mall.repository.PartnerRecruitRepository;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MallPartnerRecruitViewModel_Factory implements Factory {
  /**
   * Raw Provider. get() casts its value to PartnerRecruitRepository, and a value of the wrong type
   * fails there with a ClassCastException.
   */
  private final Provider repositoryProvider;

  public MallPartnerRecruitViewModel_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallPartnerRecruitViewModel get() {
    return newInstance((PartnerRecruitRepository) repositoryProvider.get());
  }

  public static MallPartnerRecruitViewModel_Factory create(
      Provider repositoryProvider) {
    return new MallPartnerRecruitViewModel_Factory(repositoryProvider);
  }

  public static MallPartnerRecruitViewModel newInstance(PartnerRecruitRepository repository) {
    return new MallPartnerRecruitViewModel(repository);
  }
}
