package com.alnoto.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Gift;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.o.j;
import com.bumptech.glide.q.f_2;
import com.alnoto.christmas.R;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.f_2<GiftListAdapter.ViewHolder> {

    private ArrayList<Gift> gifts;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public GiftListAdapter(Context context, ArrayList<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int c() {
        return gifts.size();
    }

    @Override
    public GiftListAdapter.ViewHolder l(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_user, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void j(GiftListAdapter.ViewHolder viewHolder, int i) {

        viewHolder.tvUserName.setText(gifts.get(i).getUserName());
        viewHolder.ivGiftWrap.setSelected(gifts.get(i).getGiftWrap() != 0);
        viewHolder.ivGiftGiven.setSelected(gifts.get(i).getGiftGiven() != 0);
        // MULTIPLY with light gray dims the icon, and with green tints it; any nonzero flag counts
        // as set.
        viewHolder.ivGiftWrap.setColorFilter((gifts.get(i).getGiftWrap() == 0)
                ? androidx.core.content.a_2.d(context, R.color.colorLightGray)
                : androidx.core.content.a_2.d(context, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
        viewHolder.ivGiftGiven.setColorFilter((gifts.get(i).getGiftGiven() == 0)
                ? androidx.core.content.a_2.d(context, R.color.colorLightGray)
                : androidx.core.content.a_2.d(context, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
        // Glide loads the image into ivUser at half size as a thumbnail, with a cross-fade, and
        // disk caching follows the j.a strategy.
        com.bumptech.glide.i<Drawable> requestBuilder = com.bumptech.glide.b_2.t(context).p(gifts.get(i).getImage());
        requestBuilder.E0(0.5f);
        requestBuilder.F0(new com.bumptech.glide.load.q.f.c_2().g());
        requestBuilder.c(f_2.o0(j.a))
                .y0(viewHolder.ivUser);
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
     * Clicks on the name, the photo and both flag icons all go to the one click listener; the
     * listener tells them apart by the view passed in.
     */
    public class ViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnLongClickListener {
        @BindView
        ImageView ivUser;
        @BindView
        ImageView ivGiftWrap;
        @BindView
        ImageView ivGiftGiven;
        @BindView
        TextView tvUserName;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.b(this, itemView);
            ivGiftGiven.setOnClickListener(this);
            ivGiftWrap.setOnClickListener(this);
            ivUser.setOnClickListener(this);
            tvUserName.setOnClickListener(this);
            ivUser.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position comes from the holder at click time, so it stays right after items move;
            // with no listener the click is dropped.
            if (clickListener != null)
                clickListener.onItemClick(v, j());
        }

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null)
                longClickListener.onItemLongClick(v, j());
            // Returns true even with no listener, so a long press never also fires a click.
            return true;
        }
    }

}
