/*
 * Gives typed access to seven views: a ConstraintLayout, four TextViews, an EditText and an
 * ImageView. Only bind is offered, so the caller inflates the layout or takes an existing view and
 * passes its root in. bind looks the views up by ID in a fixed order and throws naming the first
 * one that is missing.
 */
package app.setting.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.setting.R;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout areaCl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView bindPhoneTipTv;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ImageView phoneIv;

  /**
   * Stores the eight views unchecked; bind is the path that guarantees each was found under the
   * root.
   */
  public PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaCl, @NonNull TextView areaTv,
      @NonNull TextView bindPhoneTipTv, @NonNull EditText edit, @NonNull TextView flagTv,
      @NonNull TextView nextTv, @NonNull ImageView phoneIv) {
    this.rootView = rootView;
    this.areaCl = areaCl;
    this.areaTv = areaTv;
    this.bindPhoneTipTv = bindPhoneTipTv;
    this.edit = edit;
    this.flagTv = flagTv;
    this.nextTv = nextTv;
    this.phoneIv = phoneIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is searched along with its descendants and then cast to ConstraintLayout. Passing a
   * container that holds this layout finds the views but binds the container as root, or fails the
   * cast.
   */
  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.area_cl;
      ConstraintLayout areaCl = rootView.findViewById(id);
      if (areaCl == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.bind_phone_tip_tv;
      TextView bindPhoneTipTv = rootView.findViewById(id);
      if (bindPhoneTipTv == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.flag_tv;
      TextView flagTv = rootView.findViewById(id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = rootView.findViewById(id);
      if (phoneIv == null) {
        break missingId;
      }

      return new PhoneInputBinding((ConstraintLayout) rootView, areaCl, areaTv, bindPhoneTipTv,
          edit, flagTv, nextTv, phoneIv);
    }
    // Only a break arrives here, with id holding the ID that failed. If area_cl is absent, nothing
    // else is looked up and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
