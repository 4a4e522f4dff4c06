/*
 * Shows the pickup lines of one category, or the saved favourites, as a swipeable card stack with
 * a backdrop of faint emoji. onCreate wires the view model's two live lists and picks which one to
 * load from the "position" extra. Each delivery of lines refills pickupLines and rebuilds the
 * stack. Card callbacks keep currentIndex on the top card, which the favourite and copy buttons
 * read. Drag callbacks fade the top card and keep the card beneath it opaque. A task is posted 5 s
 * after each resume, and any pending post is dropped on pause.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis

import app.gallery.PagerAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import callback.BackPressCallback
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import app.slide.SlideDirection
import app.slide.SlideConfig
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import databinding.ActivityPickupLineBinding
import entity.PickupLineEntity
import app.emoji.schema.ViewModelFactory
import pickup.db.PickupLineViewModel
import androidx.lifecycle.ViewModelProvider
import touch.SwipeTouchListener
import app.ui.BaseActivity
import app.ui.FavoriteIconObserver
import app.ui.LikeStateObserver
import app.ui.ObserverWrapper
import app.ui.PickupLineCallback
import app.ui.PickupLineDetailTask
import app.ui.ViewAlphaTask
import click.ClickTracker
import entity.FavoriteLineEntity
import kotlin.math.abs

class PickupLineDetailActivity : BaseActivity(), View.OnClickListener, CardStackListener {

    lateinit var binding: ActivityPickupLineBinding
    /**
     * Handed to the adapter as its items in setupCardStack, and shuffled in place in onCardSwiped
     * before the adapter is notified, so both rely on the adapter reading this same list.
     */
    @JvmField val pickupLines = ArrayList<PickupLineEntity>()
    @JvmField val favoriteLines = ArrayList<FavoriteLineEntity>()
    lateinit var pickupLineViewModel: PickupLineViewModel
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Adapter position of the top card, set in onCardAppeared. It stays 0 until a card appears, so
     * the buttons check it against pickupLines.indices.
     */
    private var currentIndex = 0
    private var category = ""
    private var emoji = ""
    private lateinit var cardStackManager: CardStackLayoutManager
    private lateinit var adapter: PagerAdapter

    /**
     * Posted with a 5000 ms delay in onResume and removed in onPause.
     */
    private val autoSwipeRunnable = PickupLineDetailTask(this, 0)
    /**
     * Swipes since the last shuffle, reset to 0 each time the deck is shuffled.
     */
    private var shuffleCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPickupLineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pickupLineViewModel = ViewModelProvider(
            this,
            ViewModelFactory(17, application)
        )[PickupLineViewModel::class.java]
        pickupLineViewModel.pickupLines.observe(
            this,
            ObserverWrapper(::onPickupLinesUpdated, 1)
        )
        pickupLineViewModel.favoriteLines.observe(
            this,
            ObserverWrapper(::onFavoritePickupLinesUpdated, 1)
        )
        category = intent.getStringExtra("category") ?: ""
        emoji = intent.getStringExtra("emoji") ?: ""
        // Position 0 loads favourites. Any other position loads by a cleaned category key: "18+
        // Flirty" is lowercased to "18+ flirty", loses "18+" and is trimmed to "flirty".
        if (intent.getIntExtra("position", 0) == 0) {
            pickupLineViewModel.fetchFavoritePickupLines()
        } else {
            pickupLineViewModel.loadPickupLines(
                category.lowercase().replace("18+", "").trim()
            )
        }
        // The title keeps the original case, so the same input shows "Flirty" followed by the
        // emoji.
        binding.titleText.text =
            category.replace("18+", "").trim() + " " + emoji
        binding.backLayout.setOnClickListener(this)
        binding.previousButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.favoriteCard.setOnClickListener(this)
        binding.copyCard.setOnClickListener(this)
        binding.emojiBackground.apply {
            alignItems = AlignItems.STRETCH
            flexWrap = FlexWrap.WRAP
            foregroundGravity = Gravity.CENTER
            removeAllViews()
            // Adds 350 wrapped copies of the emoji at 10% alpha to build the tiled background;
            // removeAllViews first keeps any existing children from staying.
            for (i in 0..349) {
                TextView(context).apply {
                    text = emoji
                    textSize = 80f
                    alpha = 0.1f
                }.also { addView(it) }
            }
        }
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this, 2)
        )
    }

    private fun onFavoritePickupLinesUpdated(list: List<FavoriteLineEntity>) {
        // In the Favorites category (position 0) the favourites are the cards. Elsewhere a like
        // only updates this list and the category's cards stay.
        if (intent.getIntExtra("position", 0) == 0) {
            PickupLineCallback(1, this, PickupLineDetailActivity::class.java, "onFavoritePickupLinesUpdated",
                "onFavoritePickupLinesUpdated(Ljava/util/List;)V", 4).invoke(list)
            return
        }
        favoriteLines.apply {
            clear()
            addAll(list)
        }
    }

    /**
     * Clears and refills the list, then rebuilds the whole stack rather than updating the current
     * adapter.
     */
    private fun onPickupLinesUpdated(list: List<PickupLineEntity>) {
        pickupLines.apply {
            clear()
            addAll(list)
        }
        setupCardStack()
    }

    fun setupCardStack() {
        // Passing the activity as listener routes onCardSwiped, onCardAppeared, onCardDragging and
        // onCardCanceled back into this class.
        cardStackManager = CardStackLayoutManager(this, this).apply {
            setStackFrom(StackFrom.Top)
            setVisibleCount(5)
            setTranslationInterval(8f)
            setScaleInterval(0.95f)
            setSwipeThreshold(0.15f)
            setMaxDegree(90f)
            setDirections(SlideDirection.ALL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }
        binding.cardStackView.apply {
            layoutManager = cardStackManager
            this@PickupLineDetailActivity.adapter = PagerAdapter().apply { items = pickupLines }
            adapter = this@PickupLineDetailActivity.adapter
        }
        binding.swipeHintAnimation.isVisible = true
        // Runs after the adapter is set, but only views present at this moment get the listener;
        // views attached later are not visited.
        setTouchListenerRecursively(binding.root)
    }

    // Reshuffles the deck once every card has been swiped.
    override fun onCardSwiped(direction: SlideDirection?) {
        // With 10 lines, the 10th swipe shuffles the deck, notifies the adapter and restarts the
        // count.
        shuffleCounter++
        if (shuffleCounter >= pickupLines.size) {
            pickupLines.shuffle()
            adapter.notifyDataSetChanged()
            shuffleCounter = 0
        }
    }

    override fun onCardAppeared(targetView: View?, newTopIndex: Int) {
        // newTopIndex is used directly as an index into pickupLines and as currentIndex, so it
        // must match the adapter's positions. The star state is then observed for this card.
        targetView?.post(PickupLineDetailTask(this, 1))
        this.currentIndex = newTopIndex
        val item = pickupLines[newTopIndex]
        pickupLineViewModel.getPickupLineState(item.category, item.text)
            .observe(this, FavoriteIconObserver(this))
    }

    override fun onCardDisappeared(view: View?, position: Int) {
    }

    override fun onCardRewound() {
    }

    private fun showNextCard() {
        (binding.cardStackView.layoutManager as? CardStackLayoutManager)?.let {
            // Finds the card one position below the top and makes it fully opaque again. If that
            // card is not attached yet, the result is null and nothing changes.
            val nextTopIndex = it.topPosition + 1
            findCardView(binding.cardStackView, nextTopIndex)?.alpha = 1f
        }
    }

    private fun setTouchListenerRecursively(view: View) {
        view.setOnTouchListener(SwipeTouchListener(1, this))
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setTouchListenerRecursively(view.getChildAt(i))
            }
        }
    }

    // Fades the top card out once it is dragged past half way.
    override fun onCardDragging(direction: SlideDirection?, x: Float) {
        (binding.cardStackView.layoutManager as? CardStackLayoutManager)?.let {
            // Uses the manager's top position to find the card being dragged. It is skipped when
            // that view is not attached.
            val topIndex = it.topPosition
            findCardView(binding.cardStackView, topIndex)?.let { view ->
                val slideThreshold = 0.5f
                // Up to a drag of 0.5 the card stays opaque; beyond that alpha drops twice as
                // fast. At x = 0.75, alpha = 1 - 0.25 * 2 = 0.5; at 1.0 it reaches 0, and anything
                // past that is clamped to 0.
                val progress = abs(x)
                if (progress > slideThreshold) {
                    val alpha = 1 - (progress - slideThreshold) * 2
                    view.alpha = when {
                        alpha < 0f -> 0f
                        alpha > 1f -> 1f
                        else -> alpha
                    }
                } else {
                    view.alpha = 1f
                }
            }
        }
        // Called on every drag step, so the card under the top one stays opaque while the top one
        // fades.
        showNextCard()
    }

    fun updateCardScales() {
        (binding.cardStackView.layoutManager as? CardStackLayoutManager)?.let {
            val topIndex = it.topPosition
            for (i in 0 until binding.cardStackView.childCount) {
                val childView = binding.cardStackView.getChildAt(i)
                val position = it.getPosition(childView)
                // The factor drops by 0.12 per position away from the top. With top 3, the child
                // at position 5 gets 1 - 2 * 0.12 = 0.76; from nine positions away the result
                // would be negative, so it is floored at 0.
                val scaleFactor = 1f - (position - topIndex) * 0.12f
                childView.post(ViewAlphaTask(childView, scaleFactor.coerceAtLeast(0f)))
            }
        }
    }

    override fun onCardCanceled() {
        // A cancelled drag leaves the top card in place, so each attached child gets its value
        // from its distance to the top again.
        updateCardScales()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.favoriteCard -> {
                // This relies on currentIndex pointing into pickupLines, and the same holds for
                // copy.
                // With no card (no favourites, or the lines not loaded yet) the tap does nothing.
                if (currentIndex !in pickupLines.indices) return
                // The item's current state is observed, and LikeStateObserver receives both that
                // state and the item.
                val item = pickupLines[currentIndex]
                pickupLineViewModel.getPickupLineState(
                    item.category,
                    item.text
                ).observe(this, LikeStateObserver(this, item))
            }

            R.id.copyCard -> {
                if (currentIndex !in pickupLines.indices) return
                // Copies only the line's text, under the fixed clip label "label".
                val text = pickupLines[currentIndex].text
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "label",
                        text
                    )
                )
            }

            R.id.previousButton -> {
                showNextCard()
                // The rewind uses a decelerating animation, then scrolls back to one position
                // above the current top.
                val setting = SlideConfig(DecelerateInterpolator())
                cardStackManager.setRewindAnimationSetting(setting)
                binding.cardStackView.apply {
                    (layoutManager as? CardStackLayoutManager)?.let {
                        smoothScrollToPosition(it.topPosition - 1)
                    }
                }
            }

            R.id.nextButton -> {
                showNextCard()
                // A 200 ms accelerating swipe to the right is set first, so scrolling to the next
                // position runs that animation.
                val setting = SlideConfig(SlideDirection.Right, 200, AccelerateInterpolator())
                cardStackManager.setSwipeAnimationSetting(setting)
                binding.cardStackView.apply {
                    (layoutManager as? CardStackLayoutManager)?.let {
                        smoothScrollToPosition(it.topPosition + 1)
                    }
                }
                ClickTracker.trackClick(view)
            }

            // Goes through the dispatcher, so the BackPressCallback registered in onCreate handles
            // it.
            R.id.backLayout -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending delayed post so it cannot run while paused; onResume schedules it
        // again.
        handler.removeCallbacks(autoSwipeRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(autoSwipeRunnable, 5000)
    }

    private companion object {
        /**
         * Scans only the attached children for the one whose adapter position matches. It returns
         * null when the manager is not a CardStackLayoutManager or that card is not attached.
         */
        fun findCardView(cardStackView: CardStackView, targetPosition: Int): View? {
            val manager = cardStackView.layoutManager
            if (manager !is CardStackLayoutManager) {
                return null
            }
            for (i in 0 until cardStackView.childCount) {
                val childView = cardStackView.getChildAt(i)
                if (manager.getPosition(childView) == targetPosition) {
                    return childView
                }
            }
            return null
        }
    }
}
