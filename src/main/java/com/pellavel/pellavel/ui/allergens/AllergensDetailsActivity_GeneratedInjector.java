/*
 * Declares the one method a component uses to inject an AllergensDetailsActivity's dependencies.
 */
package com.pellavel.pellavel.ui.allergens;

public interface AllergensDetailsActivity_GeneratedInjector {
    void injectAllergensDetailsActivity(AllergensDetailsActivity allergensDetailsActivity);
}
