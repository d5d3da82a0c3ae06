/*
 * Shows a full-screen ad carousel. After the views are bound, initData builds an AdPagerAdapter
 * and fills it from the JSON cached under the "ad_list" key in ApiKeyStore. One indicator dot is
 * added per ad entry, and a page-change listener keeps only the selected dot in the active image.
 * The close button removes the fragment, and onDestroyView releases the view bindings.
 */
package com.syvazo.module.ad;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.IpUtils;
import com.syvazo.dinnet.R;
import com.syvazo.model.AdEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.MainFragmentViewPager;

public class AdFragment extends BaseFragment {


    @BindView(R.id.ad_viewpager)
    MainFragmentViewPager adViewpager;
    @BindView(R.id.ad_del_btn)
    ImageView adDelBtn;
    @BindView(R.id.ad_viewpager_dots)
    LinearLayout adViewpagerDots;
    /**
     * Created anew in each initData call; it holds the pages built from the cached ad list.
     */
    private AdPagerAdapter adPagerAdapter;
    /**
     * Returned by ButterKnife.bind; unbinding it nulls the bound view fields, and a second unbind
     * throws IllegalStateException.
     */
    private Unbinder unbinder;

    public static AdFragment newInstance() {
        return new AdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ad_layout, container, false);
        // Binding must come before initData, because initData uses adViewpager and
        // adViewpagerDots.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }


    @Override
    public void initData() {


        adPagerAdapter = new AdPagerAdapter(getDelegateActivity());
        adViewpager.setCanSlide(true);
        // The listener reads the dots container each time a page is selected, so it works with
        // dots that are added after it is attached.
        adViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is repainted on each selection: with three dots and position 2, index
                // 2 gets the active image and 0 and 1 get the inactive one. The cast holds because
                // only ImageViews are added to this container.
                for (int i = 0; i < adViewpagerDots.getChildCount(); i++) {
                    if (i == position) {
                        ((ImageView) adViewpagerDots.getChildAt(i)).setImageResource(R.drawable.icon_adpage_pagecontrol_active);
                    } else {
                        ((ImageView) adViewpagerDots.getChildAt(i)).setImageResource(R.drawable.icon_adpage_pagecontrol_inactive);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adViewpager.setAdapter(adPagerAdapter);
        // Without a cached ad list the adapter stays empty and no dots are added.
        if (ApiKeyStore.Exists("ad_list")) {
            AdEntry adEntry = JSON.parseObject(ApiKeyStore.Str("ad_list"), AdEntry.class);
            adPagerAdapter.setImageUrls(adEntry);

            // The pages are added after setAdapter, so the pager must be told that its count
            // changed.
            adPagerAdapter.notifyDataSetChanged();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Iterates the same result list the adapter used, so the dot count matches the page
            // count; dot 0 starts active because the pager opens on page 0.
            for (int i = 0; i < adEntry.getResult().size(); i++) {
                ImageView image = new ImageView(getDelegateActivity());
                // Right padding of 10 dp, converted to pixels, spaces the dots apart.
                image.setPadding(0, 0, IpUtils.dip2px(getDelegateActivity(), 10), 0);
                if (i == 0) {
                    image.setImageResource(R.drawable.icon_adpage_pagecontrol_active);
                } else {
                    image.setImageResource(R.drawable.icon_adpage_pagecontrol_inactive);
                }

                adViewpagerDots.addView(image, layoutParams);
            }
        }


    }

    @OnClick({R.id.ad_del_btn})
    public void toDel() {

        removeSelf();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
 }
