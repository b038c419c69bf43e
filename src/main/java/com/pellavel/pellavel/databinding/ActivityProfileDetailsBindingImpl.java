/*
 * Drives the profile details screen from a view model that exposes two StateFlows: the profile
 * details result and the default profile. Setting the view model or calling invalidateAll sets a
 * dirty bit and schedules a rebind. When either flow emits, onFieldChange sets that flow's bit,
 * and executeBindings snapshots the bits, reads only the value chains they cover and pushes the
 * values into the bound views. Bits 0x1 and 0x2 belong to the two flows, 0x4 to the view model and
 * 0x8 to invalidateAll, and every access to mDirtyFlags happens under this object's lock.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityProfileDetailsBindingImpl extends ActivityProfileDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IDs map to slots 8 to 24. Slots 0 to 7 hold the views that take bound values (root,
        // profile image, profile details block, four text views and the add-profile row), and
        // those views are found without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llParent, 8);
        sViewsWithIds.put(R.id.toolbar_top, 9);
        sViewsWithIds.put(R.id.ivHome, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(R.id.ivUpdateUser, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.iv_switch_profile, 14);
        sViewsWithIds.put(R.id.ivProfileList, 15);
        sViewsWithIds.put(R.id.rvProfileList, 16);
        sViewsWithIds.put(R.id.llNotificationParent, 17);
        sViewsWithIds.put(R.id.llLanguageSelection, 18);
        sViewsWithIds.put(R.id.llTemperatureParent, 19);
        sViewsWithIds.put(R.id.tvTemperature, 20);
        sViewsWithIds.put(R.id.llFeedBack, 21);
        sViewsWithIds.put(R.id.rvLinksList, 22);
        sViewsWithIds.put(R.id.llDeleteAccount, 23);
        sViewsWithIds.put(R.id.llLogout, 24);
    }
    /**
     * The root and the four text views below have no ID in the layout, so they are kept here by
     * slot number and used only by executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityProfileDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 to 7 for the bound views plus 8 to 24 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityProfileDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for profileDetailsResult and 1 for defaultProfile. These
        // match the cases in onFieldChange and the ids passed to updateStateFlowRegistration.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[11]
            );
        // Clears the lookup tag on each bound view after mapBindings has found it.
        this.ivProfileImage.setTag(null);
        this.llAddProfile.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlProfileDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is covered by both masks 0xd and 0xe, so a full invalidation refreshes
                // every bound view.
                mDirtyFlags = 0x8L;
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
        // Variable id 5 is the same id that setViewModel announces with notifyPropertyChanged(5).
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.profile_details.ProfileDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellavel.pellavel.ui.profile_details.ProfileDetailsViewModel ViewModel) {
        // Setting 0x4 makes the next executeBindings re-read both flows from the new model. With
        // flags 0x4, both 0x4 & 0xd and 0x4 & 0xe equal 0x4, so both branches run.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers that the view model changed, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when a registered flow emits. Returning true makes the base class request a
        // rebind; false leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileDetailsResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.ui.profile_details.ProfileDetailsResult>) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultProfile((kotlinx.coroutines.flow.StateFlow<com.renronor.PellaVel.profileDetail.Profiles>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileDetailsResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.ui.profile_details.ProfileDetailsResult> ViewModelProfileDetailsResult, int fieldId) {
        // Only fieldId 0 marks the result as dirty; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultProfile(kotlinx.coroutines.flow.StateFlow<com.renronor.PellaVel.profileDetail.Profiles> ViewModelDefaultProfile, int fieldId) {
        // Follows the same rule as the results handler, for the default profile bit 0x2.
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change made while views are being
            // updated then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. Any step that meets null leaves the rest at
        // these defaults, and the setters below then receive them.
        java.lang.String viewModelDefaultProfileGetProfileName = null;
        java.lang.String viewModelDefaultProfileGetProfileImage = null;
        java.lang.String viewModelDefaultProfileGetColorCode = null;
        java.util.List<com.renronor.PellaVel.profileDetail.Profiles> viewModelProfileDetailsResultSuccessGetProfiles = null;
        kotlinx.coroutines.flow.StateFlow<com.renronor.PellaVel.profileDetail.Profiles> viewModelDefaultProfile = null;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.ui.profile_details.ProfileDetailsResult> viewModelProfileDetailsResult = null;
        java.lang.String viewModelDefaultProfileGetMobileNumber = null;
        java.lang.String viewModelDefaultProfileGetFontCode = null;
        com.renronor.PellaVel.profileDetail.Profiles viewModelDefaultProfileGetValue = null;
        com.pellavel.pellavel.ui.profile_details.ProfileDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelDefaultProfileGetEmail = null;
        java.lang.String viewModelDefaultProfileGetShortName = null;
        com.pellavel.pellavel.ui.profile_details.ProfileDetailsResult viewModelProfileDetailsResultGetValue = null;
        boolean viewModelDefaultProfileGetProfileImageIsEmpty = false;
        int viewModelDefaultProfileGetProfileImageIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelDefaultProfileGetProfileImageIsEmptyViewVISIBLEViewGONE = 0;
        com.renronor.PellaVel.profileDetail.ProfileDetailsResponse viewModelProfileDetailsResultSuccess = null;

        // Mask 0xf covers all four input bits; when none is set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd = flow 0x1 + model 0x4 + invalidate 0x8. A default profile emission alone
                // (0x2) gives 0x2 & 0xd = 0, so the results flow is not re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.profileDetailsResult
                            viewModelProfileDetailsResult = viewModel.getProfileDetailsResult();
                        }
                        // Registers the current flow as local field 0 in place of any earlier one,
                        // so a new view model's flow takes over; a null flow clears the
                        // registration.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelProfileDetailsResult);

                        if (viewModelProfileDetailsResult != null) {
                            // read viewModel.profileDetailsResult.value
                            viewModelProfileDetailsResultGetValue = viewModelProfileDetailsResult.getValue();
                        }
                        // Follows the chain value, then success, then profiles; a null at any step
                        // leaves the profile list null.
                        if (viewModelProfileDetailsResultGetValue != null) {
                            // read viewModel.profileDetailsResult.value.success
                            viewModelProfileDetailsResultSuccess = viewModelProfileDetailsResultGetValue.getSuccess();
                        }
                        if (viewModelProfileDetailsResultSuccess != null) {
                            // read viewModel.profileDetailsResult.value.success.profiles
                            viewModelProfileDetailsResultSuccessGetProfiles = viewModelProfileDetailsResultSuccess.getProfiles();
                        }
                }
                // 0xe = flow 0x2 + model 0x4 + invalidate 0x8. A results emission alone (0x1)
                // gives 0x1 & 0xe = 0 and skips this block.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.defaultProfile
                            viewModelDefaultProfile = viewModel.getDefaultProfile();
                        }
                        // Registers the default profile flow as local field 1, under the same
                        // replace-or-clear rule as field 0.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelDefaultProfile);

                        if (viewModelDefaultProfile != null) {
                            // read viewModel.defaultProfile.value
                            viewModelDefaultProfileGetValue = viewModelDefaultProfile.getValue();
                        }

                        // A null profile leaves every string null, and that null profile is still
                        // passed to isVisibleIfUserProfile below.
                        if (viewModelDefaultProfileGetValue != null) {
                            // read viewModel.defaultProfile.value.profileName
                            viewModelDefaultProfileGetProfileName = viewModelDefaultProfileGetValue.getProfileName();
                            // read viewModel.defaultProfile.value.shortName
                            viewModelDefaultProfileGetShortName = viewModelDefaultProfileGetValue.getShortName();
                            // read viewModel.defaultProfile.value.colorCode
                            viewModelDefaultProfileGetColorCode = viewModelDefaultProfileGetValue.getColorCode();
                            // read viewModel.defaultProfile.value.email
                            viewModelDefaultProfileGetEmail = viewModelDefaultProfileGetValue.getEmail();
                            // read viewModel.defaultProfile.value.mobileNumber
                            viewModelDefaultProfileGetMobileNumber = viewModelDefaultProfileGetValue.getMobileNumber();
                            // read viewModel.defaultProfile.value.profileImage
                            viewModelDefaultProfileGetProfileImage = viewModelDefaultProfileGetValue.getProfileImage();
                            // read viewModel.defaultProfile.value.fontCode
                            viewModelDefaultProfileGetFontCode = viewModelDefaultProfileGetValue.getFontCode();
                        }

                        // A null image string leaves the flag false, so it takes the same path as
                        // a non-empty image.
                        if (viewModelDefaultProfileGetProfileImage != null) {
                            // read viewModel.defaultProfile.value.profileImage.isEmpty()
                            viewModelDefaultProfileGetProfileImageIsEmpty = viewModelDefaultProfileGetProfileImage.isEmpty();
                        }

                        if ((dirtyFlags & 0xeL) != 0) {
                            if (viewModelDefaultProfileGetProfileImageIsEmpty) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                        // read viewModel.defaultProfile.value.profileImage.isEmpty() ? View.VISIBLE : View.GONE
                        viewModelDefaultProfileGetProfileImageIsEmptyViewVISIBLEViewGONE = viewModelDefaultProfileGetProfileImageIsEmpty ? View.VISIBLE : View.GONE;
                        if ((dirtyFlags & 0xeL) != 0) {
                            if (!viewModelDefaultProfileGetProfileImageIsEmpty) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // read viewModel.defaultProfile.value.profileImage.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelDefaultProfileGetProfileImageIsEmptyViewGONEViewVISIBLE = viewModelDefaultProfileGetProfileImageIsEmpty ? View.GONE : View.VISIBLE;
                }
        }
        // Image visibility is paired. An empty image string "" gives ivProfileImage GONE and
        // rlProfileDetails VISIBLE; a non-empty or null image gives ivProfileImage VISIBLE and
        // rlProfileDetails GONE. Only the 0xe bits lead here, so a default profile change never
        // touches llAddProfile.
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivProfileImage.setVisibility(viewModelDefaultProfileGetProfileImageIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDefaultProfileGetShortName);
            // The short name sets this text view's text and the font code is passed as its color
            // argument, both from the same default profile.
            com.pellavel.pellavel.BindingAdapterKt.setTextColor(this.mboundView3, viewModelDefaultProfileGetFontCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDefaultProfileGetProfileName);
            // The email and mobile number views each get the whole profile for visibility, then
            // their string for the text, in that order.
            com.pellavel.pellavel.BindingAdapterKt.isVisibleIfUserProfile(this.mboundView5, viewModelDefaultProfileGetValue);
            com.pellavel.pellavel.BindingAdapterKt.setStringOrDefault(this.mboundView5, viewModelDefaultProfileGetEmail);
            com.pellavel.pellavel.BindingAdapterKt.isVisibleIfUserProfile(this.mboundView6, viewModelDefaultProfileGetValue);
            com.pellavel.pellavel.BindingAdapterKt.setStringOrDefault(this.mboundView6, viewModelDefaultProfileGetMobileNumber);
            this.rlProfileDetails.setVisibility(viewModelDefaultProfileGetProfileImageIsEmptyViewVISIBLEViewGONE);
            // The background receives the color code after the visibility of the same layout has
            // been set.
            com.pellavel.pellavel.BindingAdapterKt.setProfileBackground(this.rlProfileDetails, viewModelDefaultProfileGetColorCode);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the profiles list, which is null when the view model, the flow value,
            // success or profiles is null.
            com.pellavel.pellavel.BindingAdapterKt.setVisibleIfLessThanTwo(this.llAddProfile, viewModelProfileDetailsResultSuccessGetProfiles);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
