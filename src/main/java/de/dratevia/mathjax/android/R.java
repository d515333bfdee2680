package de.dratevia.mathjax.android;

/**
 * Wrapper class for the resources of the library.
 */
public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static final int automaticLinebreaks = 2130968641;

    public static final int blacker = 2130968682;

    public static final int horizontalScrollbarsEnabled = 2130969173;

    public static final int input = 2130969207;

    public static final int minScaleAdjust = 2130969433;

    public static final int output = 2130969495;

    public static final int outputScale = 2130969496;

    public static final int verticalScrollbarsEnabled = 2130969953;
  }

  public static final class id {

    private id() {}

    public static final int AsciiMath = 2131296257;

    public static final int CommonHTML = 2131296265;

    public static final int HTML_CSS = 2131296269;

    public static final int MathML = 2131296275;

    public static final int NativeMML = 2131296277;

    public static final int SVG = 2131296282;

    public static final int TeX = 2131296286;
  }

  public static final class styleable {

    private styleable() {}

    public static final int[] MathJaxView =
        {0x010100af,
        0x7f040041,
        0x7f04006a,
        0x7f040255,
        0x7f040277,
        0x7f040359,
        0x7f040397,
        0x7f040398,
        0x7f040561};

    public static final int MathJaxView_android_gravity = 0;

    public static final int MathJaxView_automaticLinebreaks = 1;

    public static final int MathJaxView_blacker = 2;

    public static final int MathJaxView_horizontalScrollbarsEnabled = 3;

    public static final int MathJaxView_input = 4;

    public static final int MathJaxView_minScaleAdjust = 5;

    public static final int MathJaxView_output = 6;

    public static final int MathJaxView_outputScale = 7;

    public static final int MathJaxView_verticalScrollbarsEnabled = 8;
  }
}
