/*
 * Checks that item_column_menu_article contains its title bar image, a TabLayout and a top
 * divider, then wraps the root in a binding. Both inflate overloads end in bind, and only the root
 * is kept as a field.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.szpmc.rmt.R;

public final class ItemColumnMenuArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Receives the three children bind found but stores only rootLayout; the children matter here
     * only as proof the layout is complete.
     */
    public ItemColumnMenuArticleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView titleBarImage, @NonNull TabLayout tabLayout, @NonNull View topDivider) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemColumnMenuArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, or addView throws after the unattached inflate.
     */
    @NonNull
    public static ItemColumnMenuArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_column_menu_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemColumnMenuArticleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The image is found under normalArticleBannerTitleBar and the TabLayout under
        // normalArticleColumnMenu; whichever lookup fails first is the ID named in the exception.
        missingId: {
            id = R.id.normalArticleBannerTitleBar;
            ImageView titleBarImage = rootView.findViewById(id);
            if (titleBarImage == null) {
                break missingId;
            }

            id = R.id.normalArticleColumnMenu;
            // Assigning to TabLayout throws ClassCastException if the view under this ID is
            // another type.
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            return new ItemColumnMenuArticleBinding((ConstraintLayout) rootView, titleBarImage,
                tabLayout, topDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
