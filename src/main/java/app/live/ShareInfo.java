/*
 * Immutable share entry holding a key, a label, an integer state and optional extras. The nested
 * Status2 enum maps three named states to the ints 0, 1 and 2 through its value field.
 */
package app.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareInfo {
    @NonNull
    public final String key;
    @NonNull
    public final String label;
    public final int state;
    @Nullable
    public final Bundle extras;

    public ShareInfo(@NonNull String key, @NonNull String label, int state, @Nullable Bundle extras) {
        this.key = key;
        this.label = label;
        this.state = state;
        this.extras = extras;
    }

    public enum Status2 {
        Ready(0),
        ShareEvent(1),
        NoReady(2);

        public final int value;

        Status2(int value) {
            this.value = value;
        }
    }
}
