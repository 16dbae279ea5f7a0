/*
 * Resizes a Material bottom sheet dialog's window when it is created, so the sheet spans the full
 * width and takes its height from the owner activity's screen metrics.
 */
package com.sylato.rmt.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.main.core.util.StatusBarUtils;

/**
 * Sizes the dialog window to the screen height minus the status bar height,
 * falling back to match_parent when that difference is zero.
 */
public class FixedBottomSheetDialog extends BottomSheetDialog {
    public FixedBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an owner activity no metrics can be read, so the window keeps the size the base
        // dialog gave it.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            int height = StatusBarUtils.getScreenHeight(activity) - StatusBarUtils.getStatusBarHeight(activity);
            // A zero difference becomes MATCH_PARENT instead of a zero-pixel height; otherwise,
            // say, 2340 minus 80 gives a 2260 px window.
            if (height == 0) {
                height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            Window window = getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            }
        }
    }
}
