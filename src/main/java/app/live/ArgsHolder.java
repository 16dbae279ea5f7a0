/*
 * Wraps one non-null argument Bundle in a final field so it can be passed along.
 */
package app.live;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ArgsHolder {

  public final @NonNull
  Bundle args;

  public ArgsHolder(@NonNull Bundle args) {
    this.args = args;
  }

}
