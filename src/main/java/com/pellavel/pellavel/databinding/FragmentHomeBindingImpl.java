/*
 * Binds the home screen layout to a DashboardHomeViewModel. It captures the layout's views once,
 * then reads the model's userDetailsResult StateFlow and writes the profile's short name, font
 * code, colour code, profile name and image visibility into five views. Setting the model, or the
 * flow emitting a value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and rewrites the views. The flow is registered
 * as observed field 0, which routes its emissions back through onFieldChange. The other views
 * carry no expressions and are only handed to the superclass constructor.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.pellavel.pellavel.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * The layout declares no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that carries no binding expression to a fixed slot in the bindings
        // array. Slots 0 to 4 are not listed here; they hold the views that do have expressions,
        // and mapBindings places those by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivNotifications, 5);
        sViewsWithIds.put(R.id.llProfileDetails, 6);
        sViewsWithIds.put(R.id.tvLocationName, 7);
        sViewsWithIds.put(R.id.tvLocationFullAddress, 8);
        sViewsWithIds.put(R.id.tvEditLocation, 9);
        sViewsWithIds.put(R.id.llForestFireAlert, 10);
        sViewsWithIds.put(R.id.tvCloseFireAlert, 11);
        sViewsWithIds.put(R.id.llAqiHomeParent, 12);
        sViewsWithIds.put(R.id.ivAQILevel, 13);
        sViewsWithIds.put(R.id.arc_progressbar, 14);
        sViewsWithIds.put(R.id.tvAqi, 15);
        sViewsWithIds.put(R.id.tvAqiStatus, 16);
        sViewsWithIds.put(R.id.tvPm2, 17);
        sViewsWithIds.put(R.id.tvPm1, 18);
        sViewsWithIds.put(R.id.tvCo, 19);
        sViewsWithIds.put(R.id.tvSo2, 20);
        sViewsWithIds.put(R.id.llPollenParent, 21);
        sViewsWithIds.put(R.id.tvPollenLevel, 22);
        sViewsWithIds.put(R.id.tvPollenStatus, 23);
        sViewsWithIds.put(R.id.llWeatherParent, 24);
        sViewsWithIds.put(R.id.tvWeather, 25);
        sViewsWithIds.put(R.id.tvWeatherUnit, 26);
        sViewsWithIds.put(R.id.ivWeatherLevel, 27);
        sViewsWithIds.put(R.id.tvWeatherStatus, 28);
        sViewsWithIds.put(R.id.ivGetPersonalizedInfo, 29);
        sViewsWithIds.put(R.id.cpiPellaVelScore, 30);
        sViewsWithIds.put(R.id.tvPellaVelScore, 31);
        sViewsWithIds.put(R.id.tvScoreMessage, 32);
        sViewsWithIds.put(R.id.tvRefresh, 33);
        sViewsWithIds.put(R.id.tvGetScore, 34);
        sViewsWithIds.put(R.id.llGetScoreMessage, 35);
        sViewsWithIds.put(R.id.ivCloseScoreSuggestion, 36);
        sViewsWithIds.put(R.id.viewPager, 37);
        sViewsWithIds.put(R.id.viewPagerIndicator, 38);
        sViewsWithIds.put(R.id.rlAllergenHistory, 39);
        sViewsWithIds.put(R.id.llAllergenHistory, 40);
        sViewsWithIds.put(R.id.ivCloseAllergenHistory, 41);
        sViewsWithIds.put(R.id.ivAllergenHistory, 42);
        sViewsWithIds.put(R.id.tvAddAllergen, 43);
    }
    /**
     * Slot 0, the layout root. It is kept privately because only this class binds it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 4, the text view that receives the profile short name and its font code.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // 0x1: userDetailsResult changed, 0x2: homeViewModels set, 0x4: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the tree under root into a 44-slot array (0 to 43) using the table above.
     * The private constructor then takes each view out of that array.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single StateFlow slot used in
        // executeBindings. Each later argument is cast from its slot in the order the superclass
        // constructor expects, so any slot index changed here must also match the table and the
        // layout.
        super(bindingComponent, root, 1
            , (com.pellavel.pellavel.progressbar.ArcProgressBar) bindings[14]
            , (antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator) bindings[30]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            , (com.zhpan.indicator.IndicatorView) bindings[38]
            );
        // The tag on each expression-bearing view was needed only for mapBindings to place it in
        // the array; it is cleared once the view has been captured.
        this.ivProfileImage.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlProfileDetails.setTag(null);
        this.tvUserName.setTag(null);
        // Ties this binding to root so it can be looked up again from the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before a model is set. With no model, the texts receive null and the profile image
        // is made VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x4 alone already passes the 0x7 test in executeBindings, so no
        // earlier bit needs keeping, and this replaces the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a model change, flow emission or invalidateAll until executeBindings clears
        // the flags.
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
        if (3 == variableId) {
            setHomeViewModels((com.pellavel.pellavel.ui.dashboard.ui.home.DashboardHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModels(@Nullable com.pellavel.pellavel.ui.dashboard.ui.home.DashboardHomeViewModel HomeViewModels) {
        this.mHomeViewModels = HomeViewModels;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelsUserDetailsResult((kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.DashboardResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks the flow's value as changed with bit 0x1; any other fieldId is ignored
     * and returns false.
     */
    private boolean onChangeHomeViewModelsUserDetailsResult(kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.DashboardResponse> HomeViewModelsUserDetailsResult, int fieldId) {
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
        // Taking the snapshot and clearing it under the lock means a change that arrives while the
        // views are being written sets fresh bits and schedules another pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileFontCode = null;
        com.pellavel.pellavel.model.UserDetails homeViewModelsUserDetailsResultGetValueUserDetails = null;
        com.pellavel.pellavel.ui.dashboard.ui.home.DashboardHomeViewModel homeViewModels = mHomeViewModels;
        com.pellavel.pellavel.model.Profile homeViewModelsUserDetailsResultGetValueUserDetailsProfile = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImage = null;
        com.pellavel.pellavel.model.DashboardResponse homeViewModelsUserDetailsResultGetValue = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileColorCode = null;
        int ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE = 0;
        kotlinx.coroutines.flow.StateFlow<com.pellavel.pellavel.model.DashboardResponse> homeViewModelsUserDetailsResult = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImageIsEmpty = false;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileShortName = null;
        java.lang.String homeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Each link of model, flow, value, userDetails and profile is null-checked. A null
                // anywhere leaves the later locals at null or false rather than throwing.
                if (homeViewModels != null) {
                    // read homeViewModels.userDetailsResult
                    homeViewModelsUserDetailsResult = homeViewModels.getUserDetailsResult();
                }
                // Runs even when the flow is null, so observed slot 0 always follows the current
                // model's flow. When the model is replaced, the old flow's registration is
                // dropped.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, homeViewModelsUserDetailsResult);


                if (homeViewModelsUserDetailsResult != null) {
                    // read homeViewModels.userDetailsResult.getValue()
                    homeViewModelsUserDetailsResultGetValue = homeViewModelsUserDetailsResult.getValue();
                }


                if (homeViewModelsUserDetailsResultGetValue != null) {
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails()
                    homeViewModelsUserDetailsResultGetValueUserDetails = homeViewModelsUserDetailsResultGetValue.getUserDetails();
                }


                if (homeViewModelsUserDetailsResultGetValueUserDetails != null) {
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile()
                    homeViewModelsUserDetailsResultGetValueUserDetailsProfile = homeViewModelsUserDetailsResultGetValueUserDetails.getProfile();
                }


                if (homeViewModelsUserDetailsResultGetValueUserDetailsProfile != null) {
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getFontCode()
                    androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileFontCode = homeViewModelsUserDetailsResultGetValueUserDetailsProfile.getFontCode();
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getColorCode()
                    androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileColorCode = homeViewModelsUserDetailsResultGetValueUserDetailsProfile.getColorCode();
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getProfileImage()
                    androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImage = homeViewModelsUserDetailsResultGetValueUserDetailsProfile.getProfileImage();
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getShortName()
                    androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileShortName = homeViewModelsUserDetailsResultGetValueUserDetailsProfile.getShortName();
                    // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getProfileName()
                    homeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileName = homeViewModelsUserDetailsResultGetValueUserDetailsProfile.getProfileName();
                }


                // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getProfileImage().isEmpty()
                androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImageIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImage != null ? androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImage.isEmpty() : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read homeViewModels.userDetailsResult.getValue().getUserDetails().getProfile().getProfileImage().isEmpty() ? View.GONE : View.VISIBLE
                ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE = ((androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileImageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked cases: profileImage "" gives isEmpty true and ivProfileImage GONE. A non-empty
        // string gives VISIBLE. A null image, or a null anywhere earlier in the chain, gives
        // isEmpty false and so also VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivProfileImage.setVisibility(ivProfileImageAndroidVisibilityVISIBLEIvProfileImageAndroidVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileShortName);
            // The font code and colour code go to the app's adapters in BindingAdapterKt. Both are
            // null whenever the profile chain was broken.
            com.pellavel.pellavel.BindingAdapterKt.setTextColor(this.mboundView4, androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileFontCode);
            com.pellavel.pellavel.BindingAdapterKt.setProfileBackground(this.rlProfileDetails, androidXDatabindingViewDataBindingSafeUnboxHomeViewModelsUserDetailsResultGetValueUserDetailsProfileColorCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, homeViewModelsUserDetailsResultGetValueUserDetailsProfileProfileName);
        }
    }
}
