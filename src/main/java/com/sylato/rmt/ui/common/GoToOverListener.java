package com.sylato.rmt.ui.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GoToOverListener extends RecyclerView.OnScrollListener {
    private OnOverListener mOnOverListener;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only where a scroll comes to rest: a drag that starts at one end is not a reach of it.
        if (null == mOnOverListener || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // These positions are checked only when a scroll stops, not on every scroll delta.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

        // Bottom takes priority: when the whole list fits on screen, only onScrollToBottom fires.
        // An empty list gives -1 == -1, so the bottom callback fires as well.
        if (lastPosition == layoutManager.getItemCount() - 1) {
            mOnOverListener.onScrollToBottom();
        } else if (firstPosition == 0) {
            mOnOverListener.onScrollToTop();
        }
    }

    public void setOnOverListener(OnOverListener onOverListener) {
        mOnOverListener = onOverListener;
    }

    public interface OnOverListener {
        void onScrollToTop();

        void onScrollToBottom();
    }
}
