/*
 * Shows a one-column list of 24 pickup-line categories, keeps most of them behind a premium
 * purchase and reacts to billing events. onCreate checks that every required view of the layout
 * exists, builds the binding, creates a BillingManager with this activity as listener, obtains
 * PickupLineViewModel and observes its LiveData, then fills categoryItems and
 * freeCategoryPositions and wires the click listeners. A tapped category reaches
 * onCategorySelected, which opens the detail screen, shows the purchase panel or asks the view
 * model to load lines. onBillingEvent updates the price label, records ownership through
 * onProductPurchased and shows status toasts through the static BaseActivity.currentToast.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import kotlin.text.StringsKt;

import com.android.billingclient.api.ProductDetails;

import text.format.PreferenceHelper;

import pickup.db.PickupLineViewModel;

import app.gallery.HomeAdapter;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingManager;
import billing.BillingListener;
import billing.BillingEvent;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.PickupLineBinding;

import java.util.Arrays;

import app.ui.ObserverWrapper;
import app.ui.BaseActivity;
import app.ui.PickupLineClickListener;
import app.ui.PickupLineTask;
import app.ui.PickupLineCallback;

import listener.CategoryClickListener;

import app.emoji.schema.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import extensions.PriceFormatter;

import model.PickupCategory;

import util.InAppViewTask;

public final class PickupLineActivity extends BaseActivity implements View.OnClickListener, CategoryClickListener, BillingListener {
    public static final int categoryIconPlaceholder = 0;
    /**
     * Set once in onCreate, after every view lookup succeeds. Each later read checks it and throws
     * UninitializedPropertyAccessException naming binding, so a method that reaches it before
     * onCreate completes fails instead of returning.
     */
    public PickupLineBinding binding;
    /**
     * Obtained from ViewModelProvider in onCreate; onCategorySelected hands it the normalized
     * category string whose lines should be loaded.
     */
    public PickupLineViewModel pickupLineViewModel;
    /**
     * categoryAction, emojiSticker and selectedPosition hold the last tapped category, and
     * openPickupLineDetail sends them as the category, emoji and position extras. Before any tap
     * they are empty strings and 0.
     */
    public String categoryAction = "";
    public String emojiSticker = "";
    public int selectedPosition;
    /**
     * Created in onCreate over categoryItems, this listener and freeCategoryPositions, then
     * attached to the categoryList RecyclerView.
     */
    public HomeAdapter pickupLineAdapter;
    /**
     * Created in onCreate with productIds and this activity as listener, so its events arrive in
     * onBillingEvent, which reads it with a null check.
     */
    public BillingManager billing;
    /**
     * The only product this screen sells. It is passed to BillingManager and walked in the
     * owned-products branch of onBillingEvent. The same id also appears as a literal in the
     * preference key, the price lookup and the ordinal-7 branch, so renaming it means changing
     * every copy.
     */
    public final ArrayList productIds = new ArrayList(Arrays.asList("com_premium_emoji"));
    /**
     * The categories in display order. onCategorySelected indexes this list by adapter position,
     * so its order must stay aligned with freeCategoryPositions and with the hard-coded 2 and 3
     * checks.
     */
    public final ArrayList categoryItems = new ArrayList<>();
    // Positions of the categories that are usable without premium
    public final ArrayList freeCategoryPositions = new ArrayList<>();

    /**
     * Records a purchase. Only the premium id saves the preference flag and sets
     * BaseActivity.isPremium, but every call runs PickupLineTask in mode 1 on the main thread,
     * whatever the id.
     */
    public final void onProductPurchased(String productId) {
        Intrinsics.checkNotNullParameter("ProductPurchased: id=".concat(productId), "msg");
        // equals is called on productId, so a null id throws NullPointerException; the shown
        // callers pass ids from productIds or the literal premium id.
        if (productId.equals("com_premium_emoji")) {
            // The preference write keeps the unlock for later launches, while the static isPremium
            // flag takes effect at once for onCategorySelected in this process.
            PreferenceHelper.saveBoolean(this, "com_premium_emoji", true);
            BaseActivity.isPremium = true;
        }
        // runOnUiThread runs the task immediately when already on the main thread and posts it
        // otherwise, so a caller on any thread gets the task run on the main thread.
        runOnUiThread(new PickupLineTask(this, 1));
    }

    /**
     * Starts PickupLineDetailActivity with the fields that onCategorySelected sets; in the shown
     * path it runs right after that method assigns them.
     */
    public final void openPickupLineDetail() {
        Intent intent = new Intent(this, PickupLineDetailActivity.class);
        // position is the raw adapter index, so 0 means the Favorites entry.
        intent.putExtra("category", categoryAction);
        intent.putExtra("emoji", emojiSticker);
        intent.putExtra("position", selectedPosition);
        startActivity(intent);
    }

    /**
     * Handles a tap at adapter position i. It first copies the category's id, image and position
     * into the fields, then takes one of three paths. Position 0 always opens the detail screen.
     * Any other position except 2 and 3 shows the purchase panel unless BaseActivity.isPremium is
     * set, and every remaining tap loads lines through the view model. For example, a non-premium
     * tap at 1 shows the panel, while the same tap after purchase loads lines. An i outside
     * categoryItems throws IndexOutOfBoundsException from get.
     */
    @Override
    public final void onCategorySelected(int i) {
        ArrayList list = categoryItems;
        // categoryId goes to categoryAction, which is later normalized for loading, and
        // categoryImage goes to emojiSticker, which only travels as an intent extra.
        categoryAction = ((PickupCategory) list.get(i)).categoryId;
        emojiSticker = ((PickupCategory) list.get(i)).categoryImage;
        selectedPosition = i;
        // Position 0 skips both the premium check and the view model load.
        if (i == 0) {
            openPickupLineDetail();
        } else if (i != 2 && i != 3 && !BaseActivity.isPremium) {
            // Locked category: show the in-app purchase screen
            PickupLineBinding pickupLineBinding = binding;
            if (pickupLineBinding != null) {
                ConstraintLayout svInapp = pickupLineBinding.svInapp;
                Intrinsics.checkNotNullExpressionValue(svInapp, "svInapp");
                // The purchase panel view is handed to InAppViewTask in mode 1 and run on the main
                // thread.
                runOnUiThread(new InAppViewTask(this, svInapp, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            PickupLineViewModel viewModel = pickupLineViewModel;
            if (viewModel != null) {
                // Locale.ROOT keeps lowercasing independent of the device locale, where rules such
                // as the Turkish dotted i would otherwise change the key.
                String lowerCase = categoryAction.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // The key is lowercased, stripped of every 18+ and trimmed. For example, Featured
                // 18+ becomes featured 18+, then featured with a trailing space, then featured.
                // The replace is case-sensitive, which does not matter here because 18+ has no
                // letters.
                viewModel.loadPickupLines(StringsKt.trim(StringsKt.replace(lowerCase, "18+", "", false)).toString());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
                throw null;
            }
        }
    }

    /**
     * Dispatches on the enum ordinal, so only ordinals 0, 5, 7, 8, 9 and 11 do anything and every
     * other event is ignored. Reordering the BillingEvent constants changes which branch runs.
     */
    @Override
    public final void onBillingEvent(BillingEvent billingEvent) {
        switch (billingEvent.ordinal()) {
            // Ordinal 0 shows the premium price on the unlock button.
            case 0: {
                BillingManager billingManager = billing;
                if (billingManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billing");
                    throw null;
                }
                // Looks up details by the same id that productIds gave the manager; a null result
                // is handled below.
                ProductDetails productDetails = billingManager.getProductDetails("com_premium_emoji");
                String price;
                // The formatter is consulted only when product details exist. When details are
                // missing or the formatter returns null, the fixed $4.99 text is used, giving
                // Unlock Everything For $4.99.
                if (productDetails == null || (price = PriceFormatter.formattedPrice(productDetails)) == null) {
                    price = "$4.99";
                }
                PickupLineBinding pickupLineBinding = binding;
                if (pickupLineBinding != null) {
                    // The label is rebuilt on every ordinal-0 event, so a later event carrying
                    // real details replaces the fallback price.
                    pickupLineBinding.unlockButton.setText("Unlock Everything For ".concat(price));
                    Intrinsics.checkNotNullParameter("Premium Price: ".concat(price), "msg");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 5: {
                // Store the owned products, then unlock each of them
                List<String> list = productIds;
                // Builds a slash-terminated id list: com_premium_emoji/ when the premium product
                // is owned, and an empty string when nothing is owned.
                String ownedIds = "";
                for (String productId : (List<String>) list) {
                    BillingManager billingManager = billing;
                    if (billingManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billing");
                        throw null;
                    }
                    // A null billing field throws here, inside the loop, before anything is saved.
                    if (billingManager.isPurchased(productId)) {
                        ownedIds = ownedIds + productId + "/";
                    }
                }
                // The list is saved before the unlock loop runs, and it is saved even when empty.
                PreferenceHelper.savePurchasedList(this, ownedIds);
                // The second pass asks isPurchased again for each id and calls onProductPurchased
                // for each owned one, so each owned id runs its own PickupLineTask.
                for (String productId : (List<String>) list) {
                    BillingManager billingManager = billing;
                    if (billingManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billing");
                        throw null;
                    }
                    if (billingManager.isPurchased(productId)) {
                        onProductPurchased(productId);
                    }
                }
                break;
            }
            // Ordinal 7 unlocks premium without checking which product it concerns. PickupLineTask
            // mode 1 is started inside onProductPurchased before mode 0 is started here.
            case 7:
                onProductPurchased("com_premium_emoji");
                runOnUiThread(new PickupLineTask(this, 0));
                break;
            // Ordinals 8, 9 and 11 share one pattern. Each cancels whatever toast the static
            // BaseActivity.currentToast holds, shows its new message and keeps that toast in the
            // field. The next toast from any code using that field then replaces it instead of
            // queueing behind it.
            case 8: {
                // Cancelling the previous toast first keeps only one status message on screen.
                Toast existingToast = BaseActivity.currentToast;
                if (existingToast != null) {
                    existingToast.cancel();
                }

                BaseActivity.currentToast = null;
                Toast newToast = Toast.makeText(this, "Purchase Failed, Contact us", Toast.LENGTH_SHORT);
                newToast.show();

                BaseActivity.currentToast = newToast;
                break;
            }
            // The same replace-the-shared-toast pattern, for a cancelled purchase.
            case 9: {
                Toast existingToast = BaseActivity.currentToast;
                if (existingToast != null) {
                    existingToast.cancel();
                }

                BaseActivity.currentToast = null;
                Toast newToast = Toast.makeText(this, "Purchase cancelled", Toast.LENGTH_SHORT);
                newToast.show();

                BaseActivity.currentToast = newToast;
                break;
            }
            // The same pattern, for a purchase that is still pending.
            case 11: {
                Toast existingToast = BaseActivity.currentToast;
                if (existingToast != null) {
                    existingToast.cancel();
                }

                BaseActivity.currentToast = null;
                Toast newToast = Toast.makeText(this, "Purchase pending please wait", Toast.LENGTH_SHORT);
                newToast.show();

                BaseActivity.currentToast = newToast;
                break;
            }
        }
    }

    /**
     * Finishes the activity only for the view with id llBack; a null view or any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // The id is boxed, so a null view compares as no match instead of failing.
        if (id != null && id.intValue() == R.id.llBack) {
            finish();
        }
    }

    /**
     * Inflates the layout, then checks each required view in a fixed order. i always holds the id
     * of the view being checked, so when one lookup returns null the nested ifs fall through to
     * the code after them, which throws with that id's name. Only when every check passes are the
     * binding, billing, view model, adapter, categories and listeners set up, after which the
     * method returns early.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and not attached, so the root can be passed to setContentView
        // once all checks pass.
        View inflate = getLayoutInflater().inflate(R.layout.activity_pickup_categories, null, false);
        int i = R.id.cardInApp;

        // Views whose lookup result is not kept are still required; a missing one aborts creation
        // just as a missing kept view does.
        if (((CardView) ViewBindings.findChildViewById(inflate, R.id.cardInApp)) != null) {
            i = R.id.unlockButton;
            // The unlock button is one of the seven views kept for the binding; its lookup result
            // waits in a local until the binding is built.
            AppCompatButton unlockButton = ViewBindings.findChildViewById(inflate, R.id.unlockButton);
            if (unlockButton != null) {
                i = R.id.tvInAppTitle;
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvInAppTitle)) != null) {
                    i = R.id.tvFeature1;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvFeature1)) != null) {
                        i = R.id.tvFeature2;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvFeature2)) != null) {
                            i = R.id.glFeatures;
                            if (((GridLayout) ViewBindings.findChildViewById(inflate, R.id.glFeatures)) != null) {
                                i = R.id.ivInAppIcon;
                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivInAppIcon)) != null) {
                                    i = R.id.ivClose;
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose)) != null) {
                                        i = R.id.guideStart;
                                        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideStart)) != null) {
                                            i = R.id.guideEnd;
                                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideEnd)) != null) {
                                                i = R.id.selectCategoryToggle;
                                                LinearLayout selectCategoryToggle = ViewBindings.findChildViewById(inflate, R.id.selectCategoryToggle);
                                                if (selectCategoryToggle != null) {
                                                    i = R.id.selectCategoryToggle1;
                                                    LinearLayout selectCategoryToggle1 = ViewBindings.findChildViewById(inflate, R.id.selectCategoryToggle1);
                                                    if (selectCategoryToggle1 != null) {
                                                        i = R.id.categoryLayout;
                                                        ConstraintLayout categoryLayout = ViewBindings.findChildViewById(inflate, R.id.categoryLayout);
                                                        if (categoryLayout != null) {
                                                            // The cast requires the layout's root to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException before the remaining checks.
                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                            i = R.id.progressBar;
                                                            if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar)) != null) {
                                                                i = R.id.guideTop;
                                                                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideTop)) != null) {
                                                                    i = R.id.guideBottom;
                                                                    if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideBottom)) != null) {
                                                                        i = R.id.categoryList;
                                                                        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.categoryList);
                                                                        if (recyclerView != null) {
                                                                            i = R.id.tvLoading;
                                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvLoading)) != null) {
                                                                                i = R.id.svInapp;
                                                                                ConstraintLayout svInapp = ViewBindings.findChildViewById(inflate, R.id.svInapp);
                                                                                if (svInapp != null) {
                                                                                    i = R.id.tvBack;
                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvBack)) != null) {
                                                                                        i = R.id.tvInAppSubtitle;
                                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvInAppSubtitle)) != null) {
                                                                                            i = R.id.guideLeft;
                                                                                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideLeft)) != null) {
                                                                                                i = R.id.guideRight;
                                                                                                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideRight)) != null) {
                                                                                                    i = R.id.tvPoint1;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint1)) != null) {
                                                                                                    i = R.id.tvPoint2;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint2)) != null) {
                                                                                                    i = R.id.tvPoint3;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint3)) != null) {
                                                                                                    i = R.id.tvPoint4;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint4)) != null) {
                                                                                                    i = R.id.tvPoint5;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint5)) != null) {
                                                                                                    i = R.id.tvPoint6;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint6)) != null) {
                                                                                                    i = R.id.tvPoint7;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint7)) != null) {
                                                                                                    i = R.id.tvPoint8;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint8)) != null) {
                                                                                                    i = R.id.tvPoint9;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint9)) != null) {
                                                                                                    i = R.id.tvPoint10;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPoint10)) != null) {
                                                                                                    i = R.id.titleText;
                                                                                                    TextView titleText = ViewBindings.findChildViewById(inflate, R.id.titleText);
                                                                                                    if (titleText != null) {
                                                                                                    i = R.id.tvSubtitle;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvSubtitle)) != null) {
                                                                                                    i = R.id.clHeader;
                                                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clHeader)) != null) {
                                                                                                    // Only seven of the checked views are kept in the
                                                                                                    // binding, and every later access goes through these
                                                                                                    // fields.
                                                                                                    PickupLineBinding pickupLineBinding = new PickupLineBinding();
                                                                                                    pickupLineBinding.unlockButton = unlockButton;
                                                                                                    pickupLineBinding.selectCategoryToggle = selectCategoryToggle;
                                                                                                    pickupLineBinding.selectCategoryToggle1 = selectCategoryToggle1;
                                                                                                    pickupLineBinding.categoryLayout = categoryLayout;
                                                                                                    pickupLineBinding.categoryList = recyclerView;
                                                                                                    pickupLineBinding.svInapp = svInapp;
                                                                                                    pickupLineBinding.titleText = titleText;
                                                                                                    this.binding = pickupLineBinding;
                                                                                                    // The content view and binding are in place before
                                                                                                    // billing starts, so events that reach
                                                                                                    // onBillingEvent find binding already assigned.
                                                                                                    setContentView(root);
                                                                                                    // The manager receives the product id list and this
                                                                                                    // activity as listener; its events arrive in
                                                                                                    // onBillingEvent.
                                                                                                    this.billing = new BillingManager(this, this.productIds, this);
                                                                                                    Application application = getApplication();
                                                                                                    // Throws if getApplication returns null, before the
                                                                                                    // factory is built.
                                                                                                    Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");

                                                                                                    // A ViewModelProvider scoped to this activity
                                                                                                    // returns the same view model across configuration
                                                                                                    // changes; the factory receives the application.
                                                                                                    PickupLineViewModel viewModel = this.pickupLineViewModel = new ViewModelProvider(this, new ViewModelFactory(17, application)).get(PickupLineViewModel.class);
                                                                                                    // With this activity as lifecycle owner, isLoading,
                                                                                                    // pickupLines and favoriteLines updates arrive only
                                                                                                    // while the activity is active, and the observers
                                                                                                    // are dropped when it is destroyed. Each callback is
                                                                                                    // a PickupLineCallback with its own last argument:
                                                                                                    // 0, 1 and 2.
                                                                                                    viewModel.isLoading.observe(this, new ObserverWrapper(new PickupLineCallback(1, this, PickupLineActivity.class, "onLoadingStateChanged", "onLoadingStateChanged(Z)V", 0), 0));
                                                                                                    PickupLineViewModel viewModel2 = this.pickupLineViewModel;
                                                                                                    if (viewModel2 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    viewModel2.pickupLines.observe(this, new ObserverWrapper(new PickupLineCallback(1, this, PickupLineActivity.class, "onPickupLinesUpdated", "onPickupLinesUpdated(Ljava/util/List;)V", 1), 0));
                                                                                                    PickupLineViewModel viewModel3 = this.pickupLineViewModel;
                                                                                                    if (viewModel3 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    viewModel3.favoriteLines.observe(this, new ObserverWrapper(new PickupLineCallback(1, this, PickupLineActivity.class, "onFavoritePickupLinesUpdated", "onFavoritePickupLinesUpdated(Ljava/util/List;)V", 2), 0));
                                                                                                    // The message RemoteLinesFetch posts (e.g. no network) is shown in the shared toast,
                                                                                                    // replacing any toast still showing.
                                                                                                    viewModel3.snackbarMessage.observe(this, message -> {
                                                                                                        // Shown through the same shared toast field as the
                                                                                                        // billing messages; the text comes from the first
                                                                                                        // component of the posted value.
                                                                                                        if (BaseActivity.currentToast != null) BaseActivity.currentToast.cancel();
                                                                                                        BaseActivity.currentToast = Toast.makeText(this, message.getFirst(), Toast.LENGTH_SHORT);
                                                                                                        BaseActivity.currentToast.show();
                                                                                                    });
                                                                                                    // The adapter is built over categoryItems and
                                                                                                    // freeCategoryPositions while both are still empty;
                                                                                                    // they are filled further down in this same method.
                                                                                                    this.pickupLineAdapter = new HomeAdapter(this, this.categoryItems, this, this.freeCategoryPositions);
                                                                                                    PickupLineBinding pickupLineBinding2 = this.binding;
                                                                                                    if (pickupLineBinding2 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // A span count of 1 lays the categories out as a
                                                                                                    // single column.
                                                                                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                                                                                                    RecyclerView categoryList = pickupLineBinding2.categoryList;
                                                                                                    categoryList.setLayoutManager(gridLayoutManager);
                                                                                                    // The adapter field is read back with the usual
                                                                                                    // uninitialized check before it is attached.
                                                                                                    HomeAdapter homeAdapter = this.pickupLineAdapter;
                                                                                                    if (homeAdapter == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("pickupLineAdapter");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    categoryList.setAdapter(homeAdapter);
                                                                                                    if (this.pickupLineViewModel == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Twenty-four categories in display order, each
                                                                                                    // built from a number, a title and an emoji string.
                                                                                                    // Position 0 is Favorites, and positions 2 and 3 are
                                                                                                    // Comic and Cheesy, the entries that
                                                                                                    // onCategorySelected lets through without premium.
                                                                                                    ArrayList categories = new ArrayList();
                                                                                                    categories.add(new PickupCategory(0, "Favorites", "\u2764\ufe0f"));
                                                                                                    categories.add(new PickupCategory(87, "Featured 18+", "\u2728"));
                                                                                                    categories.add(new PickupCategory(30, "Comic", "\ud83c\udfad"));
                                                                                                    categories.add(new PickupCategory(462, "Cheesy", "\ud83e\uddc0"));
                                                                                                    categories.add(new PickupCategory(109, "Clever", "\ud83e\udde0"));
                                                                                                    categories.add(new PickupCategory(169, "Cute", "\ud83c\udf38"));
                                                                                                    categories.add(new PickupCategory(40, "Destinations", "\ud83c\udf0d"));
                                                                                                    categories.add(new PickupCategory(98, "Dirty 18+", "\ud83d\ude08"));
                                                                                                    categories.add(new PickupCategory(28, "Flattering 18+", "\ud83d\ude0a"));
                                                                                                    categories.add(new PickupCategory(108, "Flirty 18+", "\ud83d\udc8b"));
                                                                                                    categories.add(new PickupCategory(27, "Food", "\ud83c\udf54"));
                                                                                                    categories.add(new PickupCategory(295, "Funny", "\ud83d\ude02"));
                                                                                                    categories.add(new PickupCategory(40, "Hookup 18+", "\ud83d\udd25"));
                                                                                                    categories.add(new PickupCategory(40, "Literary Classic", "\ud83c\udfdb\ufe0f"));
                                                                                                    categories.add(new PickupCategory(35, "Math", "\ud83d\udcd0"));
                                                                                                    categories.add(new PickupCategory(14, "Medical", "\ud83d\udc69\ud83c\udffb\u200d"));
                                                                                                    categories.add(new PickupCategory(14, "Movie", "\ud83c\udfac"));
                                                                                                    categories.add(new PickupCategory(85, "Nerdy", "\ud83e\udd13"));
                                                                                                    categories.add(new PickupCategory(30, "Physics", "\u269b\ufe0f"));
                                                                                                    categories.add(new PickupCategory(298, "Romantic 18+", "\ud83d\udc96"));
                                                                                                    categories.add(new PickupCategory(86, "Smooth 18+", "\ud83d\udc4c"));
                                                                                                    categories.add(new PickupCategory(35, "Space", "\ud83c\udf0c"));
                                                                                                    categories.add(new PickupCategory(54, "Tinder 18+", "\ud83d\udd25"));
                                                                                                    categories.add(new PickupCategory(41, "Travel", "\u2708\ufe0f"));
                                                                                                    // categoryItems starts empty for each activity
                                                                                                    // instance, so after addAll it holds exactly these
                                                                                                    // 24 entries.
                                                                                                    this.categoryItems.addAll(categories);
                                                                                                    // The free positions 0, 2 and 3 repeat the literal
                                                                                                    // checks in onCategorySelected. Changing this list
                                                                                                    // does not change which taps are gated, because that
                                                                                                    // method tests the positions directly.
                                                                                                    this.freeCategoryPositions.add(Integer.valueOf(0));
                                                                                                    this.freeCategoryPositions.add(Integer.valueOf(2));
                                                                                                    this.freeCategoryPositions.add(Integer.valueOf(3));
                                                                                                    PickupLineBinding pickupLineBinding3 = this.binding;
                                                                                                    if (pickupLineBinding3 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    pickupLineBinding3.titleText.setText("Categories");
                                                                                                    PickupLineBinding pickupLineBinding4 = this.binding;
                                                                                                    if (pickupLineBinding4 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    pickupLineBinding4.selectCategoryToggle.setOnClickListener(this);
                                                                                                    PickupLineBinding pickupLineBinding5 = this.binding;
                                                                                                    if (pickupLineBinding5 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    pickupLineBinding5.categoryList.setVisibility(View.VISIBLE);
                                                                                                    PickupLineBinding pickupLineBinding6 = this.binding;
                                                                                                    if (pickupLineBinding6 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The three PickupLineClickListener instances differ
                                                                                                    // only in their mode: 0 for selectCategoryToggle, 1
                                                                                                    // for selectCategoryToggle1 and 2 for the unlock
                                                                                                    // button in the purchase panel.
                                                                                                    pickupLineBinding6.selectCategoryToggle.setOnClickListener(new PickupLineClickListener(this, 0));
                                                                                                    PickupLineBinding pickupLineBinding7 = this.binding;
                                                                                                    if (pickupLineBinding7 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    pickupLineBinding7.selectCategoryToggle1.setOnClickListener(new PickupLineClickListener(this, 1));
                                                                                                    PickupLineBinding pickupLineBinding8 = this.binding;
                                                                                                    if (pickupLineBinding8 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    pickupLineBinding8.unlockButton.setOnClickListener(new PickupLineClickListener(this, 2));
                                                                                                    // Returning here skips the failure path below, which
                                                                                                    // runs only when a required view was missing.
                                                                                                    return;
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        // i still holds the id of the first view whose lookup failed. getResourceName turns it
        // into a package:type/name string, and the NullPointerException aborts onCreate with that
        // name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
