/*
 * Binds the app_bar_about_layout layout, an AppBarLayout root with four required views: a back
 * button, a right-hand toggle button, a Toolbar and a title. It also holds three optional views: a
 * left container, a play ToggleButton and a song text view. bind looks the views up in declaration
 * order. Each required view records its id and aborts on null, while each optional view is stored
 * as found, possibly null. The first missing required view ends the search and is named in the
 * thrown NullPointerException.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class AppBarAboutLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageButton imgBack;

    /**
     * Null when the layout lacks ltToolbarLeft, so callers must check this field before use.
     */
    @Nullable
    public final LinearLayout ltToolbarLeft;

    @NonNull
    public final ImageButton rightToggle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Optional like ltToolbarLeft: null when the layout omits toolbar_play_button, and bind never
     * requires it.
     */
    @Nullable
    public final ToggleButton toolbarPlayButton;

    /**
     * Also optional: null whenever the layout has no toolbar_player_song view.
     */
    @Nullable
    public final RegularTextView toolbarPlayerSong;

    @NonNull
    public final RegularTextView toolbarTitle;

    private AppBarAboutLayoutBinding(@NonNull AppBarLayout rootView,
            @NonNull ImageButton imgBack, @Nullable LinearLayout ltToolbarLeft,
            @NonNull ImageButton rightToggle, @NonNull Toolbar toolbar,
            @Nullable ToggleButton toolbarPlayButton, @Nullable RegularTextView toolbarPlayerSong,
            @NonNull RegularTextView toolbarTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ltToolbarLeft = ltToolbarLeft;
        this.rightToggle = rightToggle;
        this.toolbar = toolbar;
        this.toolbarPlayButton = toolbarPlayButton;
        this.toolbarPlayerSong = toolbarPlayerSong;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true. It is added to
        // parent in a separate step, and only after inflation has finished.
        View root = inflater.inflate(R.layout.app_bar_about_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarAboutLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgBack;
            ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // This optional lookup sits between required ones but does not change id, so it cannot
            // affect which view a later failure reports.
            LinearLayout ltToolbarLeft = ViewBindings.findChildViewById(rootView, R.id.ltToolbarLeft);

            id = R.id.rightToggle;
            ImageButton rightToggle = ViewBindings.findChildViewById(rootView, id);
            if (rightToggle == null) {
                break missingId;
            }

            // Example: if imgBack and rightToggle are found but toolbar is not, id is R.id.toolbar
            // when the block exits, and the message names the toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The play button and song text are looked up without recording their ids, so either
            // one may be absent without stopping the search.
            ToggleButton toolbarPlayButton = ViewBindings.findChildViewById(rootView,
                    R.id.toolbar_play_button);

            RegularTextView toolbarPlayerSong = ViewBindings.findChildViewById(rootView,
                    R.id.toolbar_player_song);

            // The title is the last required view, and it is checked after the optional ones. A
            // missing title is still reported even when every other view was found.
            id = R.id.toolbar_title;
            RegularTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // All four required references are non-null here, while the three optional ones may be
            // null. The root is cast last, so a root that is not an AppBarLayout throws
            // ClassCastException only now.
            return new AppBarAboutLayoutBinding((AppBarLayout) rootView, imgBack, ltToolbarLeft,
                    rightToggle, toolbar, toolbarPlayButton, toolbarPlayerSong, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
