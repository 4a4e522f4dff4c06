/*
 * Builds the emoji grid of an EmojiGallery inside a coroutine block. invokeSuspend reads the
 * gallery's emoji list, its Glide request options and a URL from EmojiGallery.Keys, builds an
 * EmojiGalleryAdapter and stores it on the gallery. It then attaches a three-column
 * GridLayoutManager and that adapter to the binding's RecyclerView. create and invoke follow the
 * Kotlin suspend-lambda contract, so each launch runs a fresh instance bound to the same gallery.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import kotlinx.coroutines.CoroutineScope;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.gallery.EmojiGalleryAdapter;

import com.bumptech.glide.request.RequestOptions;

import gallerybinding.GalleryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiGalleryInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The gallery whose fields are read and whose adapter field is replaced; it is carried into
     * every instance that create makes.
     */
    public final EmojiGallery gallery;


    public EmojiGalleryInitializer(EmojiGallery emojiGallery, Continuation completion) {
        super(2, completion);
        this.gallery = emojiGallery;
    }

    /**
     * Returns a new block bound to the same gallery; the value argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EmojiGalleryInitializer(this.gallery, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The body always runs on a fresh copy from create. That body never suspends, so the
        // result is always Unit.
        EmojiGalleryInitializer initializer = (EmojiGalleryInitializer) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception when the block is resumed with a failed result, before any view
        // is touched.
        ResultKt.throwOnFailure(obj);
        EmojiGallery emojiGallery = this.gallery;
        List list = emojiGallery.emojis;
        RequestOptions requestOptions = emojiGallery.glideOptions;
        // glideOptions, binding and adapter are late-initialized, so reading one before it is set
        // throws UninitializedPropertyAccessException; the throw null after it is never reached.
        if (requestOptions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("glideOptions");
            throw null;
        }
        String url = EmojiGallery.Keys.INSTANCE.loadURL();
        // The cast requires emojis to hold an ArrayList; any other List type fails here with
        // ClassCastException.
        ArrayList arrayList = (ArrayList) list;
        // The gallery is passed as both the first and the third argument. The adapter is stored on
        // the gallery before the binding is read, so the later adapter lookup finds it.
        emojiGallery.adapter = new EmojiGalleryAdapter(emojiGallery, arrayList, emojiGallery, requestOptions, url);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(emojiGallery, 3);

        GalleryBinding emojiGalleryBinding = emojiGallery.binding;
        if (emojiGalleryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The layout manager is set before the adapter, so the three-column layout is in place
        // when the adapter is attached.
        emojiGalleryBinding.recyclerView.setLayoutManager(gridLayoutManager);

        GalleryBinding emojiGalleryBinding2 = emojiGallery.binding;
        if (emojiGalleryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EmojiGalleryAdapter emojiGalleryAdapter = emojiGallery.adapter;
        if (emojiGalleryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
            throw null;
        }
        emojiGalleryBinding2.recyclerView.setAdapter(emojiGalleryAdapter);
        return Unit.INSTANCE;
    }
}
