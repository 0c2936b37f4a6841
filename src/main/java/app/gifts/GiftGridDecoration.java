/*
 * Spaces the items of a two-column RecyclerView grid and draws a light-gray tinted divider under
 * each visible item. getItemOffsets works out each item's insets from its adapter position, and
 * onDraw paints the dividers beneath the items, across the parent's padded width.
 */
package app.gifts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoto.christmas.R;

import java.util.Objects;

public class GiftGridDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int spanCount, spacing;
    private boolean includeEdge;

    public GiftGridDecoration(Context context, int drawable) {
        Drawable mDivider = ContextCompat.getDrawable(context, drawable);
        Objects.requireNonNull(mDivider);
        // mutate gives this drawable its own state, so the tint below does not change other uses
        // of the same drawable resource.
        divider = mDivider.mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(divider), ContextCompat.getColor(context, R.color.colorLightGray));
        // The grid values are fixed: two columns, 30 pixels of spacing, and outer edges included.
        spanCount = 2;
        spacing = 30;
        includeEdge = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 30 and two columns, column 0 gets left 30 and right 15, and column 1
            // gets left 15 and right 30. The outer edges and the middle gap (15 + 15) are
            // therefore all 30 wide.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // In this branch the outer edges get no space: column 0 gets left 0 and right 15,
            // column 1 gets left 15 and right 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    // Draws the divider below each child
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            // The divider is as tall as the drawable's intrinsic height and starts just below the
            // child's bottom margin.
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
