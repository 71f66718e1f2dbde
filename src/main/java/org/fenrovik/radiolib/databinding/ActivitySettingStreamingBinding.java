/*
 * Wraps the activity_setting_streaming layout, whose root is a DrawerLayout, in a binding object.
 * The inflate overloads build the view tree and hand it to bind, and bind checks the root and
 * returns the binding, whose root is read back through getRoot. No child views are looked up, so
 * binding fails only on a null root or a root that is not a DrawerLayout.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import org.fenrovik.radiolib.R;

public final class ActivitySettingStreamingBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    private ActivitySettingStreamingBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingStreamingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingStreamingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout parameters for the
        // new root. Attaching happens separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_streaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingStreamingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the drawer, so both fields end up holding the same object. A root of
        // any other type fails here with a ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        return new ActivitySettingStreamingBinding((DrawerLayout) rootView, drawerLayout);
    }
}
