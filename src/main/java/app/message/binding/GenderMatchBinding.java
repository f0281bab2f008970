/*
 * Collects the root and eleven child references of the gender-match layout. bind looks up ten of
 * them by ID in a fixed order, reuses the root as the container, and throws naming the first
 * absent ID. ContentLayoutBinding also calls bind for its nested layout. No inflate is offered, so
 * the root must already exist.
 */
package app.message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.message.R;

public final class GenderMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the one
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView femaleIcon;

  @NonNull
  public final AppCompatTextView femaleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView maleIcon;

  @NonNull
  public final AppCompatTextView maleText;

  @NonNull
  public final ConstraintLayout matchBtn;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the references as given; when the object is built through bind, rootView and container
   * are the same view.
   */
  public GenderMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView femaleIcon, @NonNull AppCompatTextView femaleText,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView maleIcon,
      @NonNull AppCompatTextView maleText, @NonNull ConstraintLayout matchBtn,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.icon = icon;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
    this.matchBtn = matchBtn;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts either a directly inflated root or the content_layout child passed in by
   * ContentLayoutBinding.
   */
  @NonNull
  public static GenderMatchBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup so the exception below can name the one that came back
    // null.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root itself is exposed again as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // By this point the container cast has already thrown ClassCastException if the root is not
      // a ConstraintLayout, so a wrong root type is reported before any later missing ID.
      id = R.id.female_icon;
      AppCompatImageView femaleIcon = rootView.findViewById(id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_text;
      AppCompatTextView femaleText = rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      AppCompatImageView maleIcon = rootView.findViewById(id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_text;
      AppCompatTextView maleText = rootView.findViewById(id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.match_btn;
      ConstraintLayout matchBtn = rootView.findViewById(id);
      if (matchBtn == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GenderMatchBinding((ConstraintLayout) rootView, closeBtn, container, femaleIcon,
          femaleText, icon, maleIcon, maleText, matchBtn, subTitle, text, title);
    }
    // id is whichever of the ten looked-up IDs failed first; for example, it is title only when
    // all nine lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
