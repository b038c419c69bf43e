/*
 * Holds direct references to the views of the language selection layout: a save button, a title,
 * and a RadioGroup with one RadioButton per offered language inside a ScrollView. Creation goes
 * through inflate, which inflates the layout and then calls bind. bind resolves each required view
 * by id under the given root before calling the private constructor. If any lookup fails, no
 * binding is made and a NullPointerException naming the missing id is thrown; nothing here tracks
 * dirty state or variables.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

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

  @NonNull
  public final ScrollView scrollView2;

  private ActivityLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView languageSelectionTitle,
      @NonNull RadioButton rbArabic, @NonNull RadioButton rbEng, @NonNull RadioButton rbFrench,
      @NonNull RadioButton rbGerman, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbItalian,
      @NonNull RadioButton rbJapanese, @NonNull RadioButton rbKorean,
      @NonNull RadioButton rbPortuguese, @NonNull RadioButton rbSpanish,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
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
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not resolved against a
    // parent and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attaching is always false here. Attaching by
    // hand afterwards makes inflate return the layout's own root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left by break it still holds the
    // id of the view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first miss. If rb_eng is absent, the checks
    // for rb_french and later views never run, and the exception names rb_eng.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.languageSelectionTitle;
      TextView languageSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionTitle == null) {
        break missingId;
      }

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

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here even if every child was found.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, btnSave,
          languageSelectionTitle, rbArabic, rbEng, rbFrench, rbGerman, rbGroup, rbItalian,
          rbJapanese, rbKorean, rbPortuguese, rbSpanish, scrollView2);
    }
    // Gives the full resource name, e.g. "com.pellavel.pellavel:id/rb_korean".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of missingId, so it reports exactly one missing view, the
    // first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
