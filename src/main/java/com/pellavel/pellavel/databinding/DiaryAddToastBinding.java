/*
 * Binds the diary_add_toast layout, whose LinearLayout root contains a tick ImageView and a
 * message TextView, and exposes both as final fields. inflate builds the tree from the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves the image first
 * and then the text. If either is absent, it throws a NullPointerException carrying that view's
 * resource name instead of returning a partly filled holder.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class DiaryAddToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvDiaryAddedToastMsg;

  private DiaryAddToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTick,
      @NonNull TextView tvDiaryAddedToastMsg) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.tvDiaryAddedToastMsg = tvDiaryAddedToastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryAddToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryAddToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached at this step. The parent, when given, affects only the layout
    // params of the root.
    View root = inflater.inflate(R.layout.diary_add_toast, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryAddToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      // Reached only after ivTick was found. A failure here reports the message view's id, not the
      // tick's.
      id = R.id.tvDiaryAddedToastMsg;
      TextView tvDiaryAddedToastMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryAddedToastMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DiaryAddToastBinding((LinearLayout) rootView, ivTick, tvDiaryAddedToastMsg);
    }
    // getResourceName turns the numeric id back into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
