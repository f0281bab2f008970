/*
 * Wraps an already-inflated view tree whose root is a ConstraintLayout, holding typed references
 * to its content edit field and its title text. Callers pass that root to bind, which looks up
 * both children and returns the holder, or throws if either is absent; the view must be created
 * elsewhere first because no inflate method is offered.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tech.sud.mgp.R;

public final class EditTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final AppCompatTextView title;

  public EditTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText content,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTitleBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds that view's id: if content is
    // found but title is not, the exception below names the title id.
    missingId: {
      id = R.id.content;
      AppCompatEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new EditTitleBinding((ConstraintLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
