package app.discussion.post;

import android.os.Bundle;
import android.view.View;

import k.w.c.Intrinsics;
import k.w.c.Reflection;

/**
 * 订阅事件Click listener
 */
public final class SubscribeClickListener implements View.OnClickListener {

    /**
     * Key under which the receiving UI listens for the subscribe click.
     */
    public final String receiverUiIdentity;
    public final Bundle params;

    @Override
    public final void onClick(View v) {
        String key = this.receiverUiIdentity;
        Bundle bundle = this.params;
        Intrinsics.e(key, "$receiverUiIdentity");
        Intrinsics.e(bundle, "$params");
        PostClickEvent postEvent = PostClickEvent.POST_LIST_TOOLBAR_SUB_BTN_CLICK;
        c.j.a.a.b<Object> extensionBus = c.a.b.c_2.J(key);
        Bundle params1 = new Bundle();
        // Posts POST_LIST_TOOLBAR_SUB_BTN_CLICK together with the stored params to that receiver.
        // A new params1 is built on each click.
        c.c.a.a.a.Y(c.c.a.a.a.C(PostClickEvent.class,
                c.c.a.a.a.y(postEvent, params1, Reflection.a(PostClickEvent.class).b(), bundle,
                        "ViewEventExtension -> postEvent key: "), " - value: ", postEvent, null, 1,
                "ViewEventExtension -> to receiverUi identity ", key), ' ', null, 1, extensionBus, params1);
    }

    public SubscribeClickListener(String receiverUiIdentity, Bundle params) {
        this.receiverUiIdentity = receiverUiIdentity;
        this.params = params;
    }
}
