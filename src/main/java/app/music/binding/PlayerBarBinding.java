/*
 * Holds typed references to the player bar's views: a progress seek bar, elapsed and total time
 * labels, a title label, play, close, mode and volume image views, and an inner top layout. bind
 * is the only way to build one from a view tree. It looks up each id in a fixed order, stops at
 * the first absent view and throws with that view's resource name. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as layout.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.music.R;

public final class PlayerBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTime;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView playClose;

  @NonNull
  public final AppCompatImageView playMode;

  @NonNull
  public final AppCompatSeekBar playProgress;

  @NonNull
  public final AppCompatTextView playTime;

  @NonNull
  public final AppCompatImageView playVolume;

  @NonNull
  public final ConstraintLayout topLayout;

  public PlayerBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTime, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView musicName, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatImageView playClose, @NonNull AppCompatImageView playMode,
      @NonNull AppCompatSeekBar playProgress, @NonNull AppCompatTextView playTime,
      @NonNull AppCompatImageView playVolume, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.durationTime = durationTime;
    this.layout = layout;
    this.musicName = musicName;
    this.playButton = playButton;
    this.playClose = playClose;
    this.playMode = playMode;
    this.playProgress = playProgress;
    this.playTime = playTime;
    this.playVolume = playVolume;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the given view and all its descendants, so these views may sit at any
   * depth under the root. Example: if play_btn is absent, durationTime and musicName are found, id
   * is left at play_btn and the exception names that resource.
   */
  @NonNull
  public static PlayerBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.duration_time;
      AppCompatTextView durationTime = rootView.findViewById(id);
      if (durationTime == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A root that is not a ConstraintLayout and also
      // lacks duration_time fails with the missing-view exception, not a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.music_name;
      AppCompatTextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.play_btn;
      AppCompatImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_close;
      AppCompatImageView playClose = rootView.findViewById(id);
      if (playClose == null) {
        break missingId;
      }

      id = R.id.play_mode;
      AppCompatImageView playMode = rootView.findViewById(id);
      if (playMode == null) {
        break missingId;
      }

      id = R.id.play_progress;
      AppCompatSeekBar playProgress = rootView.findViewById(id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.play_time;
      AppCompatTextView playTime = rootView.findViewById(id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.play_volume;
      AppCompatImageView playVolume = rootView.findViewById(id);
      if (playVolume == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new PlayerBarBinding((ConstraintLayout) rootView, durationTime, layout, musicName,
          playButton, playClose, playMode, playProgress, playTime, playVolume, topLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
