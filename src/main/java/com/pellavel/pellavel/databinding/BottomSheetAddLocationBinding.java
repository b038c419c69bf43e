/*
 * Holds the views of the add-location bottom sheet under a RelativeLayout root. These are a
 * nickname field, a nickname list, an address label, save and close controls, two info icons and a
 * view-more row with its icon and label. inflate always ends in bind. bind checks ten ids one
 * after another and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

/**
 * Final and free of state beyond the views themselves; every field is set once in the private
 * constructor and never reassigned.
 */
public final class BottomSheetAddLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivInfoCustomName;

  @NonNull
  public final ImageView ivInfoLocation;

  @NonNull
  public final ImageView ivViewMore;

  @NonNull
  public final LinearLayout llViewMore;

  @NonNull
  public final RecyclerView rvNickNameList;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvSaveLocation;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Private, so the only way to build one is through bind, which guarantees no argument is null.
   */
  private BottomSheetAddLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etNickName, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivInfoCustomName, @NonNull ImageView ivInfoLocation,
      @NonNull ImageView ivViewMore, @NonNull LinearLayout llViewMore,
      @NonNull RecyclerView rvNickNameList, @NonNull TextView tvAddressName,
      @NonNull TextView tvSaveLocation, @NonNull TextView tvViewMore) {
    // The root is kept private and exposed through getRoot, while the child views are public
    // fields.
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.ivCloseDialog = ivCloseDialog;
    this.ivInfoCustomName = ivInfoCustomName;
    this.ivInfoLocation = ivInfoLocation;
    this.ivViewMore = ivViewMore;
    this.llViewMore = llViewMore;
    this.rvNickNameList = rvNickNameList;
    this.tvAddressName = tvAddressName;
    this.tvSaveLocation = tvSaveLocation;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root, which bind needs; attaching
    // happens afterwards. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Ten lookups run in the order of the fields. A null result breaks out before the later ids
    // are tried: if both llViewMore and tvViewMore are missing, the exception names llViewMore
    // because it is checked sixth and tvViewMore tenth.
    missingId: {
      id = R.id.etNickName;
      // findChildViewById searches beneath rootView; the result is assigned to the declared type,
      // so a view of another class under this id fails with ClassCastException.
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivInfoCustomName;
      ImageView ivInfoCustomName = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCustomName == null) {
        break missingId;
      }

      id = R.id.ivInfoLocation;
      ImageView ivInfoLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoLocation == null) {
        break missingId;
      }

      id = R.id.ivViewMore;
      ImageView ivViewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMore == null) {
        break missingId;
      }

      id = R.id.llViewMore;
      LinearLayout llViewMore = ViewBindings.findChildViewById(rootView, id);
      if (llViewMore == null) {
        break missingId;
      }

      id = R.id.rvNickNameList;
      // A RecyclerView under this id is required, although this class sets no adapter on it.
      RecyclerView rvNickNameList = ViewBindings.findChildViewById(rootView, id);
      if (rvNickNameList == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvSaveLocation;
      TextView tvSaveLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocation == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast then requires rootView to be a
      // RelativeLayout, and otherwise throws ClassCastException.
      return new BottomSheetAddLocationBinding((RelativeLayout) rootView, etNickName, ivCloseDialog,
          ivInfoCustomName, ivInfoLocation, ivViewMore, llViewMore, rvNickNameList, tvAddressName,
          tvSaveLocation, tvViewMore);
    }
    // id still holds the first missing view. Its name reads, for example,
    // com.pellavel.pellavel:id/rvNickNameList.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it points at the exact id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
