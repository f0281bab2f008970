/*
 * Builds one language row made of a network image and two text views, keeping typed references for
 * the caller. inflate creates the row from its layout and hands the row root to bind, which
 * resolves each child by id and builds the holder, or throws naming the first id it cannot find.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.account.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final TextView languageEnTv;

  @NonNull
  public final TextView languageTv;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image,
      @NonNull TextView languageEnTv, @NonNull TextView languageTv) {
    this.rootView = rootView;
    this.image = image;
    this.languageEnTv = languageEnTv;
    this.languageTv = languageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params for it. Attaching is
    // done in the next step, so the returned view is always the row root that bind casts, never
    // the parent.
    View root = inflater.inflate(R.layout.account_item_language, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Checked in the order image, language_en_tv, language_tv; the first null lookup decides which
    // id the exception reports.
    missingId: {
      id = R.id.image;
      NetworkImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.language_en_tv;
      TextView languageEnTv = rootView.findViewById(id);
      if (languageEnTv == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = rootView.findViewById(id);
      if (languageTv == null) {
        break missingId;
      }

      return new LanguageItemBinding((ConstraintLayout) rootView, image, languageEnTv, languageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
