/*
 * Drives the sticker gallery activity under Robolectric against a sticker database built from a
 * SQL script, with a local HTTP server handing out the sticker PNGs. Before each test the database
 * singletons are cleared, the database file is written, the server is started on a free port and
 * the emoji.server system property is pointed at it. After each test the server is stopped and
 * Glide is torn down. Tests reach the gallery through open, cells through cell, and judge a cell's
 * image with loaded, and each of these pumps the main looper through idleUntil.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import app.gallery.ImageTarget;
import app.gallery.ImageViewHolder;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import customEmoji.CustomEmojiDatabase;
import database.EmojiDatabase;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import kotlin.jvm.internal.Ref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery against the sample data of stubs/data, served by the test on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void serveSampleData() throws Exception {
        // Clearing the cached instances makes the gallery open the file written below rather than
        // a handle left over from an earlier test.
        EmojiDatabase.instances.clear();
        CustomEmojiDatabase.instance = null;
        // The sticker database as downloaded: built from the server's script.
        File file = context.getDatabasePath("dom_sar_astra.sqlite");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Stripping everything from "--" to the end of a line removes SQL comments before the
        // split, so comment text is never sent to execSQL as a statement.
        String script = new String(Files.readAllBytes(Paths.get("stubs/data/stickers.sql"))).replaceAll("--.*", "");
        for (String statement : script.split(";")) {
            // The piece after the final ";" is only whitespace, and it is skipped here.
            if (!statement.isBlank()) db.execSQL(statement);
        }
        db.close();
        // Port 0 lets the system pick a free port, and the real one is read back from getAddress
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stickers/", exchange -> {
            // The handler runs on the server's thread while the test reads the list, hence the
            // synchronized list.
            served.add(exchange.getRequestURI().getPath());
            // The request path maps straight onto a file, so /stickers/astra_fresh_1.png is read
            // from stubs/data/stickers/astra_fresh_1.png.
            byte[] png = Files.readAllBytes(Paths.get("stubs/data" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The base URL carries the chosen port, and the served-path assertion later shows the
        // gallery's image requests land here.
        System.setProperty("emoji.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
        // Tearing Glide down drops its singleton and caches, so a later test cannot be satisfied
        // by an image loaded earlier.
        Glide.tearDown();
    }

    /**
     * The pack name travels in the "dbName" extra, and the adapter is only assigned later, so open
     * waits until it is non-null.
     */
    private EmojiGallery open(String dbName) {
        Intent intent = new Intent(context, EmojiGallery.class).putExtra("dbName", dbName);
        EmojiGallery gallery = Robolectric.buildActivity(EmojiGallery.class, intent).setup().get();
        idleUntil("the adapter", () -> gallery.adapter != null);
        return gallery;
    }

    private static ImageViewHolder cell(EmojiGallery gallery, int position) {
        // A view holder exists only after layout, so this waits until the RecyclerView has laid
        // out that position.
        idleUntil("cell " + position, () -> gallery.binding.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (ImageViewHolder) gallery.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static boolean loaded(ImageViewHolder cell) {
        Drawable shown = cell.getImageView().getDrawable();
        // A cell counts as loaded once its drawable is no longer the one created from
        // R.drawable.gray, which is the placeholder.
        return shown != null && shadowOf(shown).getCreatedFromResId() != R.drawable.gray;
    }

    @Test
    public void packShowsOnlyItsStickersEachWithItsImage() throws Exception {
        EmojiGallery gallery = open("astra_fresh");
        assertEquals(3, gallery.adapter.getItemCount());
        for (int i = 0; i < 3; i++) {
            ImageViewHolder cell = cell(gallery, i);
            // Position i must show sticker i + 1, so cell 0 shows astra_fresh_1.png, which means
            // the adapter keeps the database order.
            assertTrue(cell.imageUrl.endsWith("/stickers/astra_fresh_" + (i + 1) + ".png"));
            idleUntil("the image of cell " + i, () -> loaded(cell));
        }
        // Comparing as sets ignores request order and repeats, but every requested path must be
        // one of the three.
        assertEquals(Set.of("/stickers/astra_fresh_1.png", "/stickers/astra_fresh_2.png", "/stickers/astra_fresh_3.png"),
                new HashSet<>(served));
        // A recycled cell shows the placeholder, and a late result for its earlier sticker is dropped.
        ImageViewHolder cell = cell(gallery, 0);
        // Recycling must put the gray placeholder back at once, before any new load.
        gallery.adapter.onViewRecycled(cell);
        assertEquals(R.drawable.gray, shadowOf(cell.getImageView().getDrawable()).getCreatedFromResId());
        // A target made for the old URL before rebinding stands for a request still in flight for
        // the earlier sticker.
        ImageTarget late = new ImageTarget(cell, cell.imageUrl, new Ref.ObjectRef());
        gallery.adapter.bindViewHolder(cell, 2);
        idleUntil("the rebound image", () -> loaded(cell));
        Drawable own = cell.getImageView().getDrawable();
        // The late bitmap arrives after the cell already shows its new sticker, and the drawable
        // must stay the very same object.
        late.onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null);
        assertSame(own, cell.getImageView().getDrawable());
    }

    @Test
    public void tappedStickerIsSharedAsPngThroughTheFileProvider() throws Exception {
        EmojiGallery gallery = open("astra_basic");
        // Tapping the second cell is what starts sharing.
        cell(gallery, 1).getImageView().performClick();
        Intent[] started = new Intent[1];
        // The chooser is recorded asynchronously, and the array lets the lambda store the intent
        // it finds.
        idleUntil("the share chooser", () -> (started[0] = shadowOf(gallery).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("Share Image", started[0].getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(context.getPackageName() + ".fileprovider", uri.getAuthority());
        assertEquals("image/png", share.getType()); // as the app's FileProvider answers for the URI
        // The URI's last segment names the file in the cache directory, and its first four bytes
        // must be the PNG signature.
        byte[] png = Files.readAllBytes(new File(context.getCacheDir(), uri.getLastPathSegment()).toPath());
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void helpPopupOpensAndClosesAndBackLeaves() throws Exception {
        EmojiGallery gallery = open("astra_basic");
        gallery.binding.ivQuestionMark.performClick();
        // The question mark must show the popup, and the close icon must hide it with GONE rather
        // than INVISIBLE.
        assertEquals(View.VISIBLE, gallery.binding.clPopup.getVisibility());
        gallery.binding.ivClosePopup.performClick();
        assertEquals(View.GONE, gallery.binding.clPopup.getVisibility());
        gallery.binding.llBack.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void packWithoutStickersShowsAnEmptyGridOnTheSameDatabases() throws Exception {
        EmojiGallery first = open("astra_basic");
        // Opening a second gallery must reuse the same database objects as the first, so they are
        // shared across activities.
        EmojiGallery empty = open("astra_adult");
        assertEquals(0, empty.adapter.getItemCount());
        // astra_adult has no sticker rows, so the grid has no items and no child views.
        assertEquals(0, empty.binding.recyclerView.getChildCount());
        assertSame(first.emojiDatabase, empty.emojiDatabase);
        assertSame(first.customEmojiDatabase, empty.customEmojiDatabase);
    }
}
