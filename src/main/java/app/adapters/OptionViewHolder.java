/*
 * Looks up a player menu row's title, card, container and radio icon once, in the constructor; the
 * layout must contain all four ids, and container must be a LinearLayout.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import playon.app.org.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
  public final LinearLayout container;
  public final ImageView image;
  public final CardView card;
  public final TextView title;

  public OptionViewHolder(View view) {
    super(view);
    title = view.findViewById(R.id.option_title);
    card = view.findViewById(R.id.card);
    container = view.findViewById(R.id.container);
    image = view.findViewById(R.id.option_icon);
  }
}
