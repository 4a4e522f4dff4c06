/*
 * One click handler for three gallery controls, chosen by the type given at construction. Type 0
 * tracks the back control and finishes the gallery. Type 1 tracks the question mark and shows the
 * popup. Any other value tracks the close button and hides the popup. Each branch reads
 * gallery.binding, which must be set before a click arrives. If it is still null, the branch
 * throws UninitializedPropertyAccessException and does nothing else.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGallery;

import gallerybinding.GalleryBinding;

import click.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryClickListener implements View.OnClickListener {
    public final int type;

    public final EmojiGallery gallery;

    public GalleryClickListener(EmojiGallery gallery, int type) {
        this.type = type;

        this.gallery = gallery;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(gallery, "this$0");
                GalleryBinding binding = gallery.binding;
                if (binding != null) {
                    LinearLayout llBack = binding.llBack;
                    Intrinsics.checkNotNullExpressionValue(llBack, "llBack");
                    // Tracking runs before finish(), so the click is recorded even though the
                    // screen closes.
                    ClickTracker.trackClick(llBack);
                    gallery.finish();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // This is never reached, because the call above always throws. The throw only ends
                // the branch.
                throw null;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(gallery, "this$0");
                GalleryBinding binding = gallery.binding;
                if (binding != null) {
                    ImageView ivQuestionMark = binding.ivQuestionMark;
                    Intrinsics.checkNotNullExpressionValue(ivQuestionMark, "ivQuestionMark");
                    ClickTracker.trackClick(ivQuestionMark);
                    // The same field is read again before the popup changes, so a null here also
                    // throws.
                    binding = gallery.binding;
                    if (binding != null) {
                        // VISIBLE here and GONE in the default branch. GONE also removes the popup
                        // from the layout, not just from view.
                        binding.clPopup.setVisibility(View.VISIBLE);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(gallery, "this$0");
                GalleryBinding binding = gallery.binding;
                if (binding != null) {
                    ImageView ivClosePopup = binding.ivClosePopup;
                    Intrinsics.checkNotNullExpressionValue(ivClosePopup, "ivClosePopup");
                    ClickTracker.trackClick(ivClosePopup);
                    binding = gallery.binding;
                    if (binding != null) {
                        binding.clPopup.setVisibility(View.GONE);
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
