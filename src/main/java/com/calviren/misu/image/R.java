package com.calviren.misu.image;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int back = 0x69010000;

    public static final int delete_tv = 0x69010001;

    public static final int report_tv = 0x69010002;

    public static final int title = 0x69010003;

    public static final int top_cl = 0x69010004;

    public static final int vp_images = 0x69010005;
  }

  public static final class layout {
    private layout() {}

    public static final int image_activity_image_preview = 0x69020000;
  }

  public static final class string {
    private string() {}

    public static final int image_delete_photo_content = 0x69030000;

    public static final int image_delete_photo_title = 0x69030001;
  }
}
