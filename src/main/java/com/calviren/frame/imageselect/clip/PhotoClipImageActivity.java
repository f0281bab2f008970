/*
 * Runs the same cropping screen as ClipImageActivity, inflating a different layout.
 */
package com.calviren.frame.imageselect.clip;

import com.calviren.frame.imageselect.R;

public class PhotoClipImageActivity extends ClipImageActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_clip_image;
    }
}
