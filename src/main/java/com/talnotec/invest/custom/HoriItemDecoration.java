/*
 * Offsets only the two ends of the list by the one space value; items in between get no offset
 * from this decoration.
 */
package com.talnotec.invest.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds horizontal space before the first item and after the last item.
 */
public class HoriItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HoriItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = space;
        }
        if (state.getItemCount()<1){
            return;
        }
        // With a single item, position 0 is also itemCount - 1 = 0, so that item gets both the
        // left and the right space.
        if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
            outRect.right = space;
        }


    }
}
