/*
 * Picks the data binding class for an inflated layout view and maps between layout ids, view tag
 * strings and property ids. The static INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local
 * constant from 1 to 19. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId does the reverse
 * lookup, from tag string to R.layout id, and convertBrIdToString turns a BR id back into its
 * property name. collectDependencies returns the base adapters mapper, so that mapper can handle
 * ids this one does not.
 */
package com.pellavel.pellavel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.databinding.ActivityAllergensDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityAqidetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityDiaryLogDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityGetStartedActivityBindingImpl;
import com.pellavel.pellavel.databinding.ActivityLocationBindingImpl;
import com.pellavel.pellavel.databinding.ActivityNotificationsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityOnBoardingAllergenDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityOnBoardingBindingImpl;
import com.pellavel.pellavel.databinding.ActivityPollenDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityProfileDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivitySignInBindingImpl;
import com.pellavel.pellavel.databinding.ActivitySignUpBindingImpl;
import com.pellavel.pellavel.databinding.ActivityTreatmentDetailsBindingImpl;
import com.pellavel.pellavel.databinding.ActivityVerifyOtpBindingImpl;
import com.pellavel.pellavel.databinding.ActivityWeatherDetailsBindingImpl;
import com.pellavel.pellavel.databinding.FragmentAllergenBindingImpl;
import com.pellavel.pellavel.databinding.FragmentDiaryBindingImpl;
import com.pellavel.pellavel.databinding.FragmentHomeBindingImpl;
import com.pellavel.pellavel.databinding.FragmentTreatmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 19 and are all positive, because SparseIntArray.get returns 0
   * for a key that is absent. That lets a result of 0 mean "not one of these layouts". Any new
   * constant must stay above 0 and be different from the others.
   */
  private static final int LAYOUT_ACTIVITYALLERGENSDETAILS = 1;

  private static final int LAYOUT_ACTIVITYAQIDETAILS = 2;

  private static final int LAYOUT_ACTIVITYDIARYLOGDETAILS = 3;

  private static final int LAYOUT_ACTIVITYGETSTARTEDACTIVITY = 4;

  private static final int LAYOUT_ACTIVITYLOCATION = 5;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 6;

  private static final int LAYOUT_ACTIVITYONBOARDING = 7;

  private static final int LAYOUT_ACTIVITYONBOARDINGALLERGENDETAILS = 8;

  private static final int LAYOUT_ACTIVITYPOLLENDETAILS = 9;

  private static final int LAYOUT_ACTIVITYPROFILEDETAILS = 10;

  private static final int LAYOUT_ACTIVITYSIGNIN = 11;

  private static final int LAYOUT_ACTIVITYSIGNUP = 12;

  private static final int LAYOUT_ACTIVITYTREATMENTDETAILS = 13;

  private static final int LAYOUT_ACTIVITYVERIFYOTP = 14;

  private static final int LAYOUT_ACTIVITYWEATHERDETAILS = 15;

  private static final int LAYOUT_FRAGMENTALLERGEN = 16;

  private static final int LAYOUT_FRAGMENTDIARY = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_FRAGMENTTREATMENT = 19;

  /**
   * Maps R.layout resource ids (keys) to the local constants above (values). The capacity of 19
   * matches the number of entries added in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Runs once, when the class is first initialized, so the table is full before any
    // getDataBinder call reads it. Each layout put here also needs a case in both switch
    // statements and an entry in InnerLayoutIdLookup, or the four tables stop agreeing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allergens_details, LAYOUT_ACTIVITYALLERGENSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aqidetails, LAYOUT_ACTIVITYAQIDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diary_log_details, LAYOUT_ACTIVITYDIARYLOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_started_activity, LAYOUT_ACTIVITYGETSTARTEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding_allergen_details, LAYOUT_ACTIVITYONBOARDINGALLERGENDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pollen_details, LAYOUT_ACTIVITYPOLLENDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_details, LAYOUT_ACTIVITYPROFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_treatment_details, LAYOUT_ACTIVITYTREATMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_otp, LAYOUT_ACTIVITYVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_details, LAYOUT_ACTIVITYWEATHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allergen, LAYOUT_FRAGMENTALLERGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diary, LAYOUT_FRAGMENTDIARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_treatment, LAYOUT_FRAGMENTTREATMENT);
  }

  /**
   * Returns null for a layout id this mapper does not know. For a known id it requires the view to
   * carry the exact tag for that layout: a null tag throws RuntimeException, and a tag that does
   * not match throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an id that was never put into the table gives 0, so the whole block is skipped
    // and the method returns null. It does not throw in that case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case needs it, and a null tag is rejected
      // for every layout in the same way.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls through to the
      // next case. For example, if layoutId is R.layout.fragment_home but the view's tag is
      // "layout/fragment_diary_0", the case for LAYOUT_FRAGMENTHOME runs, the string comparison
      // fails, and an IllegalArgumentException names the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLERGENSDETAILS: {
          // equals is called on the string literal, not on the tag. A tag that is not a String
          // therefore just fails the comparison and hits the throw below, with no
          // ClassCastException.
          if ("layout/activity_allergens_details_0".equals(tag)) {
            return new ActivityAllergensDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allergens_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAQIDETAILS: {
          if ("layout/activity_aqidetails_0".equals(tag)) {
            return new ActivityAqidetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aqidetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIARYLOGDETAILS: {
          if ("layout/activity_diary_log_details_0".equals(tag)) {
            return new ActivityDiaryLogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diary_log_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETSTARTEDACTIVITY: {
          if ("layout/activity_get_started_activity_0".equals(tag)) {
            return new ActivityGetStartedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_started_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if ("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGALLERGENDETAILS: {
          if ("layout/activity_on_boarding_allergen_details_0".equals(tag)) {
            return new ActivityOnBoardingAllergenDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding_allergen_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLLENDETAILS: {
          if ("layout/activity_pollen_details_0".equals(tag)) {
            return new ActivityPollenDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pollen_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEDETAILS: {
          if ("layout/activity_profile_details_0".equals(tag)) {
            return new ActivityProfileDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREATMENTDETAILS: {
          if ("layout/activity_treatment_details_0".equals(tag)) {
            return new ActivityTreatmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treatment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYOTP: {
          if ("layout/activity_verify_otp_0".equals(tag)) {
            return new ActivityVerifyOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEATHERDETAILS: {
          if ("layout/activity_weather_details_0".equals(tag)) {
            return new ActivityWeatherDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weather_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLERGEN: {
          if ("layout/fragment_allergen_0".equals(tag)) {
            return new FragmentAllergenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allergen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIARY: {
          if ("layout/fragment_diary_0".equals(tag)) {
            return new FragmentDiaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREATMENT: {
          if ("layout/fragment_treatment_0".equals(tag)) {
            return new FragmentTreatmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_treatment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout id is not in the table. Every
    // value above 0 is one of the 19 constants, and each of those cases returns or throws.
    return null;
  }

  /**
   * This overload takes several root views for one layout. Only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a missing tag on the first view is an error for any
        // known layout id.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for a known id with a tagged first view, control still reaches
      // the return of null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as "layout/fragment_home_0" to R.layout.fragment_home. It uses 0 as the
   * "not found" value, the same way INTERNAL_LAYOUT_ID_LOOKUP does.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which becomes 0 here. A found value is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a BR id. For example, 3 gives "homeViewModels". An id
   * with no entry, such as 6, gives null, because SparseArray.get returns null when nothing is
   * stored for the key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call. It holds a new instance of the base adapters
   * mapper, so this module's mapper sits alongside that library's own bindings.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built the first time convertBrIdToString reads sKeys,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys and names must match the constants in BR one for one, from 0 for _all through 5 for
     * viewModel.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allergenViewModels");
      sKeys.put(2, "dairyViewModels");
      sKeys.put(3, "homeViewModels");
      sKeys.put(4, "treatmentViewModels");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder. Each key here must be the same string that the
   * matching switch case compares against, and each value must be the R.layout id used as a key in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_allergens_details_0", R.layout.activity_allergens_details);
      sKeys.put("layout/activity_aqidetails_0", R.layout.activity_aqidetails);
      sKeys.put("layout/activity_diary_log_details_0", R.layout.activity_diary_log_details);
      sKeys.put("layout/activity_get_started_activity_0", R.layout.activity_get_started_activity);
      sKeys.put("layout/activity_location_0", R.layout.activity_location);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_on_boarding_allergen_details_0", R.layout.activity_on_boarding_allergen_details);
      sKeys.put("layout/activity_pollen_details_0", R.layout.activity_pollen_details);
      sKeys.put("layout/activity_profile_details_0", R.layout.activity_profile_details);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_treatment_details_0", R.layout.activity_treatment_details);
      sKeys.put("layout/activity_verify_otp_0", R.layout.activity_verify_otp);
      sKeys.put("layout/activity_weather_details_0", R.layout.activity_weather_details);
      sKeys.put("layout/fragment_allergen_0", R.layout.fragment_allergen);
      sKeys.put("layout/fragment_diary_0", R.layout.fragment_diary);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_treatment_0", R.layout.fragment_treatment);
    }
  }
}
