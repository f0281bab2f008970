/*
 * Holds typed references to the views of the chat match intent select layout. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each child by id and
 * throws if one is absent, so a returned instance has every final field set.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.message.R;

/**
 * View binding for message_activity_chat_match_intent_select.
 */
@SuppressWarnings("ALL")
public final class ChatMatchIntentSelectBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Binding built from the view found under content_layout, rather than a plain view reference.
   */
  @NonNull
  public final GenderMatchBinding contentLayout;

  @NonNull
  public final AppCompatTextView matchPeopleText;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final CommonTopBar topBar;

  public ChatMatchIntentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull GenderMatchBinding contentLayout,
      @NonNull AppCompatTextView matchPeopleText, @NonNull SVGAImageView svgaImage,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.matchPeopleText = matchPeopleText;
    this.svgaImage = svgaImage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so bind always receives the
    // inflated root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_activity_chat_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMatchIntentSelectBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here and leave this method.
      GenderMatchBinding contentBinding = GenderMatchBinding.bind(contentLayout);

      id = R.id.match_people;
      AppCompatTextView matchPeopleText = (AppCompatTextView) rootView.findViewById(id);
      if (matchPeopleText == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ChatMatchIntentSelectBinding((ConstraintLayout) rootView, containerLayout,
          contentBinding, matchPeopleText, svgaImage, topBar);
    }
    // Turns the id held from the failed lookup into its resource name. A missing svga_iv, for
    // example, is then named in the message instead of shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
