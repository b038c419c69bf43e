/*
 * Gives typed access to the RelativeLayout root and fifteen required child views of the
 * bottom_sheet_symptoms layout, among them two EditTexts, a RecyclerView and a
 * LinearProgressIndicator. Either inflate overload inflates the layout and passes its root to
 * bind, which can also wrap a root inflated elsewhere. bind resolves the children one by one in a
 * fixed order, stopping at the first absent view and throwing with its resource name; only when
 * all fifteen are present does it call the private constructor. Fields are final and never
 * reassigned, so the binding keeps the views found at bind time.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class BottomSheetSymptomsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etSearchSymptoms;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llAddSymptoms;

  @NonNull
  public final LinearLayout llSearchParent;

  @NonNull
  public final LinearLayout llSymptomsParent;

  @NonNull
  public final LinearProgressIndicator lpiSymptomsProgress;

  @NonNull
  public final RecyclerView rvSymptomsList;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvClearSelected;

  @NonNull
  public final TextView tvLogDate;

  @NonNull
  public final TextView tvNoResultFound;

  @NonNull
  public final TextView tvSymptomName;

  @NonNull
  public final TextView tvSymptomStep;

  @NonNull
  public final TextView tvSymptomsNext;

  /**
   * Reached only from bind after all fifteen lookups succeed, so none of the arguments is null.
   */
  private BottomSheetSymptomsBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNotes,
      @NonNull EditText etSearchSymptoms, @NonNull ImageView ivCloseDialog,
      @NonNull LinearLayout llAddSymptoms, @NonNull LinearLayout llSearchParent,
      @NonNull LinearLayout llSymptomsParent, @NonNull LinearProgressIndicator lpiSymptomsProgress,
      @NonNull RecyclerView rvSymptomsList, @NonNull TextView tvAddressName,
      @NonNull TextView tvClearSelected, @NonNull TextView tvLogDate,
      @NonNull TextView tvNoResultFound, @NonNull TextView tvSymptomName,
      @NonNull TextView tvSymptomStep, @NonNull TextView tvSymptomsNext) {
    this.rootView = rootView;
    this.etNotes = etNotes;
    this.etSearchSymptoms = etSearchSymptoms;
    this.ivCloseDialog = ivCloseDialog;
    this.llAddSymptoms = llAddSymptoms;
    this.llSearchParent = llSearchParent;
    this.llSymptomsParent = llSymptomsParent;
    this.lpiSymptomsProgress = lpiSymptomsProgress;
    this.rvSymptomsList = rvSymptomsList;
    this.tvAddressName = tvAddressName;
    this.tvClearSelected = tvClearSelected;
    this.tvLogDate = tvLogDate;
    this.tvNoResultFound = tvNoResultFound;
    this.tvSymptomName = tvSymptomName;
    this.tvSymptomStep = tvSymptomStep;
    this.tvSymptomsNext = tvSymptomsNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because the inflater would
    // otherwise return parent rather than the layout root; parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.bottom_sheet_symptoms, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSymptomsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etNotes;
      // id is set before each lookup so that at a break it names the view that failed; with
      // etNotes and etSearchSymptoms found and ivCloseDialog absent, id is R.id.ivCloseDialog and
      // the other twelve lookups never run.
      EditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etSearchSymptoms;
      EditText etSearchSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (etSearchSymptoms == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.llAddSymptoms;
      LinearLayout llAddSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (llAddSymptoms == null) {
        break missingId;
      }

      id = R.id.llSearchParent;
      LinearLayout llSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchParent == null) {
        break missingId;
      }

      id = R.id.llSymptomsParent;
      LinearLayout llSymptomsParent = ViewBindings.findChildViewById(rootView, id);
      if (llSymptomsParent == null) {
        break missingId;
      }

      id = R.id.lpiSymptomsProgress;
      LinearProgressIndicator lpiSymptomsProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiSymptomsProgress == null) {
        break missingId;
      }

      id = R.id.rvSymptomsList;
      RecyclerView rvSymptomsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSymptomsList == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvClearSelected;
      TextView tvClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSelected == null) {
        break missingId;
      }

      id = R.id.tvLogDate;
      TextView tvLogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDate == null) {
        break missingId;
      }

      id = R.id.tvNoResultFound;
      TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFound == null) {
        break missingId;
      }

      id = R.id.tvSymptomName;
      TextView tvSymptomName = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomName == null) {
        break missingId;
      }

      id = R.id.tvSymptomStep;
      TextView tvSymptomStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomStep == null) {
        break missingId;
      }

      id = R.id.tvSymptomsNext;
      TextView tvSymptomsNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSymptomsNext == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // RelativeLayout, even after every child lookup has succeeded.
      return new BottomSheetSymptomsBinding((RelativeLayout) rootView, etNotes, etSearchSymptoms,
          ivCloseDialog, llAddSymptoms, llSearchParent, llSymptomsParent, lpiSymptomsProgress,
          rvSymptomsList, tvAddressName, tvClearSelected, tvLogDate, tvNoResultFound,
          tvSymptomName, tvSymptomStep, tvSymptomsNext);
    }
    // Only the break path reaches here; getResourceName turns the failed id into its full resource
    // name, which concat appends to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a return value, so bind never yields a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
