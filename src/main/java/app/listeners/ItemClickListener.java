/*
 * Opens a detail screen for a tapped list row. onItemClick casts the owner and the row to the
 * types that kind implies and takes the owner's fragment. It then starts the matching detail
 * activity from that fragment, with the row's fields as intent extras.
 */
package app.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.fragments.HighlightCallback;
import app.fragments.MatchCallback;
import app.fragments.SocoResponseListener;
import app.fragments.YyzbResponseListener;
import app.media.Highlight;
import app.media.MatchItem;
import app.media.MediaInfo;
import playon.app.org.HighlightDetailActivity;
import playon.app.org.MainDetailActivity;
import playon.app.org.SocoDetailActivity;

/**
 * Row click of the list screens; kind selects the screen the row opens: 19 a highlight,
 * 20 a live match, 21 and 22 a schedule row (the owner is the callback that built the adapter).
 */
public final class ItemClickListener {
    /**
     * Must be the callback type that kind expects. A mismatch throws ClassCastException on the
     * first click, not at construction.
     */
    public final Object owner;
    public final int kind;

    public ItemClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * position is not read; only the row object decides what is sent. The owner's fragment must
     * still be attached, since its activity is the intent's context.
     */
    public void onItemClick(Object item, int position) {
        switch (this.kind) {
            case 19: {
                Fragment fragment = ((HighlightCallback) this.owner).fragment;
                Highlight highlight = (Highlight) item;
                Intent intent = new Intent(fragment.getActivity(), HighlightDetailActivity.class);
                intent.putExtra("id", highlight.id);
                intent.putExtra("title", highlight.title);
                intent.putExtra("go1", highlight.go1);
                intent.putExtra("go2", highlight.go2);
                intent.putExtra("league", highlight.league);
                intent.putExtra("img", highlight.img);
                intent.putExtra("img1", highlight.img1);
                fragment.startActivity(intent);
                return;
            }
            case 20: {
                Fragment fragment = ((MatchCallback) this.owner).fragment;
                MatchItem match = (MatchItem) item;
                Intent intent = new Intent(fragment.getActivity(), MainDetailActivity.class);
                // These keys match the ones a live-notification click puts on its
                // MainDetailActivity intent, as AppTest checks, with matchTime as a long.
                intent.putExtra("id", match.id);
                intent.putExtra("title", match.title);
                intent.putExtra("live", match.live);
                intent.putExtra("hot", match.hot);
                intent.putExtra("league", match.league);
                intent.putExtra("leagueLogo", match.leagueLogo);
                intent.putExtra("img", match.img);
                intent.putExtra("img1", match.img1);
                intent.putExtra("matchTime", match.matchTime);
                fragment.startActivity(intent);
                return;
            }
            default: {
                // Kind 21 takes its fragment from a SocoResponseListener owner; 22 and any other
                // unlisted kind take it from a YyzbResponseListener.
                Fragment fragment = this.kind == 21
                        ? ((SocoResponseListener) this.owner).fragment
                        : ((YyzbResponseListener) this.owner).fragment;
                Intent intent = new Intent(fragment.getActivity(), SocoDetailActivity.class);
                // The whole row goes under the single key soco_data rather than field by field.
                intent.putExtra("soco_data", (MediaInfo) item);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
