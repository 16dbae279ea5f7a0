/*
 * Binds a row of three image views: inflate creates the layout, bind finds the three slots under
 * its root in order and wraps them with the root, and the first absent slot ends in an exception
 * naming its id.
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

import com.szpmc.rmt.R;

/**
 * Binding for the columns row: three picture slots.
 */
public final class ItemNewTimesColumnsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Slots 1 to 3 follow the ids newTimesColumnsItem1 to newTimesColumnsItem3, which is also the
     * lookup order in bind.
     */
    @NonNull
    public final ImageView newTimesColumnsItem1;

    @NonNull
    public final ImageView newTimesColumnsItem2;

    @NonNull
    public final ImageView newTimesColumnsItem3;

    /**
     * Assigns the views unchecked; bind is what ensures none is missing.
     */
    public ItemNewTimesColumnsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView newTimesColumnsItem1,
            @NonNull ImageView newTimesColumnsItem2,
            @NonNull ImageView newTimesColumnsItem3) {
        this.rootLayout = rootLayout;
        this.newTimesColumnsItem1 = newTimesColumnsItem1;
        this.newTimesColumnsItem2 = newTimesColumnsItem2;
        this.newTimesColumnsItem3 = newTimesColumnsItem3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemNewTimesColumnsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewTimesColumnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only shapes layout parameters; attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_new_times_columns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewTimesColumnsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is written before each lookup, so after a break it names the slot that was
            // absent.
            id = R.id.newTimesColumnsItem1;
            ImageView newTimesColumnsItem1 = rootView.findViewById(id);
            if (newTimesColumnsItem1 == null) {
                break missingId;
            }

            id = R.id.newTimesColumnsItem2;
            ImageView newTimesColumnsItem2 = rootView.findViewById(id);
            if (newTimesColumnsItem2 == null) {
                break missingId;
            }

            id = R.id.newTimesColumnsItem3;
            ImageView newTimesColumnsItem3 = rootView.findViewById(id);
            if (newTimesColumnsItem3 == null) {
                break missingId;
            }

            // Reached once all three slots exist; the root must be a ConstraintLayout or the cast
            // throws ClassCastException.
            return new ItemNewTimesColumnsBinding((ConstraintLayout) rootView, newTimesColumnsItem1,
                newTimesColumnsItem2, newTimesColumnsItem3);
        }
        // If only newTimesColumnsItem2 is missing, the first lookup passes, the second breaks, and
        // that id's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
