/*
 * Binds the edit user profile bottom sheet, whose root is a ScrollView, to fifteen typed child
 * views: buttons, text entries, images, layouts and Material text inputs with their wrappers.
 * Callers get an instance from inflate or bind, read the public fields directly and hand getRoot
 * to whatever hosts the sheet. bind checks all fifteen ids in field order and stops at the first
 * one not found, so no binding ever exists with a null field.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetEditUserProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * Typed as the circleimageview library's CircleImageView, so the layout's view with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivProfileImage;

  @NonNull
  public final LinearLayout llCountryCodeSelection;

  @NonNull
  public final LinearLayout llDefaultProfile;

  /**
   * Typed RelativeLayout, like rlProfileDetails; the field type follows the layout's view class,
   * so the view with this id must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llImageUpload;

  @NonNull
  public final RelativeLayout rlProfileDetails;

  /**
   * The TextInputEditText fields hold the typed text, while the TextInputLayout fields below are
   * the Material containers around them that carry hint and error state.
   */
  @NonNull
  public final TextInputEditText teProfileEmail;

  @NonNull
  public final TextInputEditText teProfileName;

  @NonNull
  public final TextInputLayout tilProfileEmail;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Receives every view already resolved and non-null; only bind calls it, so its sixteen
   * parameters must stay in the same order as the call there when a field is added or removed.
   */
  private BottomSheetEditUserProfileBinding(@NonNull ScrollView rootView, @NonNull Button btSave,
      @NonNull EditText etMobileNumber, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivCountryFlag, @NonNull CircleImageView ivProfileImage,
      @NonNull LinearLayout llCountryCodeSelection, @NonNull LinearLayout llDefaultProfile,
      @NonNull RelativeLayout llImageUpload, @NonNull RelativeLayout rlProfileDetails,
      @NonNull TextInputEditText teProfileEmail, @NonNull TextInputEditText teProfileName,
      @NonNull TextInputLayout tilProfileEmail, @NonNull TextInputLayout tilProfileName,
      @NonNull TextView tvCountryCode, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etMobileNumber = etMobileNumber;
    this.ivCloseDialog = ivCloseDialog;
    this.ivCountryFlag = ivCountryFlag;
    this.ivProfileImage = ivProfileImage;
    this.llCountryCodeSelection = llCountryCodeSelection;
    this.llDefaultProfile = llDefaultProfile;
    this.llImageUpload = llImageUpload;
    this.rlProfileDetails = rlProfileDetails;
    this.teProfileEmail = teProfileEmail;
    this.teProfileName = teProfileName;
    this.tilProfileEmail = tilProfileEmail;
    this.tilProfileName = tilProfileName;
    this.tvCountryCode = tvCountryCode;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated ScrollView gets no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, LayoutInflater still builds layout params from the parent
    // but does not add the view; addView below does that, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the tree goes through the same lookup and validation in bind.
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btSave;
      // findChildViewById takes its return type from this assignment, so a view with this id of
      // another class fails here with ClassCastException instead of returning null.
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // If btSave, etMobileNumber and ivCloseDialog are found but this lookup returns null, id
      // still holds R.id.ivCountryFlag when the break runs, and that is the id named in the
      // exception.
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llCountryCodeSelection;
      LinearLayout llCountryCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCodeSelection == null) {
        break missingId;
      }

      id = R.id.llDefaultProfile;
      LinearLayout llDefaultProfile = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultProfile == null) {
        break missingId;
      }

      id = R.id.llImageUpload;
      RelativeLayout llImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (llImageUpload == null) {
        break missingId;
      }

      id = R.id.rlProfileDetails;
      RelativeLayout rlProfileDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileDetails == null) {
        break missingId;
      }

      id = R.id.teProfileEmail;
      TextInputEditText teProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (teProfileEmail == null) {
        break missingId;
      }

      id = R.id.teProfileName;
      TextInputEditText teProfileName = ViewBindings.findChildViewById(rootView, id);
      if (teProfileName == null) {
        break missingId;
      }

      id = R.id.tilProfileEmail;
      TextInputLayout tilProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileEmail == null) {
        break missingId;
      }

      id = R.id.tilProfileName;
      TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileName == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new BottomSheetEditUserProfileBinding((ScrollView) rootView, btSave, etMobileNumber,
          ivCloseDialog, ivCountryFlag, ivProfileImage, llCountryCodeSelection, llDefaultProfile,
          llImageUpload, rlProfileDetails, teProfileEmail, teProfileName, tilProfileEmail,
          tilProfileName, tvCountryCode, tvProfileName);
    }
    // getResourceName turns the int id left at the break into its package:type/entry name, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of these ids fails here at bind time rather than
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
