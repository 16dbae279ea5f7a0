/*
 * Snap helper for a horizontal gallery that aligns items to the list's start padding, shifted by
 * offset. findSnapView picks the first visible item, or the next one once less than half of the
 * first remains. calculateDistanceToFinalSnap measures how far that item's start is from the
 * alignment line. findTargetSnapPosition converts fling velocity into a number of items to skip,
 * capped by how many fit across the list. The scroller from createScroller animates to the target.
 * The OrientationHelper is created lazily and cached, and the attached RecyclerView is kept for
 * the scroller's context and layout manager.
 */
package sylato.banner.widget;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class HorizontalGallerySnapHelper extends SnapHelper {
   /**
    * Extra pixels past the start padding where a snapped item's start should rest; distance is
    * zero when the item start equals padding plus offset.
    */
   public int offset;
   /**
    * Built from the first layout manager seen and reused afterwards, so it stays tied to that
    * manager.
    */
   public OrientationHelper orientationHelper;
   public RecyclerView recyclerView;

   @Override
   public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
      // Kept so createScroller can reach a context and onTargetFound can fetch the current layout
      // manager; a smooth scroll needs this set first.
      this.recyclerView = recyclerView;
      super.attachToRecyclerView(recyclerView);
   }

   @Override
   public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager manager, @NonNull View view) {
      // Only the x component is ever set, and y stays 0, so snapping never moves vertically.
      // Example: start 48, padding 16 and offset 16 leave 16 pixels to scroll.
      int[] distance = new int[2];
      if (manager.canScrollHorizontally()) {
         if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(manager);
         }

         OrientationHelper helper = this.orientationHelper;
         int start = helper.getDecoratedStart(view);
         int startAfterPadding = helper.getStartAfterPadding();
         distance[0] = start - startAfterPadding - this.offset;
      } else {
         distance[0] = 0;
      }

      return distance;
   }

   @Override
   @Nullable
   public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager manager) {
      return !(manager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) ? null : new LinearSmoothScroller(this.recyclerView.getContext()) {
         @Override
         public float calculateSpeedPerPixel(DisplayMetrics metrics) {
            // Linear time is 40/densityDpi milliseconds per pixel. At 160 dpi that is 0.25 ms, so
            // 400 pixels take 100 ms before calculateTimeForDeceleration stretches it.
            return 40.0F / (float)metrics.densityDpi;
         }

         @Override
         public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            int[] distance = HorizontalGallerySnapHelper.this.calculateDistanceToFinalSnap(HorizontalGallerySnapHelper.this.recyclerView.getLayoutManager(), targetView);
            int dx = distance[0];
            int dy = distance[1];
            // Time comes from the larger axis distance; a zero time means the target is already
            // aligned, so the action is left unchanged.
            int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
               action.update(distance[0], distance[1], time, this.mDecelerateInterpolator);
            }
         }
      };
   }

   @Override
   public View findSnapView(RecyclerView.LayoutManager manager) {
      if (this.orientationHelper == null) {
         this.orientationHelper = OrientationHelper.createHorizontalHelper(manager);
      }

      OrientationHelper helper = this.orientationHelper;
      View snapView = null;
      // Only LinearLayoutManager is handled; any other manager yields null, so nothing snaps.
      if (manager instanceof LinearLayoutManager) {
         LinearLayoutManager linearManager = (LinearLayoutManager)manager;
         int firstPosition = linearManager.findFirstVisibleItemPosition();
         if (firstPosition != -1) {
            boolean lastCompletelyVisible;
            // When the last item is fully visible the list is at its end, and no snap view is
            // returned, so the end is not pulled back to align.
            if (linearManager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
               lastCompletelyVisible = true;
            } else {
               lastCompletelyVisible = false;
            }

            if (!lastCompletelyVisible) {
               snapView = manager.findViewByPosition(firstPosition);
               // Example: for an item 300 pixels wide whose end sits at 120, less than 150 is
               // visible, so the next item becomes the snap view.
               int end = helper.getDecoratedEnd(snapView);
               int measurement = helper.getDecoratedMeasurement(snapView);
               int endAgain = helper.getDecoratedEnd(snapView);
               // Skip to the next item once less than half of the first one is visible.
               if (end < measurement / 2 || endAgain <= 0) {
                  // This can be null if the next item is not laid out, in which case nothing
                  // snaps.
                  snapView = manager.findViewByPosition(firstPosition + 1);
               }
            }
         }
      }

      return snapView;
   }

   @Override
   public int findTargetSnapPosition(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
      // -1 (RecyclerView.NO_POSITION) reports that no fling target was chosen; it is returned for
      // every case that cannot be computed.
      if (!(manager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
         return -1;
      } else {
         int itemCount = manager.getItemCount();
         if (itemCount == 0) {
            return -1;
         } else {
            View snapView = this.findSnapView(manager);
            if (snapView == null) {
               return -1;
            } else {
               int snapPosition = manager.getPosition(snapView);
               if (snapPosition == -1) {
                  return -1;
               } else {
                  RecyclerView.SmoothScroller.ScrollVectorProvider provider = (RecyclerView.SmoothScroller.ScrollVectorProvider)manager;
                  int lastPosition = itemCount - 1;
                  // Only the sign of the vector's x is used, to flip delta when positions run
                  // against the axis.
                  PointF vector = provider.computeScrollVectorForPosition(lastPosition);
                  if (vector == null) {
                     return -1;
                  } else {
                     int width = manager.getWidth();
                     if (this.orientationHelper == null) {
                        this.orientationHelper = OrientationHelper.createHorizontalHelper(manager);
                     }

                     // At most as many items as fit into the visible width may be skipped.
                     int maxDelta = width / this.orientationHelper.getDecoratedMeasurement(snapView);
                     int delta;
                     if (manager.canScrollHorizontally()) {
                        float distancePerChild;
                        if (this.orientationHelper == null) {
                           this.orientationHelper = OrientationHelper.createHorizontalHelper(manager);
                        }

                        OrientationHelper helper = this.orientationHelper;
                        // Only horizontal velocity is converted into a fling distance.
                        int[] scrollDistance = this.calculateScrollDistance(velocityX, 0);
                        int childCount = manager.getChildCount();
                        if (childCount != 0) {
                           int minPosition = Integer.MAX_VALUE;
                           int maxPosition = Integer.MIN_VALUE;
                           View minView = null;
                           View maxView = null;

                           // Scans the attached children for the lowest and highest adapter
                           // positions to estimate the average width per item.
                           for (int i = 0; i < childCount; i++) {
                              View child = manager.getChildAt(i);
                              int childPosition = manager.getPosition(child);
                              if (childPosition != -1) {
                                 if (childPosition < minPosition) {
                                    minView = child;
                                    minPosition = childPosition;
                                 }

                                 if (childPosition > maxPosition) {
                                    maxView = child;
                                    maxPosition = childPosition;
                                 }
                              }
                           }

                           if (minView != null && maxView != null) {
                              int start = Math.min(helper.getDecoratedStart(minView), helper.getDecoratedStart(maxView));
                              int span = Math.max(helper.getDecoratedEnd(minView), helper.getDecoratedEnd(maxView)) - start;
                              if (span == 0) {
                                 distancePerChild = 1.0F;
                              } else {
                                 // Example: children at positions 3 to 6 spanning 1200 pixels give
                                 // 300 pixels per child.
                                 distancePerChild = (float)span * 1.0F / (float)(maxPosition - minPosition + 1);
                              }
                           } else {
                              distancePerChild = 1.0F;
                           }
                        } else {
                           distancePerChild = 1.0F;
                        }

                        if (distancePerChild <= 0.0F) {
                           delta = 0;
                        } else {
                           int distance = scrollDistance[0];
                           // Rounding toward zero means a fling worth less than one item gives
                           // delta 0 and no target. Example: 750 / 300 = 2.5 becomes 2.
                           if (distance > 0) {
                              delta = (int)Math.floor((double)((float)distance / distancePerChild));
                           } else {
                              delta = (int)Math.ceil((double)((float)distance / distancePerChild));
                           }
                        }

                        // Example: a 1080-wide list of 300-wide items gives maxDelta 3, so a fling
                        // worth 5 items moves only 3.
                        if (delta > maxDelta) {
                           delta = maxDelta;
                        }

                        if (delta < -maxDelta) {
                           delta = -maxDelta;
                        }

                        // A negative x means higher positions lie in the negative direction, so
                        // the skip is reversed.
                        if (vector.x < 0.0F) {
                           delta = -delta;
                        }
                     } else {
                        delta = 0;
                     }

                     // A zero delta returns -1, so no fling target is set.
                     if (delta == 0) {
                        return -1;
                     } else {
                        // Example: snap position 8, delta 3 and 10 items give 11, which is clamped
                        // to the last position 9; negative targets clamp to 0.
                        int target = snapPosition + delta;
                        if (target < 0) {
                           target = 0;
                        }

                        return target >= itemCount ? lastPosition : target;
                     }
                  }
               }
            }
         }
      }
   }
}
