/*
 * Binds a profile information block under a ConstraintLayout root: two image views, a nation flag
 * and nation text, and intro text. inflate creates the block from its layout and calls bind. bind
 * looks up five ids in a fixed order and throws naming the first one missing, so a returned
 * binding has every field set.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ProfileMoreInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Held as an AppCompatTextView despite its prefix; bind casts the iv_nation_flag view to that
   * type, so the layout must declare a text view there.
   */
  @NonNull
  public final AppCompatTextView ivNationFlag;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvNation;

  public ProfileMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIntro,
      @NonNull ImageView ivLocation, @NonNull AppCompatTextView ivNationFlag,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvNation) {
    this.rootView = rootView;
    this.ivIntro = ivIntro;
    this.ivLocation = ivLocation;
    this.ivNationFlag = ivNationFlag;
    this.tvIntro = tvIntro;
    this.tvNation = tvNation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent only controls the later addView, since inflation itself never attaches; a true
   * flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ProfileMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_layout_profile_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast to ConstraintLayout and each view cast can throw ClassCastException, which is
   * separate from the missing-id error below.
   */
  @NonNull
  public static ProfileMoreInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_intro;
      ImageView ivIntro = (ImageView) rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_nation_flag;
      AppCompatTextView ivNationFlag = (AppCompatTextView) rootView.findViewById(id);
      if (ivNationFlag == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      AppCompatTextView tvNation = (AppCompatTextView) rootView.findViewById(id);
      if (tvNation == null) {
        break missingId;
      }

      return new ProfileMoreInfoBinding((ConstraintLayout) rootView, ivIntro, ivLocation,
          ivNationFlag, tvIntro, tvNation);
    }
    // If iv_intro and iv_location are found but iv_nation_flag is not, id still equals
    // iv_nation_flag, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
