/*
 * Dagger factory for KeyModule's boolean entry: get() and the static provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.pellavel.pellavel.ui.diary_details;

import dagger.internal.Factory;

public final class DiaryLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiaryLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiaryLogDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create() call, so the single instance is built then and
   * reused afterwards.
   */
  private static final class InstanceHolder {
    private static final DiaryLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiaryLogDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
