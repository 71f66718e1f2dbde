/*
 * Binds the ad_layout layout, a LinearLayout root with a required FrameLayout adView and two
 * optional views, dividerGrey and ltDivider. bind fails only when adView is absent. The optional
 * lookups may return null, and those results are stored as they are.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class AdLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adView;

    /**
     * Null when the layout has no dividerGrey view, since bind never checks this field.
     */
    @Nullable
    public final View dividerGrey;

    /**
     * Null when the layout has no ltDivider, and like dividerGrey it never causes bind to fail.
     */
    @Nullable
    public final LinearLayout ltDivider;

    private AdLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
            @Nullable View dividerGrey, @Nullable LinearLayout ltDivider) {
        this.rootView = rootView;
        this.adView = adView;
        this.dividerGrey = dividerGrey;
        this.ltDivider = ltDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adView;
            FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // Optional lookups pass their ids directly, so once adView is found nothing below can
            // break out of the block.
            View dividerGrey = ViewBindings.findChildViewById(rootView, R.id.dividerGrey);

            LinearLayout ltDivider = ViewBindings.findChildViewById(rootView, R.id.ltDivider);

            return new AdLayoutBinding((LinearLayout) rootView, adView, dividerGrey, ltDivider);
        }
        // Reached only when adView is missing, so the message names adView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
