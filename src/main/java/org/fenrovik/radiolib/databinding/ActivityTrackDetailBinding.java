/*
 * Binds the activity_track_detail layout, a DrawerLayout root with one required FrameLayout child,
 * fragment_layout. inflate builds the tree and hands it to bind. bind reuses the root as the
 * drawer field, looks up the frame, and throws with the frame's resource name if the frame is
 * absent.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ActivityTrackDetailBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout fragmentLayout;

    private ActivityTrackDetailBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrackDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_track_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrackDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The drawer is the root itself, cast before any lookup. A root of the wrong type
            // therefore throws ClassCastException before the missing-view check can run.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // id is set before the lookup so that, on a miss, the code after the block reports
            // fragment_layout.
            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            return new ActivityTrackDetailBinding((DrawerLayout) rootView, drawerLayout,
                    fragmentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
