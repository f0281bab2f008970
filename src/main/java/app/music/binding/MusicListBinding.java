/*
 * Holds typed references to the views of the music list screen, from its navigation and scan
 * controls to the list, its container and its empty/error view. Only bind is offered, so the
 * caller inflates the layout and passes its root. bind resolves each child by ID in a fixed order
 * and either returns a holder with every reference set or throws a NullPointerException naming the
 * first ID it could not find.
 */
package app.music.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.music.R;

/**
 * Music List ViewBinding
 */
public final class MusicListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final RecyclerView musicList;

    @NonNull
    public final FrameLayout musicListLayout;

    /**
     * A ConstraintLayout found by the scan_btn ID; scanIcon and scanText are looked up separately
     * from rootView, not read out of this container.
     */
    @NonNull
    public final ConstraintLayout scanButton;

    @NonNull
    public final AppCompatImageView scanIcon;

    @NonNull
    public final AppCompatTextView scanText;

    @NonNull
    public final AppCompatTextView title;

    public MusicListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView musicList, @NonNull FrameLayout musicListLayout, @NonNull ConstraintLayout scanButton, @NonNull AppCompatImageView scanIcon, @NonNull AppCompatTextView scanText, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.musicList = musicList;
        this.musicListLayout = musicListLayout;
        this.scanButton = scanButton;
        this.scanIcon = scanIcon;
        this.scanText = scanText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here to the throw below with id still set to the ID searched
        // last. Lookups go back_btn, empty_view, music_list, music_list_layout, scan_btn,
        // scan_icon, scan_text, title, and the first missing one in that order is reported.
        missingId: {
            id = R.id.back_btn;
            AppCompatImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // The result is cast to the declared widget type, so a view with this ID of another
            // class throws ClassCastException rather than taking the missing-ID path.
            CommonEmptyErrorView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.music_list;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            id = R.id.music_list_layout;
            FrameLayout musicListLayout = rootView.findViewById(id);
            if (musicListLayout == null) {
                break missingId;
            }

            id = R.id.scan_btn;
            ConstraintLayout scanButton = rootView.findViewById(id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.scan_icon;
            AppCompatImageView scanIcon = rootView.findViewById(id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.scan_text;
            AppCompatTextView scanText = rootView.findViewById(id);
            if (scanText == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All eight children are non-null by this point; rootView itself must be a
            // ConstraintLayout for the cast.
            return new MusicListBinding((ConstraintLayout) rootView, backButton, emptyView,
                    musicList, musicListLayout, scanButton, scanIcon, scanText, title);
        }
        // The message carries the full package:type/entry resource name of the missing ID, not its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
