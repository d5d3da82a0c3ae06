/*
 * Supplies the pages for the ad pager. setImageUrls builds one centered image page per ad entry
 * and appends it to pageViews, and the pager callbacks add and remove those same views in the
 * container. Images are loaded into each view through Universal Image Loader.
 */
package com.syvazo.module.ad;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvazo.model.AdEntry;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdPagerAdapter extends PagerAdapter {
    /**
     * Pages stay in this list after destroyItem, so the pager can re-add the same view when the
     * page comes back.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    private Activity activity;
    AdEntry adEntry;
    private float scale=0.635f;

    public AdPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return (arg0 == arg1);

    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        arg0.removeView(pageViews.get(arg1));
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        arg0.addView(pageViews.get(arg1));
        return pageViews.get(arg1);
    }

    /**
     * Each call appends pages to the existing ones, and the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setImageUrls(AdEntry adEntry) {
        this.adEntry = adEntry;
        // Example: a 1080 px wide display at density 3 gives 1080 − 90 = 990 px, and the height
        // below becomes (int)(990 / 0.635) = 1559 px.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth()-dipToPx(30);
        for (int i = 0; i < adEntry.getResult().size(); i++) {

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,(int) (width/0.635));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImageView image = new ImageView(activity);
            image.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to that box, whatever the image's own aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(adEntry.getResult().get(i).getImg(), image);
            relativeLayout.addView(image);
            pageViews.add(relativeLayout);

        }
    }
    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, activity.getResources().getDisplayMetrics());
    }
}
