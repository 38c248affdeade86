/*
 * Turns the channel list response for a ChannelsFragment into a ChannelAdapter on its
 * RecyclerView, or into a custom toast on failure. onSuccess parses every element into a
 * LinkRecord list, installs a fresh adapter and its click listener, then hides loading. The error
 * path and the catch path also call hideLoading, so every path reaches it.
 */
package app.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.AdapterCallback;

import app.adapters.ChannelAdapter;
import app.media.LinkRecord;
import app.network.ResultListener;

import playon.app.org.MainActivity;
import playon.app.org.R;

public final class ChannelCallback implements ResultListener
{
    public final ChannelsFragment fragment;

    public ChannelCallback(ChannelsFragment channelsFragment)
    {
        this.fragment = channelsFragment;
    }

    @Override
    public final void onError(String volleyError)
    {
        this.fragment.hideLoading();

        MainActivity activity = this.fragment.activity;

        // The toast uses the custom toast_layout view, with a fixed message written into
        // tvMessage.
        Toast toast = new Toast( activity );
        View view = LayoutInflater.from( activity ).inflate( R.layout.toast_layout, null );
        ( ( TextView ) view.findViewById( R.id.tvMessage ) ).setText( "Fail to load Channels.Check Internet Connection or Need VPN. Please Reload!" );
        toast.setView( view );
        toast.show();
    }

    @Override
    public final void onSuccess(JSONArray jsonArray)
    {

        ChannelsFragment channelsFragment = this.fragment;

        try
        {

            // Records are gathered in a local list first, so a failure on any element skips the
            // adapter swap and the previously installed adapter stays.
            ArrayList<LinkRecord> linkRecords = new ArrayList<>();
            for ( int i = 0; i < jsonArray.length(); i++ )
            {
                JSONObject item = jsonArray.getJSONObject( i );
                // Each element needs id, data.name, data.image and the data.catagory array; a
                // missing key throws and control goes to the catch block.
                String id = item.getString( "id" );
                JSONObject data = item.getJSONObject( "data" );
                String name = data.getString( "name" );
                String image = data.getString( "image" );
                JSONArray category = data.getJSONArray( "catagory" );
                ArrayList<String> ci = new ArrayList<>();

                for ( int j = 0; j < category.length(); j++ )
                {
                    ci.add( category.getString( j ) );
                }

                LinkRecord record = new LinkRecord();
                // Example: {"id":"7","data":{"name":"News","image":"u",...}} yields name "7", url
                // "News" and imageUrl "u".
                record.name = id;
                record.url = name;
                record.imageUrl = image;
                linkRecords.add( record );
            }

            Context context = channelsFragment.getContext();
            ChannelAdapter channelAdapter = new ChannelAdapter();
            new ArrayList<>();
            channelAdapter.context = context;
            channelAdapter.items = linkRecords;
            channelsFragment.adapter = channelAdapter;

            channelsFragment.recyclerView.setAdapter( channelAdapter );

            // The listener is set on the new adapter after setAdapter, so each successful load
            // replaces it along with the adapter.
            channelsFragment.adapter.clickListener = new AdapterCallback( this, 16 );
            channelsFragment.hideLoading();

        }
        catch ( Exception e )
        {
            e.printStackTrace();
            channelsFragment.hideLoading();
        }

    }

}
