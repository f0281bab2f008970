/*
 * Binds a profile section row laid out in a RelativeLayout, holding a title, an arrow icon, a
 * store text view and a separate click-area view. inflate creates the row from
 * profile_layout_profile_section, optionally attaches it, and delegates to bind. bind resolves the
 * four children in order and throws on the first one missing, naming its resource.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileSectionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * Held as a plain View, so any view type under profile_click_area satisfies the lookup. Only
     * methods that View itself offers are available here without a cast.
     */
    @NonNull
    public final View clickArea;

    @NonNull
    public final TextView storeView;

    @NonNull
    public final AppCompatTextView titleView;

    public ProfileSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull View clickArea, @NonNull TextView storeView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.clickArea = clickArea;
        this.storeView = storeView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which is what bind needs. Attaching happens afterwards with addView, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_layout_profile_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // profile_arrow is tried first and tv_title last. Whichever lookup fails first leaves
            // its ID in id for the error message.
            id = R.id.profile_arrow;
            ImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.profile_click_area;
            View clickArea = rootView.findViewById(id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.profile_store;
            TextView storeView = rootView.findViewById(id);
            if (storeView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            return new ProfileSectionBinding((RelativeLayout) rootView, arrowIcon, clickArea,
                    storeView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
