/*
 * Collects typed references to the views of one music list row built from the music_item_music
 * layout. inflate creates the row, optionally attaches it, and hands it to bind. bind looks up the
 * nine required children by ID in a fixed order and builds the holder only after all are found. A
 * null lookup ends the search and throws a NullPointerException naming that ID, so a caller gets
 * either a full set of non-null references or an exception.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.progress.CircleProgressBar;
import com.calviren.misu.music.R;

/**
 * Music list item ViewBinding
 */
public final class MusicItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final AppCompatImageView downloadButton;

    @NonNull
    public final CircleProgressBar downloadProgress;

    @NonNull
    public final FrameLayout downloadProgressLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final AppCompatTextView musicInfo;

    @NonNull
    public final AppCompatTextView musicName;

    @NonNull
    public final AppCompatImageView playingButton;

    @NonNull
    public final FrameLayout statusLayout;

    /**
     * Stores the references exactly as passed without checking them; only bind verifies that each
     * one was found.
     */
    public MusicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addButton, @NonNull AppCompatImageView downloadButton,
            @NonNull CircleProgressBar downloadProgress,
            @NonNull FrameLayout downloadProgressLayout, @NonNull ConstraintLayout infoLayout,
            @NonNull AppCompatTextView musicInfo, @NonNull AppCompatTextView musicName,
            @NonNull AppCompatImageView playingButton, @NonNull FrameLayout statusLayout) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.downloadButton = downloadButton;
        this.downloadProgress = downloadProgress;
        this.downloadProgressLayout = downloadProgressLayout;
        this.infoLayout = infoLayout;
        this.musicInfo = musicInfo;
        this.musicName = musicName;
        this.playingButton = playingButton;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attachment is left to the next step, so the inflater
        // can build layout params for the row from the parent's type. A true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.music_item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the block is left early it still holds the
        // ID of the view that was not found.
        int id;
        // Single failure exit: each null check breaks to the throw after the block, skipping the
        // return. Only the first missing ID in lookup order is reported; if both music_name and
        // status_layout were absent, the message names music_name.
        missingId: {
            id = R.id.add_iv;
            // findViewById checks rootView itself and then its descendants; the result is cast to
            // the declared type, so a view with this ID but another class throws
            // ClassCastException instead of breaking out.
            AppCompatImageView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.download_iv;
            AppCompatImageView downloadButton = rootView.findViewById(id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.download_progress;
            CircleProgressBar downloadProgress = rootView.findViewById(id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.download_progress_layout;
            FrameLayout downloadProgressLayout = rootView.findViewById(id);
            if (downloadProgressLayout == null) {
                break missingId;
            }

            id = R.id.info_layout;
            ConstraintLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.music_info;
            AppCompatTextView musicInfo = rootView.findViewById(id);
            if (musicInfo == null) {
                break missingId;
            }

            id = R.id.music_name;
            AppCompatTextView musicName = rootView.findViewById(id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.playing_iv;
            AppCompatImageView playingButton = rootView.findViewById(id);
            if (playingButton == null) {
                break missingId;
            }

            id = R.id.status_layout;
            FrameLayout statusLayout = rootView.findViewById(id);
            if (statusLayout == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new MusicItemBinding((ConstraintLayout) rootView, addButton, downloadButton,
                    downloadProgress, downloadProgressLayout, infoLayout, musicInfo, musicName,
                    playingButton, statusLayout);
        }
        // getResourceName gives the full package:type/entry form, so a failed playing_iv lookup
        // yields a message ending in id/playing_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
