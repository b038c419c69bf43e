/*
 * Implements the get-started binding by finding the layout's views once and handing them to the
 * superclass. sViewsWithIds assigns slots 1 to 17 to view ids. mapBindings fills an 18-slot array
 * whose slot 0 is the root LinearLayout, and the private constructor passes each slot in the
 * superclass's parameter order. No variables are accepted or stored, so the dirty flag only tracks
 * whether the initial bind pass has run.
 */
package com.pellavel.pellavel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityGetStartedActivityBindingImpl extends ActivityGetStartedActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlSplashParent, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.tvGetStartedMessage, 3);
        sViewsWithIds.put(R.id.tvGetStartedMessage1, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.tvGetStartedMessage2, 6);
        sViewsWithIds.put(R.id.tvGetStartedMessage3, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tvGetStartedMessage4, 9);
        sViewsWithIds.put(R.id.tvGetStartedMessage5, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.rlGetStartedParent, 12);
        sViewsWithIds.put(R.id.ivLogo, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.viewPagerIndicator, 15);
        sViewsWithIds.put(R.id.tvCreateAccount, 16);
        sViewsWithIds.put(R.id.tvSignIn, 17);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1, so a pending bind
     * is reported from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGetStartedActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slot 0 plus the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityGetStartedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by position: slot 11, mapped from R.id.imageView, is the first
        // argument and becomes imageView, and slot 1, from R.id.rlSplashParent, fills
        // rlSplashParent.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.zhpan.indicator.IndicatorView) bindings[15]
            );
        // The root is kept here rather than in a public field because the superclass takes no
        // parameter for it. Its tag is cleared before setRootTag links the binding to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever sets.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
