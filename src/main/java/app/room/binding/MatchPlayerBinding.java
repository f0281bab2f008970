/*
 * Binds the item_match_player layout into one holder of typed views: an avatar, a gender icon,
 * name and title texts, and count and type groups, each with an icon and a text, under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind checks ten child
 * ids in a fixed order; it returns a complete holder only when all ten are found, otherwise it
 * throws, naming the first one missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class MatchPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final ConstraintLayout countCl;

  @NonNull
  public final ImageView countIv;

  /**
   * Filled from R.id.count_tv; the field name does not follow the id.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout playerCl;

  @NonNull
  public final TextView titleTv;

  /**
   * typeImage and typeText come from R.id.type_iv and R.id.type_tv.
   */
  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeText;

  public MatchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarIv, @NonNull ConstraintLayout countCl,
      @NonNull ImageView countIv, @NonNull TextView countText, @NonNull ImageView genderIv,
      @NonNull TextView nameTv, @NonNull ConstraintLayout playerCl, @NonNull TextView titleTv,
      @NonNull ImageView typeImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.countCl = countCl;
    this.countIv = countIv;
    this.countText = countText;
    this.genderIv = genderIv;
    this.nameTv = nameTv;
    this.playerCl = playerCl;
    this.titleTv = titleTv;
    this.typeImage = typeImage;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a true attachToParent adds the root through addView below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_match_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPlayerBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Ids are checked in the order shown; for example, with gender_iv and title_tv both missing,
    // the search stops at gender_iv and only that id is reported.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.count_cl;
      ConstraintLayout countCl = rootView.findViewById(id);
      if (countCl == null) {
        break missingId;
      }

      id = R.id.count_iv;
      ImageView countIv = rootView.findViewById(id);
      if (countIv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.player_cl;
      ConstraintLayout playerCl = rootView.findViewById(id);
      if (playerCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since several neighbours share a type:
      // the locals countTv, typeIv and typeTv land in countText, typeImage and typeText.
      return new MatchPlayerBinding((ConstraintLayout) rootView, avatarIv, countCl, countIv,
          countTv, genderIv, nameTv, playerCl, titleTv, typeIv, typeTv);
    }
    // Only the id that broke out of the block is named; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
