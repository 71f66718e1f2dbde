/*
 * Binds the app_bar_layout layout, an AppBarLayout root with five required views and four optional
 * ones. The required views are a help button, a back button, a right toggle button, a Toolbar and
 * a title. The optional views are left and right containers, a play ToggleButton and a song text
 * view. bind searches them in declaration order, stops at the first required view that is null and
 * reports it by resource name. Optional lookups never cause a failure and may leave their fields
 * null. The two inflate overloads only create the tree and hand it to bind.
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

public final class AppBarLayoutBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Required, and the first view bind checks, so a layout without action_help fails before any
     * other view is searched.
     */
    @NonNull
    public final ImageButton actionHelp;

    @NonNull
    public final ImageButton imgBack;

    /**
     * Null when the layout has no ltToolbarLeft, since bind stores the lookup result unchecked.
     */
    @Nullable
    public final LinearLayout ltToolbarLeft;

    /**
     * Null when the layout has no ltToolbarRight, which is the same treatment ltToolbarLeft gets.
     */
    @Nullable
    public final LinearLayout ltToolbarRight;

    @NonNull
    public final ImageButton rightToggle;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public final ToggleButton toolbarPlayButton;

    @Nullable
    public final RegularTextView toolbarPlayerSong;

    @NonNull
    public final RegularTextView toolbarTitle;

    private AppBarLayoutBinding(@NonNull AppBarLayout rootView,
            @NonNull ImageButton actionHelp, @NonNull ImageButton imgBack,
            @Nullable LinearLayout ltToolbarLeft, @Nullable LinearLayout ltToolbarRight,
            @NonNull ImageButton rightToggle, @NonNull Toolbar toolbar,
            @Nullable ToggleButton toolbarPlayButton, @Nullable RegularTextView toolbarPlayerSong,
            @NonNull RegularTextView toolbarTitle) {
        this.rootView = rootView;
        this.actionHelp = actionHelp;
        this.imgBack = imgBack;
        this.ltToolbarLeft = ltToolbarLeft;
        this.ltToolbarRight = ltToolbarRight;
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
    public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller must add the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // action_help is checked first, so a layout lacking it is reported as missing
            // action_help even if later required views are also absent.
            id = R.id.action_help;
            ImageButton actionHelp = ViewBindings.findChildViewById(rootView, id);
            if (actionHelp == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // ltToolbarLeft and ltToolbarRight are optional: null results are kept and the search
            // goes on to rightToggle.
            LinearLayout ltToolbarLeft = ViewBindings.findChildViewById(rootView, R.id.ltToolbarLeft);

            LinearLayout ltToolbarRight = ViewBindings.findChildViewById(rootView, R.id.ltToolbarRight);

            // Recording id before each required lookup keeps the error accurate. For example, if
            // rightToggle is missing while action_help and imgBack exist, the message names
            // rightToggle.
            id = R.id.rightToggle;
            ImageButton rightToggle = ViewBindings.findChildViewById(rootView, id);
            if (rightToggle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The play button and song text are optional and leave id alone, so their absence
            // never reaches the throw below.
            ToggleButton toolbarPlayButton = ViewBindings.findChildViewById(rootView,
                    R.id.toolbar_play_button);

            RegularTextView toolbarPlayerSong = ViewBindings.findChildViewById(rootView,
                    R.id.toolbar_player_song);

            // The title is the fifth and last required view. If it is missing, the four required
            // views found earlier are discarded along with it.
            id = R.id.toolbar_title;
            RegularTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast last: a root that is not an AppBarLayout throws ClassCastException
            // even though every child was found.
            return new AppBarLayoutBinding((AppBarLayout) rootView, actionHelp, imgBack,
                    ltToolbarLeft, ltToolbarRight, rightToggle, toolbar, toolbarPlayButton,
                    toolbarPlayerSong, toolbarTitle);
        }
        // id holds the last required id tried, one of the five, so the message names exactly the
        // view that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
