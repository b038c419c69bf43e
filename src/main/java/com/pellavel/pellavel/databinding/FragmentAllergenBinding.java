/*
 * Declares the views of the fragment_allergen layout as public final fields, together with one
 * bindable variable holding the allergen view model. The concrete subclass fills these fields from
 * the inflated tree and implements the variable's setter, and that setter drives the bound
 * expressions. The static inflate and bind factories defer to ViewDataBinding, which picks the
 * subclass registered for this layout id. The non-deprecated overloads all supply the default
 * binding component from DataBindingUtil.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.dashboard.ui.allergen.DashboardAllergenViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentAllergenBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etSearchAllergen;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llEmptyAllergen;

  @NonNull
  public final LinearLayout llProfileDetails;

  @NonNull
  public final LinearLayout llSearchParent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  @NonNull
  public final RecyclerView rvAllergenList;

  @NonNull
  public final TextView tvNoResultFound;

  /**
   * Holds the view model last passed to setAllergenViewModels. It is null until that setter runs,
   * and the getter returns it unchanged.
   */
  @Bindable
  protected DashboardAllergenViewModel mAllergenViewModels;

  /**
   * _localFieldCount is the number of observable values the subclass watches. The subclass passes
   * 1, for the view model's user-details flow. The view arguments arrive in the order the subclass
   * reads them from its bindings array.
   */
  protected FragmentAllergenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, EditText etSearchAllergen, ImageView gifImageView,
      CircleImageView ivProfileImage, LinearLayout llEmptyAllergen, LinearLayout llProfileDetails,
      LinearLayout llSearchParent, RelativeLayout rlHeader, RelativeLayout rlProfileDetails,
      RecyclerView rvAllergenList, TextView tvNoResultFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.etSearchAllergen = etSearchAllergen;
    this.gifImageView = gifImageView;
    this.ivProfileImage = ivProfileImage;
    this.llEmptyAllergen = llEmptyAllergen;
    this.llProfileDetails = llProfileDetails;
    this.llSearchParent = llSearchParent;
    this.rlHeader = rlHeader;
    this.rlProfileDetails = rlProfileDetails;
    this.rvAllergenList = rvAllergenList;
    this.tvNoResultFound = tvNoResultFound;
  }

  /**
   * The implementation stores the value, marks the bindings dirty and requests a rebind, so views
   * refresh on the next binding pass rather than at once.
   */
  public abstract void setAllergenViewModels(@Nullable DashboardAllergenViewModel allergenViewModels);

  @Nullable
  public DashboardAllergenViewModel getAllergenViewModels() {
    return mAllergenViewModels;
  }

  @NonNull
  public static FragmentAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_allergen into root, attaching it if attachToRoot is true,
    // and returns the binding registered for that layout id, cast to this type.
    return ViewDataBinding.<FragmentAllergenBinding>inflateInternal(inflater, R.layout.fragment_allergen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentAllergenBinding>inflateInternal(inflater, R.layout.fragment_allergen, null, false, component);
  }

  @NonNull
  public static FragmentAllergenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllergenBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the layout id on the given view. The cast
    // assumes fragment_allergen maps to a subclass of this type.
    return (FragmentAllergenBinding)bind(component, view, R.layout.fragment_allergen);
  }
}
