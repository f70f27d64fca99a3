package com.ixrivel.feature.mall.model;

import app.mall.repository.PartnerRecruitRepository;

import rb.c_2;

import sb.a_2;

/**
 * Creates a new MallPartnerRecruitViewModel per get() from its single repository dependency.
 */
public final class MallPartnerRecruitViewModel_Factory implements c_2 {
  private final a_2 repositoryProvider;

  public MallPartnerRecruitViewModel_Factory(
      a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MallPartnerRecruitViewModel get() {
    // The provider's result is cast to PartnerRecruitRepository; any other type throws
    // ClassCastException.
    return newInstance((PartnerRecruitRepository) repositoryProvider.get());
  }

  public static MallPartnerRecruitViewModel_Factory create(
      a_2 repositoryProvider) {
    return new MallPartnerRecruitViewModel_Factory(repositoryProvider);
  }

  public static MallPartnerRecruitViewModel newInstance(PartnerRecruitRepository repository) {
    return new MallPartnerRecruitViewModel(repository);
  }
}
