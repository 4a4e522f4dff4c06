/*
 * Shows a grid of emoji images that Glide loads from the network, one ImageViewHolder per
 * EmojiItem. On each bind it builds the image URL from a base URL that PreferenceHelper returns
 * and the item's name. It stores that URL in the holder and loads a bitmap into an ImageTarget,
 * which draws the bitmap only if the holder still expects the same URL. Taps go to a
 * ScaleClickListener, which reports the position and plays a shrink-and-grow effect. A recycled
 * holder is reset to a gray drawable so an old picture does not show while the next load runs.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGallery;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import model.EmojiItem;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import text.format.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public final class EmojiGalleryAdapter extends RecyclerView.Adapter {

    /**
     * Serves both as the Glide lifecycle owner and as the context passed to
     * PreferenceHelper.getBaseUrl.
     */
    public final EmojiGallery gallery;
    /**
     * Read by position in onBindViewHolder. Each element must be an EmojiItem, or the cast throws
     * ClassCastException.
     */
    public final List galleryItems;
    public final OnItemClickListener clickListener;

    public final RequestOptions requestOptions;

    /**
     * Passed with the gallery to PreferenceHelper.getBaseUrl to get the prefix of every image URL.
     */
    public final String loadUrl;

    public EmojiGalleryAdapter(EmojiGallery context, ArrayList galleryItems, OnItemClickListener clickListener, RequestOptions requestOptions, String loadURL) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(galleryItems, "galleryItems");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(loadURL, "loadURL");
        this.gallery = context;
        this.galleryItems = galleryItems;
        this.clickListener = clickListener;
        this.requestOptions = requestOptions;
        this.loadUrl = loadURL;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_gallery, parent, false);
        Intrinsics.checkNotNull(view);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Ref.ObjectRef result = new Ref.ObjectRef() ;
        final EmojiItem item = (EmojiItem) this.galleryItems.get(position);

        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        PreferenceHelper preferenceHelper = PreferenceHelper.instance;
        if (preferenceHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        final String urlPrefix = PreferenceHelper.getBaseUrl(this.gallery, this.loadUrl);
        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        if (PreferenceHelper.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        final String imageUrl = urlPrefix.concat(PreferenceHelper.getImagePath(item.name));
        Intrinsics.checkNotNullParameter("imageUrl: " + imageUrl, "msg");


        // The URL is recorded on the holder before the load starts. This lets ImageTarget drop a
        // bitmap that arrives after this holder has been rebound to another item.
        imageViewHolder.imageUrl = imageUrl;


        final ImageTarget target = new ImageTarget(imageViewHolder, imageUrl, result );
        RequestManager requestManager = Glide.with(this.gallery);
        requestManager.getClass();
        RequestBuilder requestBuilder = requestManager.asBitmap().load(imageUrl).apply(this.requestOptions);
        requestBuilder.into(target);

        // The listener keeps this bind's position. A later rebind installs a new listener for the
        // new position.
        ScaleClickListener scaleClickListener = new ScaleClickListener(this, position, imageViewHolder);
        imageViewHolder.getImageView().setOnClickListener(scaleClickListener);

    }

    @Override
    public int getItemCount() {
        return this.galleryItems.size();
    }

    @Override
    public void onViewRecycled(@NotNull RecyclerView.ViewHolder holder) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        imageViewHolder.getImageView().setImageResource(R.drawable.gray);
    }
}
