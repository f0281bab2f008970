/*
 * Binds one entry of a share list, made of an icon ImageView and a title text under a
 * ConstraintLayout root. inflate builds share_item_share and passes the root to bind. bind finds
 * the icon and then the title by id, returning the holder or throwing a NullPointerException that
 * names the first id it could not find.
 */
package app.share.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.share.R;

/**
 * Binding implementation.
 *
 */
public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  public ShareItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivShare,
      @NonNull AppCompatTextView tvShareTitle) {
    this.root = root;
    this.ivShare = ivShare;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred; the root joins parent only
    // if attachToParent is true. bind then runs either way.
    View root = inflater.inflate(R.layout.share_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If iv_share is present but tv_share_title is missing, for
    // example, id equals the tv_share_title id when the block exits.
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a different root type in the layout throws
      // ClassCastException.
      return new ShareItemBinding((ConstraintLayout) rootView, ivShare, tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
