// Stand-in for Material Components' Snackbar: show() puts the message before the user as a Toast.
// The served AAR names its AndroidX dependencies as jars, which are not served, and needs
// AppCompat's theme and resources.
package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, int resId, int duration) {
        int toastDuration = duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return new Snackbar(Toast.makeText(view.getContext(), resId, toastDuration));
    }

    public void show() {
        toast.show();
    }
}
