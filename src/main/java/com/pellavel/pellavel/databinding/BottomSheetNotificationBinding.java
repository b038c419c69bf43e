/*
 * Gives typed, non-null access to the six views of the notification bottom-sheet layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each required
 * child by id and calls the private constructor only when all six are found; otherwise it throws,
 * naming the first id it could not find.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAllAllergens;

  @NonNull
  public final RecyclerView rvNotificationList;

  @NonNull
  public final SwitchCompat scAllAlertsStatus;

  @NonNull
  public final TextView tvNotificationType;

  /**
   * Private, so bind is the only way to get an instance. Every field is final and assigned once,
   * which ties the binding to one view tree.
   */
  private BottomSheetNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llAllAllergens,
      @NonNull RecyclerView rvNotificationList, @NonNull SwitchCompat scAllAlertsStatus,
      @NonNull TextView tvNotificationType) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivCloseDialog = ivCloseDialog;
    this.llAllAllergens = llAllAllergens;
    this.rvNotificationList = rvNotificationList;
    this.scAllAlertsStatus = scAllAlertsStatus;
    this.tvNotificationType = tvNotificationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself. Attaching is done
    // by hand below, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a null result breaks out with id holding that view's id.
    // Example: if btSave is found and ivCloseDialog is missing, the break leaves id as
    // R.id.ivCloseDialog and the later views are never searched.
    missingId: {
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

      id = R.id.llAllAllergens;
      LinearLayout llAllAllergens = ViewBindings.findChildViewById(rootView, id);
      if (llAllAllergens == null) {
        break missingId;
      }

      id = R.id.rvNotificationList;
      RecyclerView rvNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = R.id.scAllAlertsStatus;
      SwitchCompat scAllAlertsStatus = ViewBindings.findChildViewById(rootView, id);
      if (scAllAlertsStatus == null) {
        break missingId;
      }

      id = R.id.tvNotificationType;
      TextView tvNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetNotificationBinding((LinearLayout) rootView, btSave, ivCloseDialog,
          llAllAllergens, rvNotificationList, scAllAlertsStatus, tvNotificationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
