/*
 * Binds the profile-allergen card layout to typed fields for thirteen child views: images,
 * containers, three lists and five labels. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up each required view in a fixed order and throws as soon as one is
 * missing. Views found before a failure are discarded, and no partial binding is returned. The
 * root must be a LinearLayout and is kept only as rootView.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemProfileAllergenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditSelected;

  /**
   * Typed as the circle image class from the de.hdodenhof circleimageview library. The view with
   * this id must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llOutDoorSelected;

  @NonNull
  public final LinearLayout llSelectedAllergen;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  /**
   * This field and the two lists after it are bound only as views. The binding installs no adapter
   * or layout manager on them, so callers must do that.
   */
  @NonNull
  public final RecyclerView rvSelectedIndoorList;

  @NonNull
  public final RecyclerView rvSelectedOutdoorList;

  @NonNull
  public final RecyclerView rvSelectedSeasonList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNoIndoor;

  @NonNull
  public final TextView tvNoOutdoor;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvUserName;

  private ListItemProfileAllergenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditSelected, @NonNull CircleImageView ivProfileImage,
      @NonNull LinearLayout llOutDoorSelected, @NonNull LinearLayout llSelectedAllergen,
      @NonNull RelativeLayout rlProfileDetails, @NonNull RecyclerView rvSelectedIndoorList,
      @NonNull RecyclerView rvSelectedOutdoorList, @NonNull RecyclerView rvSelectedSeasonList,
      @NonNull TextView tvInfo, @NonNull TextView tvNoIndoor, @NonNull TextView tvNoOutdoor,
      @NonNull TextView tvProfileName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivEditSelected = ivEditSelected;
    this.ivProfileImage = ivProfileImage;
    this.llOutDoorSelected = llOutDoorSelected;
    this.llSelectedAllergen = llSelectedAllergen;
    this.rlProfileDetails = rlProfileDetails;
    this.rvSelectedIndoorList = rvSelectedIndoorList;
    this.rvSelectedOutdoorList = rvSelectedOutdoorList;
    this.rvSelectedSeasonList = rvSelectedSeasonList;
    this.tvInfo = tvInfo;
    this.tvNoIndoor = tvNoIndoor;
    this.tvNoOutdoor = tvNoOutdoor;
    this.tvProfileName = tvProfileName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout. It is not one of the looked-up child containers.
    return rootView;
  }

  @NonNull
  public static ListItemProfileAllergenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. With no parent, the root's layout params come from whatever container it
    // is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileAllergenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent for layout params only. The explicit
    // addView below then attaches it once, when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_profile_allergen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileAllergenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    // Thirteen lookups run in the order of the fields. The first failure stops the rest, so a
    // layout missing both ivEditSelected and tvUserName reports only ivEditSelected.
    missingId: {
      id = R.id.ivEditSelected;
      ImageView ivEditSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSelected == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      // The generic lookup returns the view cast to the type of the receiving variable. A view
      // with this id but a plain image class fails here with ClassCastException rather than with
      // the missing-view error.
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llOutDoorSelected;
      LinearLayout llOutDoorSelected = ViewBindings.findChildViewById(rootView, id);
      if (llOutDoorSelected == null) {
        break missingId;
      }

      id = R.id.llSelectedAllergen;
      LinearLayout llSelectedAllergen = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedAllergen == null) {
        break missingId;
      }

      id = R.id.rlProfileDetails;
      RelativeLayout rlProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileDetails == null) {
        break missingId;
      }

      id = R.id.rvSelectedIndoorList;
      // The three list lookups are each required. An empty list still needs its view present in
      // the layout for the binding to be built.
      RecyclerView rvSelectedIndoorList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedIndoorList == null) {
        break missingId;
      }

      id = R.id.rvSelectedOutdoorList;
      RecyclerView rvSelectedOutdoorList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedOutdoorList == null) {
        break missingId;
      }

      id = R.id.rvSelectedSeasonList;
      RecyclerView rvSelectedSeasonList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedSeasonList == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNoIndoor;
      // Both empty-state labels are required at bind time, whether or not they will be shown.
      TextView tvNoIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoIndoor == null) {
        break missingId;
      }

      id = R.id.tvNoOutdoor;
      TextView tvNoOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOutdoor == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // This is the last check. Only after it passes is the binding constructed.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. If the layout's top view has another type,
      // ClassCastException is thrown after all thirteen lookups have succeeded.
      return new ListItemProfileAllergenBinding((LinearLayout) rootView, ivEditSelected,
          ivProfileImage, llOutDoorSelected, llSelectedAllergen, rlProfileDetails,
          rvSelectedIndoorList, rvSelectedOutdoorList, rvSelectedSeasonList, tvInfo, tvNoIndoor,
          tvNoOutdoor, tvProfileName, tvUserName);
    }
    // Resolves the id to a readable name, e.g. "com.pellavel.pellavel:id/rvSelectedSeasonList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
