/*
 * Wraps one final Object that callers can share as a synchronization monitor.
 */
package app.upload;

import androidx.annotation.NonNull;

public class LockHolder {

  @NonNull public final Object lock = new Object();

}
