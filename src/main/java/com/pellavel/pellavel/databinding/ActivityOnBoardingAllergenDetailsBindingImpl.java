/*
 * Maps the allergen details layout's four ids to slots 1 to 4 and the root LinearLayout to slot 0,
 * then passes the views to the parent in that same order. No expressions are bound, so setting the
 * view model stores it without scheduling work, and executeBindings does nothing beyond clearing
 * flags. Dirty flags begin as all ones, and invalidateAll narrows them to 0x2L at the end of
 * construction.
 */
package com.pellavel.pellavel.databinding;
import com.pellavel.pellavel.R;
import com.pellavel.pellavel.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityOnBoardingAllergenDetailsBindingImpl extends ActivityOnBoardingAllergenDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHome, 1);
        sViewsWithIds.put(R.id.rvProfileAllergen, 2);
        sViewsWithIds.put(R.id.tvProceed, 3);
        sViewsWithIds.put(R.id.tvSkipAndProceed, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityOnBoardingAllergenDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids, each filled by mapBindings from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOnBoardingAllergenDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root view, which has no entry in sViewsWithIds. Its tag is cleared before
        // setRootTag ties the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x2L here makes hasPendingBindings true until executeBindings copies
                // the flags and sets them to 0.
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
        // Returns false for any id other than viewModel, leaving state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsViewModel ViewModel) {
        // No rebind follows, because nothing in the layout reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock that invalidateAll also takes keeps an invalidation made
            // after this point pending instead of dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
