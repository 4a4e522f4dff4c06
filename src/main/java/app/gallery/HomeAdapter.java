package app.gallery;

import a0.I_2;
import a0.q_2;
import a0.u_2;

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
import androidx.lifecycle.t_2;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.MainActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import D3.h;

import e1.l_2;

import home.CategoryItem;
import home.ProductItem;

import i0.S_2;
import i0.w_2;

import kotlin.jvm.internal.Intrinsics;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter with two modes fixed at construction. viewType 0 shows ProductItem rows from
 * row_home_category; viewType 1 shows CategoryItem rows from item_category. items must hold the
 * type for the chosen mode, or binding throws ClassCastException.
 */
public final class HomeAdapter extends w_2 {
    public final OnItemClickListener listener;
    public final Context context;
    public final List items;
    /**
     * Unlocked row positions. The boxed row position is looked up in it, so it must hold Integer
     * values.
     */
    public final List unlockedList;
    public final int viewType;

    public HomeAdapter(@NotNull MainActivity mContext, @NotNull OnItemClickListener listener, @NotNull ArrayList homeItems, @NotNull ArrayList unlockedList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(homeItems, "homeItems");
        Intrinsics.checkNotNullParameter(unlockedList, "unlockedList");
        // Mode 0 is used only by the MainActivity constructor.
        this.viewType = 0;

        this.context = mContext;
        this.listener = listener;
        this.items = (List) homeItems;
        this.unlockedList = (List) unlockedList;


    }

    public HomeAdapter(@NotNull Context mContext, @NotNull ArrayList pickupLines, @NotNull OnItemClickListener listener, @NotNull ArrayList unlockedList) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(pickupLines, "pickupLines");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(unlockedList, "unlockedList");
        // Mode 1. The argument order differs from the other constructor, and any Context is
        // accepted.
        this.viewType = 1;



