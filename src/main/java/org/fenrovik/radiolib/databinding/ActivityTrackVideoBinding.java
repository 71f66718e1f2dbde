/*
 * Binds the activity_track_video layout: a DrawerLayout root, a required FrameLayout
 * fragment_layout and an optional FrameLayout fav_list_frame. bind looks up both frames under the
 * root, and only the required one can make it fail. The optional frame is stored as null when the
 * layout does not contain it.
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

public final class ActivityTrackVideoBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * May be null: bind stores whatever the lookup returned and never checks it, so callers must
     * test the field before use.
     */
    @Nullable
    public final FrameLayout favListFrame;

    @NonNull
    public final FrameLayout fragmentLayout;

    private ActivityTrackVideoBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout, @Nullable FrameLayout favListFrame,
            @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.favListFrame = favListFrame;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrackVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrackVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_track_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrackVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast first, so a root that is not a DrawerLayout throws
            // ClassCastException before any child is searched.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // This lookup passes its id directly and leaves id untouched. A missing fav_list_frame
            // therefore neither breaks out of the block nor appears in an error message.
            FrameLayout favListFrame = ViewBindings.findChildViewById(rootView, R.id.fav_list_frame);

            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            return new ActivityTrackVideoBinding((DrawerLayout) rootView, drawerLayout,
                    favListFrame, fragmentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
