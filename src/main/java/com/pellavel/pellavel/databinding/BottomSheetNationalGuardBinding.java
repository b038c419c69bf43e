/*
 * Binds the bottom_sheet_national_guard layout, a LinearLayout root with a save control, a
 * checkbox, a close icon, the ivRemoveDosage and ivaAddDosage images, a RecyclerView, a dose count
 * text and seven weekday text views. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up all fourteen children in field order and builds the binding only
 * when none is missing. On the first missing ID it throws a NullPointerException naming that
 * resource, so an incomplete layout fails at bind time rather than when a field is first used.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetNationalGuardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so a Button, which extends TextView, also satisfies the lookup; any other
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView btnNationalGuardSave;

  @NonNull
  public final CheckBox cbSelectAdd;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivRemoveDosage;

  @NonNull
  public final ImageView ivaAddDosage;

  @NonNull
  public final RecyclerView rvApplicationTiming;

  @NonNull
  public final TextView tvDoseCount;

  /**
   * The weekday fields are declared and looked up alphabetically (Fri, Mon, Sat, Sun, Thu, Tue,
   * Wed), not in week order, so when several days are missing, the one reported follows that
   * order.
   */
  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Only bind calls this, after every lookup has returned a view, so all fourteen fields and the
   * root are non-null.
   */
  private BottomSheetNationalGuardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNationalGuardSave, @NonNull CheckBox cbSelectAdd,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivRemoveDosage,
      @NonNull ImageView ivaAddDosage, @NonNull RecyclerView rvApplicationTiming,
      @NonNull TextView tvDoseCount, @NonNull TextView tvFri, @NonNull TextView tvMon,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.btnNationalGuardSave = btnNationalGuardSave;
    this.cbSelectAdd = cbSelectAdd;
    this.ivCloseDialog = ivCloseDialog;
    this.ivRemoveDosage = ivRemoveDosage;
    this.ivaAddDosage = ivaAddDosage;
    this.rvApplicationTiming = rvApplicationTiming;
    this.tvDoseCount = tvDoseCount;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNationalGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNationalGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it below when requested, and it throws if parent is
    // null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_national_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNationalGuardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the fourteen lookups, so after a break it identifies the
    // absent view; e.g. if tvMon and tvWed are both missing, tvMon is reported because it is the
    // ninth lookup and tvWed the last.
    missingId: {
      id = R.id.btnNationalGuardSave;
      TextView btnNationalGuardSave = ViewBindings.findChildViewById(rootView, id);
      if (btnNationalGuardSave == null) {
        break missingId;
      }

      id = R.id.cbSelectAdd;
      CheckBox cbSelectAdd = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAdd == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivRemoveDosage;
      ImageView ivRemoveDosage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDosage == null) {
        break missingId;
      }

      id = R.id.ivaAddDosage;
      ImageView ivaAddDosage = ViewBindings.findChildViewById(rootView, id);
      if (ivaAddDosage == null) {
        break missingId;
      }

      id = R.id.rvApplicationTiming;
      RecyclerView rvApplicationTiming = ViewBindings.findChildViewById(rootView, id);
      if (rvApplicationTiming == null) {
        break missingId;
      }

      id = R.id.tvDoseCount;
      TextView tvDoseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseCount == null) {
        break missingId;
      }

      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; it is reached only after all lookups succeed.
      return new BottomSheetNationalGuardBinding((LinearLayout) rootView, btnNationalGuardSave,
          cbSelectAdd, ivCloseDialog, ivRemoveDosage, ivaAddDosage, rvApplicationTiming, tvDoseCount,
          tvFri, tvMon, tvSat, tvSun, tvThu, tvTue, tvWed);
    }
    // Converts the stored ID to its resource name so the NullPointerException message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
