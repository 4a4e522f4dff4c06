/*
 * A Kotlin suspend lambda written out as a class. create makes a fresh copy bound to a new
 * continuation, and invoke starts that copy. invokeSuspend then does the whole job in one step: it
 * reads the gallery's stickers from Room, then launches EmojiGalleryInitializer on the main
 * dispatcher to build the views.
 */
package ui;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGallery;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.EmojiGalleryInitializer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Coroutine body, launched off the main thread by EmojiGallery.onCreate: reads the stickers of the
 * gallery's pack (dbName) into its emojis, then lays them out on the main thread.
 */
public final class LoadEmojisTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmojiGallery gallery;

    public LoadEmojisTask(EmojiGallery gallery, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, completion);
        this.gallery = gallery;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance and continuation; only the gallery is shared.
        return new LoadEmojisTask(this.gallery, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadEmojisTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // No row matches a pack without stickers, or a null dbName: the list is then empty.
        this.gallery.emojis = this.gallery.emojiDatabase.stickerDao().getStickers(this.gallery.dbName);
        // emojis is set before this launch, so the main-thread step always sees the loaded list.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new EmojiGalleryInitializer(this.gallery, null));
        // Returning Unit rather than a suspension marker completes the coroutine in this single
        // call.
        return Unit.INSTANCE;
    }
}
