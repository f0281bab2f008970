/*
 * Holds typed references to the volume layout, a LinearLayout root with a seek bar and a text
 * view. The inflate overloads build the layout and pass its root to bind. bind looks up both
 * views, seek bar first, and throws naming the first id it cannot find.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.music.R;

public final class VolumeBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar volumeProgress;

  @NonNull
  public final AppCompatTextView volumeRate;

  public VolumeBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar volumeProgress, @NonNull AppCompatTextView volumeRate) {
    this.rootView = rootView;
    this.volumeProgress = volumeProgress;
    this.volumeRate = volumeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static VolumeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout params during inflation. attachToParent then
   * adds the root by hand, so a true flag with a null parent fails.
   */
  @NonNull
  public static VolumeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_layout_music_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.volume_progress;
      AppCompatSeekBar volumeProgress = rootView.findViewById(id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.volume_rate;
      AppCompatTextView volumeRate = rootView.findViewById(id);
      if (volumeRate == null) {
        break missingId;
      }

      // Every view has been found by this point; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new VolumeBarBinding((LinearLayout) rootView, volumeProgress, volumeRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
