/*
 * Cover events for the host; CoverController calls only setExpanded, when an opening ends.
 */
package app.cover;

public interface CoverCallback {
  void onShow();
  void onHide();
  void setExpanded(boolean expanded);
  boolean isExpanded();
  void onCoverClick();
  void onBounceBackRepeated();
}
