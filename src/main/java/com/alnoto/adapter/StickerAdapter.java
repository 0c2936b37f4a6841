package com.alnoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.q.f.c_2;
import com.bumptech.glide.q.f_2;
import com.alnoto.christmas.R;

public class StickerAdapter extends RecyclerView.f_2<StickerAdapter.ViewHolder> {

    /**
     * Public and static, so other code can turn a clicked position back into a sticker resource;
     * the order here fixes the positions.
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
    public int c() {
        return stickerResIds.length;
    }

    @Override
    public ViewHolder l(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_stickers, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void j(ViewHolder viewHolder, int i) {
        // Loads the sticker at position i through Glide, at half size as a thumbnail, with a
        // cross-fade and caching by strategy j.a.
        com.bumptech.glide.i<Drawable> requestBuilder = com.bumptech.glide.b_2.t(context).p(stickerResIds[i]);
        requestBuilder.E0(0.5f);
        requestBuilder.F0(new c_2().g());
        requestBuilder.c(f_2.o0(j.a))
                .y0(viewHolder.ivStickers);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.c0 implements View.OnClickListener {
        @BindView
        ImageView ivStickers;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.b(this, itemView);
            ((CardView) itemView).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Uses the holder's current adapter position, so a click still maps to the right
                // sticker after a rebind.
                clickListener.onItemClick(v, j());
            }
        }
    }
}
