// Stand-in for the card-stack library (com.yuyakaido.android:cardstackview), which is not served here:
// only what the app calls, written from its callers.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose CardStackLayoutManager stacks the cards. Touches drag the top card; a new
 * data set starts the stack again from its first card.
 */
public class CardStackView extends RecyclerView {
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            CardStackLayoutManager manager = manager();
            if (manager != null) {
                manager.restart();
            }
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        return manager != null && manager.onTouch(event) && manager.isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        return manager != null && manager.onTouch(event);
    }

    private CardStackLayoutManager manager() {
        LayoutManager manager = getLayoutManager();
        // Other layout managers give null silently here; the library's setLayoutManager throws for
        // them.
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }
}
