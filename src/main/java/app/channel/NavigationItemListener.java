/*
 * Switches MainActivity's visible fragment when a bottom navigation item is selected. Each of five
 * menu ids maps to one of the fragment instances passed in at construction, and each is shown
 * under its own tag. The instances are made by the caller and kept, so selecting the same item
 * again passes the same object to showFragment.
 */
package app.channel;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import app.fragments.HighlightFragment;
import app.fragments.HoofItemsFragment;
import app.fragments.SocoFragment;
import app.fragments.SocoListFragment;
import app.fragments.YyzbListFragment;
import playon.app.org.MainActivity;
import playon.app.org.R;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;
    public final SocoFragment matchFragment;
    public final SocoListFragment socoFragment;
    public final YyzbListFragment yyzbFragment;
    public final HighlightFragment highlightFragment;
    public final HoofItemsFragment hoofFragment;

    public NavigationItemListener(MainActivity activity, SocoFragment matchFragment, SocoListFragment socoFragment, YyzbListFragment yyzbFragment, HighlightFragment highlightFragment, HoofItemsFragment hoofFragment) {
        this.activity = activity;
        this.matchFragment = matchFragment;
        this.socoFragment = socoFragment;
        this.yyzbFragment = yyzbFragment;
        this.highlightFragment = highlightFragment;
        this.hoofFragment = hoofFragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final MainActivity self = activity;
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.highlight:
                self.showFragment(highlightFragment, "HIGHLIGHT_FRAGMENT");
                break;
            case R.id.hoof:
                self.showFragment(hoofFragment, "HOOF_FRAGMENT");
                break;
            // The menu ids do not match the class names: iptv shows the SocoListFragment, tv the
            // YyzbListFragment, and sports the SocoFragment.
            case R.id.iptv:
                self.showFragment(socoFragment, "SOCO_FRAGMENT");
                break;
            case R.id.tv:
                self.showFragment(yyzbFragment, "YYZB_FRAGMENT");
                break;
            case R.id.sports:
                self.showFragment(matchFragment, "MATCH_FRAGMENT");
                break;
        }
        // Returning true marks the tapped item as selected, including for ids not listed above,
        // which change nothing else.
        return true;
    }
}
