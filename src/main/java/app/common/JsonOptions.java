package app.common;

import android.content.Intent;

import java.util.ArrayList;

import app.fragments.HoofItemsFragment;
import app.network.ScrapedItem;
import playon.app.org.HoofDetailActivity;

/**
 * Two roles: the key names a JSON reader matches (built with of), and the scraped list's row
 * click listener, which reads the clicked position from the list the adapter shows.
 */
public final class JsonOptions {
    public String[] names;
    public HoofItemsFragment fragment;
    public ArrayList items;

    public JsonOptions(String[] names) {
        this.names = names;
    }

    public JsonOptions(HoofItemsFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static JsonOptions of(String... names) {
        return new JsonOptions(names);
    }

    /**
     * Opens the detail screen of the scraped item at position.
     */
    public void onItemClick(int position) {
        ScrapedItem item = (ScrapedItem) this.items.get(position);
        Intent intent = new Intent(this.fragment.getActivity(), HoofDetailActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("pageLink", item.url);
        intent.putExtra("image", item.imageUrl);
        this.fragment.startActivity(intent);
    }
}
