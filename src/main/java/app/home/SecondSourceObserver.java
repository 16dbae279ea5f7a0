/*
 * Feeds the second source's values into a combining mediator: each value is stored, and the
 * mediator emits combine(first, second) only when the first source already holds a non-null value.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.sylato.rmt.home.CombinedLiveData;

public final class SecondSourceObserver implements Observer {
    public final CombinedLiveData mediator;

    @Override
    public final void onChanged(Object obj) {
        CombinedLiveData mediator = this.mediator;
        // Stored even when nothing is emitted, so FirstSourceObserver can pair it with a later
        // first value.
        mediator.setSource2Value(obj);
        Object firstValue = mediator.getSource1Value();
        // Only emit once both sources have delivered a value
        if (firstValue != null) {
            mediator.setValue(mediator.getCombine().invoke(firstValue, obj));
        }
    }

    public SecondSourceObserver(CombinedLiveData mediator) {
        this.mediator = mediator;
    }
}
