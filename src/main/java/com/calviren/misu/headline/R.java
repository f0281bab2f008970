package com.calviren.misu.headline;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int headline_coin_ic = 0x6c010000;

    public static final int headline_go_btn_bg = 0x6c010001;

    public static final int headline_open_btn_bg = 0x6c010002;

    public static final int headline_play_btn_bg = 0x6c010003;

    public static final int headline_red_packet_ic = 0x6c010004;
  }

  public static final class font {
    private font() {}

    public static final int roboto_medium_italic = 0x6c020000;
  }

  public static final class id {
    private id() {}

    public static final int headline_effect_view = 0x6c030000;
  }

  public static final class layout {
    private layout() {}

    public static final int headline_fragment_healine = 0x6c040000;
  }

  public static final class string {
    private string() {}

    public static final int name = 0x6c050006;
  }
}
