/*
 * Holds the view references of one event row, so binding can reach them without repeated lookups.
 * The constructor only stores the row view, so every field stays null until something assigns it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Row of EventAdapter; the adapter looks up and assigns every child view after inflating.
 */
public final class EventViewHolder extends RecyclerView.ViewHolder {
  public ImageView badge;
  public ImageView image;
  public TextView dateText;
  public TextView timeText;
  public TextView year;
  public TextView quality;
  public TextView title;
  public ImageView ratingImage;
  public ImageView statusImage;
  public GifImageView indicator;
  public CardView actionCard;
  public TextView descriptionText;

  public EventViewHolder(View view) {
    super(view);
  }
}
