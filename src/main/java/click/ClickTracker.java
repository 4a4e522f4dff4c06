/*
 * Writes one debug log line per tap, holding the tapped view's id; nothing else is recorded.
 */
package click;

import android.util.Log;
import android.view.View;

/**
 * Logs the taps on the screens' buttons.
 */
public final class ClickTracker {
    public static void trackClick(View view) {
        // A view without an id logs View.NO_ID, which is -1.
        Log.d("ClickTracker", "click on view " + view.getId());
    }
}
