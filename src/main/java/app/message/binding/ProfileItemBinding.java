/*
 * Holds typed references to the views of a profile item whose root is a ShadowLayout. These are an
 * avatar, a name text and its layout, a tags layout, a tail light view, a room icon and Lottie
 * animation, a home icon and a bottom layout. The inflate method hands the root to bind, which
 * finds the nine children by id and throws on the first missing one, so every field of a returned
 * instance is set.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.frame.commonui.widget.tags.TagsLayout;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.message.R;

/**
 * View binding for message_item_message_profile.
 */
@SuppressWarnings("ALL")
public final class ProfileItemBinding implements ViewBinding {
  /**
   * The root is a ShadowLayout rather than a ConstraintLayout. bind casts the given view to it
   * when building the result.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final NetworkImageView avatarIc;

  /**
   * Typed as a plain View, so any view class under bottom_layout is accepted and no cast can fail
   * for it.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final AppCompatImageView roomIcon;

  @NonNull
  public final LottieAnimationView roomAnimation;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat nameLayout;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final TailLightView tailLightView;

  @NonNull
  public final AppCompatImageView homeIcon;

  /**
   * Arguments are positional. roomIcon and homeIcon are both AppCompatImageView, so swapping them
   * in bind would compile and put each in the wrong field.
   */
  public ProfileItemBinding(@NonNull ShadowLayout rootView, @NonNull NetworkImageView avatarIc,
      @NonNull View bottomLayout, @NonNull AppCompatImageView roomIcon,
      @NonNull LottieAnimationView roomAnimation, @NonNull AppCompatTextView nameText,
      @NonNull LinearLayoutCompat nameLayout, @NonNull TagsLayout tagsLayout,
      @NonNull TailLightView tailLightView, @NonNull AppCompatImageView homeIcon) {
    this.rootView = rootView;
    this.avatarIc = avatarIc;
    this.bottomLayout = bottomLayout;
    this.roomIcon = roomIcon;
    this.roomAnimation = roomAnimation;
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.tagsLayout = tagsLayout;
    this.tailLightView = tailLightView;
    this.homeIcon = homeIcon;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching to it. The root is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.avatar_ic;
      // Held locally as avatarIcon and stored in the avatarIc field.
      NetworkImageView avatarIcon = (NetworkImageView) rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // No cast here, so only an absent bottom_layout can break out at this step.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_in_room;
      AppCompatImageView roomIcon = (AppCompatImageView) rootView.findViewById(id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.lav_in_room;
      LottieAnimationView roomAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (roomAnimation == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_lc;
      LinearLayoutCompat nameLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = (TagsLayout) rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = (TailLightView) rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.view_home;
      AppCompatImageView homeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      // The ShadowLayout cast of the root happens only here, after all nine children are found. A
      // wrong root class therefore surfaces as a ClassCastException, not as a missing id.
      return new ProfileItemBinding((ShadowLayout) rootView, avatarIcon, bottomLayout, roomIcon,
          roomAnimation, nameText, nameLayout, tagsLayout, tailLightView, homeIcon);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
