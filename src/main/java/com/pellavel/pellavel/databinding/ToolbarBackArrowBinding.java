/*
 * Binds the toolbar_back_arrow layout, a LinearLayout holding a Toolbar, an ImageView and a plain
 * View. inflate builds the tree and hands the root to bind, which resolves iv_home, toolbar_top
 * and view1 in order and throws naming the first id it cannot find.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class ToolbarBackArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final Toolbar toolbarTop;

  /**
   * Typed only as View, so the layout may use any view class for this element without breaking the
   * lookup.
   */
  @NonNull
  public final View view1;

  private ToolbarBackArrowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
      @NonNull Toolbar toolbarTop, @NonNull View view1) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.toolbarTop = toolbarTop;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_back_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids here use underscores, such as iv_home, while the fields use camel case, so an
      // id renamed in the layout must also change in this R.id reference.
      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      // The result is cast to the androidx Toolbar, so the layout element must be that class or a
      // subclass, or a ClassCastException follows.
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ToolbarBackArrowBinding((LinearLayout) rootView, ivHome, toolbarTop, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
