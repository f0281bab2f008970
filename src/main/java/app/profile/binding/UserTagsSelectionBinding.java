/*
 * Holds typed references to the tags-selection layout's root and six child views, found once so
 * callers use fields instead of repeated lookups. inflate builds the
 * profile_layout_user_tags_selection resource, optionally adds it to parent, then delegates to
 * bind. bind checks each id in turn and throws on the first one that is absent.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.tags.TagsLayout;
import com.calviren.misu.profile.R;

public final class UserTagsSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id arrow_ic, whose name does not match this field.
   */
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView editTags;

  @NonNull
  public final ConstraintLayout editTagsLayout;

  @NonNull
  public final ConstraintLayout tagCl;

  @NonNull
  public final AppCompatTextView tags;

  @NonNull
  public final TagsLayout tagsLayout;

  public UserTagsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatTextView editTags,
      @NonNull ConstraintLayout editTagsLayout, @NonNull ConstraintLayout tagCl,
      @NonNull AppCompatTextView tags, @NonNull TagsLayout tagsLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.editTags = editTags;
    this.editTagsLayout = editTagsLayout;
    this.tagCl = tagCl;
    this.tags = tags;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTagsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply to the new root; attaching waits for the
    // attachToParent check, and bind searches the same subtree either way.
    View root = inflater.inflate(R.layout.profile_layout_user_tags_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTagsSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first id not found; since
    // the lookups run in this fixed order, a layout missing both tag_cl and tags is reported as
    // missing tag_cl.
    missingId: {
      id = R.id.arrow_ic;
      AppCompatImageView arrowIc = (AppCompatImageView) rootView.findViewById(id);
      if (arrowIc == null) {
        break missingId;
      }

      id = R.id.edit_tags;
      AppCompatTextView editTags = (AppCompatTextView) rootView.findViewById(id);
      if (editTags == null) {
        break missingId;
      }

      id = R.id.edit_tags_layout;
      ConstraintLayout editTagsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (editTagsLayout == null) {
        break missingId;
      }

      id = R.id.tag_cl;
      ConstraintLayout tagCl = (ConstraintLayout) rootView.findViewById(id);
      if (tagCl == null) {
        break missingId;
      }

      id = R.id.tags;
      AppCompatTextView tags = (AppCompatTextView) rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = (TagsLayout) rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new UserTagsSelectionBinding((ConstraintLayout) rootView, arrowIc, editTags,
          editTagsLayout, tagCl, tags, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
