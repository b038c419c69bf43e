/*
 * Concrete binding for the weather-details layout. mapBindings fills a 16-slot array, slot 0 being
 * the root and slots 1 to 15 the ids listed in sViewsWithIds, and the parent receives all of them.
 * The root goes into the parent's main field, so no separate root field is kept here. Pending work
 * is a dirty-flag long guarded by synchronized(this). invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.pellavel.pellavel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellavel.pellavel.R;

public class ActivityWeatherDetailsBindingImpl extends ActivityWeatherDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The number given to each id is its slot in the array mapBindings returns, for example
        // rvForecastList in slot 15; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.ivHome, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.tvWeather, 4);
        sViewsWithIds.put(R.id.tvWeatherUnit, 5);
        sViewsWithIds.put(R.id.llWeatherParent, 6);
        sViewsWithIds.put(R.id.ivWeatherLevel, 7);
        sViewsWithIds.put(R.id.tvWeatherStatus, 8);
        sViewsWithIds.put(R.id.tvWeatherWind, 9);
        sViewsWithIds.put(R.id.tvWeatherRain, 10);
        sViewsWithIds.put(R.id.tvWeatherIndex, 11);
        sViewsWithIds.put(R.id.tvWeatherVisibilty, 12);
        sViewsWithIds.put(R.id.tvWeatherHumidity, 13);
        sViewsWithIds.put(R.id.tvWeatherPressure, 14);
        sViewsWithIds.put(R.id.rvForecastList, 15);
    }

    public ActivityWeatherDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves every mapped view in one pass over root before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since there are no observable fields. bindings[0] feeds the main
        // parameter, so main is the root LinearLayout itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            );
        // main already holds the root, so its tag is cleared through that field. setRootTag then
        // records this binding on root so that a later bind on the same view can return it.
        this.main.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; requestRebind is called after
                // the lock is released.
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
        // Variable id 5 is the only one handled. Any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setViewModel((com.pellavel.pellavel.ui.weather_details.WeatherDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellavel.pellavel.ui.weather_details.WeatherDetailsViewModel ViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind, so setting it does
        // not refresh the views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, which matches the zero local fields passed to the parent
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since no view in this layout has a bound expression to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
