/*
 * Binds the four required views of bottom_sheet_delete_account, a confirm TextView, a close image,
 * a RecyclerView and a message TextView, to public final fields under a LinearLayout root. Both
 * inflate overloads finish in bind. bind checks the views in field order and constructs the
 * binding only if none is missing; otherwise it throws, naming the first missing view by its
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavel.pellavel.R;

public final class BottomSheetDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView; bind's assignment casts the view it finds, so the layout must declare a
   * TextView or a subclass at this id.
   */
  @NonNull
  public final TextView btConfirmDelete;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvDeleteReason;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after finding all four views.
   */
  private BottomSheetDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirmDelete, @NonNull ImageView ivCloseDialog,
      @NonNull RecyclerView rvDeleteReason, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btConfirmDelete = btConfirmDelete;
    this.ivCloseDialog = ivCloseDialog;
    this.rvDeleteReason = rvDeleteReason;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the layout's own root is returned, then attaches it
    // manually if asked.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_account, parent, false);
    if (attachToParent) {
      // This call throws when parent is null, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btConfirmDelete;
      TextView btConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmDelete == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rvDeleteReason;
      // If rvDeleteReason and tvMessage were both absent, the error would name rvDeleteReason,
      // because the checks stop at the first null.
      RecyclerView rvDeleteReason = ViewBindings.findChildViewById(rootView, id);
      if (rvDeleteReason == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BottomSheetDeleteAccountBinding((LinearLayout) rootView, btConfirmDelete,
          ivCloseDialog, rvDeleteReason, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
