package com.pellavel.pellavel.ui.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds SignUpViewModel to the ViewModel map. LazyClassKey keys the entry by class name, so the
     * class is not loaded to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SignUpViewModel.class)
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is a fixed marker. Having an entry is what registers the key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SignUpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
