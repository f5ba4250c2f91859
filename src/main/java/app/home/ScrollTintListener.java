package app.home;

import android.graphics.Color;
import android.view.ViewTreeObserver;

/**
 * Mode 0 tints the home toolbar on scroll; other modes do nothing.
 */
public final class ScrollTintListener implements ViewTreeObserver.OnScrollChangedListener {
   public final int mode;

   public final Object target;

   public ScrollTintListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onScrollChanged() {
      switch (mode) {
         case 0: {
            HomeFragment homeFragment = (HomeFragment) target;
            int scrollY = homeFragment.binding.scrollView.getScrollY();
            int parseColor = Color.parseColor("#E6070707");
            // within the first 256 px the scroll offset scales the toolbar's alpha
            int color = scrollY < 256 ? (Color.alpha(parseColor) * scrollY / 256) << 24 | (parseColor & 0xffffff) : parseColor;
            homeFragment.binding.toolbarLayout.toolbar.setBackgroundColor(color);
            return;
         }
      }
   }
}
