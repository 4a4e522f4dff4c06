/*
 * Handles one change of the favorite flag on the pickup line detail screen by flipping it. It asks
 * the view model to toggle the line, shows the opposite heart icon and plays the matching like or
 * unlike animation. The value it receives is the state before the toggle, so the UI is set from
 * its negation.
 */
package app.ui;


import android.view.View;

import androidx.lifecycle.Observer;

import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.PickupLineDetailActivity;
import com.tordarel.emoji.sexy.couple.sticker.dirtyemojis.R;
import com.airbnb.lottie.LottieAnimationView;

import entity.PickupLineEntity;

import pickup.db.FavoriteToggle;
import pickup.db.PickupLineViewModel;

import kotlin.jvm.internal.Intrinsics;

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
         String lineText = currentLine.text;
         String category = currentLine.category;
         Intrinsics.checkNotNullParameter(lineText, "line");
         Intrinsics.checkNotNullParameter(category, "category");
         // The category is passed first, then the text. If pickupLineViewModel is null, the method
         // throws before anything is toggled or drawn.
         viewModel.toggleFavorite(category, lineText);
         // Example: true (already a favorite) gives the unfavorite icon and the unlike animation.
         // False gives the favorite icon and the like animation. A null value would fail to unbox
         // here, after the toggle has already been requested.
         detailActivity.getBinding().ivFavorite.setImageResource(isFavorite ? R.drawable.ic_unfavorite : R.drawable.ic_favorite);
         LottieAnimationView animationView;
         if (isFavorite) {
            animationView = detailActivity.getBinding().unlikeAnimation;
         } else {
            animationView = detailActivity.getBinding().likeAnimation;
         }

         Intrinsics.checkNotNull(animationView);
         animationView.setVisibility(View.VISIBLE);
         animationView.playAnimation();
         // A new listener is added on every change, so each call attaches one more.
         // Each removes itself once its animation ends, so they do not pile up.
         HideOnAnimationEndListener listener = new HideOnAnimationEndListener(6, animationView);
         animationView.addAnimatorListener(listener);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pickupLineViewModel");
         throw null;
      }
   }
}
