/*
 * Shows gallery items as a horizontal, page-snapping RecyclerView banner that advances on a timer
 * and settles touch conflicts with an enclosing ViewPager2 and other scrolling parents. initView
 * builds the list at construction. Attaching to a window finds the ViewPager2 ancestor, attaches
 * the snap helper and starts the loop, and detaching undoes all three. The loop is a Handler
 * runnable that re-posts itself; isLooping keeps startLoop from queuing it twice, and a bound
 * lifecycle starts and stops it on ON_START and ON_STOP.
 */
package com.sylato.rmt.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.szpmc.rmt.R;
import com.sylato.rmt.repository.GalleryModel;
import sylato.banner.widget.BannerPagerSnapHelper;
import sylato.banner.internal.SnapPageScrollListener;

import java.util.List;

import app.main.core.util.StatusBarUtils;

public class HotDailyFocusView extends FrameLayout implements LifecycleObserver {
    /**
     * Static, so shared by every instance and overwritten by each initView: 5% of the screen width
     * and height, e.g. 54 px and 117 px on a 1080 x 2340 screen.
     */
    private static float HORIZONTAL_THRESHOLD = 0;
    private static float VERTICAL_THRESHOLD = 0;
    private BannerPagerSnapHelper mPagerSnapHelper;
    @NonNull
    private LinearLayoutManager mLinearLayoutManager;
    @NonNull
    private RecyclerView mRecyclerView;
    private HotDailyFocusListAdapter mAdapter;
    private SnapPageScrollListener mScrollListener;
    private ViewPager2 mParent;
    private float mOldX = 0;
    private float mOldY = 0;
    private boolean isLooping = false;
    private boolean canLoop = true;
    private Handler mHandler = new Handler();
    /**
     * Each run of handlePosition re-posts this same runnable, and stopLoop removes it.
     */
    private Runnable mRunnable = this::handlePosition;
    private int mInterval = 0;

