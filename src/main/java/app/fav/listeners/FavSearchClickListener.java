/*
 * Click handler that opens the favorites/history search screen. It reads the fragment's arg flag,
 * stores it under "arg_flag_key" in a Bundle, attaches that Bundle to the intent as the
 * "args_b_search_flag" extra, and starts FavAndHistorySearchActivity from the fragment's context.
 */
package app.fav.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylato.rmt.mine.fav.FavAndHistoryFragment;
import com.sylato.rmt.mine.fav.FavAndHistorySearchActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 打开收藏/历史搜索页
 */
public final class FavSearchClickListener implements View.OnClickListener {

    public final FavAndHistoryFragment fragment;

    public FavSearchClickListener(final FavAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FavAndHistoryFragment view = this.fragment;
        Intrinsics.checkNotNullParameter(view, "this$0");
        Context context = view.getContext();
        // A fragment that is not attached has no context; the click is then ignored.
        if (context != null) {
            int argFlag = view.getArgFlag();
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, FavAndHistorySearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("arg_flag_key", argFlag);
            intent.putExtra("args_b_search_flag", bundle);
            context.startActivity(intent);
        }
    }

}
