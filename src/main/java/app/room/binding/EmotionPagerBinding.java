/*
 * Holds typed references to a ConstraintLayout root, a DotTabLayout and a ViewPager2, resolved
 * once by bind from an already inflated root. bind checks the two children by ID in a fixed order
 * and either returns a binding with both set or throws naming the first ID it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.DotTabLayout;
import com.calviren.misu.room.R;

public final class EmotionPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotTabLayout tabDot;

  @NonNull
  public final ViewPager2 emotionPager;

  public EmotionPagerBinding(@NonNull ConstraintLayout rootView, @NonNull DotTabLayout tabDot,
      @NonNull ViewPager2 emotionPager) {
    this.rootView = rootView;
    this.tabDot = tabDot;
    this.emotionPager = emotionPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionPagerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the latest lookup, so a break lets the throw name that view; with tab_dot
    // present but vp_emotion absent, the message names vp_emotion.
    missingId: {
      id = R.id.tab_dot;
      DotTabLayout tabDot = rootView.findViewById(id);
      if (tabDot == null) {
        break missingId;
      }

      id = R.id.vp_emotion;
      ViewPager2 emotionPager = rootView.findViewById(id);
      if (emotionPager == null) {
        break missingId;
      }

      return new EmotionPagerBinding((ConstraintLayout) rootView, tabDot, emotionPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
