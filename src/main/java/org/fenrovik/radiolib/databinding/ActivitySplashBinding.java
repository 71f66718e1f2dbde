/*
 * Binds the activity_splash layout, a ConstraintLayout root with two required children: a
 * CustomProgressBar and an ImageView. The inflate overloads create the tree and call bind. bind
 * looks up each child in turn and either builds the binding or throws for the first child that is
 * absent.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.CustomProgressBar;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomProgressBar progressSplash;

    @NonNull
    public final ImageView splashLogo;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomProgressBar progressSplash, @NonNull ImageView splashLogo) {
        this.rootView = rootView;
        this.progressSplash = progressSplash;
        this.splashLogo = splashLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss, so if both views are absent
            // the error names progress_splash, not splash_logo.
            id = R.id.progress_splash;
            // findChildViewById searches below the root, never the root itself. The result is cast
            // to the variable's type, so a view of another type under this id throws
            // ClassCastException.
            CustomProgressBar progressSplash = ViewBindings.findChildViewById(rootView, id);
            if (progressSplash == null) {
                break missingId;
            }

            id = R.id.splash_logo;
            ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
            if (splashLogo == null) {
                break missingId;
            }

            // The root is cast only once both children are found. A root that is not a
            // ConstraintLayout fails here, after the lookups have succeeded.
            return new ActivitySplashBinding((ConstraintLayout) rootView, progressSplash, splashLogo
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
