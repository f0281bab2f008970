/*
 * Binds the room info item layout, keeping typed references to its two NetworkImageViews, four
 * AppCompatTextViews and one AppCompatImageView. inflate creates the layout and passes its root to
 * bind. bind finds the seven children by id in a fixed order and throws a NullPointerException
 * naming the first one not found.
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

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.search.R;

public final class SearchRoomInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final NetworkImageView country;

  /**
   * A text view, not a numeric id. bind finds it under R.id.id.
   */
  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final AppCompatImageView ivRoomWave;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView roomType;

  @NonNull
  public final AppCompatTextView tvRoomMembers;

  public SearchRoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull NetworkImageView country,
      @NonNull AppCompatTextView id, @NonNull AppCompatImageView ivRoomWave,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView roomType,
      @NonNull AppCompatTextView tvRoomMembers) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.country = country;
    this.id = id;
    this.ivRoomWave = ivRoomWave;
    this.name = name;
    this.roomType = roomType;
    this.tvRoomMembers = tvRoomMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the value passed to bind is the item root, not
    // the parent.
    View root = inflater.inflate(R.layout.search_item_search_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRoomInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failing id survives the break and can be named below.
    int id;
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = (NetworkImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.country;
      NetworkImageView country = (NetworkImageView) rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because the local int id already holds the resource id being looked up. Its
      // value fills the id field.
      AppCompatTextView id_ = (AppCompatTextView) rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.iv_room_wave;
      AppCompatImageView ivRoomWave = (AppCompatImageView) rootView.findViewById(id);
      if (ivRoomWave == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.room_type;
      AppCompatTextView roomType = (AppCompatTextView) rootView.findViewById(id);
      if (roomType == null) {
        break missingId;
      }

      id = R.id.tv_room_members;
      AppCompatTextView tvRoomMembers = (AppCompatTextView) rootView.findViewById(id);
      if (tvRoomMembers == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchRoomInfoBinding((ConstraintLayout) rootView, avatar, country, id_,
          ivRoomWave, name, roomType, tvRoomMembers);
    }
    // For a missing tv_room_members view, the message ends with a name of the form
    // package:id/tv_room_members.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
