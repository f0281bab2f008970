/*
 * Holds typed references to the views of an edit-tags dialog whose root is a ConstraintLayout: the
 * close and confirm buttons, the tip and title texts, the scroll view and the tag container.
 * Callers reach these views through the fields instead of repeating lookups. There is no inflate
 * method, so the caller inflates or otherwise obtains the root view and passes it to bind. bind
 * finds all six children by ID, checks each one and builds the binding. Once built, the fields are
 * final and point at the same views for the binding's whole life.
 */
package app.profile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.profile.R;

public final class EditTagsDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatTextView editTagsTip;

    @NonNull
    public final AppCompatTextView editTagsTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout tagsContainer;

    public EditTagsDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull CommonButton confirmButton,
            @NonNull AppCompatTextView editTagsTip, @NonNull AppCompatTextView editTagsTitle,
            @NonNull ScrollView scrollView, @NonNull LinearLayout tagsContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.editTagsTip = editTagsTip;
        this.editTagsTitle = editTagsTitle;
        this.scrollView = scrollView;
        this.tagsContainer = tagsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTagsDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still holding the ID that was
        // just tried, so the exception below names the first missing view. Lookups run in a fixed
        // order, close_btn first and tags_container last, so if several are absent only the
        // earliest is reported.
        missingId: {
            id = R.id.close_btn;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            CommonButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.edit_tags_tip;
            AppCompatTextView editTagsTip = rootView.findViewById(id);
            if (editTagsTip == null) {
                break missingId;
            }

            id = R.id.edit_tags_title;
            AppCompatTextView editTagsTitle = rootView.findViewById(id);
            if (editTagsTitle == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tags_container;
            LinearLayout tagsContainer = rootView.findViewById(id);
            if (tagsContainer == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root itself is not looked
            // up; the cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new EditTagsDialogBinding((ConstraintLayout) rootView, closeButton,
                    confirmButton, editTagsTip, editTagsTitle, scrollView, tagsContainer);
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing
        // confirm_btn, for example, is reported by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
