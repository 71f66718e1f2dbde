/*
 * Binds the alarm_list_row layout, a LinearLayout root with three required children: an ImageView
 * for the download icon, a RegularTextView title and a LinearLayout ltRoot. inflate builds one row
 * and passes it to bind. bind looks the children up in a fixed order and throws for the first one
 * it cannot find.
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

public final class AlarmListRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alarmDownloadIcon;

    @NonNull
    public final RegularTextView alarmTitle;

    @NonNull
    public final LinearLayout ltRoot;

    private AlarmListRowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView alarmDownloadIcon, @NonNull RegularTextView alarmTitle,
            @NonNull LinearLayout ltRoot) {
        this.rootView = rootView;
        this.alarmDownloadIcon = alarmDownloadIcon;
        this.alarmTitle = alarmTitle;
        this.ltRoot = ltRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alarm_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmListRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each required lookup first records its id, then breaks on null. For example, with
            // the icon present but the title missing, id holds alarm_title when the block exits,
            // and the message names the title.
            id = R.id.alarm_download_icon;
            ImageView alarmDownloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (alarmDownloadIcon == null) {
                break missingId;
            }

            id = R.id.alarm_title;
            RegularTextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
            if (alarmTitle == null) {
                break missingId;
            }

            // ltRoot is found among the root's descendants, never the root itself, so it is a
            // different view from rootView even though both are LinearLayouts.
            id = R.id.ltRoot;
            LinearLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
            if (ltRoot == null) {
                break missingId;
            }

            // All three children are non-null at this point. The root is cast last, so a root of
            // another type fails only after every lookup has succeeded.
            return new AlarmListRowBinding((LinearLayout) rootView, alarmDownloadIcon, alarmTitle,
                    ltRoot);
        }
        // id holds the one required id whose lookup failed, so the message always names a single
        // view, never a list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
