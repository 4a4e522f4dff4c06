// Stand-in for the card-stack library (com.yuyakaido.android:cardstackview), which is not served here:
// only what the app calls, written from its callers.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.slide.SlideConfig;
import app.slide.SlideDirection;

/**
 * Lays the visible cards on top of each other at the same place, the top card (topPosition) on top
 * and each card below it smaller and higher by one step. The top card leaves by a drag past the
 * swipe threshold or by smoothScrollToPosition(topPosition + 1) with the swipe setting;
 * smoothScrollToPosition(topPosition - 1) brings the last card back with the rewind setting.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<?> directions = SlideDirection.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SlideConfig swipeSetting = new SlideConfig(SlideDirection.Right, 200, new AccelerateInterpolator());
    private SlideConfig rewindSetting = new SlideConfig(new DecelerateInterpolator());

    private int topPosition;
    // How far the top card is moved from its place.
    private float dx;
    private float dy;
    private boolean animating;
    private boolean dragging;
    private float downX;
    private float downY;
    // onCardAppeared is due after the next layout.
    private boolean appearPending = true;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    /** The cards always peek out above the top card. */
    public void setStackFrom(StackFrom stackFrom) {
    }

    public void setVisibleCount(int visibleCount) {
        // No range check here; the library throws IllegalArgumentException for a count below 1.
        this.visibleCount = visibleCount;
    }

    /** In dp. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /** Share of half the view's size a drag must pass for the card to leave. */
    public void setSwipeThreshold(float swipeThreshold) {
        // Taken unchecked; the library throws IllegalArgumentException outside 0 to 1.
        this.swipeThreshold = swipeThreshold;
    }

    /** Rotation of the top card when dragged a whole view width. */
    public void setMaxDegree(float maxDegree) {
        // Taken unchecked; the library throws IllegalArgumentException outside -360 to 360.
        this.maxDegree = maxDegree;
    }

    /** The directions a drag may swipe a card to. */
    public void setDirections(List<?> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** Cards always leave both ways, by code and by drag. */
    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
    }

    /** The stand-in draws no overlays. */
    public void setOverlayInterpolator(Interpolator interpolator) {
    }

    public void setSwipeAnimationSetting(SlideConfig swipeSetting) {
        this.swipeSetting = swipeSetting;
    }

    public void setRewindAnimationSetting(SlideConfig rewindSetting) {
        this.rewindSetting = rewindSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int end = Math.min(topPosition + visibleCount, state.getItemCount());
        for (int position = topPosition; position < end; position++) {
            View card = recycler.getViewForPosition(position);
            // Each card goes under the ones added before it, so the top card is drawn last.
            addView(card, 0);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            place(card, position - topPosition);
        }
        if (appearPending && topPosition < state.getItemCount()) {
            appearPending = false;
            handler.post(() -> {
                View top = findViewByPosition(topPosition);
                if (top != null) {
                    listener.onCardAppeared(top, topPosition);
                }
            });
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (animating || dragging || position < 0 || position > getItemCount() || position == topPosition) {
            return;
        }
        if (position < topPosition) {
            rewind();
        } else if (topPosition < getItemCount()) {
            swipe(swipeSetting.direction);
        }
    }

    /** A new data set: the stack starts again from its first card. */
    void restart() {
        topPosition = 0;
        dx = 0;
        dy = 0;
        appearPending = true;
        requestLayout();
    }

    boolean isDragging() {
        return dragging;
    }

    /** Drags the top card with the finger; returns whether the event was used. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animating || findViewByPosition(topPosition) == null) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = canScrollHorizontal ? event.getX() - downX : 0;
                float y = canScrollVertical ? event.getY() - downY : 0;
                if (!dragging && Math.hypot(x, y) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                    return false;
                }
                dragging = true;
                dx = x;
                dy = y;
                placeTop();
                listener.onCardDragging(direction(), ratio());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ratio() >= swipeThreshold && directions.contains(direction())) {
                    swipe(direction());
                } else {
                    animateTop(0, 0, 150, new DecelerateInterpolator(), listener::onCardCanceled);
                }
                return true;
            default:
                return false;
        }
    }

    private void swipe(SlideDirection direction) {
        float toX = direction == SlideDirection.Left ? -2f * getWidth() : direction == SlideDirection.Right ? 2f * getWidth() : dx;
        float toY = direction == SlideDirection.Top ? -2f * getHeight() : direction == SlideDirection.Bottom ? 2f * getHeight() : dy;
        animateTop(toX, toY, swipeSetting.duration, swipeSetting.interpolator, () -> {
            listener.onCardDisappeared(findViewByPosition(topPosition), topPosition);
            dx = 0;
            dy = 0;
            topPosition++;
            appearPending = true;
            listener.onCardSwiped(direction);
            requestLayout();
        });
    }

    /** The card before the top one comes back from the side the rewind setting names. */
    private void rewind() {
        SlideDirection from = rewindSetting.direction;
        topPosition--;
        dx = from == SlideDirection.Left ? -getWidth() : from == SlideDirection.Right ? getWidth() : 0;
        dy = from == SlideDirection.Top ? -getHeight() : from == SlideDirection.Bottom ? getHeight() : 0;
        requestLayout();
        animateTop(0, 0, rewindSetting.duration, rewindSetting.interpolator, () -> {
            listener.onCardRewound();
            appearPending = true;
            requestLayout();
        });
    }

    private void animateTop(float toX, float toY, int duration, Interpolator interpolator, Runnable end) {
        animating = true;
        float fromX = dx;
        float fromY = dy;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            dx = fromX + (toX - fromX) * f;
            dy = fromY + (toY - fromY) * f;
            placeTop();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                end.run();
            }
        });
        animator.start();
    }

    private SlideDirection direction() {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? SlideDirection.Left : SlideDirection.Right;
        }
        return dy < 0 ? SlideDirection.Top : SlideDirection.Bottom;
    }

    private float ratio() {
        float ratio = Math.abs(dx) >= Math.abs(dy) ? Math.abs(dx) / (getWidth() / 2f) : Math.abs(dy) / (getHeight() / 2f);
        return Math.min(ratio, 1f);
    }

    private void placeTop() {
        View top = findViewByPosition(topPosition);
        if (top != null) {
            place(top, 0);
        }
    }

    /** level 0 is the top card, which follows dx and dy; the others shrink and rise per level. */
    private void place(View card, int level) {
        float scale = 1f - level * (1f - scaleInterval);
        card.setScaleX(scale);
        card.setScaleY(scale);
        if (level == 0) {
            card.setTranslationX(dx);
            card.setTranslationY(dy);
            card.setRotation(getWidth() == 0 ? 0 : maxDegree * dx / getWidth());
        } else {
            card.setTranslationX(0);
            // Lower cards always rise here, whatever setStackFrom was given; in the library the
            // side follows it, and StackFrom.None adds no offset.
            card.setTranslationY(-level * translationInterval * context.getResources().getDisplayMetrics().density);
            card.setRotation(0);
        }
    }
}
