package app.msg.center;

import android.view.View;

import com.sylato.rmt.msg.MsgCenterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final MsgCenterActivity activity;

    public BackClickListener(MsgCenterActivity msgCenterActivity) {
        this.activity = msgCenterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MsgCenterActivity msgCenterActivity = this.activity;
        Intrinsics.checkNotNullParameter(msgCenterActivity, "this$0");
        msgCenterActivity.finish();
    }
}
