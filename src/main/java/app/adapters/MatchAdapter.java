/*
 * Binds each MatchItem to a row with title, league, three logos, a formatted kick-off time, live
 * and hot markers, and an optional bet card. Context and list come through the constructor.
 * clickListener is assigned later and receives the item and position of a tapped row. A bet card
 * click opens its link directly instead of going through clickListener.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import app.listeners.ItemClickListener;
import app.media.MatchItem;
import app.prefs.PrefsHelper;
import playon.app.org.R;

/**
 * Live football rows; items must hold MatchItem with non-null strings. A row click goes to
 * clickListener, which the callback sets after attaching the adapter.
 */
public final class MatchAdapter extends RecyclerView.Adapter {
  /**
   * Not final, so the list can be replaced; a notify call is still needed for RecyclerView to
   * redraw.
   */
  public ArrayList items;
  public final Context context;
  public ItemClickListener clickListener;

  public MatchAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.match_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MatchItem item = (MatchItem) this.items.get(position);
    ViewHolder matchHolder = (ViewHolder) holder;
    matchHolder.title.setText(item.title);
    matchHolder.league.setText(item.league);
    // The league logo shows the app logo while loading; the team logos use team_placeholder.
    Glide.with(this.context).load(item.leagueLogo).placeholder(R.drawable.logo).into(matchHolder.leagueLogo);
    Glide.with(this.context).load(item.img).placeholder(R.drawable.team_placeholder).into(matchHolder.teamOneLogo);
    Glide.with(this.context).load(item.img1).placeholder(R.drawable.team_placeholder).into(matchHolder.teamTwoLogo);

    // Match times always use Asia/Yangon, as in the schedule lists.
    SimpleDateFormat sdf = new SimpleDateFormat("d.M.yyyy hh:mm(a)");
    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Yangon"));
    // matchTime is read as epoch milliseconds. The pattern gives day and month without zero
    // padding, a 12-hour clock and the AM/PM marker in brackets, so 18:05 Yangon time shows as
    // 06:05(PM) in an English locale.
    matchHolder.time.setText(sdf.format(new Date(item.matchTime)));

    // Only the exact string "1" shows a marker; any other value, including empty, hides it, and a
    // null field throws here.
    matchHolder.live.setVisibility(item.live.equals("1") ? View.VISIBLE : View.GONE);
    matchHolder.hot.setVisibility(item.hot.equals("1") ? View.VISIBLE : View.GONE);

    holder.itemView.setOnClickListener(view -> this.clickListener.onItemClick(item, position));

    // The bet card follows the schedule rows: hidden without a link and for Admin users.
    PrefsHelper prefs = new PrefsHelper(this.context);
    // GONE or VISIBLE is set on every bind because a recycled holder otherwise keeps the previous
    // row's card state.
    if (item.mab.isEmpty() || prefs.getUserType().equals("Admin")) {
      matchHolder.betCard.setVisibility(View.GONE);
    } else {
      matchHolder.betCard.setVisibility(View.VISIBLE);
      // An empty mabName falls back to "Make A Bet".
      matchHolder.betName.setText(item.mabName.isEmpty() ? "Make A Bet" : item.mabName);
      matchHolder.betCard.setOnClickListener(
          view -> view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.mab))));
    }
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView league;
    final ImageView leagueLogo;
    final ImageView teamOneLogo;
    final ImageView teamTwoLogo;
    final TextView time;
    final ImageView live;
    final ImageView hot;
    final CardView betCard;
    final TextView betName;

    ViewHolder(View view) {
      super(view);
      title = view.findViewById(R.id.title);
      league = view.findViewById(R.id.league);
      leagueLogo = view.findViewById(R.id.league_logo);
      teamOneLogo = view.findViewById(R.id.hteam_logo);
      teamTwoLogo = view.findViewById(R.id.ateam_logo);
      time = view.findViewById(R.id.time);
      live = view.findViewById(R.id.live);
      hot = view.findViewById(R.id.hot);
      betCard = view.findViewById(R.id.bet);
      betName = view.findViewById(R.id.betName);
    }
  }
}
