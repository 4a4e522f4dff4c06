/*
 * Shows an emoji gallery screen and fetches single emoji images on request. onCreate inflates the
 * layout and checks that each required view exists. It then opens or reuses the two Room databases
 * held in static caches, starts LoadEmojisTask on the IO dispatcher and wires three clickable
 * views to GalleryClickListener. loadImage takes a position into emojis, joins a base URL obtained
 * through the native Keys library with that emoji's image path, and has Glide decode the result as
 * a bitmap into a ShareImageTarget. binding must be set by onCreate before anything reads it; each
 * read checks it for null and throws otherwise.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import text.format.PreferenceHelper;

import app.gallery.EmojiGalleryAdapter;

import gallerybinding.GalleryBinding;

import listener.EmojiItemListener;

import model.EmojiItem;

import db.DatabaseLock;

import app.ui.BaseActivity;
import app.ui.GalleryClickListener;
import ui.LoadEmojisTask;
import app.ui.ShareImageTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import androidx.viewbinding.ViewBindings;

import customEmoji.CustomEmojiDatabase;

import database.EmojiDatabase;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiGallery extends BaseActivity implements EmojiItemListener {
    public static final int START_INDEX = 0;
    public GalleryBinding binding;
    public CustomEmojiDatabase customEmojiDatabase;
    public EmojiDatabase emojiDatabase;
    public String dbName;
    public EmojiGalleryAdapter adapter;
    /**
     * Items that loadImage reads by position; an index outside 0 to size-1 makes get throw
     * IndexOutOfBoundsException.
     */
    public List emojis = new ArrayList();
    public List pendingEmojis = new ArrayList();

    @Override
    public final void loadImage(int index) {
        // Creates the shared PreferenceHelper instance on first use; the check after it throws
        // UninitializedPropertyAccessException if the instance is still unset.
        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        if (PreferenceHelper.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // The first use of Keys.INSTANCE loads the native library; loadURL's result is passed to
        // getBaseUrl along with this activity as context.
        String baseUrl = PreferenceHelper.getBaseUrl(this, Keys.INSTANCE.loadURL());
        if (PreferenceHelper.instance == null) {
            PreferenceHelper.instance = new PreferenceHelper();
        }
        if (PreferenceHelper.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // The URL is the base URL followed by the image path of the emoji at index; for example,
        // base "B" and path "P" give "BP", and index 0 uses the first item's name.
        String imageUrl = baseUrl.concat(PreferenceHelper.getImagePath(((EmojiItem) this.emojis.get(index)).name));
        // Glide.with(this) ties the request to this activity's lifecycle, so the request is
        // cleared when the activity is destroyed.
        RequestManager manager = Glide.with(this);
        manager.getClass();
        RequestBuilder builder = manager.asBitmap().load(imageUrl);
        // glideOptions must be assigned before loadImage runs; a null value throws instead of
        // loading without options.
        RequestOptions options = this.glideOptions;
        if (options == null) {
            Intrinsics.throwUninitializedPropertyAccessException("glideOptions");
            throw null;
        }
        RequestBuilder request = builder.apply(options);
        // The decoded bitmap reaches a new ShareImageTarget bound to this activity asynchronously;
        // loadImage returns before the image arrives.
        request.into(new ShareImageTarget(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent so that setContentView can attach the root
        // later.
        View inflate = getLayoutInflater().inflate(R.layout.activity_emoji_gallery, null, false);
        // i always holds the ID of the view being looked up. When a lookup returns null, the
        // nested checks fall through to the exception at the end, which names that view; for
        // example, a missing ivBack leaves i equal to R.id.ivBack.
        int i = R.id.clTop;
        ConstraintLayout clTop = ViewBindings.findChildViewById(inflate, R.id.clTop);
        if (clTop != null) {
            i = R.id.clPopup;
            ConstraintLayout clPopup = ViewBindings.findChildViewById(inflate, R.id.clPopup);
            if (clPopup != null) {
                i = R.id.ivBack;
                ImageView ivBack = ViewBindings.findChildViewById(inflate, R.id.ivBack);
                if (ivBack != null) {
                    i = R.id.ivQuestionMark;
                    ImageView ivQuestionMark = ViewBindings.findChildViewById(inflate, R.id.ivQuestionMark);
                    if (ivQuestionMark != null) {
                        i = R.id.ivClosePopup;
                        ImageView ivClosePopup = ViewBindings.findChildViewById(inflate, R.id.ivClosePopup);
                        if (ivClosePopup != null) {
                            i = R.id.llBack;
                            LinearLayout llBack = ViewBindings.findChildViewById(inflate, R.id.llBack);
                            if (llBack != null) {
                                i = R.id.llTitle;
                                // llTitle, tvPopupText and viewShade are only checked for presence
                                // and are not stored in the binding.
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llTitle)) != null) {
                                    // The inflated root is cast to ConstraintLayout; a layout with
                                    // a different root type would throw ClassCastException here.
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    i = R.id.recyclerView;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        i = R.id.tvPopupText;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvPopupText)) != null) {
                                            i = R.id.viewShade;
                                            if (ViewBindings.findChildViewById(inflate, R.id.viewShade) != null) {
                                                this.binding = new GalleryBinding(root, clPopup, ivQuestionMark, ivClosePopup, llBack, recyclerView);
                                                setContentView(root);
                                                // dbName comes from the launching intent's "dbName"
                                                // extra and is null when that extra is absent.
                                                this.dbName = getIntent().getStringExtra("dbName");
                                                Intrinsics.checkNotNullParameter("dbName: " + this.dbName, "msg");
                                                // EmojiDatabase instances are cached in a static map
                                                // keyed by the database file name, so a later
                                                // gallery reuses the same Room instance instead of
                                                // building another.
                                                this.emojiDatabase = EmojiDatabase.instances.get("dom_sar_astra.sqlite");
                                                if (this.emojiDatabase == null) {
                                                    // The application context is used so that the cached
                                                    // database holds no reference to this activity after
                                                    // it is destroyed.
                                                    Context applicationContext = getApplicationContext();
                                                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                                    EmojiDatabase emojiDatabase = Room.databaseBuilder(
                                                            applicationContext, EmojiDatabase.class, "dom_sar_astra.sqlite").build();
                                                    this.emojiDatabase = emojiDatabase;
                                                    LinkedHashMap cacheMap = EmojiDatabase.instances;
                                                    cacheMap.put("dom_sar_astra.sqlite", emojiDatabase);
                                                }
                                                // CustomEmojiDatabase is a static singleton; when it
                                                // is unset, it is built and published while holding
                                                // CustomEmojiDatabase.lock.
                                                DatabaseLock lock = CustomEmojiDatabase.lock;
                                                this.customEmojiDatabase = CustomEmojiDatabase.instance;
                                                if (this.customEmojiDatabase == null) {
                                                    synchronized (lock) {
                                                        Context applicationContext = getApplicationContext();
                                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                                        CustomEmojiDatabase customEmojiDatabase = Room.databaseBuilder(
                                                                applicationContext, CustomEmojiDatabase.class, "customDB").build();
                                                        this.customEmojiDatabase = customEmojiDatabase;
                                                        CustomEmojiDatabase.instance = customEmojiDatabase;
                                                    }
                                                }
                                                // LoadEmojisTask runs on the IO dispatcher in
                                                // GlobalScope, so it is not cancelled when this
                                                // activity is destroyed; both database fields are
                                                // assigned before it starts.
                                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadEmojisTask(this, null));
                                                GalleryBinding b = this.binding;
                                                if (b == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                // The second argument tells the three
                                                // GalleryClickListener instances apart: 0 for
                                                // llBack, 1 for ivQuestionMark and 2 for
                                                // ivClosePopup.
                                                GalleryClickListener listener = new GalleryClickListener(this, 0);
                                                b.llBack.setOnClickListener(listener);
                                                GalleryBinding b3 = this.binding;
                                                if (b3 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                GalleryClickListener listener2 = new GalleryClickListener(this, 1);
                                                b3.ivQuestionMark.setOnClickListener(listener2);
                                                GalleryBinding b4 = this.binding;
                                                if (b4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                GalleryClickListener listener3 = new GalleryClickListener(this, 2);
                                                b4.ivClosePopup.setOnClickListener(listener3);
                                                // The panel starts hidden.
                                                GalleryBinding b5 = this.binding;
                                                if (b5 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                b5.clPopup.setVisibility(View.GONE);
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
        // This point is reached only when a required view is missing; getResourceName turns the
        // stored ID into its full resource name for the message.
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Supplies the image base URL from the native library.
    public static final class Keys {
        public static final Keys INSTANCE = new Keys();

        static {
            // Runs once on the first access to Keys, before loadURL can be called; if the library
            // cannot be found, that first access throws UnsatisfiedLinkError.
            System.loadLibrary("native-lib");
        }

        /**
         * Implemented in native-lib; its result is the value loadImage passes to
         * PreferenceHelper.getBaseUrl.
         */
        public final native String loadURL();
    }
}
