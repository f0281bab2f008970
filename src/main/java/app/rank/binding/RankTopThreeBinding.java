/*
 * Binds a tree holding three parallel sets of views, indexed 1 to 3, plus one shared background
 * image, and exposes each as a final field. There is no inflate here, so callers must create the
 * tree themselves and pass its root to bind. bind resolves all 19 children by ID in a fixed order
 * and returns the binding only if every one is found. Otherwise it throws a NullPointerException
 * naming the first ID that could not be resolved. Since the fields are final and set once, the
 * binding mirrors the tree as it was when bind ran.
 */
package app.rank.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.rank.R;
import com.calviren.misu.rank.ranklist.view.RankLiveMark;

public final class RankTopThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each index 1 to 3 has its own avatar, avatar background, flag, live mark, nickname and value
   * view, read from IDs ending in the same digit; for example, avatar2 comes from iv_avatar_2.
   */
  @NonNull
  public final NetworkImageView avatar1;

  @NonNull
  public final NetworkImageView avatar2;

  @NonNull
  public final NetworkImageView avatar3;

  @NonNull
  public final ImageView avatarBg1;

  @NonNull
  public final ImageView avatarBg2;

  @NonNull
  public final ImageView avatarBg3;

  @NonNull
  public final NetworkImageView nationalFlag1;

  @NonNull
  public final NetworkImageView nationalFlag2;

  @NonNull
  public final NetworkImageView nationalFlag3;

  /**
   * The only child without an index, bound from iv_top_bg.
   */
  @NonNull
  public final ImageView topBg;

  @NonNull
  public final RankLiveMark liveMark1;

  @NonNull
  public final RankLiveMark liveMark2;

  @NonNull
  public final RankLiveMark liveMark3;

  @NonNull
  public final AppCompatTextView nickname1;

  @NonNull
  public final AppCompatTextView nickname2;

  @NonNull
  public final AppCompatTextView nickname3;

  @NonNull
  public final AppCompatTextView value1;

  @NonNull
  public final AppCompatTextView value2;

  @NonNull
  public final AppCompatTextView value3;

  public RankTopThreeBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar1,
      @NonNull NetworkImageView avatar2, @NonNull NetworkImageView avatar3,
      @NonNull ImageView avatarBg1, @NonNull ImageView avatarBg2, @NonNull ImageView avatarBg3,
      @NonNull NetworkImageView nationalFlag1, @NonNull NetworkImageView nationalFlag2,
      @NonNull NetworkImageView nationalFlag3, @NonNull ImageView topBg,
      @NonNull RankLiveMark liveMark1, @NonNull RankLiveMark liveMark2,
      @NonNull RankLiveMark liveMark3, @NonNull AppCompatTextView nickname1,
      @NonNull AppCompatTextView nickname2, @NonNull AppCompatTextView nickname3,
      @NonNull AppCompatTextView value1, @NonNull AppCompatTextView value2,
      @NonNull AppCompatTextView value3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarBg1 = avatarBg1;
    this.avatarBg2 = avatarBg2;
    this.avatarBg3 = avatarBg3;
    this.nationalFlag1 = nationalFlag1;
    this.nationalFlag2 = nationalFlag2;
    this.nationalFlag3 = nationalFlag3;
    this.topBg = topBg;
    this.liveMark1 = liveMark1;
    this.liveMark2 = liveMark2;
    this.liveMark3 = liveMark3;
    this.nickname1 = nickname1;
    this.nickname2 = nickname2;
    this.nickname3 = nickname3;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search the root and all its descendants. If two views share an ID, the one found first
   * is bound.
   */
  @NonNull
  public static RankTopThreeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // id still set to the ID that failed.
    missingId: {
      // Lookups run kind by kind, index 1 to 3 within each kind. If iv_avatar_3 and tv_value_1 are
      // both absent, only iv_avatar_3 is reported, because it comes earlier.
      id = R.id.iv_avatar_1;
      NetworkImageView avatar1 = rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      NetworkImageView avatar2 = rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      NetworkImageView avatar3 = rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg_1;
      ImageView avatarBg1 = rootView.findViewById(id);
      if (avatarBg1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg_2;
      ImageView avatarBg2 = rootView.findViewById(id);
      if (avatarBg2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg_3;
      ImageView avatarBg3 = rootView.findViewById(id);
      if (avatarBg3 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_1;
      NetworkImageView nationalFlag1 = rootView.findViewById(id);
      if (nationalFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_2;
      NetworkImageView nationalFlag2 = rootView.findViewById(id);
      if (nationalFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_3;
      NetworkImageView nationalFlag3 = rootView.findViewById(id);
      if (nationalFlag3 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.live_mark_1;
      RankLiveMark liveMark1 = rootView.findViewById(id);
      if (liveMark1 == null) {
        break missingId;
      }

      id = R.id.live_mark_2;
      RankLiveMark liveMark2 = rootView.findViewById(id);
      if (liveMark2 == null) {
        break missingId;
      }

      id = R.id.live_mark_3;
      RankLiveMark liveMark3 = rootView.findViewById(id);
      if (liveMark3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView nickname1 = rootView.findViewById(id);
      if (nickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView nickname2 = rootView.findViewById(id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView nickname3 = rootView.findViewById(id);
      if (nickname3 == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      AppCompatTextView value1 = rootView.findViewById(id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      AppCompatTextView value2 = rootView.findViewById(id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      AppCompatTextView value3 = rootView.findViewById(id);
      if (value3 == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded. The root cast happens last, so a missing child
      // is reported before a wrong root type would be.
      return new RankTopThreeBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          avatarBg1, avatarBg2, avatarBg3, nationalFlag1, nationalFlag2, nationalFlag3, topBg,
          liveMark1, liveMark2, liveMark3, nickname1, nickname2, nickname3, value1, value2, value3);
    }
    // getResourceName gives the full package:type/entry name. For an absent iv_top_bg, the message
    // is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
