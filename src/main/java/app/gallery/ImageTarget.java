/*
 * Glide target that puts a downloaded bitmap into an ImageViewHolder only while the holder's
 * imageUrl still equals the URL this target was made for. This keeps a recycled row from showing
 * another item's image. On a match, the bitmap is also stored in the shared result reference. When
 * a load is cleared, the drawable Glide passes, which may be null, is placed into the image view.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTarget extends CustomTarget {

    public final ImageViewHolder holder;
    public final String url;
    public final Ref.ObjectRef result;

    public ImageTarget(ImageViewHolder holder, String url, Ref.ObjectRef result) {
        this.holder = holder;
        this.url = url;
        this.result = result;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        this.holder.getImageView().setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(@NotNull Object object, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) object;
        // Only show the bitmap if the holder still waits for this url
        if (Intrinsics.areEqual(this.holder.imageUrl, this.url)) {
            this.holder.getImageView().setImageBitmap(bitmap);
            this.result.element = bitmap;
        }
    }
}
