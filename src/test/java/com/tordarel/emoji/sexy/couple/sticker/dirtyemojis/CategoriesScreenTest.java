/*
 * Robolectric tests of PickupLineActivity's category list: row titles, counts, badges and locks,
 * and what a click does. A click can open PickupLineDetailActivity with category and position
 * extras, download lines from a local HttpServer when none are stored, show a toast without
 * network, or show the in-app panel. The "emoji.server" system property points downloads at a
 * closed port unless a test starts its own server. Lines are stored and read through the app's
 * Room file, with TestSupport.run calling the DAO's suspend methods from Java.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.idleUntil;
import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.networkUp;
import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.android.billingclient.api.BillingStandIn;
import com.sun.net.httpserver.HttpServer;

import database.pickuplines.PickupLineDatabase;
import entity.PickupLineEntity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pickup.db.PickupLinesDao;

@RunWith(RobolectricTestRunner.class)
public class CategoriesScreenTest {
    /**
     * Titles as the data holds them; rows show them without "18+" and with a premium icon instead.
     */
    private static final String[] TITLES = {"Favorites", "Featured 18+", "Comic", "Cheesy", "Clever", "Cute",
            "Destinations", "Dirty 18+", "Flattering 18+", "Flirty 18+", "Food", "Funny", "Hookup 18+",
            "Literary Classic", "Math", "Medical", "Movie", "Nerdy", "Physics", "Romantic 18+", "Smooth 18+",
            "Space", "Tinder 18+", "Travel"};
    /**
     * Card count for each title in the same order; only Favorites has 0.
     */
    private static final int[] COUNTS = {0, 87, 30, 462, 109, 169, 40, 98, 28, 108, 27, 295, 40, 40, 35, 14, 14,
            85, 30, 298, 86, 35, 54, 41};

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private PickupLineDatabase db;

    @Before
    public void setUp() {
        BillingStandIn.reset();
        // Nothing listens here: a test that needs the server starts its own.
        System.setProperty("emoji.server", "http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        // Stopping with delay 0 closes the server at once; db is set only by tests that stored or
        // read lines.
        if (server != null) server.stop(0);
        if (db != null) db.close();
        System.clearProperty("emoji.server");
        BillingStandIn.reset();
    }

    @Test
    public void listsTheCategoriesInOrderWithCountsBadgesAndLocks() {
        PickupLineActivity activity = start();
        assertEquals("Categories", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.categoryList);
        assertEquals(24, list.getAdapter().getItemCount());
        for (int i = 0; i < 24; i++) {
            View row = row(activity, i);
            String title = text(row, R.id.titleText);
            // For example "Featured 18+" must show as "Featured" once trimmed.
            assertEquals(TITLES[i].replace("18+", "").trim(), title.trim());
            assertFalse(title.contains("18+"));
            assertTrue(text(row, R.id.subtitleText).length() > 0);
            assertEquals(COUNTS[i] + " Cards", text(row, R.id.countText));
            // The count text is set even when hidden, for example "0 Cards" on Favorites, and is
            // visible only for counts above 0.
            assertEquals(COUNTS[i] > 0, row.findViewById(R.id.countText).getVisibility() == View.VISIBLE);
            assertEquals(TITLES[i].contains("18+"), row.findViewById(R.id.premiumIcon).getVisibility() == View.VISIBLE);
            // On a fresh start rows 0 (Favorites), 2 (Comic) and 3 (Cheesy) are free, and every
            // other row shows a lock.
            assertEquals(i != 0 && i != 2 && i != 3, row.findViewById(R.id.lockIcon).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void premiumOwnedUnlocksEveryCategoryAndLoadsItWithout18Plus() {
        // commit writes synchronously, so the activity sees premium when it starts.
        app.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE).edit().putBoolean("com_premium_emoji", true).commit();
        // Stored under the lower-case key, so the click finds lines and needs no download.
        store("featured", "Stored featured line.");
        PickupLineActivity activity = start();
        for (int i = 0; i < 24; i++) {
            assertEquals(View.GONE, row(activity, i).findViewById(R.id.lockIcon).getVisibility());
        }
        row(activity, 1).performClick();
        // The extra keeps "18+", though the row hides it.
        assertDetail(awaitDetail(activity), "Featured 18+", 1);
    }

    @Test
    public void favoritesOpensTheDetailScreenAtOnce() {
        PickupLineActivity activity = start();
        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertDetail(intent, "Favorites", 0);
        // Favorites sends its own emoji extra.
        assertEquals("\u2764\ufe0f", intent.getStringExtra("emoji"));
    }

    @Test
    public void freeCategoryWithStoredLinesOpensTheDetailScreen() {
        store("comic", "A stored comic line.");
        PickupLineActivity activity = start();
        row(activity, 2).performClick();
        assertDetail(awaitDetail(activity), "Comic", 2);
        // No toast at all was shown on the way.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsStoresAndShowsLinesWhenNoneAreStored() throws Exception {
        List<String> lines = Arrays.asList("Are you made of cheddar? You look sharp.", "Line two... with dots.");
        // The handler blocks on release, so the loading overlay can be checked while the request
        // is open.
        CountDownLatch release = new CountDownLatch(1);
        // The handler runs on the server's thread, so the paths go into a thread-safe list.
        List<String> paths = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, read back when setting emoji.server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Builds a JSON array of strings, for example ["a","b"]; the join escapes nothing, and
            // these lines hold no quote or backslash.
            byte[] body = ("[\"" + String.join("\",\"", lines) + "\"]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("emoji.server", "http://127.0.0.1:" + server.getAddress().getPort());
        networkUp();

        PickupLineActivity activity = start();
        View overlay = activity.findViewById(R.id.categoryLayout);
        assertEquals(View.GONE, overlay.getVisibility());
        row(activity, 3).performClick();
        idleUntil("the loading overlay", () -> overlay.getVisibility() == View.VISIBLE);
        // Only now does the server answer, after the overlay was seen.
        release.countDown();
        assertDetail(awaitDetail(activity), "Cheesy", 3);
        // Loading has ended by the time the detail screen opens.
        assertEquals(View.GONE, overlay.getVisibility());
        // Exactly one request, to /pickupLines/<key>.json.
        assertEquals(Arrays.asList("/pickupLines/cheesy.json"), paths);
        List<PickupLineEntity> stored = stored("cheesy");
        assertEquals(2, stored.size());
        for (PickupLineEntity line : stored) {
            // Each stored position indexes the server's array, so position 0 holds its first
            // string.
            assertEquals(lines.get(line.position), line.text);
        }
    }

    @Test
    public void withoutNetworkTheUserIsToldThatTheDownloadNeedsInternet() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active default network, the click shows a toast instead of downloading.
        shadowOf(cm).setDefaultNetworkActive(false);
        PickupLineActivity activity = start();
        row(activity, 3).performClick();
        idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Initial content download requires internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockedCategoryShowsTheInAppPanelWithThePriceAndCloses() {
        BillingStandIn.registerProduct("com_premium_emoji", "$2.99");
        PickupLineActivity activity = start();
        TextView unlock = activity.findViewById(R.id.unlockButton);
        // The price arrives asynchronously, so the test waits for the button text.
        idleUntil("the price", () -> unlock.getText().toString().equals("Unlock Everything For $2.99"));
        View panel = activity.findViewById(R.id.svInapp);
        assertEquals(View.GONE, panel.getVisibility());
        row(activity, 1).performClick();
        // Runs the posted work that shows the panel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toggle closes the panel.
        activity.findViewById(R.id.selectCategoryToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
    }

    private PickupLineActivity start() {
        PickupLineActivity activity = Robolectric.buildActivity(PickupLineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Lays the list out tall enough to hold every row, then returns the row at position.
    private static View row(PickupLineActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.categoryList);
        // Without this tall exact size, rows beyond the default window have no view holder and the
        // lookup gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent awaitDetail(PickupLineActivity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array.
        idleUntil("the detail screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void assertDetail(Intent intent, String category, int position) {
        assertEquals(PickupLineDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("category"));
        // The -1 default makes a missing extra fail instead of matching position 0.
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    private PickupLinesDao dao() {
        // Opened on first use and closed in tearDown.
        if (db == null) db = Room.databaseBuilder(app, PickupLineDatabase.class, "pickup_lines.db").build();
        return db.pickupLinesDao();
    }

    private void store(String category, String line) {
        PickupLinesDao dao = dao();
        // The DAO's suspend method is called from Java with the continuation that run supplies;
        // the line gets id 0 and position 0.
        run((scope, cont) -> dao.insertAll(Arrays.asList(new PickupLineEntity(0, 0, category, line)), cont));
    }

    @SuppressWarnings("unchecked")
    private List<PickupLineEntity> stored(String category) {
        PickupLinesDao dao = dao();
        // run returns Object, hence the cast.
        return (List<PickupLineEntity>) run((scope, cont) -> dao.getPickupLinesByCategory(category, cont));
    }
}
