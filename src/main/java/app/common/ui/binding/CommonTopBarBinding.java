/*
 * Binds the top bar's views after its layout has been merged into a parent ViewGroup. inflate
 * attaches the layout directly to the parent, and bind then searches from that parent. The back
 * button, back icon, two right ImageViews and the title are kept as final fields for callers.
 */
package app.common.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.calviren.frame.commonui.R;

/**
 * Binding for the top bar merged into its CommonTopBar parent: back button and icon, title and two right icons.
 */
public final class CommonTopBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a view of the layout itself, so it is typed View and
   * needs no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView rightIconTwo;

  @NonNull
  public final TextView title;

  private CommonTopBarBinding(@NonNull View rootView, @NonNull View backButton, @NonNull ImageView backIcon, @NonNull ImageView right, @NonNull ImageView rightIconTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.right = right;
    this.rightIconTwo = rightIconTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate(layout, parent) attaches to parent and returns it, so the layout's views become the
   * parent's children. Binding parent lets findViewById reach them.
   */
  @NonNull
  public static CommonTopBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_common_top_bar, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the order back_button, back_icon, right, right_icon_two, title. The first
   * missing one stops the search, and its resource name goes into the NullPointerException.
   */
  @NonNull
  public static CommonTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      View backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_icon_two;
      ImageView rightIconTwo = rootView.findViewById(id);
      if (rightIconTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonTopBarBinding(rootView, backButton, backIcon, right, rightIconTwo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
