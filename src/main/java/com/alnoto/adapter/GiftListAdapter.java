/*
 * Shows gifts in a RecyclerView, one card per Gift, with the person's name, a picture loaded by
 * Glide, and two icons whose selected state and tint follow the wrapped and given flags. Each
 * holder binds its views once with ButterKnife. Clicks on its views go to the listeners set on the
 * adapter, together with the holder's current adapter position. The list is held by reference, so
 * a caller that changes it must notify the adapter itself.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.gifts.model.Gift;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnoto.christmas.R;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {

    /**
     * Held as passed in, not copied; its size is the item count.
     */
    private ArrayList<Gift> gifts;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public GiftListAdapter(Context context, ArrayList<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public GiftListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_user, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftListAdapter.ViewHolder viewHolder, int i) {

        viewHolder.tvUserName.setText(gifts.get(i).getName());
        // A flag counts as set when it is any value other than zero, so 1 and 2 both select the
        // icon.
        viewHolder.ivGiftWrap.setSelected(gifts.get(i).getIsWrapped() != 0);
        viewHolder.ivGiftGiven.setSelected(gifts.get(i).getIsGiven() != 0);
        // MULTIPLY tints the icon light gray when the flag is 0 and green otherwise, in step with
        // the selected state set above.
        viewHolder.ivGiftWrap.setColorFilter((gifts.get(i).getIsWrapped() == 0)
                ? ContextCompat.getColor(context, R.color.colorLightGray)
                : ContextCompat.getColor(context, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
        viewHolder.ivGiftGiven.setColorFilter((gifts.get(i).getIsGiven() == 0)
                ? ContextCompat.getColor(context, R.color.colorLightGray)
                : ContextCompat.getColor(context, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
        // Glide loads the image into ivUser at half size as a thumbnail, with a cross-fade, and
        // disk caching keeps every version (ALL).
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(gifts.get(i).getProfilePic());
        requestBuilder.thumbnail(0.5f);
        requestBuilder.transition(new DrawableTransitionOptions().crossFade());
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(viewHolder.ivUser);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Inner, not static, so its click handlers read the adapter's listener fields at click time,
     * and listeners set after binding still apply.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.ivGiftWrap)
        ImageView ivGiftWrap;
        @BindView(R.id.ivGiftGiven)
        ImageView ivGiftGiven;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All four views report clicks, but only the picture reports long clicks.
            ivGiftGiven.setOnClickListener(this);
            ivGiftWrap.setOnClickListener(this);
            ivUser.setOnClickListener(this);
            tvUserName.setOnClickListener(this);
            ivUser.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the click is dropped; getAdapterPosition can return NO_POSITION
            // (-1) when the holder's item has been removed.
            if (clickListener != null)
                clickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null)
                longClickListener.onItemLongClick(v, getAdapterPosition());
            // Returning true consumes the long press, so the same touch does not also fire
            // onClick, even when no listener is set.
            return true;
        }
    }

}
