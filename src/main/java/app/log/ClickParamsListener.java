/*
 * Forwards a click inside a layer to the PushManager2 singleton as a CLICKED event, carrying the
 * Bundle given at construction.
 */
package app.log;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import per.goweii.anylayer.Layer;

public final class ClickParamsListener implements Layer.OnClickListener {

    public final Bundle params;

    public ClickParamsListener(Bundle params) {
        this.params = params;
    }

    @Override
    public final void onClick(Layer layer, View v) {
        Bundle params = this.params;
        // These Kotlin checks throw NullPointerException if the stored params, the layer or the
        // view is null, so nothing is dispatched then.
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(v, "view");
        PushManager2.Companion.getInstance().dispatch(PushEvent.CLICKED, params);
    }
}
