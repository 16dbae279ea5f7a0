/*
 * Bottom-sheet dialog that shows a live room's product list loaded from a URL. onCreate sizes the
 * sheet to 71.25% of the screen height, binds the list, title, spinner and close button, and
 * starts an asynchronous Retrofit request whose callback fills the adapter and sets the title with
 * the item count. A one-shot layout listener then shrinks the sheet to fit a short list, animating
 * only when more than 360 ms have passed since onCreate began. The spinner is stopped by the
 * response callbacks and by the dismiss and cancel listeners, which read loadingView from this
 * dialog.
 */
package app.live;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.szpmc.rmt.R;
import com.sylato.rmt.live.LiveShopListAdapter;
import com.sylato.rmt.repository.ApiResponse;
import com.sylato.rmt.repository.AppRepository;
import com.sylato.rmt.repository.LiveShopModel;
import com.sylato.rmt.repository.MainService;
import com.sylato.rmt.utils.CycleLoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 竖版商品列表弹窗
 */
public final class LiveShopDialog extends BottomSheetDialog implements LiveShopListAdapter.OnShopClickListener {
    /**
     * Product list endpoint; no request is made unless URLUtil considers it valid.
     */
    @NonNull
    public final String url;

    /**
     * Inflated content view; its height is reduced when the list turns out shorter than the sheet.
     */
    public View contentView;
    public CycleLoadingView loadingView;
    public TextView titleView;

    public LiveShopListAdapter adapter;

    /**
     * Shown in titleView at creation and replaced once products load; a failed load leaves it
     * unchanged.
     */
    public String title;

    /**
     * Both are set at the start of onCreate and overwritten with elapsed durations when the layout
     * listener first shrinks the sheet; the nanosecond value decides whether to animate.
     */
    public long createTimeMillis = 0L;
    public long startTimeNanos = 0L;

    public LiveShopDialog(@NonNull Context context, @NonNull String url) {
        super(context, R.style.LiveBottomSheetDialogTheme);
        this.url = url;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        createTimeMillis = System.currentTimeMillis();
        startTimeNanos = System.nanoTime();
        super.onCreate(savedInstanceState);
        // Sheet height is 71.25% of the screen height; for example, 1920 px gives 1368 px.
        final int dialogHeight = (int) (com.sylato.rmt.utils.ScreenKtKt.screenHeight(getContext()) * 0.7125f);
        // 背景遮罩
        if (getWindow() != null) {
            final float dimAmount = getWindow().getAttributes().dimAmount;
            getWindow().setDimAmount(0.5f);
        }
        setCanceledOnTouchOutside(true);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_vertical_shops_dialog_layout, null);
        // 高度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // A view inflated with a null parent normally has no layout params, so new ones are
        // created with full width and the sheet height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        } else {
            layoutParams.height = dialogHeight;
        }
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView);
        // 弹窗行为
        try {
            // Setting the peek height to the full sheet height and turning hideable off make the
            // sheet open fully and keep it from being dragged away. BottomSheetBehavior.from
            // throws when the view has no such behavior, hence the catch.
            final View container = findViewById(R.id.design_bottom_sheet);
            if (container instanceof FrameLayout) {
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
                behavior.setHideable(false);
                behavior.setPeekHeight(dialogHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 列表容器
        final RecyclerView recyclerView = findViewById(R.id.v_live_shops_container);
        final View closeView = findViewById(R.id.v_live_shops_list_close_btn);
        // 标题
        titleView = findViewById(R.id.v_live_shops_list_title);
        if (titleView != null) {
            // title is still null here unless it was set before the dialog is shown; the load
            // callback sets it later.
            titleView.setText(title);
        }
        // 加载视图
        loadingView = findViewById(R.id.v_live_shops_loading);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new LiveShopListAdapter();
            // The adapter reports shop clicks to this dialog.
            adapter.listener = this;
            recyclerView.setAdapter(adapter);
            // 列表内容不足弹窗高度时收缩弹窗
            final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int columnHeight = recyclerView.getHeight();
                    if (columnHeight > 0) {
                        if (columnHeight < dialogHeight) {
                            // The new height is the list height plus the title bar; for example, a
                            // 600 px list and a 120 px title inside a 1368 px sheet give 720 px.
                            final int newHeight = columnHeight + getContext().getResources().getDimensionPixelSize(R.dimen.v_live_shop_list_title_height);
                            // 打开耗时超过 360ms 时用动画调整高度
                            final boolean animate;
                            // Time since onCreate decides the mode: 500 ms animates, while 200 ms
                            // jumps straight to the new height.
                            if (startTimeNanos != 0L) {
                                createTimeMillis = System.currentTimeMillis() - createTimeMillis;
                                startTimeNanos = System.nanoTime() - startTimeNanos;
                                final long elapsedMs = startTimeNanos / 1000000L;
                                animate = elapsedMs > 360L;
                            } else {
                                animate = false;
                            }
                            if (animate) {
                                final int startHeight = dialogHeight;
                                final int endHeight = newHeight;
                                if (contentView != null) {
                                    final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                                    if (layoutParams != null) {
                                        // Animates from the full sheet height to the new height
                                        // over 300 ms; HeightAnimatorListener receives the dialog
                                        // and the content's layout params for each frame.
                                        final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
                                        animator.addUpdateListener(new HeightAnimatorListener(LiveShopDialog.this, layoutParams));
                                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                        animator.setDuration(300);
                                        animator.start();
                                    }
                                }
                            } else {
                                final int endHeight = newHeight;
                                if (contentView != null) {
                                    final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                                    if (layoutParams != null) {
                                        // Without animation the new height is applied in one step.
                                        layoutParams.height = endHeight;
                                        contentView.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            };
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        if (URLUtil.isValidUrl(url)) {
            // The spinner runs only while a request is pending and never starts when the URL is
            // invalid.
            if (loadingView != null) loadingView.start();
            AppRepository.Companion.getMainService().getLiveShopListForJava(url, MainService.Companion.getPRIOR_NET_AND_STORE_HEADERS()).enqueue(new Callback<ApiResponse<List<LiveShopModel>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<LiveShopModel>>> call, Response<ApiResponse<List<LiveShopModel>>> response) {
                    // A missing body or missing data is treated as an empty list, so the title
                    // still shows a count of zero.
                    List<LiveShopModel> shops = response.body() != null && response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    if (adapter != null) {
                        // Items are appended to whatever the adapter already holds, not swapped
                        // in.
                        adapter.models.addAll(shops);
                        adapter.notifyDataSetChanged();
                    }
                    if (loadingView != null) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                    }
                    title = getContext().getString(R.string.v_live_shops_title_text, shops.size());
                    if (titleView != null) titleView.setText(title);
                }

                @Override
                public void onFailure(Call<ApiResponse<List<LiveShopModel>>> call, Throwable t) {
                    // On failure only the spinner is hidden; the list stays empty and the title
                    // keeps its value.
                    if (loadingView != null) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
        }

        // 关闭按钮
        if (closeView != null) {
            closeView.setOnClickListener(new ClickListener(LiveShopDialog.this));
        }
        // 弹窗各种消失事件监听
        setOnDismissListener(new DismissListener(LiveShopDialog.this));
        setOnCancelListener(new CancelListener(LiveShopDialog.this));
    }
}
