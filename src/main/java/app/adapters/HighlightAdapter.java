/*
 * Binds each Highlight to a row: title, league, a score made from the two goal fields, time, both
 * team logos through Glide, and an optional bet card. A row click goes to clickListener with the
 * item and its position. A bet card click skips the listener and opens the bet link in a viewer
 * app. The user type is read from PrefsHelper on every bind, so a change shows up once rows are
 * rebound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.listeners.ItemClickListener;
import app.media.Highlight;
import app.prefs.PrefsHelper;
import playon.app.org.R;

/**
 * Highlight rows; context, items and clickListener are assigned by the callback that builds it.
 * items must hold Highlight with non-null strings.
 */
public final class HighlightAdapter extends RecyclerView.Adapter {
  public Context context;
  public ArrayList items;
  public ItemClickListener clickListener;

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.hilight_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Highlight item = (Highlight) this.items.get(position);
    ViewHolder highlightHolder = (ViewHolder) holder;
    highlightHolder.title.setText(item.title);
    highlightHolder.league.setText(item.league);
    // The score is the two goal strings joined by " - ", so go1 "2" and go2 "1" show as "2 - 1".
    highlightHolder.goal.setText(item.go1 + " - " + item.go2);
    highlightHolder.time.setText(item.time);
    // img feeds the first team logo and img1 the second; team_placeholder shows while each one
    // loads.
    Glide.with(this.context).load(item.img).placeholder(R.drawable.team_placeholder).into(highlightHolder.teamOneLogo);
    Glide.with(this.context).load(item.img1).placeholder(R.drawable.team_placeholder).into(highlightHolder.teamTwoLogo);

    holder.itemView.setOnClickListener(view -> this.clickListener.onItemClick(item, position));

    // The bet card follows the schedule rows: hidden without a link and for Admin users.
    PrefsHelper prefs = new PrefsHelper(this.context);
    // Visibility is set in both branches because holders are recycled, and a holder reused from a
    // row with a card would otherwise keep it visible.
    if (item.mab.isEmpty() || prefs.getUserType().equals("Admin")) {
      highlightHolder.betCard.setVisibility(View.GONE);
    } else {
      highlightHolder.betCard.setVisibility(View.VISIBLE);
      // An empty mabName falls back to the label "Make A Bet"; a non-empty one is shown as given.
      highlightHolder.betName.setText(item.mabName.isEmpty() ? "Make A Bet" : item.mabName);
      highlightHolder.betCard.setOnClickListener(
          view -> view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.mab))));
    }
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView league;
    final TextView goal;
    final TextView time;
    final ImageView teamOneLogo;
    final ImageView teamTwoLogo;
    final CardView betCard;
    final TextView betName;

    ViewHolder(View view) {
      super(view);
      title = view.findViewById(R.id.title);
      league = view.findViewById(R.id.league);
      goal = view.findViewById(R.id.goal);
      time = view.findViewById(R.id.time);
      teamOneLogo = view.findViewById(R.id.hteam_logo);
      teamTwoLogo = view.findViewById(R.id.ateam_logo);
      betCard = view.findViewById(R.id.bet);
      betName = view.findViewById(R.id.betName);
    }
  }
}
