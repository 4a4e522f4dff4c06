/*
 * Function reference object whose invoke is routed by kind onto the bound receiver. The receiver
 * is a PickupLineActivity for kinds 0 and 1 and a PickupLineDetailActivity for the rest; any other
 * receiver fails with ClassCastException. Kind 0 takes a Boolean and shows or hides the category
 * layout. Kind 1 opens the detail screen and kind 2 only checks its list. Kind 3 appends lines to
 * the card stack, and any other kind rebuilds the stack from favorite entries. Each kind returns
 * Unit.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;

import entity.FavoriteLineEntity;
import entity.PickupLineEntity;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import databinding.PickupLineBinding;

public final class PickupLineCallback extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public PickupLineCallback(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        // The final 0 goes to the flags parameter of FunctionReferenceImpl. kind is stored
        // separately and is not passed up.
        super(arity, receiver, owner, name, signature, 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int visibility = View.GONE;
        Object f = this.receiver;
        switch (this.kind) {
            case 0: {
                boolean isShowing = (Boolean) value;
                PickupLineBinding binding = ((PickupLineActivity)f).binding;
                if (binding != null) {
                    visibility = isShowing ? View.VISIBLE : View.GONE;
                    ConstraintLayout loadingLayout = binding.categoryLayout;
                    loadingLayout.setVisibility(visibility);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((List) value, "p0");
                ((PickupLineActivity)f).openPickupLineDetail();
                return Unit.INSTANCE;
            }

            case 2: {
                Intrinsics.checkNotNullParameter((List) value, "p0");
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter((List) value, "p0");
                // Lines are appended, not replaced, so each call grows pickupLines before
                // setupCardStack runs.
                for (PickupLineEntity pickupLineEntity: (List<PickupLineEntity>) value) {
                    ((PickupLineDetailActivity)f).pickupLines.add(pickupLineEntity);
                }
                ((PickupLineDetailActivity)f).setupCardStack();
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((List) value, "p0");
                PickupLineDetailActivity activity = ((PickupLineDetailActivity)f);
                activity.pickupLines.clear();
                List favorites = (List<FavoriteLineEntity>)value;
                activity.favoriteLines.clear();

                // Both lists are cleared before this check. An empty result therefore leaves them
                // empty, shows emptyView and skips setupCardStack.
                if (((Collection<?>)favorites).isEmpty()) {
                    activity.getBinding().emptyView.setVisibility(View.VISIBLE);
                    activity.getBinding().contentView.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }

                int index = 0;

                for(Object item : favorites) {
                    int nextIndex = index + 1;
                    // Guards the int counter, which turns negative only after wrapping past
                    // Integer.MAX_VALUE items.
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }

                    FavoriteLineEntity favoriteEntity = (FavoriteLineEntity)item;
                    // The position becomes the second constructor argument. For example, three
                    // favorites yield indices 0, 1 and 2, each matching the entry at the same
                    // position in favoriteLines.
                    PickupLineEntity line = new PickupLineEntity(0, index, favoriteEntity.category, favoriteEntity.line);
                    activity.pickupLines.add(line);
                    activity.favoriteLines.add(favoriteEntity);
                    index = nextIndex;
                }


                activity.setupCardStack();

                return Unit.INSTANCE;
            }
        }
    }
}
