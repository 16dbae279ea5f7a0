/*
 * Binds the search fragment layout: a ConstraintLayout root holding a loading indicator, the frame
 * that contains it, and a web view for results. The three-argument inflate resolves these children
 * itself with explicit casts and nested null checks instead of delegating to bind. bind does the
 * same three lookups with a labelled block. Both paths throw a NullPointerException naming the
 * first missing id. Any change to the required views therefore has to be made in both methods to
 * keep them in step.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.utils.PointLoadingView;
import com.sylato.rmt.webkit.AppBaseWebView;

/**
 * 搜索 Fragment 布局的 ViewBinding 定义。包含加载动画及其容器和搜索结果 WebView。
 */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * The inflated root itself, taken by cast rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under id searchLoading.
     */
    @NonNull
    public final PointLoadingView loadingView;

    /**
     * Found under id searchLoadingContainer.
     */
    @NonNull
    public final FrameLayout loadingContainer;

    /**
     * Found under id searchResultWeb.
     */
    @NonNull
    public final AppBaseWebView searchResultWeb;

    /**
     * 构造函数，传入所有视图引用。
     */
    public FragmentSearchBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull PointLoadingView loadingView,
                                  @NonNull FrameLayout loadingContainer,
                                  @NonNull AppBaseWebView searchResultWeb) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.loadingContainer = loadingContainer;
        this.searchResultWeb = searchResultWeb;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and with no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * 从布局资源膨胀出 {@link FragmentSearchBinding}。
     *
     * @param inflater  布局膨胀器
     * @param parent    父容器，可为空
     * @param attachToParent 是否立即添加到父容器
     * @return 视图绑定实例
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is never attached during inflation; a true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id always holds the id of the lookup being tried, so when a nested check fails the
        // message still names the missing view; a found loading view but no container leaves id at
        // searchLoadingContainer.
        int id = R.id.searchLoading;
        // The explicit cast means a wrongly typed view under this id throws ClassCastException
        // before the null check.
        PointLoadingView loadingView = (PointLoadingView) root.findViewById(R.id.searchLoading);
        if (loadingView != null) {
            id = R.id.searchLoadingContainer;
            FrameLayout loadingContainer = (FrameLayout) root.findViewById(R.id.searchLoadingContainer);
            if (loadingContainer != null) {
                id = R.id.searchResultWeb;
                AppBaseWebView searchResultWeb = (AppBaseWebView) root.findViewById(R.id.searchResultWeb);
                if (searchResultWeb != null) {
                    // Reached only when all three lookups succeed; the root must be a
                    // ConstraintLayout or the cast throws ClassCastException.
                    return new FragmentSearchBinding((ConstraintLayout) root, loadingView, loadingContainer, searchResultWeb);
                }
            }
        }

        // Covers every failed branch of the nested ifs; getResourceName gives the
        // package:type/entry name of id.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Same order as inflate: searchLoading, searchLoadingContainer, searchResultWeb; the first
        // null breaks out with its id still set.
        missingId: {
            id = R.id.searchLoading;
            PointLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.searchLoadingContainer;
            FrameLayout loadingContainer = rootView.findViewById(id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.searchResultWeb;
            AppBaseWebView searchResultWeb = rootView.findViewById(id);
            if (searchResultWeb == null) {
                break missingId;
            }

            // The cast requires the root view passed in to be a ConstraintLayout.
            return new FragmentSearchBinding((ConstraintLayout) rootView, loadingView,
                loadingContainer, searchResultWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
