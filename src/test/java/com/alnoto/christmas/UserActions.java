package com.alnoto.christmas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the tests do as a user would: taps after which the main looper runs, and lists laid out
 * on a phone-sized screen.
 */
final class UserActions {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's debounced clicks are enabled again only once the looper has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
