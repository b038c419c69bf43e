package com.google.accompanist.drawablepainter;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int vector_tint_color = 0x7f060506;
    public static int vector_tint_theme_color = 0x7f060507;
  }

  public static final class id {
    private id() {}

    public static int accessibility_custom_action_0 = 0x7f0a005b;
    public static int accessibility_custom_action_1 = 0x7f0a005c;
    public static int accessibility_custom_action_10 = 0x7f0a005d;
    public static int accessibility_custom_action_11 = 0x7f0a005e;
    public static int accessibility_custom_action_12 = 0x7f0a005f;
    public static int accessibility_custom_action_13 = 0x7f0a0060;
    public static int accessibility_custom_action_14 = 0x7f0a0061;
    public static int accessibility_custom_action_15 = 0x7f0a0062;
    public static int accessibility_custom_action_16 = 0x7f0a0063;
    public static int accessibility_custom_action_17 = 0x7f0a0064;
    public static int accessibility_custom_action_18 = 0x7f0a0065;
    public static int accessibility_custom_action_19 = 0x7f0a0066;
    public static int accessibility_custom_action_2 = 0x7f0a0067;
    public static int accessibility_custom_action_20 = 0x7f0a0068;
    public static int accessibility_custom_action_21 = 0x7f0a0069;
    public static int accessibility_custom_action_22 = 0x7f0a006a;
    public static int accessibility_custom_action_23 = 0x7f0a006b;
    public static int accessibility_custom_action_24 = 0x7f0a006c;
    public static int accessibility_custom_action_25 = 0x7f0a006d;
    public static int accessibility_custom_action_26 = 0x7f0a006e;
    public static int accessibility_custom_action_27 = 0x7f0a006f;
    public static int accessibility_custom_action_28 = 0x7f0a0070;
    public static int accessibility_custom_action_29 = 0x7f0a0071;
    public static int accessibility_custom_action_3 = 0x7f0a0072;
    public static int accessibility_custom_action_30 = 0x7f0a0073;
    public static int accessibility_custom_action_31 = 0x7f0a0074;
    public static int accessibility_custom_action_4 = 0x7f0a0075;
    public static int accessibility_custom_action_5 = 0x7f0a0076;
    public static int accessibility_custom_action_6 = 0x7f0a0077;
    public static int accessibility_custom_action_7 = 0x7f0a0078;
    public static int accessibility_custom_action_8 = 0x7f0a0079;
    public static int accessibility_custom_action_9 = 0x7f0a007a;
    public static int androidx_compose_ui_view_composition_context = 0x7f0a00a7;
    public static int compose_view_saveable_id_tag = 0x7f0a011b;
    public static int hide_in_inspector_tag = 0x7f0a01a1;
    public static int inspection_slot_table_set = 0x7f0a01c4;
    public static int wrapped_composition_tag = 0x7f0a051e;
  }

  public static final class string {
    private string() {}

    public static int close_drawer = 0x7f1400c3;
    public static int close_sheet = 0x7f1400c4;
    public static int default_error_message = 0x7f1400f8;
    public static int default_popup_window_title = 0x7f1400fa;
    public static int dropdown_menu = 0x7f140136;
    public static int in_progress = 0x7f140162;
    public static int indeterminate = 0x7f140163;
    public static int navigation_menu = 0x7f140218;
    public static int not_selected = 0x7f140229;
    public static int off = 0x7f14022b;
    public static int on = 0x7f14022c;
    public static int selected = 0x7f1402a9;
    public static int tab = 0x7f1402d8;
    public static int template_percent = 0x7f1402d9;
  }

  public static final class style {
    private style() {}

    public static int DialogWindowTheme = 0x7f15012c;
  }
}
