package com.bumptech.glide;

import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

/**
 * The app's own helper, kept in the package its callers name (it is not part of Glide): finds the
 * views a screen's binding needs, and holds the one toast the screens show at a time.
 */
public final class d_2 {
    /** The toast on screen. Callers cancel it before showing the next one. */
    public static Toast a;

    /** The view with the id under root, or null when there is none. */
    public static View j(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
