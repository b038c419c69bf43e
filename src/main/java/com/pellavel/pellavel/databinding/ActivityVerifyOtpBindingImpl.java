/*
 * Concrete binding for the OTP verification layout. mapBindings fills a 16-slot array from the ids
 * in sViewsWithIds, the parent constructor receives slots 1 to 15, and slot 0 is kept as the root
 * LinearLayout. A dirty-flag long, read and written under synchronized(this), tracks pending work.
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it. The view model
 * is stored but never read here.
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityVerifyOtpBindingImpl extends ActivityVerifyOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered from 1 because slot 0 is taken by the root view, which is why the
        // constructor asks mapBindings for 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.tvVerifyOtp, 4);
        sViewsWithIds.put(R.id.tvOtpSentTo, 5);
        sViewsWithIds.put(R.id.otp_view, 6);
        sViewsWithIds.put(R.id.tvConfirmOtp, 7);
        sViewsWithIds.put(R.id.llTimerParent, 8);
        sViewsWithIds.put(R.id.tvCountDownTimer, 9);
        sViewsWithIds.put(R.id.tvResendCode, 10);
        sViewsWithIds.put(R.id.llOtpVerified, 11);
        sViewsWithIds.put(R.id.tvOtpVerified, 12);
        sViewsWithIds.put(R.id.llTimerAlert, 13);
        sViewsWithIds.put(R.id.tvTimerAlert, 14);
        sViewsWithIds.put(R.id.llResendAttempts, 15);
    }
    /**
     * Root layout taken from slot 0; it is used only to clear its tag in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills the array, so the private constructor receives every
     * view already resolved.
     */
    public ActivityVerifyOtpBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields since nothing observable is tracked. The slot order must match the
        // parent's parameter order: for example, slot 11 is llOtpVerified, the second view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.otpview.OTPTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Mapping is finished, so the root's tag is cleared; setRootTag then attaches this binding
        // to root so that a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; requestRebind is called only after the lock
                // is released.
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
        // Only variable id 5 is recognised and routed to setViewModel; any other id leaves the
        // binding untouched and returns false.
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.verifyotp.VerifyOTPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellavel.pellavel.ui.verifyotp.VerifyOTPViewModel ViewModel) {
        // Only stores the model: no dirty flag is set and no rebind is requested, so no view
        // changes when this is called.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notification never marks this binding dirty; with a local
        // field count of 0 there are no observed fields to report anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; nothing else is applied because no view
            // in this layout takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
