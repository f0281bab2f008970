/*
 * Binds the settings screen, whose ConstraintLayout root holds a top bar and a RecyclerView.
 * Either inflate overload ends in bind, which resolves recycler_view, then top_bar. It returns the
 * binding or throws NullPointerException naming the first id not found.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the view reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTopBar topBar;

  public SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      // recycler_view is looked up before top_bar, so if both are absent only recycler_view is
      // reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new SettingActivityBinding((ConstraintLayout) rootView, recyclerView, topBar);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and that
    // exception would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
