/*
 * Click listener that starts the presenter's playback preparation from whatever view it is set on,
 * ignoring the view itself.
 */
package app.live;

import android.view.View;

import com.sylato.rmt.live.VerticalLivePresenter;

public final class PresenterClickListener implements View.OnClickListener {
    public final VerticalLivePresenter presenter;

    public PresenterClickListener(VerticalLivePresenter verticalLivePresenter) {
        this.presenter = verticalLivePresenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.preparePlayback();
    }
}
