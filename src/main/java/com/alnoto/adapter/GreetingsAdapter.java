/*
 * Shows a RecyclerView list that mixes greeting images with native ads. Integer items are loaded
 * through Glide into a greeting card. Other items are cast to UnifiedNativeAd and shown in an ad
 * layout whose asset views are registered once in AdViewHolder. getItemViewType decides the card
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder works out the kind
 * again to choose how to fill the holder. Only greeting cards pass clicks on to the listener.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.alnoto.christmas.R;

import java.util.ArrayList;

public class GreetingsAdapter extends RecyclerView.Adapter<GreetingsAdapter.BaseViewHolder> {

    /**
     * Held by reference; when the list has more than two items, anything that is not an Integer is
     * bound as a UnifiedNativeAd.
     */
    private final ArrayList<Object> items;
    private final Context context;
    private OnItemClickListener clickListener;

    public GreetingsAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 gives a greeting card; every other type gives an ad card.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_greetings, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ad_unified, viewGroup, false);
            return new GreetingsAdapter.AdViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Ads are told apart only when the list has more than two items; with two or fewer, every
        // position is type 0 even if its item is not an Integer. Example: [id, ad, id] gives types
        // 0, 1, 0, while [id, ad] gives 0, 0.
        if (items.size() > 2) {
            if (items.get(position) instanceof Integer) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The type is worked out again from the item instead of from the holder, so it must match
        // what getItemViewType returned when the holder was made.
        int viewType = getItemViewType(i);
        switch (viewType) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) baseViewHolder;
                // The item is passed to Glide as a plain Object, then loaded at half size as a
                // thumbnail with a cross-fade and caching by strategy ALL.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(i));
                requestBuilder.thumbnail(0.5f);
                requestBuilder.transition(new DrawableTransitionOptions().crossFade());
                requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(viewHolder.ivGreetings);
                break;
            case 1:
                // The cast holds only while every non-Integer item in a list of more than two is a
                // UnifiedNativeAd.
                populateAdView((UnifiedNativeAd) items.get(i),
                        ((AdViewHolder) baseViewHolder).getAdView());
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Common base so one adapter can hold both card kinds; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.ivGreetings)
        ImageView ivGreetings;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivGreetings.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only Integer items pass the click on. A click on any other item is ignored, and that
            // can happen in a short list where such items get greeting cards.
            if (items.get(getAdapterPosition()) instanceof Integer) {
                if (clickListener != null)
                    clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Static because it needs nothing from the adapter; it finds the ad layout's views once per
     * holder, so binding only has to fill them.
     */
    public static class AdViewHolder extends BaseViewHolder {
        private final UnifiedNativeAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The layout's ad_view must be a UnifiedNativeAdView or this cast throws
            // ClassCastException.
            adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);
            // Each setter registers a child view as the view for one ad asset. populateAdView
            // later reads them back through the matching getters and casts them to TextView,
            // Button, ImageView or RatingBar, so the layout types must match.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * Headline, body and call to action are set without a null check while the rest are toggled
     * below, and the ad is handed to the view only after every asset view has been filled.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when the ad does not provide them.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between ads with and without one.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The same show-or-hide pattern repeats for price, store, star rating and advertiser. Each
        // view is made VISIBLE again when its asset is present because holders are reused for
        // other ads.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attaches the ad to the view, tying it to the asset views registered in AdViewHolder.
        adView.setNativeAd(nativeAd);
    }
}
