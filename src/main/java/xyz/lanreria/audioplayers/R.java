package xyz.lanreria.audioplayers;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] Capability =  { 2130970656,  2130971001 };
    public static final int[] ColorStateListItem =  { 16843173,  16843551,  16844359,  2130968663,  2130969727 };
    public static final int[] FontFamily =  { 2130969451,  2130969452,  2130969453,  2130969454,  2130969455,  2130969456,  2130969457 };
    public static final int[] FontFamilyFont =  { 16844082,  16844083,  16844095,  16844143,  16844144,  2130969449,  2130969458,  2130969459,  2130969460,  2130971504 };
    public static final int[] GradientColor =  { 16843165,  16843166,  16843169,  16843170,  16843171,  16843172,  16843265,  16843275,  16844048,  16844049,  16844050,  16844051 };
    public static final int[] GradientColorItem =  { 16843173,  16844052 };
  }
}
