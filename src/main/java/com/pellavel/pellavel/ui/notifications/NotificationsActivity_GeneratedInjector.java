/*
 * Declares one injection entry point that takes a NotificationsActivity.
 */
package com.pellavel.pellavel.ui.notifications;

public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