    /**
     * Detaches and drops the snap helper, so getCurrentItem returns 0 until setup runs again.
     */
    private void clear(){
        if (mPagerSnapHelper != null) {
            mPagerSnapHelper.attachToRecyclerView(null);
            mPagerSnapHelper = null;
        }
    }
    /**
     * Walks up the parent chain recursively to the nearest ViewPager2 ancestor, or returns null
     * when there is none.
     */
    private ViewPager2 getParent(ViewParent parent) {
        if (parent == null) {
            return null;
        }
        if (parent instanceof  ViewPager2) {
            return (ViewPager2) parent;
        } else {
            return getParent(parent.getParent());
        }
    }
    // Scrolls to the next page, wrapping to the first, and schedules the next step.
    private void handlePosition() {
        // With fewer than two items nothing scrolls and the runnable is not re-posted, so the
        // timer chain ends.
        if (mAdapter.getItemCount() > 1) {
            int position = getCurrentItem() + 1;
            // Wraps after the last page: with 4 items and current page 3, 4 >= 4 sends the banner
            // back to 0.
            if (position >= mAdapter.getItemCount())
                position = 0;
            mRecyclerView.smoothScrollToPosition(position);
            mHandler.postDelayed(mRunnable, mInterval);
        }
    }
    private void initView(){
        HORIZONTAL_THRESHOLD = StatusBarUtils.getScreenWidth(getContext()) * 0.05f;
        VERTICAL_THRESHOLD = StatusBarUtils.getScreenHeight(getContext()) * 0.05f;
        inflate(getContext(), R.layout.hot_daily_focus_banner_layout, this);
        mRecyclerView = findViewById(R.id.hot_daily_focus_banner_rcv);
        mLinearLayoutManager =  new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new HotDailyFocusListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // This listener gets its own BannerPagerSnapHelper instance, separate from
        // mPagerSnapHelper; each scroll update calls updateNightTheme and is forwarded to
        // mScrollListener when one is set.
        SnapPageScrollListener scrollListener = new SnapPageScrollListener(new BannerPagerSnapHelper()) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateNightTheme();
                if (mScrollListener != null)
                    mScrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mScrollListener != null)
                    mScrollListener.onPageSelected(position);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }
    private boolean isLooping() {
        return isLooping;
    }
    private void setLooping(boolean looping) {
        isLooping = looping;
    }
    private void setup() {
        try {
            mPagerSnapHelper = new BannerPagerSnapHelper();
            // Runs on every window attach after clear dropped the previous helper; the fling
            // listener is cleared before the new attach, and any exception is ignored.
            mRecyclerView.setOnFlingListener(null);
            mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        } catch (Exception e) {
        }
    }
    public HotDailyFocusView(@NonNull Context context) {
        super(context);
        initView();
    }
    public HotDailyFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }
    public HotDailyFocusView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Registers this view so ON_START and ON_STOP start and stop the loop; the observer removes
     * itself on ON_DESTROY.
     */
    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // On touch down, records the origin, stops the enclosing ViewPager2 from swiping and
            // asks ancestors not to intercept, so drags reach the banner first.
            case MotionEvent.ACTION_DOWN:
                mOldX = ev.getX();
                mOldY = ev.getY();
                if (mParent != null) {
                    mParent.setUserInputEnabled(false);
                }
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(ev.getX() - mOldX);
                float yDistance = Math.abs(ev.getY() - mOldY);
                // Only a mostly vertical drag hands the gesture back to the parents: with 54 and
                // 117 px thresholds, dx 20 and dy 150 lets them intercept, while dx 60 keeps it in
                // the banner.
                if (xDistance < HORIZONTAL_THRESHOLD && yDistance > VERTICAL_THRESHOLD) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mOldX = 0;
                mOldY = 0;
                if (mParent != null) {
                    mParent.setUserInputEnabled(true);
                }
                requestDisallowInterceptTouchEvent(false);
                break;
            // Resets the origin to 0,0, so later move distances are measured from the view's
            // top-left corner.
            case MotionEvent.ACTION_POINTER_DOWN:
                mOldX = 0;
                mOldY = 0;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * Asks the snap helper for the snapped view and returns its position; 0 when there is no
     * layout manager, no snap helper or no snapped view.
     */
    public int getCurrentItem() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm != null && mPagerSnapHelper != null) {
            View view = mPagerSnapHelper.findSnapView(lm);
            if (view == null)
                return 0;
            return lm.getPosition(view);
        }
        return 0;
    }
    public boolean isCanLoop() {
        return canLoop;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is found and snapping attached before the loop starts, since each step reads
        // the current page from the snap helper.
        mParent = getParent(this);
        setup();
        startLoop();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Gives the ViewPager2 its swiping back in case a touch was still in progress, then stops
        // the timer; the snap helper is detached last, after super.
        if (mParent != null){
            mParent.setUserInputEnabled(true);
            mParent = null;
        }
        stopLoop();
        super.onDetachedFromWindow();
        clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        startLoop();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopLoop();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }
    /**
     * Stores the interval and replaces the items, refreshing the whole list; it does not start the
     * loop, which begins at the next window attach or ON_START. An interval of 3000 moves one page
     * every 3 seconds.
     */
    public void setItemValue(List<GalleryModel> galleryList, int interval){
        mInterval = interval;
        if (mAdapter != null) {
            mAdapter.setItems(galleryList);
            mAdapter.notifyDataSetChanged();
        }
    }
    public void setItemWidth(int width) {
        if (mAdapter != null)
            mAdapter.setWidth(width);
    }
    public void setOnClickKey(String key){
        if (mAdapter != null) {
            mAdapter.setOnClickKey(key);
        }
    }
    public void startLoop() {
        // Posts only when not already looping, when canLoop allows it and with at least two items;
        // the first step fires after mInterval ms.
        if (!isLooping() && mAdapter != null && isCanLoop() && mAdapter.getItemCount() > 1) {
            mHandler.postDelayed(mRunnable, mInterval);
            setLooping(true);
        }
    }
    public void stopLoop() {
        if (isLooping()) {
            mHandler.removeCallbacks(mRunnable);
            setLooping(false);
        }
    }
    /**
     * Called on every onPageScrolled; walks adapter positions from the first to the last visible
     * item, capping the end at the item count, and looks up each holder.
     */
    public void updateNightTheme() {
        int start = mLinearLayoutManager.findFirstVisibleItemPosition();
        int end = mLinearLayoutManager.findLastVisibleItemPosition();
        if (end > mAdapter.getItemCount())
            end = mAdapter.getItemCount();
        for (int i = start; i <= end; i++) {
            mRecyclerView.findViewHolderForAdapterPosition(i);
        }
    }
}
