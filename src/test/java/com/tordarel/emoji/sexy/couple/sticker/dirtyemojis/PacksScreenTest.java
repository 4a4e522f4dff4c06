/*
 * Exercises the packs screen, MainActivity: the grid of 27 packs with badges and locks, opening a
 * free pack, the in-app panel for a locked pack, and the first-start download of the sticker
 * database. start creates the database file so the screen finds it already present, while
 * startDownload leaves it absent and serves it from a local HTTP server whose reply waits on a
 * latch, letting a test watch the dialog while the download is pending. Any server created is
 * stopped after each test.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.idleUntil;
import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.networkUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.CategoryViewHolder;
import app.gallery.HomeAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PacksScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File database = context.getDatabasePath("dom_sar_astra.sqlite");
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** The packs screen with the sticker database already downloaded. */
    private MainActivity start() throws Exception {
        database.getParentFile().mkdirs();
        // createNewFile leaves an existing file alone, so calling start twice in one test is
        // harmless.
        database.createNewFile();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View card(MainActivity activity, int position) {
        idleUntil("card " + position, () -> activity.rvHome.findViewHolderForAdapterPosition(position) != null);
        // The click target is the cardView inside the row, not the row's root view.
        return activity.rvHome.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView);
    }

    /**
     * Every position is bound into a fresh holder because the grid lays out only the rows that
     * fit, and a row counts as locked, value 1, when its lock overlay is VISIBLE.
     */
    private static int[] lockedRows(MainActivity activity) {
        HomeAdapter adapter = activity.homeItemAdapter;
        int[] locked = new int[adapter.getItemCount()];
        for (int i = 0; i < locked.length; i++) {
            CategoryViewHolder row = (CategoryViewHolder) adapter.createViewHolder(activity.rvHome, 0);
            adapter.bindViewHolder(row, i);
            locked[i] = row.getLockOverlay().getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return locked;
    }

    @Test
    public void gridShowsThe27PacksWithBadgesAndLocks() throws Exception {
        MainActivity activity = start();
        assertEquals("Home", activity.tvTitle.getText().toString());
        // The grid must have four columns.
        assertEquals(4, ((GridLayoutManager) activity.rvHome.getLayoutManager()).getSpanCount());
        assertEquals(27, activity.homeItemAdapter.getItemCount());
        CategoryViewHolder adult = (CategoryViewHolder) activity.homeItemAdapter.createViewHolder(activity.rvHome, 0);
        // Position 2 is the Adult pack, whose title carries a trailing space exactly as stored.
        activity.homeItemAdapter.bindViewHolder(adult, 2);
        assertEquals("Adult ", adult.getTitleText().getText().toString());
        assertEquals("14 Stickers", adult.getCountText().getText().toString());
        assertEquals(View.VISIBLE, adult.getPremiumBadge().getVisibility());
        card(activity, 0);
        CategoryViewHolder basic = (CategoryViewHolder) activity.rvHome.findViewHolderForAdapterPosition(0);
        assertEquals("Basic", basic.getTitleText().getText().toString());
        assertEquals(View.GONE, basic.getPremiumBadge().getVisibility());
        int[] locked = new int[27];
        // Indices 2 through 26 are set to 1, so only the first two packs are free for a user
        // without premium.
        Arrays.fill(locked, 2, 27, 1);
        assertArrayEquals(locked, lockedRows(activity));
    }

    @Test
    public void premiumOwnerSeesNoLocks() throws Exception {
        // The flag is committed before the activity starts so that it is read at creation, and
        // then every row must be unlocked.
        context.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE).edit().putBoolean("com_premium_emoji", true).commit();
        assertArrayEquals(new int[27], lockedRows(start()));
    }

    @Test
    public void backArrowAndSystemBackCloseTheScreen() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.ivReadymadeBack).performClick();
        assertTrue(activity.isFinishing());
        MainActivity other = start();
        // System back goes through the dispatcher, so this covers the callback the activity
        // registers there.
        other.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void freePackOpensItsGallery() throws Exception {
        MainActivity activity = start();
        card(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiGallery.class.getName(), started.getComponent().getClassName());
        // Card 1 must open the gallery with "astra_fresh" as its pack.
        assertEquals("astra_fresh", started.getStringExtra("dbName"));
    }

    @Test
    public void lockedPackShowsTheInAppPanelUntilTheCross() throws Exception {
        MainActivity activity = start();
        card(activity, 3).performClick();
        // No started activity shows that the locked card opens the panel instead of a gallery.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.svInApp.getVisibility());
        assertEquals("Arab Pack", activity.tvSinglePack.getText().toString());
        assertEquals("$0.99", activity.tvSinglePrice.getText().toString());
        assertEquals("Unlock Single Pack For $0.99", activity.clSinglePack.getText().toString());
        assertEquals("Unlock Everything For $4.99", activity.clLifetime.getText().toString());
        // The pack image is set asynchronously, so the test waits for it.
        idleUntil("the pack image", () -> activity.ivSelectedPack.getDrawable() != null);
        activity.ivCross.performClick();
        // The panel hides on a later looper pass, so the test waits for it rather than asserting
        // right after the click.
        idleUntil("the panel to hide", () -> activity.svInApp.getVisibility() == View.GONE);
    }

    /**
     * The handler blocks on answer before replying, so the download stays pending until the test
     * counts the latch down, and a latch of zero replies at once.
     */
    private MainActivity startDownload(int status, byte[] body, CountDownLatch answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dom_sar_astra.sqlite", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the reply is still sent.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("emoji.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // Without a network reported as up, the screen shows a toast and never downloads, as
        // noNetworkShowsTheToast checks.
        networkUp();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartDownloadsTheDatabaseBehindTheDialog() throws Exception {
        File sample = new File(context.getCacheDir(), "sample.sqlite");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(sample, null);
        // A real SQLite file with one stickers row is the download body, so the saved copy can be
        // compared byte for byte.
        db.execSQL("CREATE TABLE stickers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, url TEXT NOT NULL)");
        db.execSQL("INSERT INTO stickers (name, url) VALUES ('astra_basic_1', 'astra_basic')");
        db.close();
        byte[] bytes = Files.readAllBytes(sample.toPath());
        CountDownLatch answer = new CountDownLatch(1);
        MainActivity activity = startDownload(200, bytes, answer);
        // The dialog is checked before the latch is released, proving it shows while the request
        // is still pending.
        assertEquals(View.VISIBLE, activity.clDialog.getVisibility());
        answer.countDown();
        idleUntil("the download dialog to close", () -> activity.clDialog.getVisibility() == View.GONE);
        assertArrayEquals(bytes, Files.readAllBytes(database.toPath()));
        // No ".part" file may remain once the download completes.
        assertFalse(new File(database.getPath() + ".part").exists());
    }

    @Test
    public void failedDownloadLeavesNoDatabase() throws Exception {
        // A 500 reply must still close the dialog and leave neither the database nor the ".part"
        // file behind.
        MainActivity activity = startDownload(500, "oops".getBytes(), new CountDownLatch(0));
        idleUntil("the download dialog to close", () -> activity.clDialog.getVisibility() == View.GONE);
        assertFalse(database.exists());
        assertFalse(new File(database.getPath() + ".part").exists());
    }

    @Test
    public void noNetworkShowsTheToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities on the active network make the app see no connection, and no server is
        // started in this test.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.clDialog.getVisibility());
        assertFalse(database.exists());
    }
}
