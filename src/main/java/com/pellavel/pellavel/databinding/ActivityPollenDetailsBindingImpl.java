/*
 * Binds the pollen details layout to fixed view references but evaluates no expressions. The
 * static table gives mapBindings the slot of each view that has an ID. The private constructor
 * passes those slots to the superclass as typed views, and the dirty flag then decides whether a
 * rebind is pending. executeBindings only clears that flag, because no view here takes a value
 * from the view model.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityPollenDetailsBindingImpl extends ActivityPollenDetailsBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor: slot 5 becomes the arc
        // progress bar, slot 12 the bar chart, and so on. Slot 0 is left for the root layout,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.ivSeverityLevel, 4);
        sViewsWithIds.put(R.id.arc_progressbar, 5);
        sViewsWithIds.put(R.id.tvPollenLevel, 6);
        sViewsWithIds.put(R.id.tvPollenStatus, 7);
        sViewsWithIds.put(R.id.tvPredominantPollen, 8);
        sViewsWithIds.put(R.id.tvTrees, 9);
        sViewsWithIds.put(R.id.tvWeed, 10);
        sViewsWithIds.put(R.id.tvGrasses, 11);
        sViewsWithIds.put(R.id.forecastChart, 12);
        sViewsWithIds.put(R.id.tvPollenType, 13);
        sViewsWithIds.put(R.id.rvPollenTypes, 14);
    }

    public ActivityPollenDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, one past the highest table slot of 14, and fills them from the view
        // tree before the typed constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPollenDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; with none, onFieldChange never has a field
        // to report and always returns false.
        super(bindingComponent, root, 0
            , (com.pellavel.pellavel.progressbar.ArcProgressBar) bindings[5]
            , (com.github.mikephil.charting.charts.BarChart) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            );
        // Clears the root layout's tag once it has been looked up, then setRootTag links this
        // binding to root.
        this.main.setTag(null);
        setRootTag(root);
        // Marks a bind as pending so executeBindings runs once before the first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; any nonzero value counts as pending.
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
        // Only variable id 5 is handled. Any other id returns false, so the caller knows the
        // variable was not set.
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.pollen_details.PollenDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellavel.pellavel.ui.pollen_details.PollenDetailsViewModel ViewModel) {
        // Only stores the view model: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag so hasPendingBindings turns false; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
