package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;

import D3.h;

import i0.S_2;
import i0.w_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import pickup.PickupLineEntity;

import text.format.SentenceCapitalizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagerAdapter extends w_2 {
    /**
     * Must be assigned before the adapter is used: a() and c() read it and throw when it is null.
     */
    public List items;

    public PagerAdapter() {
    }

    @NotNull
    @Override
    public S_2 d(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_japanese, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new PageViewHolder(view);
    }

    @Override
    public void c(@NotNull S_2 holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        List items = this.items;
        final String str = ((PickupLineEntity) items.get(position)).text;
        List list;
        Intrinsics.checkNotNullParameter(str, "input");
        // Split the text at each '.' and join the parts again with ". "
        int indexOf = h.T(str, ".", 0, false);
        if (indexOf != -1) {
            // 10 is only the initial capacity; the list grows as needed.
            List arrayList = new ArrayList(10);
            int i = 0;
            do {
                arrayList.add(str.subSequence(i, indexOf).toString());
                // Skips the '.' itself. Example: "a.b." gives the parts "a", "b" and "", because
                // the text after the last dot is always added.
                i = indexOf + 1;
                indexOf = h.T(str, ".", i, false);
            } while (indexOf != -1);
            arrayList.add(str.subSequence(i, str.length()).toString());
            list = (List) arrayList;
        } else {
            list = M0.a_2.I(str.toString());
        }
        SentenceCapitalizer sentenceCap = SentenceCapitalizer.INSTANCE;

        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter("", "prefix");
        Intrinsics.checkNotNullParameter("", "postfix");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        Iterator it = list.iterator();
        int i3 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // The separator goes before every part except the first, so n parts get n - 1
            // separators.
            if (++i3 > 1) {
                sb.append((CharSequence) ". ");
            }
            g3.a_2.a(sb, next, sentenceCap);
        }
        sb.append((CharSequence) "");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        String sentence = h.Z(sb2).toString();

        pageViewHolder.getTitleText().setText(sentence);
        // Positions are 0-based: position 0 of 5 items shows "1/5".
        final String subtext = position + 1 + "/" + items.size();
        pageViewHolder.getSubtitleText().setText(subtext);


        // Slides the row up from 70 px below into place over 200 ms. fillAfter keeps it at the end
        // position.
        final Animation animation = new TranslateAnimation(0.0f, 0.0f, 70f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        pageViewHolder.a.startAnimation(animation);

    }

    @Override
    public int a() {
        return this.items.size();
    }
}
