/*
 * Feeds a pager with one page per LinkPair in items and picks one of two page layouts by mode.
 * onCreatePage inflates that layout with a matching holder, and onBindPage casts the holder back
 * to the same type, so mode must not change over the adapter's life, which its final field
 * ensures. Each bound page loads the pair's key as an image with Glide and gets a click handler
 * that carries the adapter and the item.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.pager.PagerDelegate;
import app.pager.PagerViewHolder;
import app.media.LinkPair;
import playon.app.org.MainActivity;
import playon.app.org.R;

public final class CarouselAdapter extends PagerDelegate {
  // 0 selects the link page layout, any other value the pair page layout
  public final int mode;
  public final AppCompatActivity activity;
  public final ArrayList items;

  public CarouselAdapter(
      AppCompatActivity activity,
      ArrayList items,
      int mode) {
    this.mode = mode;
    this.items = items;
    this.activity = activity;
  }

  @Override
  public int getCount() {
    switch (mode) {
      case 0:
        return this.items.size();
      default:
        return this.items.size();
    }
  }

  @Override
  public PagerViewHolder onCreatePage(ViewGroup container) {
    switch (this.mode) {
      case 0:
        // Inflated with a null parent, so the root layout parameters from the XML are not applied
        // to the page view.
        View viewBinding =
            LayoutInflater.from(container.getContext())
                .inflate(R.layout.dialog_content_link, null);
        ThumbViewHolder holder = new ThumbViewHolder(viewBinding);
        holder.image = (ImageView) viewBinding.findViewById(R.id.image);
        holder.view = viewBinding;
        return holder;
      default:
        View viewBinding2 =
            LayoutInflater.from(container.getContext())
                .inflate(R.layout.dialog_content_pair, null);
        AltThumbViewHolder holder2 = new AltThumbViewHolder(viewBinding2);
        holder2.image = (ImageView) viewBinding2.findViewById(R.id.image);
        holder2.view = viewBinding2;
        return holder2;
    }
  }

  @Override
  public void onBindPage(PagerViewHolder holder, int position) {
    switch (this.mode) {
      case 0:
        ThumbViewHolder holder2 = (ThumbViewHolder) holder;
        // items must hold LinkPair objects, or this cast throws ClassCastException.
        LinkPair item = (LinkPair) this.items.get(position);
        Glide.with((Context) this.activity).load(item.key).fitCenter().into(holder2.image);
        // Mode 0 passes 1 to the handler, and the other branch passes 2.
        View.OnClickListener clickListener = new CarouselClickHandler(1, this, item);
        holder2.view.setOnClickListener(clickListener);
        return;
      default:
        AltThumbViewHolder holder22 = (AltThumbViewHolder) holder;
        LinkPair item2 = (LinkPair) this.items.get(position);
        // The cast to MainActivity requires the activity passed in to be a MainActivity whenever
        // mode is not 0.
        Glide.with((Context) (MainActivity) this.activity)
            .load(item2.key)
            .fitCenter()
            .into(holder22.image);
        View.OnClickListener clickListener2 = new CarouselClickHandler(2, this, item2);
        holder22.view.setOnClickListener(clickListener2);
        return;
    }
  }
}
