/*
 * Click handler that forwards a fixed row position to a HomeAdapter's listener. Both type branches
 * do the same thing, so the type value does not change the result. The adapter must be a
 * HomeAdapter, or the cast throws ClassCastException.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Captured when the row is bound; it is not looked up again at click time.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                HomeAdapter homeAdapter = (HomeAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(homeAdapter, "this$0");
                homeAdapter.listener.onItemClick(position);
                break;
            default:
                HomeAdapter homeAdapter2 = (HomeAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(homeAdapter2, "this$0");
                homeAdapter2.listener.onItemClick(position);
                break;
        }

    }

}
