package app.ui;

import E3.B_2;
import E3.v_2;

import M.X_2;

import android.view.View;

import androidx.lifecycle.L_2;
import androidx.lifecycle.Observer;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;
import com.airbnb.lottie.LottieAnimationView;

import entity.PickupLineEntity;

import pickup.db.FavoriteToggle;
import viewmodel.PickupLineViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the favourite flag for one line: it passes the line to the view model, swaps the icon
 * and plays the matching animation.
 */
public final class LikeStateObserver implements Observer {
   public final PickupLineDetailActivity activity;

   public final PickupLineEntity line;

   public LikeStateObserver(PickupLineDetailActivity activity, PickupLineEntity line) {
      this.activity = activity;
      this.line = line;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean isFavorite = (Boolean)value;
      PickupLineDetailActivity detailActivity = this.activity;
      Intrinsics.checkNotNullParameter(detailActivity, "this$0");
      PickupLineEntity currentLine = this.line;
      Intrinsics.checkNotNullParameter(currentLine, "$currentLine");
      PickupLineViewModel viewModel = detailActivity.pickupLineViewModel;
      if (viewModel != null) {
         String lineText = currentLine.line;
         String category = currentLine.category;
         Intrinsics.checkNotNullParameter(lineText, "line");
         Intrinsics.checkNotNullParameter(category, "category");
         // The line's category and text identify which entry the view model acts on.
         v_2.g(L_2.f(viewModel), B_2.b, new FavoriteToggle(viewModel, category, lineText, null), 2);
         detailActivity.getBinding().ivFavorite.setImageResource((boolean) isFavorite ? 2131165380 : 2131165379);
         LottieAnimationView animationView;
         // A line that was a favourite plays the unlike animation. Otherwise the like animation
         // plays.
         if (isFavorite) {
            animationView = detailActivity.getBinding().unlikeAnimation;
         } else {
            animationView = detailActivity.getBinding().likeAnimation;
         }

         Intrinsics.checkNotNull(animationView);
         animationView.setVisibility(View.VISIBLE);
         animationView.e();
         // A new listener is added on every change, so each call attaches one more.
         X_2 listener = new X_2(6, animationView);
         animationView.l.g.addListener(listener);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
         throw null;
      }
   }
}
