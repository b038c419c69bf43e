/*
 * Concrete binding for the allergen details layout. The constructor maps the layout's id-carrying
 * views into an 11-slot array, passes them to the superclass fields and schedules a first rebind.
 * Pending state lives in mDirtyFlags, guarded by synchronizing on this: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. No expression writes to a view here,
 * and the view model is stored but not observed.
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityAllergensDetailsBindingImpl extends ActivityAllergensDetailsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
        // numbering starts at 1 and mapBindings asks for 11 slots (10 ids plus the root).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.tvAllergenName, 4);
        sViewsWithIds.put(R.id.tvAllergenType, 5);
        sViewsWithIds.put(R.id.ivEditAllergen, 6);
        sViewsWithIds.put(R.id.ivDeleteAllergen, 7);
        sViewsWithIds.put(R.id.rvBannerList, 8);
        sViewsWithIds.put(R.id.llSeasonParent, 9);
        sViewsWithIds.put(R.id.rvSeasonList, 10);
    }
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAllergensDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order must line up with the superclass parameters: slot 7 (ivDeleteAllergen) goes
     * first, slot 0 (the root) goes to main.
     */
    private ActivityAllergensDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        this.main.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the runtime for a rebind, so executeBindings runs once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only executeBindings sets it back to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; a value of the wrong type fails the cast, and any other
        // id returns false to report it does not belong here.
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.allergens.AllergensDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellavel.pellavel.ui.allergens.AllergensDetailsViewModel ViewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings false; there are no view expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
}
