// Stand-in for CardStackView 2.x (not served): only the members the app calls.
// A RecyclerView whose CardStackLayoutManager shows the cards stacked; swipe() throws out the top card.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context) { super(context); }
    public CardStackView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) ((CardStackLayoutManager) getLayoutManager()).swipeTop();
    }
}
