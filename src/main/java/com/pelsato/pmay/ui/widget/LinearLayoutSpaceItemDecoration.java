/*
 * Spaces RecyclerView items in a linear list: left, right and bottom on every item, and top only
 * on the first, so neighbours end up one spacing apart rather than two.
 */
package com.pelsato.pmay.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearLayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private int position;

    public LinearLayoutSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields NO_POSITION (-1), which is below 1, so that
        // view also gets top spacing.
        this.position = parent.getChildAdapterPosition(view);
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;

        // only the first item also gets spacing on top
        if (this.position < 1) {
            outRect.top = this.spacing;
        }
    }
}
