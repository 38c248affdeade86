/*
 * Click listener whose kind, fixed with owner at construction, picks both how owner is cast and
 * what the click does: dismiss a dialog, or post a DelayedRunnable with a matching code onto a
 * list fragment's refresh view. The creator must pair kind and owner correctly, since a mismatched
 * owner throws ClassCastException at click time rather than when the listener is built.
 */
package app.channel;

import android.app.Dialog;
import android.view.View;

import app.fragments.HighlightFragment;
import app.fragments.HoofItemsFragment;
import app.fragments.SocoFragment;
import app.fragments.SocoListFragment;
import app.fragments.YyzbListFragment;
import app.tasks.DelayedRunnable;

/**
 * Kind 0 dismisses the dialog it holds. Kinds 2 to 6 are the retry cards of the list screens:
 * each posts the same load as the screen's first display.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind not listed here reaches default, so for those the owner must be a
        // YyzbListFragment.
        switch (this.kind) {
            case 0:
                ((Dialog) this.owner).dismiss();
                break;
            case 2:
                HighlightFragment highlightFragment = (HighlightFragment) this.owner;
                // View.post queues the runnable on the UI thread's message loop, so the load
                // starts after this click returns rather than inside it.
                highlightFragment.refreshLayout.post(new DelayedRunnable(highlightFragment, 4));
                break;
            case 3:
                HoofItemsFragment hoofItemsFragment = (HoofItemsFragment) this.owner;
                hoofItemsFragment.refreshLayout.post(new DelayedRunnable(hoofItemsFragment, 5));
                break;
            case 4:
                SocoFragment socoFragment = (SocoFragment) this.owner;
                socoFragment.swipeRefresh.post(new DelayedRunnable(socoFragment, 6));
                break;
            case 5:
                SocoListFragment socoListFragment = (SocoListFragment) this.owner;
                socoListFragment.swipeRefresh.post(new DelayedRunnable(socoListFragment, 7));
                break;
            default:
                YyzbListFragment yyzbListFragment = (YyzbListFragment) this.owner;
                yyzbListFragment.swipeRefresh.post(new DelayedRunnable(yyzbListFragment, 8));
                break;
        }
    }
}
