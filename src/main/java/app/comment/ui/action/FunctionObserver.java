package app.comment.ui.action;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.sylato.rmt.detail.flow.VideoCommentDialogFragment;

import k.w.b.l_2;
import k.w.c.j_2;

/**
 * Observer that forwards each emitted Bundle to the wrapped callback, the same way
 * CallbackObserver does.
 */
public final class FunctionObserver implements Observer {
    public final l_2 callback;

    public FunctionObserver(l_2 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        l_2 function1 = this.callback;
        Bundle bundle = (Bundle) obj;
        int i2 = VideoCommentDialogFragment.FLAG;
        j_2.e(function1, "$tmp0");
        // The Bundle is passed as is, with no check for null.
        function1.invoke(bundle);
    }
}
