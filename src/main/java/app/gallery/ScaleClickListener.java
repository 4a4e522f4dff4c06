/*
 * Tap handler for a gallery image. It first reports its captured position to the gallery adapter's
 * click listener, then makes sure the shared PreferenceHelper instance exists, and finally plays a
 * quick shrink-and-grow animation on the holder's image view.
 */
package app.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import text.format.PreferenceHelper;

public final class ScaleClickListener implements View.OnClickListener {
    public final EmojiGalleryAdapter adapter;
    public final int position;
    public final ImageViewHolder holder;


    public ScaleClickListener(EmojiGalleryAdapter adapter, int position, ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        EmojiGalleryAdapter galleryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(galleryAdapter, "this$0");
        final ImageViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The callback runs before the animation is built, so its work happens first on this
        // thread.
        galleryAdapter.clickListener.onItemClick(this.position);

        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        PreferenceHelper preferenceHelper = PreferenceHelper.instance;
        if (preferenceHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        final View view = holder.getImageView();
        // The scale targets are absolute: each animator runs from the view's current scale to the
        // given value. So 0.5 halves the size and 1.0 restores it, whatever scale the view had
        // before.
        final float scaleDown = 0.5f;
        final float scaleUp = 1.0f;

        Intrinsics.checkNotNullParameter(view, "myView");
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", scaleDown);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", scaleDown);
        shrinkX.setDuration(100);
        shrinkY.setDuration(100);

        ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", scaleUp);
        ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", scaleUp);
        growX.setDuration(100);
        growY.setDuration(100);

        // Both grow animators are ordered after shrinkX, which ends together with shrinkY since
        // each lasts 100 ms. The whole effect therefore takes about 200 ms.
        AnimatorSet animSet = new AnimatorSet();

// Step 1. Shrink the view by half
// Step 2. Return the view to its original size
        animSet.play(shrinkX)
                .with(shrinkY)
                .before(growX)
                .before(growY);
        animSet.start();

    }
}
