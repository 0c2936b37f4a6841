/*
 * Shows a fixed set of stickers in a RecyclerView. The static array of drawable ids is the whole
 * data set, its length is the item count, and each card loads the id at its position through
 * Glide. A click anywhere on a card calls the listener set on the adapter with the card view and
 * its current position, which callers can use to index stickerResIds.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnoto.christmas.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Public, static and not final, so every adapter instance shares it. It holds fourteen
     * entries, and position i maps to entry i.
     */
    public static int[] stickerResIds = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7,
            R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11,
            R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14};

    private Context context;
    private OnItemClickListener clickListener;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return stickerResIds.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_stickers, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Loads the sticker at position i through Glide, at half size as a thumbnail, with a
        // cross-fade and caching by strategy ALL.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(stickerResIds[i]);
        requestBuilder.thumbnail(0.5f);
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(viewHolder.ivStickers);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ivStickers)
        ImageView ivStickers;

        /**
         * Listens on the whole card rather than the image, so a tap anywhere on it counts.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener taps are ignored; the position can be NO_POSITION (-1) while the
            // holder is not bound to an item.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
