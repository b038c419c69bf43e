/*
 * Ties the eight required views of the bottom_sheet_add_profile layout to typed fields on a
 * LinearLayout root. The inflate overloads create the tree and hand its root to bind. bind looks
 * up each id in a fixed order and either builds the holder or throws, naming the first view it
 * could not find. Once built, the holder is immutable: every field is final and is set once in the
 * private constructor.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetAddProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Typed as the CircleImageView from the de.hdodenhof library. The layout must declare this id
   * with that class, or a compatible one, for callers to use its methods.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llImageUpload;

  /**
   * The text field and its TextInputLayout wrapper are held as separate fields. Each is looked up
   * by its own id, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText teProfileName;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final TextView tvAddEditProfile;

  @NonNull
  public final TextView tvDeleteProfile;

  /**
   * Callers can only reach this constructor through bind, so a holder with a null view cannot be
   * built.
   */
  private BottomSheetAddProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivCloseDialog, @NonNull CircleImageView ivProfileImage,
      @NonNull LinearLayout llImageUpload, @NonNull TextInputEditText teProfileName,
      @NonNull TextInputLayout tilProfileName, @NonNull TextView tvAddEditProfile,
      @NonNull TextView tvDeleteProfile) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivCloseDialog = ivCloseDialog;
    this.ivProfileImage = ivProfileImage;
    this.llImageUpload = llImageUpload;
    this.teProfileName = teProfileName;
    this.tilProfileName = tilProfileName;
    this.tvAddEditProfile = tvAddEditProfile;
    this.tvDeleteProfile = tvDeleteProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, so bind gets that root and not
    // the parent. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_add_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run btSave, ivCloseDialog, ivProfileImage, llImageUpload, teProfileName,
      // tilProfileName, tvAddEditProfile, tvDeleteProfile. Only the first missing id is reported,
      // even if several are absent.
      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llImageUpload;
      LinearLayout llImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (llImageUpload == null) {
        break missingId;
      }

      id = R.id.teProfileName;
      TextInputEditText teProfileName = ViewBindings.findChildViewById(rootView, id);
      if (teProfileName == null) {
        break missingId;
      }

      id = R.id.tilProfileName;
      TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileName == null) {
        break missingId;
      }

      id = R.id.tvAddEditProfile;
      TextView tvAddEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEditProfile == null) {
        break missingId;
      }

      id = R.id.tvDeleteProfile;
      TextView tvDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteProfile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetAddProfileBinding((LinearLayout) rootView, btSave, ivCloseDialog,
          ivProfileImage, llImageUpload, teProfileName, tilProfileName, tvAddEditProfile,
          tvDeleteProfile);
    }
    // Example: if the first five lookups succeed and tilProfileName is missing, id is
    // R.id.tilProfileName. The message then names that resource, and tvAddEditProfile and
    // tvDeleteProfile are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
