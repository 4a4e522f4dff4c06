/*
 * Shows the home screen with two cards and routes taps on them to HomeNavClickListener. onCreate
 * inflates activity_home, requires both firstCard and secondCard, builds a HomeBinding around them
 * and sets the root as the content view. If either card is missing, it throws a
 * NullPointerException that names the missing view's resource.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import homebinding.HomeBinding;

import app.ui.BaseActivity;
import app.ui.HomeNavClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends BaseActivity {
    public static final int START_INDEX = 0;
    public HomeBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // i tracks the ID being looked up so the exception at the end can name it; a missing
        // secondCard leaves i as R.id.secondCard.
        int i = R.id.firstCard;
        CardView firstCard = ViewBindings.findChildViewById(inflate, R.id.firstCard);
        if (firstCard != null) {
            i = R.id.secondCard;
            CardView secondCard = ViewBindings.findChildViewById(inflate, R.id.secondCard);
            if (secondCard != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                this.binding = new HomeBinding(root, firstCard, secondCard);
                setContentView(root);
                HomeBinding b = this.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("biding");
                    throw null;
                }
                // Codes 0 and 1 tell the two HomeNavClickListener instances apart, one per card;
                // the null checks on binding cannot fire after the assignment above.
                HomeNavClickListener listener = new HomeNavClickListener(this, 0);
                b.firstCard.setOnClickListener(listener);
                HomeBinding b3 = this.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("biding");
                    throw null;
                }
                HomeNavClickListener listener2 = new HomeNavClickListener(this, 1);
                b3.secondCard.setOnClickListener(listener2);
                return;
            }
        }
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
