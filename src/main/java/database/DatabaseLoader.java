/*
 * Routes the end of a download back to the packs screen: DownloadTask calls onDownloadFinished,
 * which posts the hiding of clDialog to the UI thread.
 */
package database;

import android.view.View;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.MainActivity;

/**
 * Ends the packs screen's "downloading" dialog once the sticker database download has ended.
 */
public final class DatabaseLoader {
    public final MainActivity activity;

    public DatabaseLoader(MainActivity activity) {
        this.activity = activity;
    }

    /** Called on OkHttp's thread, whether the download succeeded or not. */
    public void onDownloadFinished() {
        // Views may only change on the main thread, hence the post; GONE also takes the dialog out
        // of the layout.
        activity.runOnUiThread(() -> activity.clDialog.setVisibility(View.GONE));
    }
}
