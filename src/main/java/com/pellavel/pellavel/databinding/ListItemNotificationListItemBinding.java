/*
 * Binds the notification row layout to typed fields, so callers reach its image, three text views
 * and divider without repeated lookups. Both inflate overloads inflate the layout and then pass
 * the new view to bind. A caller that already holds an inflated row can call bind directly. bind
 * checks each required view in a fixed order and throws on the first one that is absent. On
 * success every field is final and stays in place for the life of the binding.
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

public final class ListItemNotificationListItemBinding implements ViewBinding {
  /**
   * The row's top view. bind also passes this same object as llNotificationParent, so both fields
   * refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llNotificationParent;

  @NonNull
  public final TextView tvNotificationDesc;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final View vwDivider;

  private ListItemNotificationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotification, @NonNull LinearLayout llNotificationParent,
      @NonNull TextView tvNotificationDesc, @NonNull TextView tvNotificationTime,
      @NonNull TextView tvNotificationTitle, @NonNull View vwDivider) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.llNotificationParent = llNotificationParent;
    this.tvNotificationDesc = tvNotificationDesc;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTitle = tvNotificationTitle;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top view held by the binding. A caller adds it to a container or hands it to a
    // list holder.
    return rootView;
  }

  @NonNull
  public static ListItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. No container-based layout params come with the
    // view, so whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent, if any, is used only to build layout params from the
    // XML. The next step then attaches the view just once. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.list_item_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view left in `id`.
    int id;
    missingId: {
      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // This view is not looked up by id. The root itself fills the field, so the layout's root
      // must be a LinearLayout or this cast throws ClassCastException.
      LinearLayout llNotificationParent = (LinearLayout) rootView;

      id = R.id.tvNotificationDesc;
      TextView tvNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDesc == null) {
        break missingId;
      }

      id = R.id.tvNotificationTime;
      TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. Each found view is cast to the
      // declared field type when it is assigned, so a view with the right id but another class
      // would have thrown ClassCastException earlier.
      return new ListItemNotificationListItemBinding((LinearLayout) rootView, ivNotification,
          llNotificationParent, tvNotificationDesc, tvNotificationTime, tvNotificationTitle,
          vwDivider);
    }
    // Only the first missing view is named, e.g. "com.pellavel.pellavel:id/tvNotificationTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
