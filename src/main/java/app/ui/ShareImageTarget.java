package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGallery;
import com.bumptech.glide.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import C.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Takes a loaded bitmap, writes it as a PNG into the cache directory and opens a share chooser for
 * it through the app's FileProvider.
 */
public final class ShareImageTarget extends i1.b_2 {
    public final EmojiGallery gallery;

    public ShareImageTarget(EmojiGallery context) {
        super();
        this.gallery = context;
    }

    @Override
    public final void h(Drawable errorDrawable) {
    }

    @Override
    public final void i(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        Context contaxt = gallery;
        Intrinsics.checkNotNullParameter(contaxt, "contaxt");
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // the same file.
        File file = new File(contaxt.getCacheDir(), (new Date()).getTime() + ".png");

        try {
            OutputStream out = (OutputStream)(new FileOutputStream(file));

            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress((Bitmap.CompressFormat)Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable compressError) {
                c_2.g(out, compressError);
                // The compress error is passed along with the stream and then rethrown.
                throw compressError;
            }
            c_2.g(out, null);
        } catch (IOException ex) {
            // A write failure only prints the trace and returns, so nothing is shared.
            ex.printStackTrace();
            return;
        }

        // The authority must match the provider declared as "<package>.fileprovider".
        d_2 pathStrategy = FileProvider.c(0, contaxt, contaxt.getPackageName() + ".fileprovider");
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }

        Object lastMountPoint = null;
        Set roots = pathStrategy.b.entrySet();
        Iterator rootIterator = roots.iterator();

        // Picks the longest configured root that contains the file, so a nested root wins over its
        // parent.
        while(rootIterator.hasNext()) {
            Map.Entry currentMountPoint = (Map.Entry) rootIterator.next();
            String currentRootPath = ((File)currentMountPoint.getValue()).getPath();
            if (d_2.a(canonicalPath, currentRootPath) && (lastMountPoint == null || currentRootPath.length() > ((File)((Map.Entry)lastMountPoint).getValue()).getPath().length())) {
                lastMountPoint = currentMountPoint;
            }
        }

        if (lastMountPoint == null) {
            throw new IllegalArgumentException(j0.b_2.g("Failed to find configured root that contains ", canonicalPath));
        } else {
            Object mountPointPath = ((Map.Entry)lastMountPoint).getValue();
            String mountPointPath1 = ((File)mountPointPath).getPath();
            // Strips the root and its separator. For example, root "/c/cache" and file
            // "/c/cache/5.png" give "5.png".
            boolean endsWithSlash = mountPointPath1.endsWith("/");
            String path;
            if (endsWithSlash) {
                path = canonicalPath.substring(mountPointPath1.length());
            } else {
                path = canonicalPath.substring(mountPointPath1.length() + 1);
            }

            // The root name is fully encoded, while the relative path keeps its slashes.
            Uri uri = (new Uri.Builder()).scheme("content").authority(pathStrategy.a).encodedPath(Uri.encode((String)((Map.Entry)lastMountPoint).getKey()) + '/' + Uri.encode(path, "/")).build();
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/png");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.addFlags(1); // grant read access to the shared URI
            // This replaces the "image/png" type set above with whatever the resolver reports for
            // the URI.
            shareIntent.setDataAndType(uri, contaxt.getContentResolver().getType(uri));

            Context ctx = contaxt;
            ctx .startActivity(Intent.createChooser(shareIntent, (CharSequence)"Share Image"));
        }

    }
}
