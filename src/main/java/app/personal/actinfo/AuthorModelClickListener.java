/*
 * Click listener tied to one list entry: on each click it fetches the owning item's click callback
 * and calls it with the model captured at construction.
 */
package app.personal.actinfo;

import android.view.View;

import com.sylato.rmt.repository.PersonalAuthorInfoTabModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击时把 model 交给所属条目的回调
 */
public final class AuthorModelClickListener implements View.OnClickListener {

    public final PersonalAuthorInfoTabModel model;
    public final ActInfoList.ActInfoItem owner;

    public AuthorModelClickListener(ActInfoList.ActInfoItem owner, PersonalAuthorInfoTabModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        ActInfoList.ActInfoItem owner = this.owner;
        PersonalAuthorInfoTabModel model = this.model;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        // The callback is looked up at click time rather than at construction, so the item's
        // current listener is the one used.
        owner.getOnClickListener().invoke(model);
    }
}
