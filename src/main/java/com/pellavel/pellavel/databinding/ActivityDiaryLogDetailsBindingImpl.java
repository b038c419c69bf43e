/*
 * Connects the diary log details layout to its base binding class. A static table maps 27 view ids
 * to slot indexes 1 to 27. The public constructor walks the inflated tree into a 28-slot array,
 * and the private constructor passes each slot, cast to its view type, to the superclass
 * constructor. One long of dirty bits records whether a bind pass is owed: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsViewModel;

public class ActivityDiaryLogDetailsBindingImpl extends ActivityDiaryLogDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes start at 1 because slot 0 of the bindings array is the root view, which is cast
     * to LinearLayout and passed on as main.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.nsvDiaryLog, 4);
        sViewsWithIds.put(R.id.tvLocationName, 5);
        sViewsWithIds.put(R.id.ivEditLog, 6);
        sViewsWithIds.put(R.id.ivDeleteDiaryLog, 7);
        sViewsWithIds.put(R.id.tvLogAddress, 8);
        sViewsWithIds.put(R.id.tvLogDateTime, 9);
        sViewsWithIds.put(R.id.tvDiaryLogStatus, 10);
        sViewsWithIds.put(R.id.llLogStatusParent, 11);
        sViewsWithIds.put(R.id.ivLogStatus, 12);
        sViewsWithIds.put(R.id.tvSeasons, 13);
        sViewsWithIds.put(R.id.rvDiarySymptomsList, 14);
        sViewsWithIds.put(R.id.rvAllergenDetails, 15);
        sViewsWithIds.put(R.id.tvNoAllergen, 16);
        sViewsWithIds.put(R.id.tvNoNotes, 17);
        sViewsWithIds.put(R.id.tvNotes, 18);
        sViewsWithIds.put(R.id.rlLogBanner, 19);
        sViewsWithIds.put(R.id.ivBannerImage, 20);
        sViewsWithIds.put(R.id.tvBannerContent, 21);
        sViewsWithIds.put(R.id.llFrequentSymptoms, 22);
        sViewsWithIds.put(R.id.ivFrequentSymptoms, 23);
        sViewsWithIds.put(R.id.rvFrequentSymptomsList, 24);
        sViewsWithIds.put(R.id.llLogInThisLocation, 25);
        sViewsWithIds.put(R.id.ivLogInThisLocation, 26);
        sViewsWithIds.put(R.id.rvLogThisLocation, 27);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the moment the object
     * exists; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDiaryLogDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one root slot plus the 27 entries of sViewsWithIds, so every index from 0 to 27 in
        // the table has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityDiaryLogDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never having
        // anything to handle. Argument order must match the superclass parameters: bindings[20],
        // mapped from R.id.ivBannerImage, goes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[3]
            );
        // Clears the root view's tag before setRootTag attaches this binding to the root, so the
        // binding can be looked up from the view later.
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the object's lock because requestRebind can lead to
        // executeBindings on a later pass.
        synchronized(this) {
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
        if (5 == variableId) {
            setViewModel((DiaryLogDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DiaryLogDetailsViewModel ViewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind pass. Afterward hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
