/*
 * Binds the alarm_tab_fragment layout, a LinearLayout root holding a required ImageView
 * intro_image and a required RegularTextView intro_title. inflate creates the tree and calls bind.
 * bind finds both children or throws with the name of the first missing one.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;
import org.fenrovik.radiolib.views.RegularTextView;

public final class AlarmTabFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView introImage;

    @NonNull
    public final RegularTextView introTitle;

    private AlarmTabFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView introImage, @NonNull RegularTextView introTitle) {
        this.rootView = rootView;
        this.introImage = introImage;
        this.introTitle = introTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the caller must add the returned root to
        // a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alarm_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmTabFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // intro_image is checked first. If both children are missing, the message names
            // intro_image, and intro_title is never searched.
            id = R.id.intro_image;
            ImageView introImage = ViewBindings.findChildViewById(rootView, id);
            if (introImage == null) {
                break missingId;
            }

            id = R.id.intro_title;
            RegularTextView introTitle = ViewBindings.findChildViewById(rootView, id);
            if (introTitle == null) {
                break missingId;
            }

            // Both children were found by this point, so the returned binding holds no null
            // references.
            return new AlarmTabFragmentBinding((LinearLayout) rootView, introImage, introTitle);
        }
        // Resolving the name needs the root's Resources, so the message is built only on the
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
