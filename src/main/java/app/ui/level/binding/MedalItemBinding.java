/*
 * Binds the item_medal layout, a ConstraintLayout holding a single SVGAImageView, to typed fields.
 * Only the three-argument inflate exists, so callers always supply a parent argument. bind looks
 * up iv_item_medal and throws a NullPointerException naming it if it is absent.
 */
package app.ui.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.level.export.R;

/**
 * A view Binding class for the item_medal.xml layout.
 */
public final class MedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The SVGAImageView found under iv_item_medal.
   */
  @NonNull
  public final SVGAImageView medalIcon;

  public MedalItemBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView medalIcon) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so this is the only id the error path can report.
      id = R.id.iv_item_medal;
      SVGAImageView medalIcon = rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails this cast with ClassCastException.
      return new MedalItemBinding((ConstraintLayout) rootView, medalIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
