/*
 * Base for the app's screens. onCreate turns on edge-to-edge drawing, locks portrait orientation,
 * lets content use the display cutout, keeps the screen on, builds one Glide RequestOptions per
 * activity and refreshes the static premium flag from shared preferences. The setContentView(View)
 * override then hides the status and navigation bars, using the insets controller on Android 11
 * and up and legacy system UI flags below that. Subclasses must call super.onCreate before reading
 * glideOptions. isPremium and currentToast are static, so every screen reads and overwrites the
 * same values.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
   /**
    * Static, so a value written by any screen's onCreate is seen by all the others until another
    * activity is created.
    */
   public static boolean isPremium;
   /** The toast on screen. The screens cancel it before they show the next one. */
   public static Toast currentToast;
   /**
    * Null until onCreate runs. Images load centered inside their view, with no animation, and
    * Glide caches both the source and the transformed result on disk.
    */
   public RequestOptions glideOptions;

   public BaseActivity() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      EdgeToEdge.enable(this);

      // This runs on every creation, so each subclass is pinned to portrait whatever its manifest
      // entry says.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         LayoutParams attributes = this.getWindow().getAttributes();
         // Cutout modes exist only from API 28 on. Short-edges mode lets the window extend into
         // the cutout area.
         attributes.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      }

      this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

      RequestOptions options = new RequestOptions().centerInside()
              .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
      Intrinsics.checkNotNullExpressionValue(options, "diskCacheStrategy(...)");
      this.glideOptions = options;

      // A missing key counts as not premium.
      SharedPreferences prefs = this.getSharedPreferences("APPSPREF", Context.MODE_PRIVATE);
      // The flag is read again on every onCreate, so a changed preference takes effect on the next
      // screen that is created.
      isPremium = prefs.getBoolean("com_premium_emoji", false);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      Window window = this.getWindow();
      if (window != null) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               WindowInsetsController insetsController = window.getInsetsController();
               if (insetsController != null) {
                  // Both bars are hidden together. A swipe from the edge brings them back for a
                  // short time, and they then hide again.
                  insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                  insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
               } else {
                  // A null controller is only logged, and setDecorFitsSystemWindows below still runs.
                  Log.e("hideSystemUI", "InsetsController is null");
               }
               // Lets the decor draw under the space the bars used, matching the EdgeToEdge call
               // in onCreate.
               WindowCompat.setDecorFitsSystemWindows(window, false);
         } else {
               // Path for releases before Android 11: sticky immersive mode plus layout flags that
               // keep the content size stable while the bars hide and show.
               window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
         }
      } else {
         Log.e("hideSystemUI", "Window is null");
      }
   }

}
