/*
 * Binds the setting_activity_choose_language layout: the root ConstraintLayout, a TextView, a
 * CommonChoiceListView, a CommonTopBar and an AppCompatTextView. Construction happens only in
 * bind, after all four ids resolve. This holds whether the tree came from inflate or from the
 * caller.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.frame.commonui.widget.choicelist.CommonChoiceListView;
import com.calviren.misu.setting.R;

public final class SettingActivityChooseLanguageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as plain TextView, while tv_save is typed AppCompatTextView; each cast in bind needs the
   * view under that id to be at least the declared class.
   */
  public final TextView desc;

  public final CommonChoiceListView rvChoice;

  public final CommonTopBar topBar;

  public final AppCompatTextView tvSave;

  public SettingActivityChooseLanguageBinding(ConstraintLayout rootView,
      TextView desc, CommonChoiceListView rvChoice,
      CommonTopBar topBar, AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.desc = desc;
    this.rvChoice = rvChoice;
    this.topBar = topBar;
    this.tvSave = tvSave;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the root is returned without a
   * parent.
   */
  public static SettingActivityChooseLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingActivityChooseLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.setting_activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingActivityChooseLanguageBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // Lookups run desc, rvChoice, top_bar, tv_save; if desc and tv_save are both absent, the
      // block breaks on desc and only that name reaches the message.
      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.rvChoice;
      CommonChoiceListView rvChoice = (CommonChoiceListView) rootView.findViewById(id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new SettingActivityChooseLanguageBinding((ConstraintLayout) rootView, desc, rvChoice,
          topBar, tvSave);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not a known resource,
    // in which case that exception replaces the message built here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
