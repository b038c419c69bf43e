/*
 * Holds final references to the notifications screen's six views and its bindable view model, and
 * gives static ways to inflate or bind R.layout.activity_notifications. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand the
 * layout id to ViewDataBinding, so both paths produce the same kind of object. A subclass finds
 * the views and passes them through the protected constructor, and stores the view model through
 * setViewModel; getViewModel only reads that field.
 */
package com.pellavel.pellavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.notifications.NotificationsViewModel;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchNotifications;

  @NonNull
  public final TextView ivClearAll;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llEmptyNotifications;

  @NonNull
  public final LinearLayout llEmptySearchNotifications;

  @NonNull
  public final RecyclerView rvNotificationList;

  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * Only subclasses call this, with views already looked up in the layout. The fields are final,
   * so the references stay fixed for the binding's lifetime.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchNotifications, TextView ivClearAll, ImageView ivHome,
      LinearLayout llEmptyNotifications, LinearLayout llEmptySearchNotifications,
      RecyclerView rvNotificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchNotifications = etSearchNotifications;
    this.ivClearAll = ivClearAll;
    this.ivHome = ivHome;
    this.llEmptyNotifications = llEmptyNotifications;
    this.llEmptySearchNotifications = llEmptySearchNotifications;
    this.rvNotificationList = rvNotificationList;
  }

  /**
   * Abstract, so the subclass decides what setting the view model triggers; until one is set,
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and the
    // caller must place binding.getRoot() itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, component);
  }

  public static ActivityNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_notifications instead of inflating a new one.
    return (ActivityNotificationsBinding)bind(component, view, R.layout.activity_notifications);
  }
}
