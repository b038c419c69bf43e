/*
 * Binds the bottom_sheet_language_selection layout, a NestedScrollView root holding a save button,
 * a close icon, a title, a RadioGroup, nine RadioButtons and a plain View. Both inflate methods
 * funnel into bind, which resolves all fourteen child views by ID in a fixed order. It constructs
 * the binding only when none is missing; otherwise it throws with the resource name of the first
 * absent ID. Callers then use the public final fields and getRoot without further lookups.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView languageSelectionTitle;

  @NonNull
  public final RadioButton rbArabic;

  @NonNull
  public final RadioButton rbEng;

  @NonNull
  public final RadioButton rbFrench;

  @NonNull
  public final RadioButton rbGerman;

  /**
   * Stored separately from the individual buttons; bind checks only that each ID exists under the
   * root, not that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbItalian;

  @NonNull
  public final RadioButton rbJapanese;

  @NonNull
  public final RadioButton rbKorean;

  @NonNull
  public final RadioButton rbPortuguese;

  @NonNull
  public final RadioButton rbSpanish;

  /**
   * Typed as plain View, so bind accepts whatever widget carries R.id.view, and callers need a
   * cast for any subtype-specific method.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind after all fourteen lookups succeeded, so no field is null.
   */
  private BottomSheetLanguageSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btSave, @NonNull ImageView ivCloseDialog,
      @NonNull TextView languageSelectionTitle, @NonNull RadioButton rbArabic,
      @NonNull RadioButton rbEng, @NonNull RadioButton rbFrench, @NonNull RadioButton rbGerman,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbItalian, @NonNull RadioButton rbJapanese,
      @NonNull RadioButton rbKorean, @NonNull RadioButton rbPortuguese,
      @NonNull RadioButton rbSpanish, @NonNull View view) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivCloseDialog = ivCloseDialog;
    this.languageSelectionTitle = languageSelectionTitle;
    this.rbArabic = rbArabic;
    this.rbEng = rbEng;
    this.rbFrench = rbFrench;
    this.rbGerman = rbGerman;
    this.rbGroup = rbGroup;
    this.rbItalian = rbItalian;
    this.rbJapanese = rbJapanese;
    this.rbKorean = rbKorean;
    this.rbPortuguese = rbPortuguese;
    this.rbSpanish = rbSpanish;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the root is added manually below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLanguageSelectionBinding bind(@NonNull View rootView) {
    // Lookups follow the field declaration order, and id is assigned before each search; e.g. if
    // only rb_spanish is missing, the first twelve lookups succeed, the thirteenth breaks, and the
    // message names rb_spanish.
    int id;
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

      id = R.id.languageSelectionTitle;
      TextView languageSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionTitle == null) {
        break missingId;
      }

      // Lookups use the layout's underscore IDs, such as rb_arabic, while the fields use camel
      // case, such as rbArabic.
      id = R.id.rb_arabic;
      RadioButton rbArabic = ViewBindings.findChildViewById(rootView, id);
      if (rbArabic == null) {
        break missingId;
      }

      id = R.id.rb_eng;
      RadioButton rbEng = ViewBindings.findChildViewById(rootView, id);
      if (rbEng == null) {
        break missingId;
      }

      id = R.id.rb_french;
      RadioButton rbFrench = ViewBindings.findChildViewById(rootView, id);
      if (rbFrench == null) {
        break missingId;
      }

      id = R.id.rb_german;
      RadioButton rbGerman = ViewBindings.findChildViewById(rootView, id);
      if (rbGerman == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_italian;
      RadioButton rbItalian = ViewBindings.findChildViewById(rootView, id);
      if (rbItalian == null) {
        break missingId;
      }

      id = R.id.rb_japanese;
      RadioButton rbJapanese = ViewBindings.findChildViewById(rootView, id);
      if (rbJapanese == null) {
        break missingId;
      }

      id = R.id.rb_korean;
      RadioButton rbKorean = ViewBindings.findChildViewById(rootView, id);
      if (rbKorean == null) {
        break missingId;
      }

      id = R.id.rb_portuguese;
      RadioButton rbPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (rbPortuguese == null) {
        break missingId;
      }

      id = R.id.rb_spanish;
      RadioButton rbSpanish = ViewBindings.findChildViewById(rootView, id);
      if (rbSpanish == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; a different root type fails here with
      // ClassCastException after all lookups have passed.
      return new BottomSheetLanguageSelectionBinding((NestedScrollView) rootView, btSave,
          ivCloseDialog, languageSelectionTitle, rbArabic, rbEng, rbFrench, rbGerman, rbGroup,
          rbItalian, rbJapanese, rbKorean, rbPortuguese, rbSpanish, view);
    }
    // Reached only through a break; getResourceName turns the stored ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
