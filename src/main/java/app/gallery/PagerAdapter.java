/*
 * Shows one PickupLineEntity per page with a counter such as "3/10". On bind, the entity's text is
 * split at every '.', and each part passes through SentenceCapitalizer. The parts are then
 * rejoined with ". " and the result is trimmed. Each bind also slides the page up into place with
 * a short translate animation.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import kotlin.text.StringsKt;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import entity.PickupLineEntity;

import text.format.SentenceCapitalizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be assigned before the adapter is used: onBindViewHolder and getItemCount read it and throw when it is null.
     */
    public List items;

    public PagerAdapter() {
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_japanese, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        List items = this.items;
        final String text = ((PickupLineEntity) items.get(position)).text;
        List list;
        Intrinsics.checkNotNullParameter(text, "input");
        // Split the text at each '.' and join the parts again with ". "
        int indexOf = StringsKt.indexOf(text, ".", 0, false);
        if (indexOf != -1) {
            // The initial capacity of 10 only sizes the buffer; any number of parts fits.
            List arrayList = new ArrayList(10);
            int i = 0;
            do {
                arrayList.add(text.subSequence(i, indexOf).toString());
                i = indexOf + 1;
                indexOf = StringsKt.indexOf(text, ".", i, false);
            } while (indexOf != -1);
            // The piece after the last dot is always added, so text that ends in '.' gives an
            // empty last part. Example: "hi.you." splits into "hi", "you" and "".
            arrayList.add(text.subSequence(i, text.length()).toString());
            list = (List) arrayList;
        } else {
            list = kotlin.collections.CollectionsKt.listOf(text.toString());
        }
        SentenceCapitalizer sentenceCap = SentenceCapitalizer.INSTANCE;

        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter("", "prefix");
        Intrinsics.checkNotNullParameter("", "postfix");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        Iterator it = list.iterator();
        int partCount = 0;
        while (it.hasNext()) {
            Object next = it.next();
            if (++partCount > 1) {
                sb.append((CharSequence) ". ");
            }
            // appendElement applies sentenceCap to each part before appending it, so casing comes
            // from SentenceCapitalizer.
            StringsKt.appendElement(sb, (String) next, sentenceCap);
        }
        sb.append((CharSequence) "");
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        // Ignoring any case change by the capitalizer, "hi.you." is rebuilt as "hi. you. ", and
        // the trim turns it into "hi. you.". Spaces inside the text, such as after an original
        // dot, are kept.
        String sentence = StringsKt.trim(joined).toString();

        pageViewHolder.getTitleText().setText(sentence);
        // The integer addition on the left runs before the string concatenation, and position
        // starts at zero. So the first of ten pages shows "1/10".
        final String subtext = position + 1 + "/" + items.size();
        pageViewHolder.getSubtitleText().setText(subtext);


        // The page starts 70 pixels below its place and moves up over 200 ms. fillAfter keeps it
        // at the end position.
        final Animation animation = new TranslateAnimation(0.0f, 0.0f, 70f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        pageViewHolder.itemView.startAnimation(animation);

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
