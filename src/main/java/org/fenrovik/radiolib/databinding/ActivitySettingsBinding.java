/*
 * Binds the activity_settings layout, a DrawerLayout root with one required child, contentSetting.
 * That child is bound through ContentSettingsBinding, so its views are reached as a nested
 * binding. inflate builds the tree and defers to bind, which either returns a complete binding or
 * throws naming the view it could not find.
 */
package org.fenrovik.radiolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenrovik.radiolib.R;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ContentSettingsBinding contentSetting;

    @NonNull
    public final DrawerLayout drawerLayout;

    private ActivitySettingsBinding(@NonNull DrawerLayout rootView,
            @NonNull ContentSettingsBinding contentSetting,
            @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.contentSetting = contentSetting;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view it was
        // looking for, so the code after the block can report that view.
        missingId: {
            View contentSetting;
            id = R.id.contentSetting;
            contentSetting = ViewBindings.findChildViewById(rootView, id);
            if (contentSetting == null) {
                break missingId;
            }
            // The nested bind runs on the found child view, and any exception it throws passes
            // straight up to the caller of this bind.
            ContentSettingsBinding binding_contentSetting = ContentSettingsBinding.bind(contentSetting);

            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            return new ActivitySettingsBinding((DrawerLayout) rootView, binding_contentSetting,
                    drawerLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name. A missing
        // contentSetting therefore gives a message ending in id/contentSetting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
