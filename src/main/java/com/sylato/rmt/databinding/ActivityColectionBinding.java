package com.sylato.rmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type for a screen layout that declares no view fields.
 */
public final class ActivityColectionBinding implements ViewBinding {

    /**
     * Callers get no view references from this binding beyond this method.
     */
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
