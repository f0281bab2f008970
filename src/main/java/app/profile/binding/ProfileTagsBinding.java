/*
 * Binds a profile tags block in a ConstraintLayout: a label text, a TagsLayout, and an edit area
 * made of a nested layout, an edit text and an arrow icon. inflate builds the view from
 * profile_layout_profile_tags and passes it to bind. bind resolves five children in a fixed order
 * and fails on the first missing one, naming its resource.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.tags.TagsLayout;
import com.calviren.misu.profile.R;

public final class ProfileTagsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatTextView editTagsText;

    /**
     * A nested ConstraintLayout found by ID, separate from rootView. Both have the same type, so
     * make sure changes to visibility or listeners target the intended one.
     */
    @NonNull
    public final ConstraintLayout editTagsLayout;

    @NonNull
    public final AppCompatTextView tagsText;

    @NonNull
    public final TagsLayout tagsLayout;

    public ProfileTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatTextView editTagsText,
            @NonNull ConstraintLayout editTagsLayout, @NonNull AppCompatTextView tagsText,
            @NonNull TagsLayout tagsLayout) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.editTagsText = editTagsText;
        this.editTagsLayout = editTagsLayout;
        this.tagsText = tagsText;
        this.tagsLayout = tagsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return this layout's root, not the parent, so bind
        // gets the view it expects. With attachToParent true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.profile_layout_profile_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileTagsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is arrow_ic, edit_tags, edit_tags_layout, tags, tags_layout. The
            // first null breaks out with id still holding that ID.
            id = R.id.arrow_ic;
            AppCompatImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.edit_tags;
            AppCompatTextView editTagsText = rootView.findViewById(id);
            if (editTagsText == null) {
                break missingId;
            }

            id = R.id.edit_tags_layout;
            ConstraintLayout editTagsLayout = rootView.findViewById(id);
            if (editTagsLayout == null) {
                break missingId;
            }

            id = R.id.tags;
            AppCompatTextView tagsText = rootView.findViewById(id);
            if (tagsText == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            TagsLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // fails here with ClassCastException even after every child was found.
            return new ProfileTagsBinding((ConstraintLayout) rootView, arrowIcon, editTagsText,
                    editTagsLayout, tagsText, tagsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
