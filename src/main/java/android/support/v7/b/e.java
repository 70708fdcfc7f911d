package android.support.v7.b;

/**
 * Holds fixed int identifiers as compile-time constants. The compiler copies each value into every
 * class that uses it, so changing one means rebuilding those classes too.
 */
public final class e {
   /**
    * The values do not follow name order, so never work out one id from its neighbour.
    */
   public static final int abc_action_bar_default_height = 2131361795;
   public static final int abc_action_bar_icon_vertical_padding = 2131361796;
   public static final int abc_action_bar_progress_bar_size = 2131361803;
   public static final int abc_action_bar_stacked_max_height = 2131361802;
   public static final int abc_action_bar_stacked_tab_max_width = 2131361794;
   public static final int abc_action_bar_subtitle_bottom_margin = 2131361800;
   public static final int abc_action_bar_subtitle_text_size = 2131361798;
   public static final int abc_action_bar_subtitle_top_margin = 2131361799;
   public static final int abc_action_bar_title_text_size = 2131361797;
   public static final int abc_action_button_min_width = 2131361801;
   public static final int abc_config_prefDialogWidth = 2131361793;
   public static final int abc_dropdownitem_icon_width = 2131361809;
   public static final int abc_dropdownitem_text_padding_left = 2131361807;
   public static final int abc_dropdownitem_text_padding_right = 2131361808;
   public static final int abc_panel_menu_list_width = 2131361804;
   public static final int abc_search_view_preferred_width = 2131361806;
   public static final int abc_search_view_text_min_width = 2131361805;
   public static final int dialog_fixed_height_major = 2131361812;
   public static final int dialog_fixed_height_minor = 2131361813;
   public static final int dialog_fixed_width_major = 2131361810;
   public static final int dialog_fixed_width_minor = 2131361811;
}
