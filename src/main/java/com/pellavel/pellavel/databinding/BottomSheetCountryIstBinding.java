/*
 * Binds the search field, close image and list of bottom_sheet_country_ist to public final fields
 * under a LinearLayout root. inflate loads the layout and calls bind, which looks up
 * etSearchCountry, ivCloseDialog and rvCountryList in that order. When all three exist, bind
 * builds the binding; otherwise it throws, naming the first absent one.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetCountryIstBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchCountry;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvCountryList;

  /**
   * Called only from bind, once every argument is known to be non-null.
   */
  private BottomSheetCountryIstBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchCountry, @NonNull ImageView ivCloseDialog,
      @NonNull RecyclerView rvCountryList) {
    this.rootView = rootView;
    this.etSearchCountry = etSearchCountry;
    this.ivCloseDialog = ivCloseDialog;
    this.rvCountryList = rvCountryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCountryIstBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCountryIstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_country_ist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCountryIstBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.etSearchCountry;
      EditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountry == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rvCountryList;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new BottomSheetCountryIstBinding((LinearLayout) rootView, etSearchCountry,
          ivCloseDialog, rvCountryList);
    }
    // Uses the resource name, such as "com.pellavel.pellavel:id/etSearchCountry", so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
