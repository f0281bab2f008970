/*
 * Inflates a result-item layout and binds its avatar NetworkImageView and four text views, next to
 * the ConstraintLayout root, into public final fields. inflate creates the tree, optionally adds
 * it to a parent, then hands it to bind, which looks each id up in a fixed order and throws a
 * NullPointerException naming the first missing one. The fields are set once in the constructor
 * and nothing else is stored.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class TeenGameResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvChips;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRankNum;

  /**
   * Takes the views as given and validates nothing; bind is what guarantees they are non-null.
   */
  public TeenGameResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvChips,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRankNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvChips = tvChips;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenGameResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's root is returned and bind always sees it;
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.room_teen_pattie_game_result_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added before bind, so a
      // bind failure leaves it already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenGameResultItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chips;
      AppCompatTextView tvChips = rootView.findViewById(id);
      if (tvChips == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // When tv_name and tv_rank_num are both absent, tv_name is reported, as the lookups stop at
      // the first null.
      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = rootView.findViewById(id);
      if (tvRankNum == null) {
        break missingId;
      }

      return new TeenGameResultItemBinding((ConstraintLayout) rootView, ivAvatar, tvChips, tvCoins,
          tvName, tvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
