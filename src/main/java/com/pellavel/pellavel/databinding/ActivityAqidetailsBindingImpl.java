/*
 * Concrete binding for the AQI details layout. The constructor maps the layout's id-carrying views
 * into a 13-slot array, casts each slot to its view type for the superclass, and schedules a first
 * rebind. mDirtyFlags, guarded by synchronizing on this, is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings. No value is written to any view, and the view
 * model is stored without being observed.
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityAqidetailsBindingImpl extends ActivityAqidetailsBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root; 12 ids plus the root give the 13
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.ivAQILevel, 4);
        sViewsWithIds.put(R.id.arc_progressbar, 5);
        sViewsWithIds.put(R.id.tvAqi, 6);
        sViewsWithIds.put(R.id.tvAqiStatus, 7);
        sViewsWithIds.put(R.id.tvPm2, 8);
        sViewsWithIds.put(R.id.tvPm1, 9);
        sViewsWithIds.put(R.id.tvCo, 10);
        sViewsWithIds.put(R.id.tvSo2, 11);
        sViewsWithIds.put(R.id.rvForecastList, 12);
    }
    /**
     * Starts with every bit set, so a binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAqidetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its superclass parameter expects: slot 5 is the
     * ArcProgressBar, slot 8 holds tvPm2 and slot 9 holds tvPm1, matching the ids registered
     * above.
     */
    private ActivityAqidetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pellavel.pellavel.progressbar.ArcProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Clears the root's layout tag, then setRootTag records this binding on the root view.
        this.main.setTag(null);
        setRootTag(root);
        // Forces one rebind after construction by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; executeBindings is the only place it returns to zero.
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
        // Only variable id 5 is accepted and cast to AQIDetailsViewModel; any other id returns
        // false so the caller knows the variable is not part of this layout.
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.aqidetails.AQIDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellavel.pellavel.ui.aqidetails.AQIDetailsViewModel ViewModel) {
        // Stores the reference only; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings turns false; there are no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
}
