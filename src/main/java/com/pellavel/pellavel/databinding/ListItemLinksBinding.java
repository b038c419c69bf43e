/*
 * Typed holder for the list_item_links layout: an icon, a title text view and the LinearLayout
 * root, which is exposed twice, as getRoot() and as llLinksParent. inflate builds the tree and
 * defers to bind, which resolves the two children by id and throws NullPointerException if either
 * is absent.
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

public final class ListItemLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLinksIcon;

  /**
   * Same object as the root view. It is never looked up by id, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final LinearLayout llLinksParent;

  @NonNull
  public final TextView tvLinkTitle;

  private ListItemLinksBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLinksIcon,
      @NonNull LinearLayout llLinksParent, @NonNull TextView tvLinkTitle) {
    this.rootView = rootView;
    this.ivLinksIcon = ivLinksIcon;
    this.llLinksParent = llLinksParent;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_links, parent, false);
    // Attaching is done here instead of through the inflater; a null parent with attachToParent
    // true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLinksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLinksIcon;
      ImageView ivLinksIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinksIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks beneath
      // the root; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llLinksParent = (LinearLayout) rootView;

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      return new ListItemLinksBinding((LinearLayout) rootView, ivLinksIcon, llLinksParent,
          tvLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
