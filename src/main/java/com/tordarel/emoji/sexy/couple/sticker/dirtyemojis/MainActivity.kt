/*
 * Shows a four-column grid of emoji packs. A tap opens a pack's gallery if it is unlocked;
 * otherwise it shows an in-app purchase panel. On first launch it also fetches the pack database
 * over the network. onCreate fills homeItems, marks the first two packs free, starts the download
 * when the database file is missing and a cellular, Wi-Fi or Ethernet link exists, then builds the
 * product ID list and creates BillingManager with this activity as listener. Item clicks store the
 * chosen product in newInAppProduct, which both the single-pack button and PURCHASE_SUCCESS read.
 * Billing results flow through onBillingEvent into handlePurchase, which records ownership and
 * sets isPremium for the lifetime product.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis

import app.gallery.HomeAdapter
import app.ui.BaseActivity
import app.ui.MainActivityTask
import billing.BillingEvent
import billing.BillingListener
import billing.BillingManager
import callback.BackPressCallback
import database.DatabaseLoader
import download.DownloadTask
import extensions.formattedPrice
import listener.ItemClickListener
import model.ProductItem
import util.InAppViewTask
import text.format.PreferenceHelper
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : BaseActivity(), View.OnClickListener, ItemClickListener, BillingListener {

    lateinit var rvHome: RecyclerView
    lateinit var homeItemAdapter: HomeAdapter
    /**
     * Order matters here: a pack's position in this list is the number at the end of its product
     * ID, and positions below freeItemCount are free.
     */
    val homeItems = ArrayList<ProductItem>()

    lateinit var billing: BillingManager

    /**
     * Grid positions treated as owned; starts as 0 and 1 and gains the numeric suffix of each
     * bought pack ID in handlePurchase.
     */
    val purchasedIndexes = ArrayList<Int>()
    lateinit var clDialog: ConstraintLayout
    /**
     * Set once in onCreate from purchasedIndexes.size before any purchase, so it is 2; it marks
     * positions 0 and 1 as free and is where product ID generation starts.
     */
    var freeItemCount = 0

    lateinit var ivReadymadeBack: ImageView

    lateinit var tvTitle: TextView

    lateinit var svInApp: ScrollView

    lateinit var ivSelectedPack: ImageView

    lateinit var tvSinglePack: TextView
    lateinit var tvSinglePrice: TextView
    lateinit var clSinglePack: AppCompatButton
    lateinit var clLifetime: AppCompatButton
    lateinit var ivCross: LinearLayout
    val premiumProductId = "com_premium_emoji"

    /**
     * Product ID from the last item click or the lifetime button; being lateinit, it must be
     * assigned by one of those before the single-pack button or PURCHASE_SUCCESS reads it.
     */
    lateinit var newInAppProduct: String

    /**
     * Billing IDs: the lifetime product first, then one per paid pack in the form
     * com_<dbName>_<grid position>. onCreate appends more IDs built the same way before handing
     * the list to BillingManager.
     */
    val allProductIds = arrayListOf(
        "com_premium_emoji",
        "com_astra_adult_2",
        "com_astra_arab_3",
        "com_astra_black_4",
        "com_astra_booze_5",
        "com_astra_christmas_6",
        "com_astra_costume_7",
        "com_astra_dirty_8",
        "com_astra_druggy_9",
        "com_astra_flirty_10",
        "com_astra_happy_11",
        "com_astra_horney_12",
        "com_astra_newyear_13",
        "com_astra_party_14",
        "com_astra_passion_15",
        "com_astra_pothead_16",
        "com_astra_rainbow_17",
        "com_astra_relationship_18",
        "com_astra_roleplay_19",
        "com_astra_romance_20",
        "com_astra_seductive_21",
        "com_astra_special_22",
        "com_astra_starwars_23",
        "com_astra_stoner_24",
        "com_astra_textboard_25",
        "com_astra_weed_26"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Initialize views
        tvTitle = findViewById(R.id.tvTitle)
        ivSelectedPack = findViewById(R.id.ivSelectedPack)
        tvSinglePack = findViewById(R.id.tvSinglePack)
        tvSinglePrice = findViewById(R.id.tvSinglePrice)
        clSinglePack = findViewById(R.id.clSinglePack)
        clLifetime = findViewById(R.id.clLifetime)
        svInApp = findViewById(R.id.svInApp)
        ivCross = findViewById(R.id.ivCross)
        clDialog = findViewById(R.id.dialogLayout)
        rvHome = findViewById(R.id.rvHome)
        ivReadymadeBack = findViewById(R.id.ivReadymadeBack)

        // Setup RecyclerView
        homeItemAdapter = HomeAdapter(this, this, homeItems, purchasedIndexes)
        // Four packs per row.
        rvHome.layoutManager = GridLayoutManager(this, 4)
        rvHome.adapter = homeItemAdapter

        // Set title
        tvTitle.text = "Home"

        // Prepare free and purchased items
        homeItems.clear()
        purchasedIndexes.clear()
        // Positions 0 and 1 (Basic and Fresh) are never sold, and their count becomes
        // freeItemCount.
        purchasedIndexes.add(ZERO_INDEX)
        purchasedIndexes.add(1)
        // Set first two items as free
        freeItemCount = purchasedIndexes.size

        homeItems.clear()

        // Add ALL home items
        val allHomeItems = ArrayList<ProductItem>()
        // dbName (second argument) is passed to EmojiGallery and is the base of every product ID,
        // so renaming it changes which purchase a pack maps to.
        allHomeItems.add(ProductItem("Basic", "astra_basic", 25, R.drawable.emoji1, emptyList()))
        allHomeItems.add(ProductItem("Fresh", "astra_fresh", 19, R.drawable.emoji5, emptyList()))
        allHomeItems.add(ProductItem("Adult 18+", "astra_adult", 14, R.drawable.emoji12, emptyList()))
        allHomeItems.add(ProductItem("Arab", "astra_arab", 33, R.drawable.emoji13, emptyList()))
        allHomeItems.add(ProductItem("Black", "astra_black", 23, R.drawable.emoji15, emptyList()))
        allHomeItems.add(ProductItem("Booze", "astra_booze", 20, R.drawable.emoji16, emptyList()))
        allHomeItems.add(ProductItem("Christmas", "astra_christmas", 8, R.drawable.emoji27, emptyList()))
        allHomeItems.add(ProductItem("Costume", "astra_costume", 18, R.drawable.emoji48, emptyList()))
        allHomeItems.add(ProductItem("Dirty 18+", "astra_dirty", 17, R.drawable.emoji57, emptyList()))
        allHomeItems.add(ProductItem("Druggy 18+", "astra_druggy", 20, R.drawable.emoji58, emptyList()))
        allHomeItems.add(ProductItem("Flirty 18+", "astra_flirty", 16, R.drawable.emoji59, emptyList()))
        allHomeItems.add(ProductItem("Happy", "astra_happy", 19, R.drawable.emoji65, emptyList()))
        allHomeItems.add(ProductItem("Sexy 18+", "astra_horney", 15, R.drawable.emoji71, emptyList()))
        allHomeItems.add(ProductItem("New Year", "astra_newyear", 32, R.drawable.emoji120, emptyList()))
        allHomeItems.add(ProductItem("Party", "astra_party", 49, R.drawable.emoji135, emptyList()))
        allHomeItems.add(ProductItem("Passion 18+", "astra_passion", 13, R.drawable.emoji137, emptyList()))
        allHomeItems.add(ProductItem("Pothead", "astra_pothead", 25, R.drawable.emoji138, emptyList()))
        allHomeItems.add(ProductItem("Rainbow 18+", "astra_rainbow", 17, R.drawable.emoji142, emptyList()))
        allHomeItems.add(ProductItem("Relationship", "astra_relationship", 17, R.drawable.emoji143, emptyList()))
        allHomeItems.add(ProductItem("Role play", "astra_roleplay", 20, R.drawable.emoji144, emptyList()))
        allHomeItems.add(ProductItem("Romance", "astra_romance", 20, R.drawable.emoji145, emptyList()))
        allHomeItems.add(ProductItem("Love 18+", "astra_seductive", 15, R.drawable.emoji146, emptyList()))
        allHomeItems.add(ProductItem("Special 18+", "astra_special", 17, R.drawable.emoji147, emptyList()))
        allHomeItems.add(ProductItem("Movie", "astra_starwars", 6, R.drawable.emoji81, emptyList()))
        allHomeItems.add(ProductItem("Stoner", "astra_stoner", 20, R.drawable.emoji149, emptyList()))
        allHomeItems.add(ProductItem("Text board", "astra_textboard", 17, R.drawable.emoji151, emptyList()))
        allHomeItems.add(ProductItem("Weed", "astra_weed", 14, R.drawable.emoji155, emptyList()))


        // Add ALL items sequentially
        homeItems.addAll(allHomeItems)


        // The same task with mode 0 runs again after every handled purchase.
        runOnUiThread(MainActivityTask(this, 0))

        // Set click listeners
        clSinglePack.setOnClickListener(this)
        clLifetime.setOnClickListener(this)
        ivCross.setOnClickListener(this)
        // This lambda replaces any click routing through onClick for the back image.
        ivReadymadeBack.setOnClickListener { finish() }

        // Initially hide dialog and scroll view
        clDialog.visibility = View.GONE
        svInApp.visibility = View.GONE

        // Download the database when it is not on the device yet
        val databasePath = getDatabasePath("dom_sar_astra.sqlite")
        // Only a missing file triggers a download; any file already at this path is kept.
        if (!databasePath.exists()) {
            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = cm.activeNetwork
            var isInternet = false
            val capabilities =
                cm.getNetworkCapabilities(activeNetwork)
            // No active network gives null capabilities and leaves isInternet false; only
            // cellular, Wi-Fi and Ethernet transports count as online.
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    isInternet = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    isInternet = true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    isInternet = true
                }
            }


            if (isInternet) {
                runOnUiThread(MainActivityTask(this, 1))
                // Accessing Keys loads the native library before APIURL runs.
                val url = Keys.APIURL()
                val file = getDatabasePath("dom_sar_astra.sqlite")
                // Rebuilding the File from the parent directory and the same name yields the path
                // getDatabasePath returned.
                val dir = file?.parentFile
                val databaseDirPath: String? = dir?.absolutePath
                if (databaseDirPath != null) {
                    val databaseFile =
                        File(databaseDirPath, "dom_sar_astra.sqlite")
                    val databaseLoader = DatabaseLoader(this)
                    // Create OkHttp client
                    val client = OkHttpClient()

                    // Build request
                    val request = Request.Builder().url(url).build()

                    val call = client.newCall(request)
                    val download = DownloadTask(databaseLoader, 10, databaseFile)
                    // enqueue returns at once and OkHttp runs the request off the main thread,
                    // reporting to DownloadTask as its Callback; onCreate continues without
                    // waiting.
                    call.enqueue(download)
                }
            } else {

                // Show cancellable toast
                currentToast?.cancel()
                currentToast = null

                // The previous toast is cancelled first so repeated messages do not queue behind
                // one another; the billing toasts below follow the same pattern.
                val toast = Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT)
                toast.show()
                currentToast = toast
            }
        }

        // Backpress handling
        val callback = BackPressCallback(this, 1)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

        // Initialize billing
        for (i in freeItemCount until homeItems.size) {
            // For i from 2 to 26 this yields IDs such as com_astra_adult_2 for position 2, the
            // same form that onItemClick and handlePurchase build.
            allProductIds.add("com_" + homeItems[i].dbName + "_" + i)
        }
        // Created only after the ID list is complete, since the manager receives the list here.
        billing = BillingManager(this, allProductIds, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clLifetime -> {
                val pid = premiumProductId
                // Recorded so that PURCHASE_SUCCESS credits the lifetime product rather than the
                // last selected pack.
                newInAppProduct = pid
                billing.purchase(this, pid)
            }

            R.id.clSinglePack -> {
                // Buys whichever pack onItemClick last selected.
                billing.purchase(this, newInAppProduct)
            }

            R.id.ivCross -> {
                runOnUiThread(InAppViewTask(this, svInApp, 0))
            }

            R.id.ivReadymadeBack -> {
                finish()
            }
        }
    }

    // ItemClickListener
    override fun onItemClick(position: Int) {
        // position indexes homeItems directly, so it must lie within 0 to 26.
        val item = homeItems[position]
        val intent = Intent(this, EmojiGallery::class.java)
        intent.putExtra("dbName", item.dbName)

        // Example: tapping Black at position 4 gives com_astra_black_4. It is set even for free or
        // owned packs, so it always tracks the last tap.
        newInAppProduct = "com_" + item.dbName + "_" + position

        // Free positions and premium owners open the gallery without checking per-pack flags.
        if (position in 0 until freeItemCount || isPremium) {
            startActivity(intent)
        } else {
            val prefs = getSharedPreferences("APPSPREF", Context.MODE_PRIVATE)
            // Ownership is the boolean under the product ID in APPSPREF, the same key
            // handlePurchase passes to PreferenceHelper.saveBoolean as true and the restore pass
            // may reset to false.
            val isPurchased = prefs.getBoolean(newInAppProduct, false)
            if (isPurchased) {
                startActivity(intent)
            } else {
                // Set single pack details
                tvSinglePack.text = item.name.replace("18+", "") + " Pack"
                ivSelectedPack.setImageResource(item.icon)
                Glide.with(this).load(item.icon).into(ivSelectedPack)
                // Show in-app dialog
                runOnUiThread(InAppViewTask(this, svInApp, 1))
            }
        }
        // Runs on every tap, so button prices refresh once billing has product details.
        updatePrices()
    }

    fun updatePrices() {
        val premium = billing.getProductDetails(premiumProductId)
        // Until details for an ID are loaded, the fixed fallback text is shown.
        val premiumPrice = premium?.formattedPrice() ?: "$4.99"
        clLifetime.text = "Unlock Everything For $premiumPrice"

        // Every single pack shows the price of com_astra_adult_2, so the label presents one shared
        // price for all packs.
        val single = billing.getProductDetails("com_astra_adult_2")
        val singlePrice = single?.formattedPrice() ?: "$0.99"
        tvSinglePrice.text = singlePrice
        clSinglePack.text = "Unlock Single Pack For $singlePrice"
    }

    fun handlePurchase(productId: String) {
        if (productId == premiumProductId) {
            PreferenceHelper.saveBoolean(this, "com_premium_emoji", true)
            isPremium = true
        } else {
            PreferenceHelper.saveBoolean(this, productId, true)
            // Takes the first run of digits in the ID: com_astra_weed_26 gives 26, which is added
            // to purchasedIndexes; an ID with no digits adds nothing.
            val index = Regex("\\d+").find(productId)?.value?.toIntOrNull()
            if (index != null) purchasedIndexes.add(index)
        }
        runOnUiThread(MainActivityTask(this, 0))
        // When the stored PURCHASEDLIST string is non-empty, every grid pack whose ID does not
        // appear in it has its flag set to false, so packs missing from the last restored list
        // lock again.
        var listItems = getSharedPreferences("APPSPREF", Context.MODE_PRIVATE).getString("PURCHASEDLIST", "")?:""
        if (listItems.isNotEmpty()) {
            for (index in homeItems.indices) {
                val productName = "com_" + homeItems[index].dbName  + "_" + index
                // contains is a substring test on the slash-separated string, not an exact match
                // on a list entry.
                val isItemPurchased = listItems.contains(productName)
                if (isItemPurchased == false) {
                    PreferenceHelper.saveBoolean(this, productName, false)
                }
            }
        }
    }

    // BillingListener
    override fun onBillingEvent(response: BillingEvent) {
        when (response) {
            BillingEvent.PURCHASES_RESTORED -> {
                // Example: owning the lifetime product and Weed gives
                // "com_premium_emoji/com_astra_weed_26/".
                var pendingProducts = ""
                allProductIds.forEach {
                    if (billing.isPurchased(it)) {
                        pendingProducts += it + "/"
                    }
                }
                // Saved before the handlePurchase calls below, which read the stored list to clear
                // flags for packs not owned.
                PreferenceHelper.savePurchasedList(this, pendingProducts)
                allProductIds.forEach {
                    // If nothing is owned, handlePurchase is never called, so existing flags stay
                    // as they are.
                    if (billing.isPurchased(it)) handlePurchase(it)
                }
            }
            BillingEvent.PURCHASE_SUCCESS -> {
                // Credits whatever newInAppProduct holds, which is the ID set by the click that
                // started this purchase.
                handlePurchase(newInAppProduct)
                runOnUiThread(MainActivityTask(this, 2))
            }
            BillingEvent.PURCHASE_FAILED -> {
                // Show cancellable toast
                currentToast?.cancel()
                currentToast = null

                val toast = Toast.makeText(this, "Purchase Failed, Contact us", Toast.LENGTH_SHORT)
                toast.show()
                currentToast = toast
            }
            BillingEvent.PURCHASE_CANCELLED -> {
                // Show cancellable toast
                currentToast?.cancel()
                currentToast = null

                val toast = Toast.makeText(this, "Purchase cancelled", Toast.LENGTH_SHORT)
                toast.show()
                currentToast = toast
            }
            BillingEvent.PURCHASE_PENDING -> {
                // Show cancellable toast
                currentToast?.cancel()
                currentToast = null

                val toast = Toast.makeText(this, "Purchase pending please wait", Toast.LENGTH_SHORT)
                toast.show()
                currentToast = toast
            }

            BillingEvent.SETUP_SUCCESS -> {
                // Product details are only available after setup, so the button prices are
                // refreshed here.
                updatePrices()
            }

            else -> {}
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    // Supplies the database download URL from the native library
    object Keys {
        /**
         * Runs the first time Keys is accessed, so the library is loaded before the first APIURL
         * call.
         */
        init {
            System.loadLibrary("native-lib")
        }

        /**
         * Implemented in native-lib; calling it without a matching native symbol throws
         * UnsatisfiedLinkError.
         */
        external fun APIURL(): String
    }

}
