package sylato.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sylato.banner.R;

/**
 * Binding for the default banner page: the image, its dim layer and the title block with main and
 * sub titles.
 */
public final class ZcbItemDefaultBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView zcbBannerImg;

    @NonNull
    public final View zcbBannerImgDim;

    @NonNull
    public final LinearLayout zcbBannerTitleLL;

    @NonNull
    public final TextView zcbBannerTitleMainTv;

    @NonNull
    public final TextView zcbBannerTitleSubTv;

    public ZcbItemDefaultBannerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView zcbBannerImg,
            @NonNull View zcbBannerImgDim,
            @NonNull LinearLayout zcbBannerTitleLL,
            @NonNull TextView zcbBannerTitleMainTv,
            @NonNull TextView zcbBannerTitleSubTv) {
        this.rootLayout = rootLayout;
        this.zcbBannerImg = zcbBannerImg;
        this.zcbBannerImgDim = zcbBannerImgDim;
        this.zcbBannerTitleLL = zcbBannerTitleLL;
        this.zcbBannerTitleMainTv = zcbBannerTitleMainTv;
        this.zcbBannerTitleSubTv = zcbBannerTitleSubTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZcbItemDefaultBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZcbItemDefaultBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zcb_item_default_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZcbItemDefaultBannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.zcbBannerImg;
            ImageView zcbBannerImg = rootView.findViewById(id);
            if (zcbBannerImg == null) {
                break missingId;
            }

            id = R.id.zcbBannerImgDim;
            View zcbBannerImgDim = rootView.findViewById(id);
            if (zcbBannerImgDim == null) {
                break missingId;
            }

            id = R.id.zcbBannerTitleLL;
            LinearLayout zcbBannerTitleLL = rootView.findViewById(id);
            if (zcbBannerTitleLL == null) {
                break missingId;
            }

            id = R.id.zcbBannerTitleMainTv;
            TextView zcbBannerTitleMainTv = rootView.findViewById(id);
            if (zcbBannerTitleMainTv == null) {
                break missingId;
            }

            id = R.id.zcbBannerTitleSubTv;
            TextView zcbBannerTitleSubTv = rootView.findViewById(id);
            if (zcbBannerTitleSubTv == null) {
                break missingId;
            }

            return new ZcbItemDefaultBannerBinding((ConstraintLayout) rootView, zcbBannerImg,
                zcbBannerImgDim, zcbBannerTitleLL, zcbBannerTitleMainTv, zcbBannerTitleSubTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
