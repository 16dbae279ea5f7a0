/*
 * Click handler that opens a content item: each click wraps the stored open-info model in a fresh
 * Bundle and passes it to the shared content opener, together with the icon's Context.
 */
package app.live.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sylato.rmt.repository.OpenInfoModel;
import com.sylato.rmt.utils.ContentOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class OpenContentClickListener implements View.OnClickListener {
    public final OpenInfoModel openInfo;
    public final ImageView icon;

    public OpenContentClickListener(OpenInfoModel openInfoModel, ImageView imageView) {
        this.openInfo = openInfoModel;
        this.icon = imageView;
    }

    @Override
    public final void onClick(View view) {
        OpenInfoModel openInfoModel = this.openInfo;
        ImageView imageView = this.icon;
        // Only the icon is null-checked, since it supplies the Context; a null model is put into
        // the Bundle as it is.
        Intrinsics.checkNotNullParameter(imageView, "$nonLivingIconIv");
        Bundle bundle = new Bundle();
        bundle.putParcelable("p_open_info_entities", openInfoModel);
        ContentOpenHelper.Companion.openContent(imageView.getContext(), bundle);
    }
}
