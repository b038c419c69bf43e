/*
 * Binds the diary screen's views to a DiaryViewModel. It shows the profile's short name, font
 * colour and background colour, and shows either ivProfileImage or the rlProfileDetails block. The
 * constructor locates every view through mapBindings, hands most of them to the superclass fields,
 * and calls invalidateAll so the first executeBindings pass runs. Setting the model through
 * setVariable or setDairyViewModels marks a dirty bit and requests a rebind. New values from the
 * model's userDetailsResult StateFlow arrive through onFieldChange and mark another bit. All bits
 * live in mDirtyFlags, guarded by synchronized(this), and executeBindings consumes them to push
 * Profile values into the views.
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.pellavel.pellavel.R;

public class FragmentDiaryBindingImpl extends FragmentDiaryBinding  {

    /**
     * A null value means the layout has no included sub-layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: this table supplies slots 4 to 21,
        // while 0 to 3 hold the root and the tag-located views. The highest slot is 21, which is
        // why the array size passed to mapBindings is 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.llProfileDetails, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
        sViewsWithIds.put(R.id.tvMonth, 7);
        sViewsWithIds.put(R.id.ivWeekly, 8);
        sViewsWithIds.put(R.id.ivMonthly, 9);
        sViewsWithIds.put(R.id.rvDiaryDayList, 10);
        sViewsWithIds.put(R.id.llDiaryMonthly, 11);
        sViewsWithIds.put(R.id.calendarView, 12);
        sViewsWithIds.put(R.id.llEmptyDiary, 13);
        sViewsWithIds.put(R.id.rvDiaryLogList, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
        sViewsWithIds.put(R.id.viewPagerIndicator, 16);
        sViewsWithIds.put(R.id.ivPollenLevels, 17);
        sViewsWithIds.put(R.id.tvWeek, 18);
        sViewsWithIds.put(R.id.tvPollenMonth, 19);
        sViewsWithIds.put(R.id.tvYear, 20);
        sViewsWithIds.put(R.id.combinedChart, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentDiaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array length, so a view given a new slot above 21 needs this number
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDiaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the userDetailsResult StateFlow,
        // registered as local field 0 in executeBindings, uses it. Each cast must match the view
        // type at that slot (slot 12 is the CalendarView), or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.pellavel.pellavel.materialcalendarview.CalendarView) bindings[12]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (com.zhpan.indicator.IndicatorView) bindings[16]
            );
        // Views found by tag have their tags cleared, while the root gets the binding's own tag
        // through setRootTag, so the binding can later be looked up from the root view.
        this.ivProfileImage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlProfileDetails.setTag(null);
        setRootTag(root);
        // This runs after mDirtyFlags' initializer has set every bit and replaces that value with
        // 0x4. That bit still passes the 0x7 test in executeBindings, so the first bind fills
        // every view even before any model is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: the 0x4 bit alone suffices, because executeBindings recomputes
     * everything whenever any of the low three bits is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers, so any nonzero flag set before this read means a
        // rebind is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so a caller setting variables generically learns this
        // layout has no such variable. A value of the wrong type for id 2 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 2 is the id of the dairyViewModels variable
        if (2 == variableId) {
            setDairyViewModels((com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x2, notifies observers of property 2, and schedules a rebind. A
     * null model is accepted: executeBindings then sets null text, shows ivProfileImage and hides
     * rlProfileDetails.
     */
    public void setDairyViewModels(@Nullable com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryViewModel DairyViewModels) {
        this.mDairyViewModels = DairyViewModels;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, the same one used in executeBindings' StateFlow
        // registration; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDairyViewModelsUserDetailsResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1, which makes the next executeBindings reread the Profile. Other
     * field ids return false, so no rebind follows from them.
     */
    private boolean onChangeDairyViewModelsUserDetailsResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> DairyViewModelsUserDetailsResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dairyViewModelsUserDetailsResultProfileImageEmptyViewVISIBLEViewGONE = 0;
        java.lang.String dairyViewModelsUserDetailsResultColorCode = null;
        java.lang.String dairyViewModelsUserDetailsResultShortName = null;
        java.lang.String dairyViewModelsUserDetailsResultProfileImage = null;
        boolean dairyViewModelsUserDetailsResultProfileImageIsEmpty = false;
        java.lang.String dairyViewModelsUserDetailsResultFontCode = null;
        com.pellavel.pellavel.model.Profile dairyViewModelsUserDetailsResult = null;
        int dairyViewModelsUserDetailsResultProfileImageEmptyViewGONEViewVISIBLE = 0;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> dairyViewModelsUserDetailsResult1 = null;
        com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryViewModel dairyViewModels = mDairyViewModels;

        // Bits 0x1, 0x2 and 0x4 all lead to the same full recomputation, since every displayed
        // value derives from the one Profile read below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dairyViewModels != null) {
                    // read dairyViewModels.userDetailsResult
                    dairyViewModelsUserDetailsResult1 = dairyViewModels.getUserDetailsResult();
                }
                // Runs even when the flow is null. Replacing or clearing the model therefore moves
                // the listener on local field 0 to the new flow or drops it, keeping onFieldChange
                // tied to the current model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, dairyViewModelsUserDetailsResult1);


                if (dairyViewModelsUserDetailsResult1 != null) {
                    // read dairyViewModels.userDetailsResult.getValue()
                    dairyViewModelsUserDetailsResult = dairyViewModelsUserDetailsResult1.getValue();
                }


                // A null Profile leaves all four strings null, so the text and both colour
                // adapters receive null.
                if (dairyViewModelsUserDetailsResult != null) {
                    // read dairyViewModels.userDetailsResult.getValue().getColorCode()
                    dairyViewModelsUserDetailsResultColorCode = dairyViewModelsUserDetailsResult.getColorCode();
                    // read dairyViewModels.userDetailsResult.getValue().getShortName()
                    dairyViewModelsUserDetailsResultShortName = dairyViewModelsUserDetailsResult.getShortName();
                    // read dairyViewModels.userDetailsResult.getValue().getFontCode()
                    dairyViewModelsUserDetailsResultFontCode = dairyViewModelsUserDetailsResult.getFontCode();
                    // read dairyViewModels.userDetailsResult.getValue().getProfileImage()
                    dairyViewModelsUserDetailsResultProfileImage = dairyViewModelsUserDetailsResult.getProfileImage();
                }


                // A null image path leaves isEmpty false, so with no Profile the views end up as
                // for a non-empty image: ivProfileImage shown, rlProfileDetails hidden.
                if (dairyViewModelsUserDetailsResultProfileImage != null) {
                    // read dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty()
                    dairyViewModelsUserDetailsResultProfileImageIsEmpty = dairyViewModelsUserDetailsResultProfileImage.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dairyViewModelsUserDetailsResultProfileImageIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? ivProfileImage.VISIBLE : View.GONE
                dairyViewModelsUserDetailsResultProfileImageEmptyViewVISIBLEViewGONE = ((dairyViewModelsUserDetailsResultProfileImageIsEmpty) ? (ivProfileImage.VISIBLE) : (View.GONE));
            // Example: an empty image path gives isEmpty true, so rlProfileDetails becomes VISIBLE
            // and ivProfileImage GONE. A non-empty path flips both, so exactly one of the two is
            // shown.
            if((dirtyFlags & 0x7L) != 0) {
                if(dairyViewModelsUserDetailsResultProfileImageIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? View.GONE : View.VISIBLE
                dairyViewModelsUserDetailsResultProfileImageEmptyViewGONEViewVISIBLE = ((dairyViewModelsUserDetailsResultProfileImageIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // All five view updates run together even if only one value changed. The short name and
        // font code go to mboundView3, and the colour code goes to rlProfileDetails through
        // setProfileBackground.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivProfileImage.setVisibility(dairyViewModelsUserDetailsResultProfileImageEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dairyViewModelsUserDetailsResultShortName);
            com.pellavel.pellavel.BindingAdapterKt.setTextColor(this.mboundView3, dairyViewModelsUserDetailsResultFontCode);
            this.rlProfileDetails.setVisibility(dairyViewModelsUserDetailsResultProfileImageEmptyViewVISIBLEViewGONE);
            com.pellavel.pellavel.BindingAdapterKt.setProfileBackground(this.rlProfileDetails, dairyViewModelsUserDetailsResultColorCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dairyViewModels.userDetailsResult
        flag 1 (0x2L): dairyViewModels
        flag 2 (0x4L): null
        flag 3 (0x8L): dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): dairyViewModels.userDetailsResult.getValue().getProfileImage().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
