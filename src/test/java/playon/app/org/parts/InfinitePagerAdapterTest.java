/*
 * Checks that InfinitePagerAdapter spreads a delegate's pages over a much larger count of virtual
 * positions, passing creation, binding and titles to the delegate at the virtual position modulo
 * the real page count. The delegate built by adapter makes one TextView per page, labels it "page
 * N" and titles it "title N", so the text shows which real page a position reached.
 */
package playon.app.org.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pager.InfinitePagerAdapter;
import app.pager.PagerDelegate;
import app.pager.PagerViewHolder;

/**
 * The endless pager maps its many virtual positions onto the delegate's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class InfinitePagerAdapterTest {

    @Test
    public void virtualPositionsMapOntoTheRealPages() {
        InfinitePagerAdapter adapter = adapter(3);
        // Three pages give 97200 positions, 32400 for each page.
        assertEquals(97200, adapter.getCount());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Virtual position 7 is page 7 mod 3 = 1, and the created view is added to the container.
        Object page = adapter.instantiateItem(container, 7);
        View view = container.getChildAt(0);
        assertEquals("page 1", ((TextView) view).getText().toString());
        assertTrue(adapter.isViewFromObject(view, page));
        // 97199 = 3 × 32399 + 2, so the last position takes page 2's title.
        assertEquals("title 2", adapter.getPageTitle(97199));
        // Destroying the item removes its view from the container.
        adapter.destroyItem(container, 7, page);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void noPagesGiveNoPositionsAndPageZero() {
        // With no pages there are no positions, real positions fall back to 0, and instantiating
        // still binds page 0.
        InfinitePagerAdapter adapter = adapter(0);
        assertEquals(0, adapter.getCount());
        assertEquals(0, adapter.getRealPosition(12));
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        adapter.instantiateItem(container, 12);
        assertEquals("page 0", ((TextView) container.getChildAt(0)).getText().toString());
        // A missing delegate counts as zero real pages.
        adapter.delegate = null;
        assertEquals(0, adapter.getRealCount());
    }

    private static InfinitePagerAdapter adapter(int pages) {
        InfinitePagerAdapter adapter = new InfinitePagerAdapter();
        adapter.delegate = new PagerDelegate() {
            @Override
            public PagerViewHolder onCreatePage(ViewGroup container) {
                return new PagerViewHolder(new TextView(container.getContext()));
            }

            @Override
            public void onBindPage(PagerViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("page " + position);
            }

            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "title " + position;
            }
        };
        return adapter;
    }
}
