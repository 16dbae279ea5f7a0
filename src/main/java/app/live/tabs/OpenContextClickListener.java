/*
 * Click handler that opens a content item using a Context fixed at construction rather than one
 * taken from a view: each click builds a fresh Bundle holding the open-info model and hands both
 * to the shared content opener.
 */
package app.live.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.repository.OpenInfoModel;
import com.sylato.rmt.utils.ContentOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OpenContextClickListener implements View.OnClickListener {
    public final Context context;
    public final OpenInfoModel openInfo;

    public OpenContextClickListener(OpenInfoModel openInfoModel, Context context2) {
        this.openInfo = openInfoModel;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        OpenInfoModel openInfoModel = this.openInfo;
        Context context2 = this.context;
        Bundle bundle = new Bundle();
        bundle.putParcelable("p_open_info_entities", openInfoModel);
        ContentOpenHelper.Companion companion = ContentOpenHelper.Companion;
        // The check runs after the Bundle is built but before the opener is called, so a null
        // context throws here and never reaches the opener.
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        companion.openContent(context2, bundle);
    }
}
