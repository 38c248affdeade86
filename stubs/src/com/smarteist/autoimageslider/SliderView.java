package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.pager.InfinitePagerAdapter;
import app.pager.PagerDelegate;

/**
 * Stand-in for the image slider library's SliderView (the library is not served here): a
 * ViewPager over the project's InfinitePagerAdapter wrapping the given adapter, moving one page
 * every scrollTimeInSec seconds while auto-cycle is on.
 */
public class SliderView extends FrameLayout {

    private final ViewPager viewPager;
    private final InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter();
    private int autoCycleDirection;
    private int scrollTimeInSec;
    private boolean autoCycle;

    private final Runnable cycler = new Runnable() {
        @Override
        public void run() {
            if (autoCycle && infinitePagerAdapter.getCount() > 0) {
                // Direction 1 goes back, any other value forward.
                int step = autoCycleDirection == 1 ? -1 : 1;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + step, true);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(PagerDelegate adapter) {
        infinitePagerAdapter.delegate = adapter;
        // The pager listens to the wrapper only, so the adapter's changes are passed on to it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                infinitePagerAdapter.notifyDataSetChanged();
            }
        });
        viewPager.setAdapter(infinitePagerAdapter);
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycler);
        postDelayed(cycler, scrollTimeInSec * 1000L);
    }

    /** Pages change without a transition. */
    public void setSliderTransformAnimation(SliderAnimations sliderTransformAnimation) {
    }
}
