/*
 * Glide target that shares a loaded Bitmap as an image. onResourceReady writes it as a PNG into
 * the gallery's cache directory, wraps the file in a FileProvider content URI and opens a share
 * chooser that grants read permission. If the write fails, it deletes the file and shows a toast
 * through the shared BaseActivity.currentToast slot, and nothing is shared.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGallery;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.bumptech.glide.request.transition.Transition;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShareImageTarget extends CustomTarget {
    public final EmojiGallery gallery;

    public ShareImageTarget(EmojiGallery context) {
        super();
        this.gallery = context;
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        Context context = gallery;
        Intrinsics.checkNotNullParameter(context, "context");
        // The file is named after the current time in milliseconds, so two shares in the same
        // millisecond reuse one file name.
        File file = new File(context.getCacheDir(), (new Date()).getTime() + ".png");

        try {
            OutputStream out = new FileOutputStream(file);

            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable compressError) {
                // Closes the stream and rethrows. An IOException reaches the catch below, and any
                // other throwable leaves the method.
                CloseableKt.closeFinally(out, compressError);
                throw compressError;
            }
            CloseableKt.closeFinally(out, null);
        } catch (IOException ex) {
            // A write failure prints the trace, drops the partial file and tells the user: nothing is shared.
            ex.printStackTrace();
            file.delete();
            if (BaseActivity.currentToast != null) BaseActivity.currentToast.cancel();
            BaseActivity.currentToast = Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT);
            BaseActivity.currentToast.show();
            return;
        }

        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/png");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Replaces the type set above with the type the content resolver reports for the URI.
            shareIntent.setDataAndType(uri, context.getContentResolver().getType(uri));

            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }
}
