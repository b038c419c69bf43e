/*
 * Binds the secure-personal-data bottom-sheet layout: a LinearLayout root with one TextView child.
 * inflate creates the tree, and bind returns a binding only when that TextView is found, otherwise
 * throwing with its resource name.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetSecurePersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIUnderstand;

  private BottomSheetSecurePersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIUnderstand) {
    this.rootView = rootView;
    this.tvIUnderstand = tvIUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSecurePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSecurePersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_secure_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSecurePersonalDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the only possible missing id is R.id.tvIUnderstand, so the exception
    // always names it.
    missingId: {
      id = R.id.tvIUnderstand;
      TextView tvIUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvIUnderstand == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new BottomSheetSecurePersonalDataBinding((LinearLayout) rootView, tvIUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers need no try block but crash unless
    // they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
