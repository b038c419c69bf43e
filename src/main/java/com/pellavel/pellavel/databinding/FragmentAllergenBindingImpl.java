/*
 * Binds the user's profile details from the allergen view model to the header views of
 * fragment_allergen. Setting the view model or a new value from its userDetailsResult StateFlow
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those
 * bits, rereads the profile, and updates four views. These are the profile image's visibility, the
 * short-name text and its colour, and the visibility and background of the placeholder layout. The
 * flow is re-registered on each pass so that new values keep arriving through onFieldChange. All
 * mDirtyFlags access is guarded by synchronized(this).
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import com.pellavel.pellavel.R;

public class FragmentAllergenBindingImpl extends FragmentAllergenBinding {

    /**
     * The layout includes no other layouts, so there is nothing to map for includes.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no bound expressions to their slots, 4 to 12, in the
        // bindings array. Slots 0 to 3 hold the root, ivProfileImage, rlProfileDetails and
        // mboundView3, which receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.gifImageView, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
        sViewsWithIds.put(R.id.llProfileDetails, 7);
        sViewsWithIds.put(R.id.llSearchParent, 8);
        sViewsWithIds.put(R.id.etSearchAllergen, 9);
        sViewsWithIds.put(R.id.llEmptyAllergen, 10);
        sViewsWithIds.put(R.id.tvNoResultFound, 11);
        sViewsWithIds.put(R.id.rvAllergenList, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The unnamed TextView that shows the profile's short name in its font colour.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentAllergenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAllergenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the userDetailsResult StateFlow, with local id 0. Each cast
        // takes a fixed slot, for example slot 1 for ivProfileImage and slot 2 for
        // rlProfileDetails.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the views that receive values, since they are now held in fields.
        this.ivProfileImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlProfileDetails.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every expression.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means "rebind all". 0x2 marks a new view model and 0x1 a new flow value.
                // Any of the three triggers the full recompute in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the allergen view model, matching notifyPropertyChanged(1) below. Any
        // other id returns false, which tells the caller this binding has no such variable.
        if (1 == variableId) {
            setAllergenViewModels((com.pellavel.pellavel.ui.dashboard.ui.allergen.DashboardAllergenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAllergenViewModels(@Nullable com.pellavel.pellavel.ui.dashboard.ui.allergen.DashboardAllergenViewModel AllergenViewModels) {
        // The field is written before the dirty bit is set, so the pass triggered below reads the
        // new model.
        this.mAllergenViewModels = AllergenViewModels;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the flow registered in executeBindings. Other ids are not
                // observed and report no change.
                return onChangeAllergenViewModelsUserDetailsResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllergenViewModelsUserDetailsResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> AllergenViewModelsUserDetailsResult, int fieldId) {
        // fieldId 0 signals a new value for the whole flow. Setting 0x1 and returning true makes
        // the next pass reread the profile.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a change arriving mid-pass sets fresh bits
        // and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultShortName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultProfileImage = null;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> AllergenViewModelsUserDetailsResult = null;
        com.pellavel.pellavel.model.Profile AllergenViewModelsUserDetailsResultGetValue = null;
        com.pellavel.pellavel.ui.dashboard.ui.allergen.DashboardAllergenViewModel AllergenViewModels = mAllergenViewModels;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultColorCode = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultFontCode = null;
        boolean allergenViewModelsUserDetailsResultProfileImageEmpty = false;

        // 0x7 covers all three trigger bits. Every value read below depends on the view model, so
        // any one of them recomputes all four.
        if ((dirtyFlags & 0x7L) != 0) {



                if (AllergenViewModels != null) {
                    // read AllergenViewModels.userDetailsResult
                    AllergenViewModelsUserDetailsResult = AllergenViewModels.getUserDetailsResult();
                }
                // Registers the current flow under local id 0, replacing any earlier one. With no
                // view model, null is passed and nothing stays observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, AllergenViewModelsUserDetailsResult);


                if (AllergenViewModelsUserDetailsResult != null) {
                    // read AllergenViewModels.userDetailsResult.getValue()
                    AllergenViewModelsUserDetailsResultGetValue = AllergenViewModelsUserDetailsResult.getValue();
                }


                // A null profile leaves all four strings null and the empty flag false.
                if (AllergenViewModelsUserDetailsResultGetValue != null) {
                    // read AllergenViewModels.userDetailsResult.getValue().profileImage
                    androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultProfileImage = AllergenViewModelsUserDetailsResultGetValue.getProfileImage();
                    // read AllergenViewModels.userDetailsResult.getValue().shortName
                    androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultShortName = AllergenViewModelsUserDetailsResultGetValue.getShortName();
                    // read AllergenViewModels.userDetailsResult.getValue().colorCode
                    androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultColorCode = AllergenViewModelsUserDetailsResultGetValue.getColorCode();
                    // read AllergenViewModels.userDetailsResult.getValue().fontCode
                    androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultFontCode = AllergenViewModelsUserDetailsResultGetValue.getFontCode();
                }


                // Only a non-null, zero-length image counts as empty. A null image leaves the flag
                // false, which shows ivProfileImage.
                if (androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultProfileImage != null) {
                    // read AllergenViewModels.userDetailsResult.getValue().profileImage.empty
                    allergenViewModelsUserDetailsResultProfileImageEmpty = androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultProfileImage.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(allergenViewModelsUserDetailsResultProfileImageEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the image string is empty, ivProfileImage is GONE and rlProfileDetails is
            // VISIBLE. For example, profileImage "" shows the placeholder, and any non-empty value
            // shows the image instead.
            this.ivProfileImage.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(allergenViewModelsUserDetailsResultProfileImageEmpty) ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultShortName);
            // The short name and the colours go through the app's binding adapters in
            // BindingAdapterKt, even when the profile is null and the values are null.
            com.pellavel.pellavel.BindingAdapterKt.setTextColor(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultFontCode);
            this.rlProfileDetails.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(allergenViewModelsUserDetailsResultProfileImageEmpty) ? android.view.View.VISIBLE : android.view.View.GONE);
            com.pellavel.pellavel.BindingAdapterKt.setProfileBackground(this.rlProfileDetails, androidXDatabindingViewDataBindingSafeUnboxAllergenViewModelsUserDetailsResultColorCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
