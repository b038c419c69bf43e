/*
 * Holds the views of one country row: a flag image, a name text and a code text, plus the row's
 * LinearLayout root. Both inflate methods load R.layout.list_item_country and pass the view to
 * bind. bind finds each child, reuses the root for llCountryParent and builds the holder. Every
 * reference is final.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final LinearLayout llCountryParent;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  private ListItemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountryFlag,
      @NonNull LinearLayout llCountryParent, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.llCountryParent = llCountryParent;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row detached, with its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row itself comes back because attachToRoot is false. addView attaches it when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      // llCountryParent and rootView are the same LinearLayout. The root is excluded from child
      // lookups, so it is cast directly.
      LinearLayout llCountryParent = (LinearLayout) rootView;

      // Checked after the flag image, so a row missing both reports ivCountryFlag.
      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new ListItemCountryBinding((LinearLayout) rootView, ivCountryFlag, llCountryParent,
          tvCountry, tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the missing view's full resource name, such as
    // ":id/tvCountryCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
