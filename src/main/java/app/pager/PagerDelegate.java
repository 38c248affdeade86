package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are holders: onCreatePage makes one, onBindPage fills it for a
 * position, and the holder's view is the page added to the container.
 */
public abstract class PagerDelegate extends PagerAdapter {

    public abstract PagerViewHolder onCreatePage(ViewGroup container);

    public abstract void onBindPage(PagerViewHolder holder, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerViewHolder holder = onCreatePage(container);
        container.addView(holder.itemView);
        onBindPage(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PagerViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PagerViewHolder) object).itemView == view;
    }
}
