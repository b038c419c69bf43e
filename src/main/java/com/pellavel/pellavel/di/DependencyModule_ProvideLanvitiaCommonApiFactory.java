/*
 * Dagger factory that supplies PellaVelCommonApi by calling provideLanvitiaCommonApi on the
 * DependencyModule singleton; it needs no inputs, so create returns one shared factory.
 */
package com.pellavel.pellavel.di;

import com.pellavel.pellavel.base.remote.PellaVelCommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyModule_ProvideLanvitiaCommonApiFactory implements Factory<PellaVelCommonApi> {
  @Override
  public PellaVelCommonApi get() {
    return provideLanvitiaCommonApi();
  }

  public static DependencyModule_ProvideLanvitiaCommonApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PellaVelCommonApi provideLanvitiaCommonApi() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(DependencyModule.INSTANCE.provideLanvitiaCommonApi());
  }

  private static final class InstanceHolder {
    private static final DependencyModule_ProvideLanvitiaCommonApiFactory INSTANCE = new DependencyModule_ProvideLanvitiaCommonApiFactory();
  }
}
