/*
 * Gives typed access to a user list item: an avatar, a gender icon, a TailLightView, two text
 * views and a ConstraintLayout Barrier. inflate builds the item layout and hands it to bind, which
 * resolves the six children by ID in a fixed order and throws on the first one absent. Because the
 * Barrier is looked up like any other child, removing it from the layout makes bind throw.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.room.R;

public final class FindMeUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper positioned from the views it references; it draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final AppCompatTextView nameTv;

  public FindMeUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull NetworkImageView avatar, @NonNull AppCompatImageView genderIcon,
      @NonNull TailLightView tailLightView, @NonNull TextView joinTv,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.tailLightView = tailLightView;
    this.joinTv = joinTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the parent only contributes layout parameters, and addView
   * runs afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FindMeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.findme_list_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindMeUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order barrier, avatar, gender, tail light, join text, name; the first null
    // jumps past the return and id still holds that view's ID for the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView joinTv = rootView.findViewById(id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new FindMeUserItemBinding((ConstraintLayout) rootView, barrier, avatar, genderIcon,
          tailLightView, joinTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
