/*
 * Declares the app's dependency-injection component tree for Dagger and Hilt: a root SingletonC
 * and nested subcomponents for retained activity state, activities, fragments, views, views inside
 * fragments, view models and services. Parent-child links are made through the small builder
 * modules at the end; each module names one subcomponent and binds its builder to Hilt's builder
 * interface, so whichever component installs it can create that child. Hilt's runtime managers
 * reach those builders through the entry-point interfaces each component implements, so a parent
 * must exist before any child is built, and every child sees all bindings of its ancestors.
 */
package com.pellavel.pellavel;

import com.pellavel.pellavel.di.DependencyModule;
import com.pellavel.pellavel.ui.allergens.AllergensDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.allergens.AllergensDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.DashboardActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.dashboard.DashboardViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.ui.allergen.AllergenFragment_GeneratedInjector;
import com.pellavel.pellavel.ui.dashboard.ui.allergen.DashboardAllergenViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryFragment_GeneratedInjector;
import com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.ui.home.DashboardHomeViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.ui.home.HomeFragment_GeneratedInjector;
import com.pellavel.pellavel.ui.dashboard.ui.treatment.DashboardTreatmentViewModel_HiltModules;
import com.pellavel.pellavel.ui.dashboard.ui.treatment.TreatmentFragment_GeneratedInjector;
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.location.LocationActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.location.LocationViewModel_HiltModules;
import com.pellavel.pellavel.ui.notifications.NotificationsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.notifications.NotificationsViewModel_HiltModules;
import com.pellavel.pellavel.ui.onboarding.OnBoardingActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.onboarding.OnBoardingViewModel_HiltModules;
import com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.signin.SignInActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.signin.SignInViewModel_HiltModules;
import com.pellavel.pellavel.ui.signup.SignUpActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.signup.SignUpViewModel_HiltModules;
import com.pellavel.pellavel.ui.treatment.TreatmentDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.treatment.TreatmentDetailsViewModel_HiltModules;
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.verifyotp.VerifyOTPViewModel_HiltModules;
import com.pellavel.pellavel.ui.weather_details.WeatherDetailsActivity_GeneratedInjector;
import com.pellavel.pellavel.ui.weather_details.WeatherDetailsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested component types and modules; Dagger reads their annotations and
 * produces the implementations.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder itself is never instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree, created from FragmentC through ViewWithFragmentCBuilderModule; it installs
   * no modules, so everything it can supply is inherited from the fragment, activity, retained and
   * singleton levels.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder, and the inherited Hilt builder interface is how the runtime
     * hands in the view before building the component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One per fragment, created from ActivityC. The four fragment injector interfaces let it fill
   * the injected fields of those fragments. The FragmentEntryPoint supplies the fragment's default
   * ViewModel factory, and the ViewWithFragmentComponentBuilderEntryPoint hands out
   * ViewWithFragmentC builders for views attached inside this fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements AllergenFragment_GeneratedInjector, DiaryFragment_GeneratedInjector, HomeFragment_GeneratedInjector, TreatmentFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views attached directly to an activity; it lists no modules or
   * injectors of its own and relies on inherited bindings.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per view model, created from ActivityRetainedC. Each BindsModule contributes how one view
   * model is constructed, and HiltViewModelFactory reaches them through
   * ViewModelFactoriesEntryPoint. This list and the KeyModule list in ActivityRetainedC name the
   * same nineteen view models, so adding a view model means adding an entry to both.
   */
  @Subcomponent(
      modules = {
          AQIDetailsViewModel_HiltModules.BindsModule.class,
          AllergensDetailsViewModel_HiltModules.BindsModule.class,
          DashboardAllergenViewModel_HiltModules.BindsModule.class,
          DashboardHomeViewModel_HiltModules.BindsModule.class,
          DashboardTreatmentViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          DiaryLogDetailsViewModel_HiltModules.BindsModule.class,
          DiaryViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnBoardingAllergenDetailsViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          PollenDetailsViewModel_HiltModules.BindsModule.class,
          ProfileDetailsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          TreatmentDetailsViewModel_HiltModules.BindsModule.class,
          VerifyOTPViewModel_HiltModules.BindsModule.class,
          WeatherDetailsViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // The builder through which the factory passes per-view-model inputs, such as the saved state,
    // before building the component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per activity, created from ActivityRetainedC. It implements sixteen activity injector
   * interfaces, MainActivity's included, so each of those activities gets its fields injected from
   * here. HiltWrapper_ActivityModule binds the activity instance, which is why only this level and
   * its fragment and view children can ask for it. The remaining entry points expose the default
   * ViewModel factory, the creator used to make the Hilt ViewModel factory, and the builders for
   * FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector, AllergensDetailsActivity_GeneratedInjector, AQIDetailsActivity_GeneratedInjector, DashboardActivity_GeneratedInjector, DiaryLogDetailsActivity_GeneratedInjector, LocationActivity_GeneratedInjector, NotificationsActivity_GeneratedInjector, OnBoardingActivity_GeneratedInjector, OnBoardingAllergenDetailsActivity_GeneratedInjector, PollenDetailsActivity_GeneratedInjector, ProfileDetailsActivity_GeneratedInjector, SignInActivity_GeneratedInjector, SignUpActivity_GeneratedInjector, TreatmentDetailsActivity_GeneratedInjector, VerifyOTPActivity_GeneratedInjector, WeatherDetailsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Receives the activity instance through the inherited builder interface before the component
    // is built.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives activity recreation, so whatever is bound here is shared by the successive ActivityC
   * instances of one logical activity. It holds the KeyModules that tell the ViewModel factory
   * which classes it may build, the retained lifecycle and saved-state modules, and the builder
   * modules that make ActivityC and ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AQIDetailsViewModel_HiltModules.KeyModule.class,
          AllergensDetailsViewModel_HiltModules.KeyModule.class,
          DashboardAllergenViewModel_HiltModules.KeyModule.class,
          DashboardHomeViewModel_HiltModules.KeyModule.class,
          DashboardTreatmentViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          DiaryLogDetailsViewModel_HiltModules.KeyModule.class,
          DiaryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnBoardingAllergenDetailsViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          PollenDetailsViewModel_HiltModules.KeyModule.class,
          ProfileDetailsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          TreatmentDetailsViewModel_HiltModules.KeyModule.class,
          VerifyOTPViewModel_HiltModules.KeyModule.class,
          WeatherDetailsViewModel_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Receives no external instance; Hilt's retained-component manager obtains it from SingletonC
    // through the builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services; it lists no injector interfaces or modules of its own.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DependencyModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements MainApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Listing ViewWithFragmentC as a subcomponent makes its Builder injectable wherever this module
   * is installed, which is FragmentC.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's ViewWithFragmentComponentBuilder type, the type
     * the view component manager requests.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so every fragment component is a child of its hosting activity's
   * component and inherits its bindings.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager obtain fragment builders by Hilt's interface type rather than
     * by this concrete Builder.
     */
    @Binds
    FragmentComponentBuilder bind(com.pellavel.pellavel.MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, making ViewC a sibling of FragmentC under the activity component.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(com.pellavel.pellavel.MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so bindings present only at the activity
   * level, such as the activity itself, are not visible to view model components.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so a recreated activity gets a new ActivityC under the same
   * retained parent.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(com.pellavel.pellavel.MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so every retained activity component hangs directly off the root and
   * shares its singletons.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(com.pellavel.pellavel.MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC as well, making service components direct children of the root.
   */
  @dagger.Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(com.pellavel.pellavel.MainApplication_HiltComponents.ServiceC.Builder builder);
  }
}
