/*
 * Robolectric tests of buying and restoring products through MainActivity's pack grid and
 * PickupLineActivity's categories. BillingStandIn's static registered products, owned ids and next
 * flow result decide what each flow returns. The tests check button prices, toasts, lock views,
 * APPSPREF booleans and BaseActivity.isPremium. Because that state is static or persisted,
 * resetStandIn clears it around every test. The helpers wait with idleUntil until rows are laid
 * out before reading them.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static android.os.Looper.getMainLooper;
import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.Purchase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: purchases through BillingManager and the billing stand-in, as MainActivity and PickupLineActivity join them. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Lifetime product id; a purchase records it as a true APPSPREF boolean under the same key.
     */
    private static final String PREMIUM = "com_premium_emoji";

    /**
     * Runs both before and after, so neither BillingStandIn state nor isPremium carries into the
     * next test.
     */
    @Before
    @After
    public void resetStandIn() {
        BillingStandIn.reset();
        BaseActivity.isPremium = false;
    }

    /**
     * The same preferences file PreferenceHelper writes to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
    }

    private static MainActivity packs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the grid must
        // hold more than eight cards first.
        idleUntil("the pack grid", () -> activity.rvHome.getChildCount() > 8);
        return activity;
    }

    private static PickupLineActivity categories() {
        PickupLineActivity activity = Robolectric.buildActivity(PickupLineActivity.class).setup().get();
        // More than one row means the locked row at position 1 exists.
        idleUntil("the category list", () -> activity.binding.categoryList.getChildCount() > 1);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean packLocked(MainActivity activity, int position) {
        // A pack counts as locked while its lock_overlay is visible.
        return row(activity.rvHome, position).findViewById(R.id.lock_overlay).getVisibility() == View.VISIBLE;
    }

    private static boolean categoryLocked(PickupLineActivity activity, int position) {
        return row(activity.binding.categoryList, position).findViewById(R.id.lockIcon).getVisibility() == View.VISIBLE;
    }

    private static void tapPack(MainActivity activity, int position) {
        row(activity.rvHome, position).findViewById(R.id.cardView).performClick();
        // 20 ms of main-looper time lets work posted by the click, such as showing the panel, run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void expectToast(String text) {
        // Matches the latest toast only; an earlier toast with the same text would also pass,
        // hence the ShadowToast.reset calls before repeating a text.
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pricesComeFromProductDetailsElseFallbacks() {
        // Registered prices show in the buttons; after a reset no details exist and the buttons
        // fall back to $4.99 and $0.99.
        BillingStandIn.registerProduct(PREMIUM, "€7.49");
        BillingStandIn.registerProduct("com_astra_adult_2", "€1.29");
        MainActivity main = packs();
        assertEquals("Unlock Everything For €7.49", main.clLifetime.getText().toString());
        assertEquals("Unlock Single Pack For €1.29", main.clSinglePack.getText().toString());
        assertEquals("€1.29", main.tvSinglePrice.getText().toString());
        // The categories screen takes its lifetime price from the same product.
        assertEquals("Unlock Everything For €7.49", categories().binding.unlockButton.getText().toString());

        BillingStandIn.reset();
        main = packs();
        assertEquals("Unlock Everything For $4.99", main.clLifetime.getText().toString());
        assertEquals("Unlock Single Pack For $0.99", main.clSinglePack.getText().toString());
        assertEquals("Unlock Everything For $4.99", categories().binding.unlockButton.getText().toString());
    }

    @Test
    public void buyingWhileTheStandInAnswersUnpaidUnlocksNothing() {
        // Only the right ids are known, so a launch of any other id would fail instead of being cancelled.
        BillingStandIn.registerProduct(PREMIUM, "$4.99");
        BillingStandIn.registerProduct("com_astra_adult_2", "$0.99");
        MainActivity main = packs();
        // Pack 2 is locked on a fresh start, so the tap opens the in-app panel instead of the
        // gallery.
        tapPack(main, 2);
        assertEquals(View.VISIBLE, main.svInApp.getVisibility());
        // With no finishNextFlow, the flow ends unpaid and the app reports it as cancelled.
        main.clSinglePack.performClick();
        expectToast("Purchase cancelled");
        ShadowToast.reset();
        main.clLifetime.performClick();
        expectToast("Purchase cancelled");
        // Pack 3's product, com_astra_arab_3 in the restore test, is not registered, so its launch
        // fails with the other toast.
        tapPack(main, 3);
        main.clSinglePack.performClick();
        expectToast("Purchase Failed, Contact us");

        PickupLineActivity categories = categories();
        ShadowToast.reset();
        categories.binding.unlockButton.performClick();
        expectToast("Purchase cancelled");

        assertFalse(BaseActivity.isPremium);
        // No preference holds true: neither the premium key nor any pack key was recorded.
        assertFalse(prefs().getAll().containsValue(true));
        assertTrue(packLocked(main, 2));
        assertTrue(categoryLocked(categories, 1));
    }

    @Test
    public void premiumPurchaseUnlocksEveryPackAndHidesThePanel() {
        BillingStandIn.registerProduct(PREMIUM, "$4.99");
        // The next purchase flow ends PURCHASED.
        BillingStandIn.finishNextFlow(Purchase.PurchaseState.PURCHASED);
        MainActivity main = packs();
        tapPack(main, 5);
        main.clLifetime.performClick();
        // Billing results arrive asynchronously, so each check waits for them.
        idleUntil("premium", () -> BaseActivity.isPremium);
        idleUntil("the panel to hide", () -> main.svInApp.getVisibility() == View.GONE);
        assertTrue(prefs().getBoolean(PREMIUM, false));
        // Every laid-out card, the free ones included, must show no lock.
        for (int i = 0; i < main.rvHome.getChildCount(); i++) assertFalse(packLocked(main, i));
        tapPack(main, 7);
        // With premium, a tap on a formerly locked pack starts EmojiGallery.
        assertEquals(EmojiGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumPurchaseFromCategoriesUnlocksEveryCategory() {
        BillingStandIn.registerProduct(PREMIUM, "$4.99");
        BillingStandIn.finishNextFlow(Purchase.PurchaseState.PURCHASED);
        PickupLineActivity categories = categories();
        // Row 1 is locked on a fresh start, so the click shows svInapp.
        row(categories.binding.categoryList, 1).performClick();
        idleUntil("the panel", () -> categories.binding.svInapp.getVisibility() == View.VISIBLE);
        categories.binding.unlockButton.performClick();
        idleUntil("premium", () -> BaseActivity.isPremium);
        idleUntil("the panel to hide", () -> categories.binding.svInapp.getVisibility() == View.GONE);
        assertTrue(prefs().getBoolean(PREMIUM, false));
        for (int i = 0; i < categories.binding.categoryList.getChildCount(); i++) assertFalse(categoryLocked(categories, i));
    }

    @Test
    public void singlePackPurchaseUnlocksThatPackOnly() {
        BillingStandIn.registerProduct("com_astra_adult_2", "$0.99");
        BillingStandIn.finishNextFlow(Purchase.PurchaseState.PURCHASED);
        MainActivity main = packs();
        tapPack(main, 2);
        main.clSinglePack.performClick();
        // Only pack 2 unlocks: the purchase records its own id and leaves premium off.
        idleUntil("the pack to unlock", () -> !packLocked(main, 2));
        assertTrue(prefs().getBoolean("com_astra_adult_2", false));
        assertFalse(BaseActivity.isPremium);
        assertTrue(packLocked(main, 3));
        tapPack(main, 2);
        assertEquals(EmojiGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapPack(main, 3);
        // Pack 3 is still locked, so nothing starts.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pendingPurchaseAsksToWait() {
        BillingStandIn.registerProduct(PREMIUM, "$4.99");
        // A PENDING purchase grants nothing yet.
        BillingStandIn.finishNextFlow(Purchase.PurchaseState.PENDING);
        MainActivity main = packs();
        tapPack(main, 4);
        main.clLifetime.performClick();
        expectToast("Purchase pending please wait");
        assertFalse(BaseActivity.isPremium);
        assertTrue(packLocked(main, 4));
    }

    @Test
    public void restoredPurchasesAreRecordedAndUnlockedAndOthersLockedAgain() {
        // commit writes synchronously, before the activity starts and reads it.
        prefs().edit().putBoolean("com_astra_black_4", true).commit(); // a record the restore no longer backs
        // Only this id is owned when the app queries purchases.
        BillingStandIn.markOwned("com_astra_arab_3");
        MainActivity main = packs();
        idleUntil("the restore", () -> prefs().contains("PURCHASEDLIST"));
        String list = prefs().getString("PURCHASEDLIST", "");
        // Removing every "com_astra_arab_3/" must leave nothing, for example "com_astra_arab_3/"
        // passes while "com_astra_arab_3/x/" fails.
        assertTrue(list, !list.isEmpty() && list.replace("com_astra_arab_3/", "").isEmpty()); // "id/" for each listed id owned
        assertTrue(prefs().getBoolean("com_astra_arab_3", false));
        // A default of true means this holds only if the restore wrote false, not if it removed
        // the key.
        assertFalse(prefs().getBoolean("com_astra_black_4", true));
        idleUntil("the pack to unlock", () -> !packLocked(main, 3));
        assertTrue(packLocked(main, 4));

        // Now premium is owned too; starting the categories screen restores again.
        BillingStandIn.markOwned(PREMIUM);
        categories();
        idleUntil("premium", () -> BaseActivity.isPremium);
        // The list is rewritten, not appended, and holds only the premium id here.
        assertEquals("com_premium_emoji/", prefs().getString("PURCHASEDLIST", null));
    }

    @Test
    public void freshStartOwnsNothing() {
        // Positions 0 and 1 are free packs; from 2 on they are locked, and category 1 is locked.
        MainActivity main = packs();
        PickupLineActivity categories = categories();
        assertFalse(BaseActivity.isPremium);
        // isPurchased is false for every product id MainActivity knows.
        for (String id : main.getAllProductIds()) assertFalse(id, main.billing.isPurchased(id));
        assertFalse(prefs().contains(PREMIUM));
        assertFalse(prefs().contains("PURCHASEDLIST"));
        assertFalse(packLocked(main, 0));
        assertFalse(packLocked(main, 1));
        for (int i = 2; i < main.rvHome.getChildCount(); i++) assertTrue(packLocked(main, i));
        assertTrue(categoryLocked(categories, 1));
        tapPack(main, 2);
        // A locked tap shows the panel and starts no activity.
        assertEquals(View.VISIBLE, main.svInApp.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
