/*
 * Feeds the first source's values into a combining mediator: each value is stored, and the
 * mediator emits combine(first, second) only when the second source already holds a non-null
 * value.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.sylato.rmt.home.CombinedLiveData;

public final class FirstSourceObserver implements Observer {
    public final CombinedLiveData mediator;

    @Override
    public final void onChanged(Object obj) {
        CombinedLiveData mediator = this.mediator;
        // Stored even when nothing is emitted, so SecondSourceObserver can pair it with a later
        // second value.
        mediator.setSource1Value(obj);
        Object secondValue = mediator.getSource2Value();
        // Only emit once both sources have delivered a value
        if (secondValue != null) {
            mediator.setValue(mediator.getCombine().invoke(obj, secondValue));
        }
    }

    public FirstSourceObserver(CombinedLiveData mediator) {
        this.mediator = mediator;
    }
}
