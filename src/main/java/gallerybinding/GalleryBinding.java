/*
 * Immutable holder of the gallery views. The caller finds each view and passes it in, and the
 * constructor only stores the references, so a null argument stays null.
 */
package gallerybinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_emoji_gallery that the gallery screen uses, found by EmojiGallery.onCreate.
 */
public final class GalleryBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clPopup;
    public final ImageView ivQuestionMark;
    public final ImageView ivClosePopup;
    public final LinearLayout llBack;
    public final RecyclerView recyclerView;

    /**
     * Nothing is looked up or checked here, so the caller's argument order must match the
     * parameters; the two ImageViews or the two ConstraintLayouts could be swapped without any
     * error.
     */
    public GalleryBinding(ConstraintLayout root, ConstraintLayout clPopup, ImageView ivQuestionMark,
            ImageView ivClosePopup, LinearLayout llBack, RecyclerView recyclerView) {
        this.root = root;
        this.clPopup = clPopup;
        this.ivQuestionMark = ivQuestionMark;
        this.ivClosePopup = ivClosePopup;
        this.llBack = llBack;
        this.recyclerView = recyclerView;
    }
}
