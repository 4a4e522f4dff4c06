/*
 * Lists the home screen entries with a lock and a premium badge on each row. Both modes read the
 * same two pieces of state: the boolean com_premium_emoji in the APPSPREF preferences, and
 * unlockedList, which holds unlocked positions. A row shows its lock unless its position is in
 * unlockedList or the premium flag is true. It shows its badge when its raw title field contains
 * "18+", and that marker is stripped from the title shown. Clicks go through ItemClickListener to
 * the listener, with the position captured at bind time.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.MainActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import model.PickupCategory;

import model.ProductItem;

import kotlin.jvm.internal.Intrinsics;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter with two modes fixed at construction. viewType 0 shows ProductItem rows from
 * row_home_category; viewType 1 shows PickupCategory rows from item_category. items must hold the
 * type for the chosen mode, or binding throws ClassCastException.
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives onItemClick(position) from ItemClickListener for rows in either mode.
     */
    public final OnItemClickListener listener;
    public final Context context;
    public final List items;
    /**
     * Checked with contains(position), where position is an int boxed to Integer. Entries must
     * therefore be Integer positions; elements of any other type never match, so those rows stay
     * locked unless premium is set.
     */
    public final List unlockedList;
    /**
     * The mode chosen by the constructor. It ignores the view type that RecyclerView passes in, so
     * every row of one adapter uses the same layout.
     */
    public final int viewType;

    /**
     * The list is stored without copying, so later changes to it appear once the adapter is
     * notified.
     */
    public HomeAdapter(@NotNull MainActivity mContext, @NotNull OnItemClickListener listener, @NotNull ArrayList homeItems, @NotNull ArrayList unlockedList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(homeItems, "homeItems");
        Intrinsics.checkNotNullParameter(unlockedList, "unlockedList");
        this.viewType = 0;

        this.context = mContext;
        this.listener = listener;
        this.items = (List) homeItems;
        this.unlockedList = (List) unlockedList;


    }

    /**
     * The argument order differs from the product constructor: the list comes before the listener,
     * and the first parameter is a plain Context. These types are what tell the two overloads
     * apart.
     */
    public HomeAdapter(@NotNull Context mContext, @NotNull ArrayList pickupLines, @NotNull OnItemClickListener listener, @NotNull ArrayList unlockedList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(pickupLines, "pickupLines");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(unlockedList, "unlockedList");
        this.viewType = 1;



        this.context = mContext;
        this.items = (List) pickupLines;
        this.listener = listener;
        this.unlockedList = (List) unlockedList;

    }






    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int itemViewType) {
        // Any value other than 0 takes the default branch.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View categoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false);
                Intrinsics.checkNotNull(categoryView);
                return new CategoryViewHolder(categoryView);

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new ItemViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                ProductItem item = (ProductItem) this.items.get(position);
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");

                // The preferences are read on every bind, so a change to the premium flag shows on
                // the next rebind without recreating the adapter.
                SharedPreferences prefs = context.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
                boolean isPremium = prefs.getBoolean("com_premium_emoji", false);


                // Only the displayed title loses the marker; the raw name still drives the badge
                // below. Example: the name "Love 18+" shows as "Love " with the badge visible.
                String newTitle = item.name.replace("18+", "");
                categoryHolder.getTitleText().setText(newTitle);

                Integer iconRes = item.icon;

                RequestManager requestManager;
                // The application context is used when off the main thread, or when the context
                // has no activity or the activity is not a FragmentActivity. Such loads are not tied to any
                // screen's lifecycle.
                View itemView = categoryHolder.itemView;

                // Finds the request manager for the item view the way Glide does for a view
                requestManager = Glide.with(itemView);
                final ImageView imageView = categoryHolder.getThumbnail();
                // item.icon is an Integer, so Glide loads it as a drawable resource id.
                requestManager.load(iconRes).into(imageView);


                String subtext = item.count + " Stickers";
                categoryHolder.getCountText().setText(subtext);


                // The animation is loaded and started on every bind, so it replays each time a row
                // is bound again.
                final Animation imageAnimation = AnimationUtils.loadAnimation( categoryHolder.itemView.getContext() , R.anim.item_anim );
                imageView.startAnimation( imageAnimation );
                categoryHolder.getNewBadge().setVisibility(View.GONE);

                // Example: unlockedList holds 0 and 2 and premium is false. Positions 0 and 2 are
                // open and position 1 shows the lock. With premium true, every row is open.
                final boolean isLocked = unlockedList.contains(position) || isPremium ? false : true;
                int lockVisibility;
                if (isLocked) {
                    lockVisibility = View.VISIBLE;
                } else {
                    lockVisibility = View.GONE;
                }
                categoryHolder.getLockOverlay().setVisibility(lockVisibility);
                if (isPremium) {
                    categoryHolder.getLockOverlay().setVisibility(View.GONE);
                }

                int contains = item.name.contains("18+") ? View.VISIBLE : View.GONE;
                categoryHolder.getPremiumBadge().setVisibility(contains);


                final CardView cardView = categoryHolder.getCardView();
                // Sends this bind's position when clicked. The 0 selects the first branch in
                // ItemClickListener.
                final ItemClickListener itemClickListener = new ItemClickListener(this, position, 0);
                cardView.setOnClickListener(itemClickListener);
                return;
            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final PickupCategory pickupItem = (PickupCategory) this.items.get(position);

                final Context context2 =  this.context;
                Intrinsics.checkNotNullParameter(context2, "context");

                final SharedPreferences shared = context2.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
                final boolean isPremium2 = shared.getBoolean("com_premium_emoji", false);


                // In this mode, categoryId supplies the title and the badge test, and
                // categoryImage fills the subtitle text.
                String newTitle2 = pickupItem.categoryId.replace("18+", "");
                itemHolder.getTitleText().setText(newTitle2);
                itemHolder.getSubtitleText().setText(pickupItem.categoryImage);
                String subtitle = pickupItem.count + " Cards";
                itemHolder.getCountText().setText(subtitle);
                // The count line is hidden when the count is zero or negative. For example, a
                // count of 12 shows "12 Cards".
                itemHolder.getCountText().setVisibility(pickupItem.count > 0 ? View.VISIBLE : View.GONE);



                final Animation itemAnimation = AnimationUtils.loadAnimation( itemHolder.itemView.getContext() , R.anim.item_anim );
                final TextView subtitleText = itemHolder.getSubtitleText();
                subtitleText.startAnimation( itemAnimation );

                final View  itemView2 = itemHolder.itemView;
                final ItemClickListener itemClickListener2  = new ItemClickListener(this, position, 1);
                itemView2.setOnClickListener(itemClickListener2);



                if (pickupItem.categoryId.contains("18+")) {
                    itemHolder.getPremiumBadge().setVisibility(View.VISIBLE);
                } else {
                    itemHolder.getPremiumBadge().setVisibility(View.GONE);
                }


                int lockIconVisibility;
                // Same rule as the product mode, written with negations: the row is locked only
                // when its position is not unlocked and premium is off.
                if (!unlockedList.contains(position) && !isPremium2) {
                    lockIconVisibility = View.VISIBLE;
                } else {
                    lockIconVisibility = View.GONE;
                }
                itemHolder.getLockIcon().setVisibility(lockIconVisibility);
                if (isPremium2) {
                    itemHolder.getLockIcon().setVisibility(View.GONE);
                }

                itemHolder.getPremiumBadge().setVisibility(pickupItem.categoryId.contains("18+") ? View.VISIBLE : View.GONE);
                return;
        }


    }

    @Override
    public int getItemCount() {
        // Both modes count the same items list.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();

        }
    }

}
