/*
 * Presents a PagerDelegate's pages to a ViewPager as a much longer virtual sequence.
 * instantiateItem, destroyItem and getPageTitle map virtual positions to real ones with a modulo.
 * The other overrides, including getPageWidth and setPrimaryItem, pass their arguments straight to
 * the delegate.
 */
package app.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.pager.PagerDelegate;

public final class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Must be set before the pager uses the adapter, since most overrides call it without a null
     * check.
     */
    public PagerDelegate delegate;

    /**
     * Any exception from the delegate, including one from a null delegate, counts as zero pages.
     */
    public final int getRealCount() {
        try {
            return delegate.getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Example: a real count of 5 and virtual position 12 give page 2; with no pages, every
     * position maps to 0.
     */
    public final int getRealPosition(int position) {
        return getRealCount() > 0 ? position % getRealCount() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (getRealCount() < 1)
            delegate.destroyItem(container, 0, object);
        else
            delegate.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }

    // A large virtual count lets the pager scroll as if it had no end.
    @Override
    public int getCount() {
        // Example: 5 real pages give 5 * 32400 = 162000 virtual positions. A real count above
        // 66280 makes the product overflow int.
        return getRealCount() < 1 ? 0 : getRealCount() * 32400;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fails with a NullPointerException when no delegate is set.
        delegate.getClass();
        // POSITION_NONE makes the pager treat every page as changed and recreate it on each data
        // set change.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getPageTitle(getRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        // The virtual position is passed on unmapped.
        return delegate.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getRealCount() < 1
                ? delegate.instantiateItem(container, 0)
                : delegate.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return delegate.isViewFromObject(view, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        delegate.restoreState(parcelable, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        delegate.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
