package android.support.v7.appcompat;

/**
 * The support library's action-bar resource ids, as R.dimen and R.layout.
 */
public final class R {
   /**
    * Holds fixed int identifiers as compile-time constants. The compiler copies each value into every
    * class that uses it, so changing one means rebuilding those classes too.
    */
   public static final class dimen {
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
   /**
    * Holds fixed int identifiers as compile-time constants. Callers get the values copied in at build
    * time, so any edit needs every user rebuilt.
    */
   public static final class layout {
      /**
       * The ids from here to abc_simple_decor run one apart in listed order, from 2130903040 up to
       * 2130903063.
       */
      public static final int abc_action_bar_decor = 2130903040;
      public static final int abc_action_bar_decor_include = 2130903041;
      public static final int abc_action_bar_decor_overlay = 2130903042;
      public static final int abc_action_bar_home = 2130903043;
      public static final int abc_action_bar_tab = 2130903044;
      public static final int abc_action_bar_tabbar = 2130903045;
      public static final int abc_action_bar_title_item = 2130903046;
      public static final int abc_action_bar_view_list_nav_layout = 2130903047;
      public static final int abc_action_menu_item_layout = 2130903048;
      public static final int abc_action_menu_layout = 2130903049;
      public static final int abc_action_mode_bar = 2130903050;
      public static final int abc_action_mode_close_item = 2130903051;
      public static final int abc_activity_chooser_view = 2130903052;
      public static final int abc_activity_chooser_view_include = 2130903053;
      public static final int abc_activity_chooser_view_list_item = 2130903054;
      public static final int abc_expanded_menu_layout = 2130903055;
      public static final int abc_list_menu_item_checkbox = 2130903056;
      public static final int abc_list_menu_item_icon = 2130903057;
      public static final int abc_list_menu_item_layout = 2130903058;
      public static final int abc_list_menu_item_radio = 2130903059;
      public static final int abc_popup_menu_item_layout = 2130903060;
      public static final int abc_search_dropdown_item_icons_2line = 2130903061;
      public static final int abc_search_view = 2130903062;
      public static final int abc_simple_decor = 2130903063;
      /**
       * This one breaks the run at 2130903098, so no entry may be computed from the one before it.
       */
      public static final int support_simple_spinner_dropdown_item = 2130903098;
   }
}
