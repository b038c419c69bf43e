/*
 * Declares the one method a component uses to inject a DashboardActivity's dependencies.
 */
package com.pellavel.pellavel.ui.dashboard;

public interface DashboardActivity_GeneratedInjector {
    void injectDashboardActivity(DashboardActivity dashboardActivity);
}
