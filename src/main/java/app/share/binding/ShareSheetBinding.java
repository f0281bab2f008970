/*
 * Holds the views of a share sheet layout: a cancel text, a divider line, a RecyclerView for the
 * share entries and a "share to" title, all under a ConstraintLayout root. bind receives an
 * inflated root and searches for the four children in that order. It builds the holder when all
 * are present, or throws a NullPointerException naming the first id that did not resolve.
 */
package app.share.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.share.R;

/**
 * Binding implementation.
 *
 */
public final class ShareSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatTextView titleShareTo;

  public ShareSheetBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnCancel,
      @NonNull View line1, @NonNull RecyclerView rvItems, @NonNull AppCompatTextView titleShareTo) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.line1 = line1;
    this.rvItems = rvItems;
    this.titleShareTo = titleShareTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null. After a break, id names the missing view and
    // any later views go unchecked: a missing rv_items, for example, stops the search before
    // title_share_to.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.title_share_to;
      AppCompatTextView titleShareTo = rootView.findViewById(id);
      if (titleShareTo == null) {
        break missingId;
      }

      // All four children exist here. rootView must itself be a ConstraintLayout, or the cast
      // throws.
      return new ShareSheetBinding((ConstraintLayout) rootView, btnCancel, line1, rvItems,
          titleShareTo);
    }
    // getResourceName maps the failed integer id to its "package:id/entry" name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
