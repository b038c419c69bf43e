/*
 * Binds the treatment screen layout to a DashboardTreatmentViewModel through two StateFlows.
 * userDetailsResult, a Profile, drives the short-name text and its colour, the profile background,
 * and whether the image or rlProfileDetails shows. medicationResult drives the banner and whether
 * rvDosageList or an alternative LinearLayout is visible. Setting the model, or either flow
 * emitting, sets a bit in mDirtyFlags and requests a rebind. executeBindings clears the bits under
 * the lock and tests two masks, so a change in one flow recomputes and rewrites only that flow's
 * views. The flows hold observed slots 0 and 1, routing emissions back through onFieldChange.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.pellavel.pellavel.R;

public class FragmentTreatmentBindingImpl extends FragmentTreatmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions get fixed slots 7 to 19. Slots 0 to 6 hold the
        // expression-bearing views, which mapBindings places by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 7);
        sViewsWithIds.put(R.id.llProfileDetails, 8);
        sViewsWithIds.put(R.id.btn_add, 9);
        sViewsWithIds.put(R.id.tvMonth, 10);
        sViewsWithIds.put(R.id.ivWeekly, 11);
        sViewsWithIds.put(R.id.ivMonthly, 12);
        sViewsWithIds.put(R.id.rvTreatmentDayList, 13);
        sViewsWithIds.put(R.id.llTreatmentMonthly, 14);
        sViewsWithIds.put(R.id.calendarView, 15);
        sViewsWithIds.put(R.id.rlEnableNasalGuard, 16);
        sViewsWithIds.put(R.id.scNotificationStatus, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
        sViewsWithIds.put(R.id.viewPagerIndicator, 19);
    }
    /**
     * Slot 0, the layout root.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 3, the text view given the profile short name and its font code.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 4, shown only when the dosage list is empty, the opposite of rvDosageList.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // 0x1: userDetailsResult changed, 0x2: medicationResult changed, 0x4: treatmentViewModels set, 0x8: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 20-slot array (0 to 19) from the tags and the table above.
     */
    public FragmentTreatmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTreatmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is userDetailsResult and slot 1 is medicationResult, as
        // registered in executeBindings. Each cast slot must match the table and the layout.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (com.pellavel.pellavel.materialcalendarview.CalendarView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (com.zhpan.indicator.IndicatorView) bindings[19]
            );
        // The seven tag-located views (slots 0 to 6) have their tags cleared once captured,
        // because the tags served only to place them in the array.
        this.ivProfileImage.setTag(null);
        this.llNasalGuardBanner.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlProfileDetails.setTag(null);
        this.rvDosageList.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Schedules the first pass before any model is set. With no model, the texts are null, the
        // image is VISIBLE, rlProfileDetails and the banner are GONE, rvDosageList is VISIBLE and
        // slot 4 is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and the 0xe mask, so a full invalidation recomputes
                // both groups. Assigning replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any pending change until executeBindings clears the flags.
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
        if (4 == variableId) {
            setTreatmentViewModels((com.pellavel.pellavel.ui.dashboard.ui.treatment.DashboardTreatmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreatmentViewModels(@Nullable com.pellavel.pellavel.ui.dashboard.ui.treatment.DashboardTreatmentViewModel TreatmentViewModels) {
        this.mTreatmentViewModels = TreatmentViewModels;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTreatmentViewModelsUserDetailsResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile>) object, fieldId);
            case 1 :
                return onChangeTreatmentViewModelsMedicationResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.MedicationListResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; it sets 0x1, which selects the profile group alone.
     */
    private boolean onChangeTreatmentViewModelsUserDetailsResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> TreatmentViewModelsUserDetailsResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; it sets 0x2, which selects the medication group alone.
     */
    private boolean onChangeTreatmentViewModelsMedicationResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.MedicationListResponse> TreatmentViewModelsMedicationResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock keeps a change that arrives mid-pass;
        // it sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean treatmentViewModelsMedicationResultGetValueShowBanner = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueFontCode = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImage = null;
        com.pellavel.pellavel.model.MedicationListResponse treatmentViewModelsMedicationResultGetValue = null;
        java.util.ArrayList<com.pellavel.pellavel.model.Dosages> treatmentViewModelsMedicationResultGetValueDosages = null;
        boolean treatmentViewModelsMedicationResultGetValueShowBannerSafeUnboxTreatmentViewModelsMedicationResultGetValueShowBanner = false;
        int ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE = 0;
        com.pellavel.pellavel.model.Profile treatmentViewModelsUserDetailsResultGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.Profile> treatmentViewModelsUserDetailsResult = null;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.MedicationListResponse> treatmentViewModelsMedicationResult = null;
        com.pellavel.pellavel.ui.dashboard.ui.treatment.DashboardTreatmentViewModel treatmentViewModels = mTreatmentViewModels;
        boolean treatmentViewModelsMedicationResultGetValueDosagesIsEmpty = false;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueShortName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueColorCode = null;
        int rlProfileDetailsAndroidVisibilityVISIBLERlProfileDetailsAndroidVisibilityGONE = 0;
        int mboundView4AndroidVisibilityGONEMboundView4AndroidVisibilityVISIBLE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImageIsEmpty = false;
        int llNasalGuardBannerAndroidVisibilityVISIBLELlNasalGuardBannerAndroidVisibilityGONE = 0;
        int rvDosageListAndroidVisibilityGONERvDosageListAndroidVisibilityVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8: the profile flow emitted, the model was set, or everything
            // was invalidated. For example, if only medicationResult emits, dirtyFlags is 0x2. 0x2
            // & 0xd is 0, so this block and the profile view writes below are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // Each link of model, flow and value is null-checked, so a null leaves the
                    // profile strings null and isEmpty false.
                    if (treatmentViewModels != null) {
                        // read treatmentViewModels.userDetailsResult
                        treatmentViewModelsUserDetailsResult = treatmentViewModels.getUserDetailsResult();
                    }
                    // Runs even for a null flow, so slot 0 always tracks the current model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, treatmentViewModelsUserDetailsResult);


                    if (treatmentViewModelsUserDetailsResult != null) {
                        // read treatmentViewModels.userDetailsResult.getValue()
                        treatmentViewModelsUserDetailsResultGetValue = treatmentViewModelsUserDetailsResult.getValue();
                    }


                    if (treatmentViewModelsUserDetailsResultGetValue != null) {
                        // read treatmentViewModels.userDetailsResult.getValue().profileImage
                        androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImage = treatmentViewModelsUserDetailsResultGetValue.getProfileImage();
                        // read treatmentViewModels.userDetailsResult.getValue().fontCode
                        androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueFontCode = treatmentViewModelsUserDetailsResultGetValue.getFontCode();
                        // read treatmentViewModels.userDetailsResult.getValue().colorCode
                        androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueColorCode = treatmentViewModelsUserDetailsResultGetValue.getColorCode();
                        // read treatmentViewModels.userDetailsResult.getValue().shortName
                        androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueShortName = treatmentViewModelsUserDetailsResultGetValue.getShortName();
                    }


                    // read treatmentViewModels.userDetailsResult.getValue().profileImage.isEmpty()
                    androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImageIsEmpty = androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImage != null ? androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImage.isEmpty() : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImageIsEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read treatmentViewModels.userDetailsResult.getValue().profileImage.isEmpty() ? View.GONE : View.VISIBLE
                    ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE = ((androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read treatmentViewModels.userDetailsResult.getValue().profileImage.isEmpty() ? View.VISIBLE : View.GONE
                    rlProfileDetailsAndroidVisibilityVISIBLERlProfileDetailsAndroidVisibilityGONE = ((androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueProfileImageIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0xe is 0x2, 0x4 and 0x8: the medication flow emitted, the model was set, or a full
            // invalidation occurred.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (treatmentViewModels != null) {
                        // read treatmentViewModels.medicationResult
                        treatmentViewModelsMedicationResult = treatmentViewModels.getMedicationResult();
                    }
                    // Keeps slot 1 on the current model's medication flow, null included.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, treatmentViewModelsMedicationResult);


                    if (treatmentViewModelsMedicationResult != null) {
                        // read treatmentViewModels.medicationResult.getValue()
                        treatmentViewModelsMedicationResultGetValue = treatmentViewModelsMedicationResult.getValue();
                    }


                    // showBanner is a boxed Boolean and may be null. safeUnbox below turns null
                    // into false.
                    if (treatmentViewModelsMedicationResultGetValue != null) {
                        // read treatmentViewModels.medicationResult.getValue().showBanner
                        treatmentViewModelsMedicationResultGetValueShowBanner = treatmentViewModelsMedicationResultGetValue.getShowBanner();
                        // read treatmentViewModels.medicationResult.getValue().dosages
                        treatmentViewModelsMedicationResultGetValueDosages = treatmentViewModelsMedicationResultGetValue.getDosages();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(treatmentViewModels.medicationResult.getValue().showBanner)
                    treatmentViewModelsMedicationResultGetValueShowBannerSafeUnboxTreatmentViewModelsMedicationResultGetValueShowBanner = androidx.databinding.ViewDataBinding.safeUnbox(treatmentViewModelsMedicationResultGetValueShowBanner);
                if((dirtyFlags & 0xeL) != 0) {
                    if(treatmentViewModelsMedicationResultGetValueShowBannerSafeUnboxTreatmentViewModelsMedicationResultGetValueShowBanner) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(treatmentViewModels.medicationResult.getValue().showBanner) ? View.VISIBLE : View.GONE
                    llNasalGuardBannerAndroidVisibilityVISIBLELlNasalGuardBannerAndroidVisibilityGONE = ((treatmentViewModelsMedicationResultGetValueShowBannerSafeUnboxTreatmentViewModelsMedicationResultGetValueShowBanner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // A null dosages list leaves isEmpty false, so it is treated like a non-empty
                    // list.
                    if (treatmentViewModelsMedicationResultGetValueDosages != null) {
                        // read treatmentViewModels.medicationResult.getValue().dosages.isEmpty()
                        treatmentViewModelsMedicationResultGetValueDosagesIsEmpty = treatmentViewModelsMedicationResultGetValueDosages.isEmpty();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(treatmentViewModelsMedicationResultGetValueDosagesIsEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read treatmentViewModels.medicationResult.getValue().dosages.isEmpty() ? View.VISIBLE : View.GONE
                    mboundView4AndroidVisibilityGONEMboundView4AndroidVisibilityVISIBLE = ((treatmentViewModelsMedicationResultGetValueDosagesIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read treatmentViewModels.medicationResult.getValue().dosages.isEmpty() ? View.GONE : View.VISIBLE
                    rvDosageListAndroidVisibilityGONERvDosageListAndroidVisibilityVISIBLE = ((treatmentViewModelsMedicationResultGetValueDosagesIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The image and rlProfileDetails always get opposite visibilities. An empty profileImage
        // shows rlProfileDetails and hides the image. A non-empty or null profileImage shows the
        // image and hides rlProfileDetails.
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivProfileImage.setVisibility(ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueShortName);
            com.pellavel.pellavel.BindingAdapterKt.setTextColor(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueFontCode);
            this.rlProfileDetails.setVisibility(rlProfileDetailsAndroidVisibilityVISIBLERlProfileDetailsAndroidVisibilityGONE);
            com.pellavel.pellavel.BindingAdapterKt.setProfileBackground(this.rlProfileDetails, androidXDatabindingViewDataBindingSafeUnboxTreatmentViewModelsUserDetailsResultGetValueColorCode);
        }
        // Worked cases: showBanner true makes the banner VISIBLE, while false or null makes it
        // GONE. An empty dosages list shows slot 4 and hides rvDosageList. A non-empty or null
        // list does the reverse.
        if ((dirtyFlags & 0xeL) != 0) {

            this.llNasalGuardBanner.setVisibility(llNasalGuardBannerAndroidVisibilityVISIBLELlNasalGuardBannerAndroidVisibilityGONE);
            this.mboundView4.setVisibility(mboundView4AndroidVisibilityGONEMboundView4AndroidVisibilityVISIBLE);
            this.rvDosageList.setVisibility(rvDosageListAndroidVisibilityGONERvDosageListAndroidVisibilityVISIBLE);
        }
    }
}
