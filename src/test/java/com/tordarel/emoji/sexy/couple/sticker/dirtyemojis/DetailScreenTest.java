/*
 * Robolectric tests of PickupLineDetailActivity. Each test stores LINES under a category key,
 * opens the screen with title, emoji and position extras, and drives the card stack with buttons,
 * synthetic drags and main-looper time. They check the title, the background emoji grid, card text
 * and counters, and swiping, rewinding and reshuffling. They also check the idle swipe hint, the
 * favourite heart and its animations, the Favorites list and its empty view, copying, and the
 * leave dialog.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.idleUntil;
import static com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.TestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import database.pickuplines.PickupLineDatabase;
import databinding.ActivityPickupLineBinding;
import entity.PickupLineEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import entity.FavoriteLineEntity;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    /**
     * Raw stored text; SHOWN is what each card displays for the same index.
     */
    private static final String[] LINES = {"hey. are you a ticket? i see fine all over you", "DO YOU LIKE RAISINS",
            "i'm no photographer.but i can picture us"};
    /**
     * For example "photographer.but" shows as "photographer. But", an all-caps line is lower-cased
     * after its first letter, and a letter after "?" keeps its case.
     */
    private static final String[] SHOWN = {"Hey. Are you a ticket? i see fine all over you", "Do you like raisins",
            "I'm no photographer. But i can picture us"};

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Main-thread queries let the test call insertFavorite directly on its own thread.
     */
    private final PickupLineDatabase db = Room.databaseBuilder(app, PickupLineDatabase.class, "pickup_lines.db")
            .allowMainThreadQueries().build();
    private ActivityController<PickupLineDetailActivity> controller;
    private ActivityPickupLineBinding b;

    @Test
    public void showsTheTitleTheFaintEmojisAndTheLinesAsCards() {
        start("Flirty 18+", 9, "flirty");
        // "18+" is dropped and the emoji extra follows the name after a space.
        assertEquals("Flirty \uD83D\uDE1C", b.titleText.getText().toString());
        // 350 faint copies of the emoji fill the background, each at alpha 0.1.
        assertEquals(350, b.emojiBackground.getChildCount());
        TextView faint = (TextView) b.emojiBackground.getChildAt(0);
        assertEquals("\uD83D\uDE1C", faint.getText().toString());
        assertEquals(0.1f, faint.getAlpha(), 0.001f);
        for (int i = 0; i < 3; i++) {
            View card = manager().findViewByPosition(i);
            assertEquals(SHOWN[i], text(card, R.id.lineText));
            // Counters are 1-based over the three lines.
            assertEquals((i + 1) + "/3", text(card, R.id.countText));
        }
    }

    @Test
    public void nextSwipesPreviousRewindsAndTheSwipedDeckIsShuffledAndStartsAgain() {
        start("Comic", 2, "comic");
        // Three swipes move the top to 1, 2, then back to 0: after the last card the deck restarts
        // with the same lines reshuffled.
        for (int i = 1; i <= 3; i++) {
            b.nextButton.performClick();
            // 300 ms lets each swipe animation finish.
            advance(300);
            assertEquals(i % 3, manager().getTopPosition());
        }
        assertEquals("1/3", text(top(), R.id.countText));
        // The reshuffled deck holds the same three lines, in any order.
        assertTrue(texts().size() == 3 && texts().containsAll(Arrays.asList(LINES)));
        b.nextButton.performClick();
        advance(300);
        assertEquals("2/3", text(top(), R.id.countText));
        b.previousButton.performClick();
        advance(300);
        assertEquals(0, manager().getTopPosition());
        assertEquals("1/3", text(top(), R.id.countText));
    }

    @Test
    public void aDragPastTheThresholdSwipesTheCardAndAShortOneIsCanceled() {
        start("Comic", 2, "comic");
        View stack = b.cardStackView;
        // A released 16 px drag is below the swipe threshold: the card returns to its place and
        // the top stays 0.
        drag(stack, 16, true);
        advance(300);
        assertEquals(0, manager().getTopPosition());
        assertEquals(0f, top().getTranslationX(), 0.01f);
        // 0.375 of the width is 0.75 of half of it: the card is half faded
        float dx = stack.getWidth() * 0.375f;
        drag(stack, dx, false);
        assertEquals(0.5f, top().getAlpha(), 0.01f);
        // Lifting at that distance, past the threshold, swipes the card.
        touch(stack, MotionEvent.ACTION_UP, dx);
        advance(300);
        assertEquals(1, manager().getTopPosition());
        assertEquals("2/3", text(top(), R.id.countText));
    }

    @Test
    public void theSwipeHintShowsAfterFiveIdleSecondsAndPauseCancelsIt() {
        start("Comic", 2, "comic");
        controller.pause().resume();
        // The touch hides the hint; with no further touch it comes back between 4.9 and 5.1
        // seconds later.
        touch(b.titleText, MotionEvent.ACTION_DOWN, 0);
        assertEquals(View.GONE, b.swipeHintAnimation.getVisibility());
        advance(4900);
        assertEquals(View.GONE, b.swipeHintAnimation.getVisibility());
        advance(200);
        assertEquals(View.VISIBLE, b.swipeHintAnimation.getVisibility());

        controller.pause().resume();
        touch(b.titleText, MotionEvent.ACTION_DOWN, 0);
        // Pausing after the touch keeps the hint hidden even after six seconds.
        controller.pause();
        advance(6000);
        assertEquals(View.GONE, b.swipeHintAnimation.getVisibility());
    }

    @Test
    public void theHeartTogglesTheTopLineAndEachCardShowsItsState() {
        start("Comic", 2, "comic");
        ImageView heart = b.ivFavorite;
        // Robolectric leaves the window hidden, where Lottie holds its animations back
        heart.getViewRootImpl().dispatchAppVisibility(true);
        // favoriteCard toggles the line on the top card.
        b.favoriteCard.performClick();
        idleUntil("the favourite", () -> favorites().size() == 1 && icon(heart) == R.drawable.ic_favorite);
        assertEquals("comic", favorites().get(0).category);
        // The favourite keeps the raw stored text, not the formatted one.
        assertEquals(LINES[0], favorites().get(0).line);
        // Played to its end, then hidden
        idleUntil("the like animation",
                () -> b.likeAnimation.getProgress() == 1f && b.likeAnimation.getVisibility() == View.GONE);
        // The category keeps its own cards
        assertEquals(Arrays.asList(LINES), texts());

        b.nextButton.performClick();
        advance(300);
        // Each card's heart follows its own stored state: card 2 is not a favourite.
        idleUntil("card 2's state", () -> icon(heart) == R.drawable.ic_unfavorite);
        b.previousButton.performClick();
        advance(300);
        idleUntil("card 1's state", () -> icon(heart) == R.drawable.ic_favorite);

        // A second click on the same card removes the favourite.
        b.favoriteCard.performClick();
        idleUntil("the unlike", () -> favorites().isEmpty() && icon(heart) == R.drawable.ic_unfavorite
                && b.unlikeAnimation.getProgress() == 1f && b.unlikeAnimation.getVisibility() == View.GONE);
    }

    @Test
    public void theFavoritesCategoryShowsTheFavouritesOrTheEmptyView() {
        // A null category stores nothing; with no favourites, start waits for no card.
        start("Favorites", 0, null);
        idleUntil("the empty view", () -> b.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.contentView.getVisibility());
        // With no card, the heart and copy do nothing
        b.favoriteCard.performClick();
        b.copyCard.performClick();
        assertFalse(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertTrue(favorites().isEmpty());

        // Favorites shows them in insertion order.
        db.favoriteLinesDao().insertFavorite(new FavoriteLineEntity(0, "comic", LINES[2]));
        db.favoriteLinesDao().insertFavorite(new FavoriteLineEntity(0, "cheesy", LINES[1]));
        start("Favorites", 0, null);
        assertEquals(View.GONE, b.emptyView.getVisibility());
        assertEquals(Arrays.asList(LINES[2], LINES[1]), texts());
        // Favourites get the same formatting as category lines.
        assertEquals(SHOWN[2], text(top(), R.id.lineText));
        assertEquals("1/2", text(top(), R.id.countText));
    }

    @Test
    public void copyPutsTheTopLineOnTheClipboard() {
        start("Comic", 2, "comic");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        b.copyCard.performClick();
        // The clipboard gets the raw stored text, not the SHOWN form.
        assertEquals(LINES[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        b.nextButton.performClick();
        advance(300);
        b.copyCard.performClick();
        assertEquals(LINES[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        start("Comic", 2, "comic");
        b.backLayout.performClick();
        // The back button shows a confirm dialog; the negative answer keeps the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(controller.get().isFinishing());

        // The system back path shows the same dialog, and "Yes" finishes.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(controller.get().isFinishing());
    }

    // Stores the lines under category, then opens the screen as the categories screen does.
    private void start(String title, int position, String category) {
        if (category != null) {
            List<PickupLineEntity> lines = new ArrayList<>();
            // Positions 0 to 2 follow the LINES order.
            for (int i = 0; i < LINES.length; i++) lines.add(new PickupLineEntity(0, i, category, LINES[i]));
            run((scope, cont) -> db.pickupLinesDao().insertAll(lines, cont));
        }
        // The title goes in the category extra, as the categories screen sends it, while the lines
        // are stored under the lower-case key.
        Intent intent = new Intent(app, PickupLineDetailActivity.class).putExtra("category", title)
                .putExtra("emoji", "\uD83D\uDE1C").putExtra("position", position);
        controller = Robolectric.buildActivity(PickupLineDetailActivity.class, intent).setup();
        b = controller.get().getBinding();
        // Waits for a top card only when some card is expected.
        if (category != null || !favorites().isEmpty()) idleUntil("the cards", () -> top() != null);
    }

    private CardStackLayoutManager manager() {
        return (CardStackLayoutManager) b.cardStackView.getLayoutManager();
    }

    private View top() {
        // Null until the layout manager is attached.
        return manager() == null ? null : manager().findViewByPosition(manager().getTopPosition());
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // The activity's own list, in the deck's current order.
        for (PickupLineEntity line : controller.get().pickupLines) texts.add(line.text);
        return texts;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // The resource the drawable was created from tells which heart icon is set.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    private List<FavoriteLineEntity> favorites() {
        return (List<FavoriteLineEntity>) run((scope, cont) -> db.favoriteLinesDao().getAllFavorites(cont));
    }

    // Drags from the middle by dx; release lifts the finger.
    private static void drag(View view, float dx, boolean release) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // Four equal moves from the centre, for example dx 16 gives 4, 8, 12 and 16 px.
        for (int i = 1; i <= 4; i++) touch(view, MotionEvent.ACTION_MOVE, dx * i / 4);
        if (release) touch(view, MotionEvent.ACTION_UP, dx);
    }

    private static void touch(View view, int action, float dx) {
        long now = SystemClock.uptimeMillis();
        // View-local point at the centre plus dx; meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f + dx, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatched.
        event.recycle();
    }

    private static void advance(long ms) {
        // Advances the main looper's clock by ms and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
