/*
 * Supplies a two-page pager for the treatment dashboard. Page 0 is the same banner page the home
 * pager builds, with title, description, image and a product-link button; page 1 is a static
 * reminder layout. instantiateItem inflates each view, adds it to the container and returns it as
 * its own page key. isViewFromObject checks that key by identity, and destroyItem removes it.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pellavel.pellavel.R;
import com.pellavel.pellavel.model.Banner;
import com.bumptech.glide.Glide;

import java.util.Objects;

public class TreatmentViewPagerAdapter extends PagerAdapter {

    private final Banner mBanner;

    private static final int LAYOUT_BANNER = R.layout.list_item_home_banner;
    private static final int LAYOUT_REMINDER = R.layout.list_item_home_reminder;

    public TreatmentViewPagerAdapter(Banner banner) {
        mBanner = banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Only positions 0 and 1 are valid, matching getCount() of 2; any other position throws.
        if (position == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(LAYOUT_BANNER, container, false);
            TextView tvTittleBanner = view.findViewById(R.id.tvBannerTitle);
            TextView tvDescriptionBanner = view.findViewById(R.id.tvBannerDescription);
            TextView tvNasalGuardBanner = view.findViewById(R.id.tvNasalGuardBanner);
            ImageView ivImage = view.findViewById(R.id.ivBannerImage);
            // With a null banner or a null title nothing is bound, so the layout's default title,
            // description and image stay visible.
            if (mBanner != null && mBanner.getTitle() != null) {
                tvTittleBanner.setText(mBanner.getTitle());
                tvDescriptionBanner.setText(mBanner.getDescription());

                Glide.with(ivImage)
                    .load(mBanner.getImage())
                    .into(ivImage);
            }

            // The click does nothing unless the product URL is non-null and non-empty; otherwise
            // it starts an ACTION_VIEW intent from the button's context.
            tvNasalGuardBanner.setOnClickListener(view1 -> {
                if (mBanner != null && mBanner.getProductUrl() != null
                        && !Objects.equals(mBanner.getProductUrl(), "")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(mBanner.getProductUrl()));
                    tvNasalGuardBanner.getContext().startActivity(i);
                }
            });
        } else if (position == 1) {
            view = LayoutInflater.from(container.getContext()).inflate(LAYOUT_REMINDER, container, false);
        } else {
            throw new IllegalArgumentException("Unsupported position: " + position);
        }

        // Inflation left the view detached, so both branches share this one attach step before the
        // view is returned as the page key.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
