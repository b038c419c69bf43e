/*
 * Feeds a ViewPager three pages built from a banner and today's allergen data given at
 * construction. instantiateItem inflates the layout for the position, fills it, adds it to the
 * container and returns the view itself as the page key. For that reason isViewFromObject compares
 * by identity and destroyItem casts the key back to a View to remove it. Page 0 shows the banner
 * and opens its product link on tap, page 1 shows the temperature and a pollen list, and page 2 is
 * a reminder layout with no data bound.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.model.Banner;
import com.pellavel.pellavel.model.TodaysAllergen;
import com.bumptech.glide.Glide;

import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Can be null; the banner page then keeps its layout defaults and its button does nothing.
     */
    private final Banner mBanner;
    private final Context context;
    /**
     * Read without a null check when page 1 is built.
     */
    private final TodaysAllergen mAllergen;
    private static final int LAYOUT_BANNER = R.layout.list_item_diary_banner;
    private static final int LAYOUT_ALLERGEN = R.layout.list_item_diary_allergen;
    private static final int LAYOUT_REMINDER = R.layout.list_item_home_reminder;

    public ViewPagerAdapter(Context context, Banner banner, TodaysAllergen todaysAllergen) {
        this.mBanner = banner;
        this.mAllergen = todaysAllergen;
        this.context = context;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // Must match the three branches in instantiateItem, or a position past 2 hits the throwing
        // else branch.
        return 3;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        if (position == 0) {
            View bannerPage = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT_BANNER, viewGroup, false);
            TextView tvBannerTitle = bannerPage.findViewById(R.id.tvBannerTitle);
            TextView tvBannerDescription = bannerPage.findViewById(R.id.tvBannerDescription);
            TextView tvNasalGuardBanner = bannerPage.findViewById(R.id.tvNasalGuardBanner);
            ImageView ivBannerImage = bannerPage.findViewById(R.id.ivBannerImage);
            Banner banner = this.mBanner;
            // A banner with no title leaves title, description and image all unset, even if the
            // other fields have values.
            if (banner != null && banner.getTitle() != null) {
                tvBannerTitle.setText(this.mBanner.getTitle());
                tvBannerDescription.setText(this.mBanner.getDescription());
                Glide.with(ivBannerImage).load(this.mBanner.getImage()).into(ivBannerImage);
            }
            // Opens the product page of the banner, if one is set
            tvNasalGuardBanner.setOnClickListener(view1 -> {
                // Only a non-null, non-empty product URL starts an ACTION_VIEW intent; an empty
                // string does nothing on tap.
                if (mBanner != null && mBanner.getProductUrl() != null && !Objects.equals(mBanner.getProductUrl(), "")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(mBanner.getProductUrl()));
                    tvNasalGuardBanner.getContext().startActivity(intent);
                }
            });
            view = bannerPage;
        } else if (position == 1) {
            View allergenPage = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT_ALLERGEN, viewGroup, false);
            TextView tvTemperature = allergenPage.findViewById(R.id.tvTemperature);
            ImageView ivTemperature = allergenPage.findViewById(R.id.ivTemperature);
            RecyclerView rvPollenLevel = allergenPage.findViewById(R.id.rvPollenLevel);
            // Value and measurement are joined with nothing between them, so 21 and °C read as
            // 21°C.
            tvTemperature.setText(this.mAllergen.getTemperature().getTemperature() + this.mAllergen.getTemperature().getMeasurement());
            Glide.with(ivTemperature).load(this.mAllergen.getTemperature().getIcon()).into(ivTemperature);
            // A new pollen adapter is created whenever this page is re-instantiated, always from
            // the same data passed in at construction.
            rvPollenLevel.setAdapter(new DiaryPollenListAdapter(this.context, this.mAllergen.getPollens()));
            view = allergenPage;
        } else if (position == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT_REMINDER, viewGroup, false);
        } else {
            // Cannot be reached while getCount returns 3.
            throw new IllegalArgumentException("Unsupported position: " + position);
        }
        // The layouts were inflated with attachToRoot false, so the page must be added here.
        // Without this the pager would hold a key for a view it never shows.
        viewGroup.addView(view);
        return view;
    }
}
