package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

import k.w.b.l_2;
import k.w.c.j_2;

/**
 * Observer that passes each emitted Bundle straight to the wrapped callback.
 */
public final class CallbackObserver implements Observer {
    public final l_2 callback;

    public CallbackObserver(l_2 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        l_2 function1 = this.callback;
        Bundle bundle = (Bundle) obj;
        int i2 = VideoCommentDialogFragment.FLAG;
        j_2.e(function1, "$tmp0");
        // The Bundle is passed through unchanged and may be null.
        function1.invoke(bundle);
    }
}