        this.context = mContext;
        this.items = (List) pickupLines;
        this.listener = listener;
        this.unlockedList = (List) unlockedList;

    }






    @NotNull
    @Override
    public S_2 d(@NotNull ViewGroup parent) {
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
    public void c(@NotNull S_2 holder, int position) {
        switch (this.viewType) {
            case 0:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                ProductItem item = (ProductItem) this.items.get(position);
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");

                // The premium flag is read from APPSPREF on every bind. A missing key counts as
                // not premium.
                SharedPreferences shareP = context.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
                boolean isPremium = shareP.getBoolean("com_premium_emoji", false);


                String newTitle = h.W(item.title, "18+", "");
                categoryHolder.getTitleText().setText(newTitle);
                categoryHolder.getCardView().setBackgroundResource(item.backgroundRes);

                Integer iconRes = item.iconRes;

                RequestManager requestManager;
                // The application context is used when off the main thread, or when the context
                // has no activity or the activity is not a g.i. Such loads are not tied to any
                // screen's lifecycle.
                View itemView = categoryHolder.a;

                // Finds the request manager for the item view the way Glide does for a view
                l_2 requestManagerRetriever = Glide.b(itemView.getContext());
                requestManagerRetriever.getClass();
                char[] chars = l1.n_2.a;
                if (!(Looper.myLooper() == Looper.getMainLooper())) {
                    requestManager = requestManagerRetriever.c(itemView.getContext().getApplicationContext());
                } else {
                    l1.f_2.c(itemView.getContext(), "Unable to obtain a request manager for a view without a Context");
                    Activity activity = l_2.a(itemView.getContext());
                    if (activity == null) {
                        requestManager = requestManagerRetriever.c(itemView.getContext().getApplicationContext());
                    } else if (!(activity instanceof g.i)) {
                        requestManager = requestManagerRetriever.c(itemView.getContext().getApplicationContext());
                    } else {
                        g.i fragmentActivity = (g.i) activity;
                        q.b_2 arrayMap = requestManagerRetriever.c;
                        // Cleared before and after the walk, so the map holds no views between
                        // binds.
                        arrayMap.clear();
                        l_2.b(((u_2) fragmentActivity.x.e).h.c.t(), arrayMap);
                        View findViewById = fragmentActivity.findViewById(android.R.id.content);
                        View view = itemView;
                        q_2 fragment = null;
                        // Walks up from the row toward android.R.id.content. It stops at the first
                        // view with a mapped fragment, or when the parent is no longer a View.
                        while (true) {
                            if (view.equals(findViewById)) {
                                break;
                            }
                            fragment = (q_2) arrayMap.getOrDefault(view, null);
                            if (fragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                            view = (View) view.getParent();
                        }
                        arrayMap.clear();
                        if (fragment != null) {
                            l1.f_2.c(fragment.h(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                            if (!(Looper.myLooper() == Looper.getMainLooper())) {
                                requestManager = requestManagerRetriever.c(fragment.h().getApplicationContext());
                            } else {
                                if (fragment.w != null) {
                                    Object object;

                                    if (fragment.w == null) {
                                        object = null;
                                    } else object = fragment.w.e;


                                    if (object != null) {
                                        g.i fragmentActivity2;
                                        if (fragment.w == null) {
                                            fragmentActivity2 = null;
                                        } else fragmentActivity2 = (g.i) fragment.w.e;

                                        requestManagerRetriever.d.i(fragmentActivity2);
                                    }
                                }

                                I_2 childFragmentManager = fragment.g();
                                Context fragmentContext = fragment.h();
                                Glide glide = Glide.a(fragmentContext.getApplicationContext());
                                t_2 lifecycle = fragment.Q;
                                View view2;
                                requestManager = requestManagerRetriever.e.M(fragmentContext, glide, lifecycle, childFragmentManager, fragment.n() && !fragment.o() && (view2 = fragment.I) != null && view2.getWindowToken() != null && fragment.I.getVisibility() == 0);
                            }
                        } else {
                            // No fragment owns the row, so the activity's request manager is used.
                            requestManager = requestManagerRetriever.d(fragmentActivity);
                        }
                    }
                }
                requestManager.getClass();
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.e, requestManager, Drawable.class, requestManager.f);
                h1.a_2 loadedRequest = requestBuilder.A(iconRes);
                Context requestContext = requestBuilder.E;
                h1.a_2 themedRequest = (RequestBuilder) loadedRequest.q(requestContext.getTheme());

                // Signature keyed on the app version, cached per package name
                ConcurrentHashMap concurrentHashMap = k1.b_2.a;
                String packageName = requestContext.getPackageName();
                // There is one signature per package for the life of the process, and every bind
                // reuses it.
                P0.e cacheKey = (P0.e) k1.b_2.a.get(packageName);
                if (cacheKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException exception) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + packageName, exception);
                        packageInfo = null;
                    }
                    // Without package info a random UUID is used. It lasts only for this process,
                    // so cache entries from earlier runs never match.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    cacheKey = new k1.d_2(version);
                    // If another thread stored a key first, that key wins, so all requests share
                    // one signature.
                    P0.e putIfAbsent = (P0.e) k1.b_2.a.putIfAbsent(packageName, cacheKey);
                    if (putIfAbsent != null) {
                        cacheKey = putIfAbsent;
                    }
                }
                // uiMode & 48 keeps only the night-mode bits. For example, 0x21 (night, normal
                // type) gives 32 and 0x11 gives 16, so light and dark themes get separate cache
                // entries.
                RequestBuilder requestBuilder2 = (RequestBuilder) themedRequest.o(new k1.a_2(requestContext.getResources().getConfiguration().uiMode & 48, cacheKey));
                final ImageView imageView = categoryHolder.getThumbnail();
                requestBuilder2.y(imageView);


                // Example: a count of 12 gives "12 Stickers".
                String subtext = item.count + " Stickers";
                categoryHolder.getCountText().setText(subtext);


                // Started on every bind, so a recycled row replays the animation when it comes
                // back into view.
                final Animation image_animation = AnimationUtils.loadAnimation( categoryHolder.a.getContext() , R.anim.item_anim );
                imageView.startAnimation( image_animation );
                // The new badge is always hidden.
                categoryHolder.getNewBadge().setVisibility(View.GONE);

                // A row is locked unless its position is in unlockedList or the premium flag is
                // set.
                final boolean isLocked = unlockedList.contains(position) || isPremium ? false : true;
                int lockVis;
                if (isLocked) {
                    lockVis = View.VISIBLE;
                } else {
                    lockVis = View.GONE;
                }
                categoryHolder.getLockOverlay().setVisibility(lockVis);
                if (isPremium) {
                    categoryHolder.getLockOverlay().setVisibility(View.GONE);
                }

                int contains = h.R(item.title, "18+") ? View.VISIBLE : View.GONE;
                categoryHolder.getPremiumBadge().setVisibility(contains);


                final CardView cardView = categoryHolder.getCardView();
                // Type 0 selects the first branch of ItemClickListener. The position is fixed at
                // bind time.
                final ItemClickListener itemClickListener = new ItemClickListener(this, position, 0);
                cardView.setOnClickListener(itemClickListener);
                return;
            default:
                ItemViewHolder imageViewHolder = (ItemViewHolder) holder;
                final CategoryItem pickupItem = (CategoryItem) this.items.get(position);

                final Context context2 =  this.context;
                Intrinsics.checkNotNullParameter(context2, "context");

                final SharedPreferences shared = context2.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
                final boolean isPremium2 = shared.getBoolean("com_premium_emoji", false);


                String newTitle2 = h.W(pickupItem.title, "18+", "");
                imageViewHolder.getTitleText().setText(newTitle2);
                imageViewHolder.getSubtitleText().setText(pickupItem.subtitle);
                // Example: a count of 3 gives "3 Cards". The text is hidden when the count is 0 or
                // negative.
                String subtitle = pickupItem.count + " Cards";
                imageViewHolder.getCountText().setText(subtitle);
                imageViewHolder.getCountText().setVisibility(pickupItem.count > 0 ? View.VISIBLE : View.GONE);



                final Animation item_animation = AnimationUtils.loadAnimation( imageViewHolder.a.getContext() , R.anim.item_anim );
                final TextView myAnim = imageViewHolder.getSubtitleText();
                myAnim.startAnimation( item_animation );

                final View  itemView2 = imageViewHolder.a;
                // In this mode the click goes on the whole row rather than a card.
                final ItemClickListener itemClickListener2  = new ItemClickListener(this, position, 1);
                itemView2.setOnClickListener(itemClickListener2);



                if (h.R(pickupItem.title, "18+")) {
                    imageViewHolder.getPremiumBadge().setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.getPremiumBadge().setVisibility(View.GONE);
                }


                int k;
                // Same lock rule as mode 0: the icon shows unless the position is unlocked or the
                // user is premium.
                if (!unlockedList.contains(position) && !isPremium2) {
                    k = View.VISIBLE;
                } else {
                    k = View.GONE;
                }
                imageViewHolder.getLockIcon().setVisibility(k);
                if (isPremium2) {
                    imageViewHolder.getLockIcon().setVisibility(View.GONE);
                }

                imageViewHolder.getPremiumBadge().setVisibility(h.R(pickupItem.title, "18+") ? View.VISIBLE : View.GONE);
                return;
        }


    }

    @Override
    public int a() {
        // Both modes report the size of items.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();

        }
    }

}
