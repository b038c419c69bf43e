/*
 * Declares typed handles for the treatment-details layout's views and its view model, plus the
 * static ways to get a binding for R.layout.activity_treatment_details. A subclass passes the
 * already found views into the constructor, which stores each one in a final field. inflate
 * creates the layout and the binding together, and bind wraps a view that is already inflated. The
 * overloads without a component use DataBindingUtil's default component. getViewModel returns
 * whatever the subclass's setViewModel last stored.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.treatment.TreatmentDetailsViewModel;
import com.pellavel.pellavel.materialcalendarview.CalendarView;

public abstract class ActivityTreatmentDetailsBinding extends ViewDataBinding {
  /**
   * This is the app's own CalendarView wrapper, so the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView icMedicationType;

  @NonNull
  public final ImageView ivDeleteMedication;

  @NonNull
  public final ImageView ivEditMedication;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final RecyclerView rvDosageReminder;

  @NonNull
  public final TextView tvDaysInWeek;

  @NonNull
  public final TextView tvIntakeAccuracy;

  @NonNull
  public final TextView tvMedicationCount;

  @NonNull
  public final TextView tvMedicationName;

  @NonNull
  public final TextView tvMedicationType;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected TreatmentDetailsViewModel mViewModel;

  /**
   * The parameters are in name order, and a subclass must keep it: the five TextViews and four
   * ImageViews share types, so a swap would compile and bind the wrong view.
   */
  protected ActivityTreatmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView icMedicationType, ImageView ivDeleteMedication,
      ImageView ivEditMedication, ImageView ivHome, RecyclerView rvDosageReminder,
      TextView tvDaysInWeek, TextView tvIntakeAccuracy, TextView tvMedicationCount,
      TextView tvMedicationName, TextView tvMedicationType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.icMedicationType = icMedicationType;
    this.ivDeleteMedication = ivDeleteMedication;
    this.ivEditMedication = ivEditMedication;
    this.ivHome = ivHome;
    this.rvDosageReminder = rvDosageReminder;
    this.tvDaysInWeek = tvDaysInWeek;
    this.tvIntakeAccuracy = tvIntakeAccuracy;
    this.tvMedicationCount = tvMedicationCount;
    this.tvMedicationName = tvMedicationName;
    this.tvMedicationType = tvMedicationType;
  }

  public abstract void setViewModel(@Nullable TreatmentDetailsViewModel viewModel);

  @Nullable
  public TreatmentDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTreatmentDetailsBinding>inflateInternal(inflater, R.layout.activity_treatment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTreatmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return the root view detached, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityTreatmentDetailsBinding>inflateInternal(inflater, R.layout.activity_treatment_details, null, false, component);
  }

  public static ActivityTreatmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTreatmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_treatment_details layout, and the result is cast to
    // this type.
    return (ActivityTreatmentDetailsBinding)bind(component, view, R.layout.activity_treatment_details);
  }
}
