/*
 * Turns RecyclerView scroll callbacks into page events using a SnapHelper. While scrolling,
 * onScrolled finds the snap view, records its adapter position as currentPage, and reports the
 * fraction and pixels still to travel through onPageScrolled. When scrolling settles,
 * onScrollStateChanged reports currentPage through onPageSelected. currentPage starts at -1, so no
 * selection is reported until onScrolled has found a snap view at least once.
 */
package sylato.banner.internal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public abstract class SnapPageScrollListener extends RecyclerView.OnScrollListener {
   public int currentPage;
   @NonNull
   public SnapHelper snapHelper;

   public SnapPageScrollListener(SnapHelper snapHelper) {
      // -1 means no page has been seen yet, which keeps onScrollStateChanged silent until
      // onScrolled stores a real position.
      this.currentPage = -1;
      this.snapHelper = snapHelper;
   }

   @Override
   @CallSuper
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (this.currentPage == -1) {
         return;
      }

      // 0 is RecyclerView.SCROLL_STATE_IDLE, so selection fires on every settle, even when the
      // page has not changed.
      if (newState == 0) {
         this.onPageSelected(this.currentPage);
      }

   }

   @Override
   public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      View snapView;
      int position;
      if (layoutManager != null) {
         snapView = this.snapHelper.findSnapView(layoutManager);
         if (snapView != null) {
            position = layoutManager.getPosition(snapView);
         } else {
            position = -1;
         }
      } else {
         snapView = null;
         position = -1;
      }

      // With no layout manager or no snap view there is no page to report, and currentPage keeps
      // its last value.
      if (position == -1) {
         return;
      }

      if (this.currentPage != position) {
         this.currentPage = position;
      }

      int[] distance = this.snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
      int offset;
      float fraction;
      if (distance != null) {
         int size;
         float snapDistance;
         if (layoutManager.canScrollHorizontally()) {
            offset = distance[0];
            snapDistance = (float)distance[0];
            size = snapView.getWidth();
         } else {
            offset = distance[1];
            snapDistance = (float)distance[1];
            size = snapView.getHeight();
         }

         // Fraction is the signed remaining snap distance over the item size along the scroll
         // axis. Example: a 400-pixel-wide snap view with distance -100 gives -0.25, while a
         // distance of 100 gives 0.25 and takes the other branch below.
         fraction = snapDistance / (float)size;
      } else {
         fraction = 0.0F;
         offset = 0;
      }

      float positionOffset;
      int positionOffsetPixels;
      // For zero or a negative fraction, the snap view's own position is reported with the
      // absolute fraction and pixels, so -0.25 and -100 become 0.25 and 100.
      if (fraction <= 0.0F) {
         positionOffset = Math.abs(fraction);
         positionOffsetPixels = Math.abs(offset);
      } else {
         // The snap view lies ahead, so report the offset relative to the previous page.
         --position;
         View previousView = layoutManager.findViewByPosition(position);
         float previousFraction = 0.0F;
         int previousOffset = 0;
         // Starts at zero distance, so a previous item that is not laid out reports offset 0 for
         // the previous page.
         int[] previousDistance = new int[]{0, 0};
         if (previousView != null) {
            previousDistance = this.snapHelper.calculateDistanceToFinalSnap(layoutManager, previousView);
         }

         if (previousDistance != null) {
            if (layoutManager.canScrollHorizontally()) {
               previousOffset = previousDistance[0];
               // The previous item's distance is scaled by the snap view's width, not by its own.
               previousFraction = (float)previousDistance[0] / (float)snapView.getWidth();
            } else {
               previousOffset = previousDistance[1];
               previousFraction = (float)previousDistance[1] / (float)snapView.getHeight();
            }
         }

         positionOffset = Math.abs(previousFraction);
         positionOffsetPixels = Math.abs(previousOffset);
      }

      this.onPageScrolled(position, positionOffset, positionOffsetPixels);
   }

   public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

   public abstract void onPageSelected(int position);
}
