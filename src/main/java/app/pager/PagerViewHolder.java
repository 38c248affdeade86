package app.pager;

import android.view.View;

/**
 * Holds the view of one page made by a {@link PagerDelegate}.
 */
public class PagerViewHolder {

    public final View itemView;

    public PagerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
