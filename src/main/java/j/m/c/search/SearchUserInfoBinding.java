/*
 * Binds the user info item layout, holding its AvatarView, gender image, id and name text views
 * and a TailLightView. inflate creates the layout from its resource and hands the root to bind.
 * bind finds the five children by id in a fixed order and throws a NullPointerException naming the
 * first one not found.
 */
package j.m.c.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.search.R;

public final class SearchUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView gender;

  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TailLightView tailLightView;

  public SearchUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView gender, @NonNull AppCompatTextView id,
      @NonNull AppCompatTextView name, @NonNull TailLightView tailLightView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.id = id;
    this.name = name;
    this.tailLightView = tailLightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so the inflated root, not the parent, goes to
    // bind.
    View root = inflater.inflate(R.layout.search_item_search_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatImageView gender = (AppCompatImageView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id;
      // Given a suffix because the int id is in scope. Its value fills the id field.
      AppCompatTextView id_ = (AppCompatTextView) rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = (TailLightView) rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new SearchUserInfoBinding((ConstraintLayout) rootView, avatar, gender, id_, name,
          tailLightView);
    }
    // Reached only by a break. For example, a missing tail_light_view gives a message ending in
    // package:id/tail_light_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
