/*
 * Runnable that carries out one deferred UI step on MainActivity, chosen by type. Each branch
 * reads a field of the activity that must already be assigned. A null field throws
 * UninitializedPropertyAccessException and the step is not skipped silently. The last branch does
 * not act itself. It hands svInApp to InAppViewTask with mode 0 through runOnUiThread, which runs
 * the task at once when already on the main thread and posts it otherwise.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import util.InAppViewTask;

/**
 * Three jobs chosen by type: 0 refreshes the home adapter, 1 shows the dialog layout, and any
 * other value hides the in-app view.
 */
public final class MainActivityTask implements Runnable {
    public final int type;

    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This is a full refresh: the adapter rebinds every visible item, not just a
                // changed range.
                RecyclerView.Adapter adapter = activity.homeItemAdapter;
                if (adapter != null) {
                    // notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("homeItemAdapter");
                    throw null;
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View dialog = activity.clDialog;
                if (dialog != null) {
                    // Only the visibility changes. The dialog shows whatever content the activity
                    // last set.
                    dialog.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clDialog");
                    throw null;
                }

                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ScrollView inAppView = activity.svInApp;
                if (inAppView != null) {
                    activity.runOnUiThread(new InAppViewTask(activity, inAppView, 0));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("svInApp");
                    throw null;
                }
            }
        }
    }
}
