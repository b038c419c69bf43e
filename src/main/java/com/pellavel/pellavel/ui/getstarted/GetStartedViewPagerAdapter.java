/*
 * Supplies a fixed three-page onboarding pager. instantiateItem inflates one layout for each page,
 * fills in its title, message and image according to position, and adds the view to the container.
 * That view is returned as the page's key object, so isViewFromObject compares by identity and
 * destroyItem removes the same view. Only page 0 builds a styled message from separator
 * characters; pages 1 and 2 set plain text and hide the extra rows the layout provides.
 */
package com.pellavel.pellavel.ui.getstarted;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pellavel.pellavel.R;

public class GetStartedViewPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // The count limits positions to 0, 1 and 2, the only branches instantiateItem handles;
        // raising it without adding a branch gives a page that keeps the layout's default
        // contents.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // when both are the same object.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; the cast holds because that key is always
        // the page view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // With attachToRoot false, the container's layout params are applied but the view is not
        // yet added; it is added once, after it has been filled in.
        View view = inflater.inflate(R.layout.list_item_get_started, container, false);

        TextView tvContent = (TextView) view.findViewById(R.id.tvGetStartedContent);
        TextView tvMessage = (TextView) view.findViewById(R.id.tvGetStartedMessage);
        TextView tvMessage1 = (TextView) view.findViewById(R.id.tvGetStartedMessage1);
        RelativeLayout rlMessage2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        RelativeLayout rlMessage3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        ImageView ivGetStartedImage = (ImageView) view.findViewById(R.id.ivGetStartedImage);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.line1);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.line2);

        // Each call inflates a fresh view, so the views hidden on pages 1 and 2 keep their layout
        // visibility here without any reset.
        if(position == 0){
            tvContent.setText(tvContent.getContext().getString(R.string.onboarding_content1));
            String message = tvContent.getContext().getString(R.string.onboarding_message1);
            SpannableString spannableString = new SpannableString(message);
            // Finds the first four "|" characters in turn, each search starting one past the
            // previous hit; for "A|B|C|D|E" this gives 1, 3, 5 and 7. The message must contain at
            // least four, because a miss yields -1 and setSpan then throws for a negative start.
            int firstSeparator = message.indexOf("|");
            int secondSeparator = message.indexOf("|",firstSeparator+1);
            int thirdSeparator = message.indexOf("|",secondSeparator+1);
            int fourthSeparator = message.indexOf("|",thirdSeparator+1);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#C4CAD2"));
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);

            // Whole text bold; each "|" separator drawn normal, grey and enlarged
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,message.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each separator span covers exactly one character, from index to index+1, and
            // EXCLUSIVE_EXCLUSIVE keeps it from growing if text is later inserted at either edge.
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),firstSeparator,firstSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4CAD2")),firstSeparator,firstSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f),firstSeparator,firstSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),secondSeparator,secondSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4CAD2")),secondSeparator,secondSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f),secondSeparator,secondSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),thirdSeparator,thirdSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4CAD2")),thirdSeparator,thirdSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f),thirdSeparator,thirdSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),fourthSeparator,fourthSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4CAD2")),fourthSeparator,fourthSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.5f),fourthSeparator,fourthSeparator+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Passing the SpannableString keeps its spans; converting it to a String first would
            // drop the grey, enlarged separators.
            tvMessage.setText(spannableString);

            ivGetStartedImage.setImageDrawable(tvContent.getContext().getDrawable(R.drawable.ic_onboarding_1));
        }else if(position == 1){
            tvContent.setText(tvContent.getContext().getString(R.string.onboarding_content2));
            tvMessage.setText(tvContent.getContext().getString(R.string.onboarding_message2));
            // This page uses only the title, message and image, so the second message, the two
            // extra rows and both line views are set to GONE and take no space.
            tvMessage1.setVisibility(View.GONE);
            rlMessage2.setVisibility(View.GONE);
            rlMessage3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ivGetStartedImage.setImageDrawable(tvContent.getContext().getDrawable(R.drawable.ic_onboarding_2));
        }else if (position == 2){
            tvContent.setText(tvContent.getContext().getString(R.string.onboarding_content3));
            tvMessage.setText(tvContent.getContext().getString(R.string.onboarding_message3));
            // Same hiding as page 1, for the same reason.
            tvMessage1.setVisibility(View.GONE);
            rlMessage2.setVisibility(View.GONE);
            rlMessage3.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ivGetStartedImage.setImageDrawable(tvContent.getContext().getDrawable(R.drawable.ic_onboarding_3));
        }

        // The pager expects instantiateItem to add the page itself; the returned view then comes
        // back as the key in isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }
}
