/*
 * Binds one tag category block: a LinearLayout root containing a nested LinearLayout, an image, a
 * text view and a TagsLayout. inflate builds it from profile_layout_tag_class and calls bind,
 * which resolves the four children in order and fails on the first missing one. The root is a
 * LinearLayout here, so getRoot returns that type rather than a ConstraintLayout.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.tags.TagsLayout;
import com.calviren.misu.profile.R;

public final class TagClassBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout classTitleLayout;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final AppCompatTextView text;

  public TagClassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classTitleLayout, @NonNull NetworkImageView icon,
      @NonNull TagsLayout tagsLayout, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.classTitleLayout = classTitleLayout;
    this.icon = icon;
    this.tagsLayout = tagsLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself, not the parent. If
    // attachToParent is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.profile_layout_tag_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagClassBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run class_title_layout, icon, tags_layout, text. The first one that returns null
    // breaks out with its ID left in id.
    missingId: {
      id = R.id.class_title_layout;
      LinearLayout classTitleLayout = rootView.findViewById(id);
      if (classTitleLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException even though all four children were found.
      return new TagClassBinding((LinearLayout) rootView, classTitleLayout, icon, tagsLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
