/*
 * Binds a list of MediaInfo records into event rows for a RecyclerView. onCreateViewHolder
 * inflates item_event and caches its child views on the holder, and onBindViewHolder fills them
 * for a position: text fields, three Glide images, a badge, a date and time shown in the
 * Asia/Yangon zone, an indicator chosen by how near the timestamp is to now, and an action card
 * whose visibility depends on the subtitle and the stored user type. Row clicks go to a
 * RowClickListener and card clicks to a LinkClickListener.
 */
package app.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import pl.droidsonroids.gif.GifImageView;

import app.listeners.ItemClickListener;
import app.prefs.PrefsHelper;
import app.media.MediaInfo;
import playon.app.org.R;

public final class EventAdapter extends RecyclerView.Adapter {
  public ArrayList items;
  public final Context context;
  public ItemClickListener listener;

  public EventAdapter(Context context, ArrayList items) {
    this.items = items;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    EventViewHolder vh =
        new EventViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false));
    // Looking the views up here, once per holder, keeps onBindViewHolder from searching the view
    // tree each time a row is reused.
    vh.badge = (ImageView) vh.itemView.findViewById(R.id.badge);
    vh.image = (ImageView) vh.itemView.findViewById(R.id.event_image);
    vh.dateText = (TextView) vh.itemView.findViewById(R.id.date_text);
    vh.timeText = (TextView) vh.itemView.findViewById(R.id.time_text);
    vh.year = (TextView) vh.itemView.findViewById(R.id.year);
    vh.quality = (TextView) vh.itemView.findViewById(R.id.quality);
    vh.title = (TextView) vh.itemView.findViewById(R.id.title);
    vh.ratingImage = (ImageView) vh.itemView.findViewById(R.id.rating_image);
    vh.statusImage = (ImageView) vh.itemView.findViewById(R.id.status_image);
    vh.indicator = (GifImageView) vh.itemView.findViewById(R.id.indicator);
    vh.actionCard = (CardView) vh.itemView.findViewById(R.id.action_card);
    vh.descriptionText = (TextView) vh.itemView.findViewById(R.id.description_text);
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MediaInfo mediaItem = (MediaInfo) this.items.get(position);
    EventViewHolder eventHolder = (EventViewHolder) holder;
    eventHolder.title.setText(mediaItem.title);
    eventHolder.year.setText(mediaItem.year);
    eventHolder.quality.setText(mediaItem.quality);

    // Rating and status are image sources; each request shows error_404 while loading, caches on
    // disk, and first displays a quarter-size thumbnail.
    Glide.with(this.context)
        .load(mediaItem.rating)
        .placeholder(R.drawable.error_404)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .thumbnail(0.25f)
        .into(eventHolder.ratingImage);
    Glide.with(this.context)
        .load(mediaItem.status)
        .placeholder(R.drawable.error_404)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .thumbnail(0.25f)
        .into(eventHolder.statusImage);
    Glide.with(this.context)
        .load(mediaItem.image)
        .placeholder(R.drawable.logo)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .thumbnail(0.25f)
        .into(eventHolder.image);

    // genre must not be null; only the exact string "1" shows the badge.
    if (mediaItem.genre.equals("1")) {
      eventHolder.badge.setVisibility(View.VISIBLE);
    } else {
      eventHolder.badge.setVisibility(View.GONE);
    }

    if (Build.VERSION.SDK_INT >= 26) {
      Date date = new Date(mediaItem.timestamp);
      // The literal T separates the parts, so index 0 of the split gets the d.M.yyyy date and
      // index 1 the hh:mm time with its AM/PM marker.
      SimpleDateFormat sdf = new SimpleDateFormat("d.M.yyyy'T'hh:mm(a)");
      sdf.setTimeZone(TimeZone.getTimeZone("Asia/Yangon"));
      String timestamp = sdf.format(date);
      eventHolder.dateText.setText(timestamp.split("T")[0]);
      eventHolder.timeText.setText(timestamp.split("T")[1]);
    } else {
      eventHolder.dateText.setText("-");
      eventHolder.timeText.setText("-");
    }

    // events starting within the next ten minutes (or earlier) get the first indicator
    long eventSeconds = (int) (mediaItem.timestamp / 1000);
    // Both sides are in seconds: an event 300 seconds ahead falls inside the 600-second buffer and
    // gets the ended icon, while one 900 seconds ahead gets the upcoming icon.
    long nowPlusBuffer = System.currentTimeMillis() / 1000 + 600;
    if (eventSeconds <= nowPlusBuffer) {
      eventHolder.indicator.setImageResource(R.drawable.ic_event_ended);
    } else {
      eventHolder.indicator.setImageResource(R.drawable.ic_event_upcoming);
    }

    holder.itemView.setOnClickListener(
        new RowClickListener(this, mediaItem, position, 8));

    new PrefsHelper(context);

    PrefsHelper prefs = new PrefsHelper(this.context);
    // subtitle and the user type must be non-null; the card is hidden for an empty subtitle or an
    // Admin user, otherwise it shows the description or the fallback text and opens the subtitle
    // on click.
    if (mediaItem.subtitle.isEmpty() || prefs.getUserType().equals("Admin")) {
      eventHolder.actionCard.setVisibility(View.GONE);
    } else {
      eventHolder.actionCard.setVisibility(View.VISIBLE);
      if (!mediaItem.description.isEmpty()) {
        eventHolder.descriptionText.setText(mediaItem.description);
      } else {
        eventHolder.descriptionText.setText("Make A Bet");
      }
      eventHolder.actionCard.setOnClickListener(new LinkClickListener(mediaItem));
    }
  }
}
