package app.ui;

import M.y0;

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

import b.G_2;
import b.H;
import b.r_2;
import b.t_2;

import com.bumptech.glide.c_2;

import l.s_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the app's activities. Every onCreate sets up the system bars, locks portrait, keeps the
 * screen on, builds image request options and reloads the premium flag.
 */
public abstract class BaseActivity extends g.i {
   /**
    * Static, so all activities see the value read by the most recent onCreate. It stays false
    * until the first create runs.
    */
   public static boolean isPremium;
   public h1.e requestOptions;

   public BaseActivity() {
      ((s_2) this.h).f("androidx:appcompat", new g.g_2(this));
      n(new g.h(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      Function1 darkModeCheck = G_2.f;
      H statusBarSystemBarStyle = new H(0, 0, darkModeCheck);
      H navigationBarSystemBarStyle = new H(b.o_2.a, b.o_2.b, darkModeCheck);
      View view2 = this.getWindow().getDecorView();
      Intrinsics.checkNotNullExpressionValue(view2, "window.decorView");
      Resources resources = view2.getResources();
      // Both flags come from the same check on the same decor view resources, so the status and
      // navigation bars always agree.
      boolean statusBarIsDark = (Boolean) darkModeCheck.invoke(resources);
      Resources navigationResources = view2.getResources();
      boolean navigationBarIsDark = (Boolean) darkModeCheck.invoke(navigationResources);

      // One implementation per API band: 30+, 29, 28, 26–27 and below 26. The first matching test
      // wins, so the checks must stay in descending order.
      c_2 edgeToEdgeImpl = (Build.VERSION.SDK_INT >= 30) ?
                              new t_2()
                              :(Build.VERSION.SDK_INT >= 29) ?
                              new b.s_2()
                              : (Build.VERSION.SDK_INT >= 28) ?
                                 new r_2()
                                 :(Build.VERSION.SDK_INT >= 26) ?
                                    new b.q_2()
                                    : new b.p_2();

      Window window = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "window");
      edgeToEdgeImpl.G(statusBarSystemBarStyle, navigationBarSystemBarStyle, window, view2, statusBarIsDark,
            navigationBarIsDark);

      Window window3 = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window3, "window");
      edgeToEdgeImpl.a(window3);

      // Portrait is forced for every subclass.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         LayoutParams attributes = this.getWindow().getAttributes();
         // Runs only from API 28. Older releases skip this attribute change.
         Y0.c_2.i(attributes);
      }

      this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

      h1.a_2 options = ((h1.e)((h1.e)(new h1.e()).j())
              .e()).d(R0.m_2.b);
      Intrinsics.checkNotNullExpressionValue(options, "diskCacheStrategy(...)");
      // Rebuilt on every create and shared by subclasses. It is null until onCreate has run.
      this.requestOptions = (h1.e)options;

      // Mode 0 is MODE_PRIVATE. A missing key counts as not premium.
      SharedPreferences prefs = this.getSharedPreferences("APPSPREF", 0);
      isPremium = prefs.getBoolean("com_premium_emoji", false);
   }

   @Override
   public void setContentView(View view) {
      // Bars are hidden again after every setContentView(View) call, so swapped content re-hides
      // them. Only this overload does so.
      super.setContentView(view);
      Window window = this.getWindow();
      if (window != null) {
         // API 30+ uses WindowInsetsController. Older releases use the legacy flags with immersive
         // sticky, so bars that are swiped in hide again.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               WindowInsetsController insetsController = window.getInsetsController();
               if (insetsController != null) {
                  insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                  y0.g(insetsController);
               } else {
                  // A null controller is only logged, and y0.c(window) below still runs.
                  Log.e("hideSystemUI", "InsetsController is null");
               }
               y0.c(window);
         } else {
               window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                     | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
         }
      } else {
         // Without a window nothing is hidden. The case is only logged.
         Log.e("hideSystemUI", "Window is null");
      }
   }

}
