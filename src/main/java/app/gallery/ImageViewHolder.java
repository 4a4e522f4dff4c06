/*
 * Holds the single image view of a gallery cell and imageUrl, the URL last requested for it.
 * EmojiGalleryAdapter writes that URL on bind, and ImageTarget reads it to reject bitmaps that
 * arrive late.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ImageView imageView;
    public String imageUrl;

    @NotNull
    public final ImageView getImageView() {
        return this.imageView;
    }

    /**
     * The layout must contain an ImageView with the image_view id, or construction throws.
     */
    public ImageViewHolder(@NotNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.image_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.imageView = (ImageView) findViewById;
    }
}
