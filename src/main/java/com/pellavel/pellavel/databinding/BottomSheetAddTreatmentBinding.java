/*
 * Ties the 23 required views of the bottom_sheet_add_treatment layout to typed fields on a
 * RelativeLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * resolves every id in alphabetical field order, stopping at the first one that is absent. When
 * all are found, bind passes them positionally to the private constructor, which stores each in a
 * final field. The holder only keeps references: it sets no listeners, adapters or text, so
 * callers wire up the RecyclerView, radio group and switch themselves.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetAddTreatmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectAdd;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivRemoveDosage;

  @NonNull
  public final ImageView ivaAddDosage;

  @NonNull
  public final LinearLayout llDisableMedicationReminder;

  @NonNull
  public final LinearLayout llTreatmentSubmit;

  /**
   * Held as a NestedScrollView, so the layout must declare this id with that class or a subclass.
   */
  @NonNull
  public final NestedScrollView nsvParent;

  /**
   * The three radio buttons and rgMedicationType are each found by their own id. The layout must
   * define all four ids, whatever their nesting.
   */
  @NonNull
  public final RadioButton rbOtc;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbRx;

  @NonNull
  public final RadioGroup rgMedicationType;

  /**
   * Only the reference is stored here. No adapter or layout manager is set, so the list shows
   * nothing until the caller supplies one.
   */
  @NonNull
  public final RecyclerView rvDosageTiming;

  @NonNull
  public final SwitchCompat scMedicationAlerts;

  @NonNull
  public final TextInputEditText teMedicationName;

  @NonNull
  public final TextInputLayout tilMedicationName;

  @NonNull
  public final TextView tvDoseCount;

  /**
   * Seven day labels. They are stored and looked up alphabetically, not in weekday order.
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
   * Many parameters share the type TextView or ImageView. Swapping two of them in bind's call
   * would still compile but would bind the wrong views, so the argument order there must match
   * this list.
   */
  private BottomSheetAddTreatmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectAdd, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivRemoveDosage, @NonNull ImageView ivaAddDosage,
      @NonNull LinearLayout llDisableMedicationReminder, @NonNull LinearLayout llTreatmentSubmit,
      @NonNull NestedScrollView nsvParent, @NonNull RadioButton rbOtc, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbRx, @NonNull RadioGroup rgMedicationType,
      @NonNull RecyclerView rvDosageTiming, @NonNull SwitchCompat scMedicationAlerts,
      @NonNull TextInputEditText teMedicationName, @NonNull TextInputLayout tilMedicationName,
      @NonNull TextView tvDoseCount, @NonNull TextView tvFri, @NonNull TextView tvMon,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.cbSelectAdd = cbSelectAdd;
    this.ivCloseDialog = ivCloseDialog;
    this.ivRemoveDosage = ivRemoveDosage;
    this.ivaAddDosage = ivaAddDosage;
    this.llDisableMedicationReminder = llDisableMedicationReminder;
    this.llTreatmentSubmit = llTreatmentSubmit;
    this.nsvParent = nsvParent;
    this.rbOtc = rbOtc;
    this.rbOther = rbOther;
    this.rbRx = rbRx;
    this.rgMedicationType = rgMedicationType;
    this.rvDosageTiming = rvDosageTiming;
    this.scMedicationAlerts = scMedicationAlerts;
    this.teMedicationName = teMedicationName;
    this.tilMedicationName = tilMedicationName;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. A non-null
    // parent still supplies layout params. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_add_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddTreatmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, cbSelectAdd first and tvWed last. The exception reports
      // only the earliest absent id in this order.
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

      id = R.id.llDisableMedicationReminder;
      LinearLayout llDisableMedicationReminder = ViewBindings.findChildViewById(rootView, id);
      if (llDisableMedicationReminder == null) {
        break missingId;
      }

      id = R.id.llTreatmentSubmit;
      LinearLayout llTreatmentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llTreatmentSubmit == null) {
        break missingId;
      }

      id = R.id.nsvParent;
      NestedScrollView nsvParent = ViewBindings.findChildViewById(rootView, id);
      if (nsvParent == null) {
        break missingId;
      }

      id = R.id.rbOtc;
      RadioButton rbOtc = ViewBindings.findChildViewById(rootView, id);
      if (rbOtc == null) {
        break missingId;
      }

      id = R.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbRx;
      RadioButton rbRx = ViewBindings.findChildViewById(rootView, id);
      if (rbRx == null) {
        break missingId;
      }

      id = R.id.rgMedicationType;
      RadioGroup rgMedicationType = ViewBindings.findChildViewById(rootView, id);
      if (rgMedicationType == null) {
        break missingId;
      }

      id = R.id.rvDosageTiming;
      RecyclerView rvDosageTiming = ViewBindings.findChildViewById(rootView, id);
      if (rvDosageTiming == null) {
        break missingId;
      }

      id = R.id.scMedicationAlerts;
      SwitchCompat scMedicationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (scMedicationAlerts == null) {
        break missingId;
      }

      id = R.id.teMedicationName;
      TextInputEditText teMedicationName = ViewBindings.findChildViewById(rootView, id);
      if (teMedicationName == null) {
        break missingId;
      }

      id = R.id.tilMedicationName;
      TextInputLayout tilMedicationName = ViewBindings.findChildViewById(rootView, id);
      if (tilMedicationName == null) {
        break missingId;
      }

      id = R.id.tvDoseCount;
      TextView tvDoseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseCount == null) {
        break missingId;
      }

      // Example: if both tvMon and tvFri are missing, the break happens at tvFri, because it is
      // checked before tvMon. The message names tvFri.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException. The 23 child
      // references are passed in the same order as the constructor's parameters.
      return new BottomSheetAddTreatmentBinding((RelativeLayout) rootView, cbSelectAdd,
          ivCloseDialog, ivRemoveDosage, ivaAddDosage, llDisableMedicationReminder,
          llTreatmentSubmit, nsvParent, rbOtc, rbOther, rbRx, rgMedicationType, rvDosageTiming,
          scMedicationAlerts, teMedicationName, tilMedicationName, tvDoseCount, tvFri, tvMon,
          tvSat, tvSun, tvThu, tvTue, tvWed);
    }
    // id holds whichever lookup last ran. For example, if only rvDosageTiming is absent, the
    // message ends with the resource name for rvDosageTiming, and the lookups after it are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
