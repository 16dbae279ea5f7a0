/*
 * Wraps a ConstraintLayout and lets a caller stretch one child so it covers the whole layout. The
 * call keeps that child, and the layout params it had before, in public fields.
 */
package app.comment.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHelper {
    public ConstraintLayout.LayoutParams originalLayoutParams;
    public ConstraintLayout layout;

    public View targetView;

    public ConstraintLayoutHelper(@NonNull ConstraintLayout layout){
        this.layout = layout;
    }

    // Stretches the child with the given id over the whole layout, remembering its previous params.
    public void constrainToView(@IdRes int i) {
        View findViewById = this.layout.findViewById(i);
        this.targetView = findViewById;
        // If no child has that id, targetView becomes null and originalLayoutParams keeps its
        // earlier value.
        if (findViewById != null) {
            this.originalLayoutParams = (ConstraintLayout.LayoutParams) findViewById.getLayoutParams();
            // A size of 0 means MATCH_CONSTRAINT, and 0 for each side is ConstraintLayout's
            // PARENT_ID. Pinning all four edges to the parent therefore makes the view fill the
            // layout, and the null ratio drops any aspect-ratio constraint.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.dimensionRatio = null;
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            this.targetView.setLayoutParams(layoutParams);
        }
    }
}
