/*
 * Holds a flat table of public int identifier constants that other code reads by field name; the
 * class has no methods and no instance state. Every value shares the high part 0x7f07, and the low
 * bits rise in declaration order, with gaps between name groups. Most fields get a literal where
 * they are declared. Twelve are blank finals that the static block at the end fills in, so reading
 * one of them needs the class to be initialised, which the JVM does on first access.
 */
package app.resource;

/**
 * Declared final, so it cannot be subclassed, but with no explicit constructor it still has the
 * implicit public one; any instance would carry nothing, since every field is static.
 */
public final class DimenResources {
    /**
     * A field initialised with a literal like this is a compile-time constant. javac copies
     * 0x7f0702f8 into each class that reads it, so a changed value here reaches callers only when
     * they are recompiled, and reading it does not initialise this class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702f8;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;
    public static final int abc_action_bar_default_height_material = 0x7f0702fa;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;
    public static final int abc_action_bar_elevation_material = 0x7f0702fd;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;
    /**
     * This blank final is not a constant expression. Its value, 0x7f070301, comes from the static
     * block and is read from the field at run time. It therefore cannot serve as a switch case
     * label or an annotation value, and its first read triggers class initialisation.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * The literals resume at 0x7f070303, right after the block-assigned 0x301 and 0x302, so the
     * numbering has no hole where the blank finals sit.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;
    public static final int abc_action_button_min_height_material = 0x7f070305;
    public static final int abc_action_button_min_width_material = 0x7f070306;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;
    public static final int abc_alert_dialog_button_dimen = 0x7f070309;
    public static final int abc_button_inset_horizontal_material = 0x7f07030a;
    public static final int abc_button_inset_vertical_material = 0x7f07030b;
    public static final int abc_button_padding_horizontal_material = 0x7f07030c;
    public static final int abc_button_padding_vertical_material = 0x7f07030d;
    /**
     * Same pattern as the stacked action-bar pair: these two take 0x30e and 0x30f from the static
     * block, between the literals 0x30d and 0x310.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f070310;
    public static final int abc_control_inset_material = 0x7f070311;
    public static final int abc_control_padding_material = 0x7f070312;
    public static final int abc_dialog_corner_radius_material = 0x7f070313;
    public static final int abc_dialog_fixed_height_major = 0x7f070314;
    public static final int abc_dialog_fixed_height_minor = 0x7f070315;
    public static final int abc_dialog_fixed_width_major = 0x7f070316;
    public static final int abc_dialog_fixed_width_minor = 0x7f070317;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;
    public static final int abc_dialog_min_width_major = 0x7f07031a;
    public static final int abc_dialog_min_width_minor = 0x7f07031b;
    public static final int abc_dialog_padding_material = 0x7f07031c;
    public static final int abc_dialog_padding_top_material = 0x7f07031d;
    public static final int abc_dialog_title_divider_material = 0x7f07031e;
    public static final int abc_disabled_alpha_material_dark = 0x7f07031f;
    public static final int abc_disabled_alpha_material_light = 0x7f070320;
    /**
     * Block-assigned 0x321 and 0x322 sit between the literal 0x320 above and 0x323 below.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;
    public static final int abc_edit_text_inset_top_material = 0x7f070326;
    public static final int abc_floating_window_z = 0x7f070327;
    public static final int abc_list_item_height_large_material = 0x7f070328;
    public static final int abc_list_item_height_material = 0x7f070329;
    public static final int abc_list_item_height_small_material = 0x7f07032a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;
    public static final int abc_panel_menu_list_width = 0x7f07032c;
    public static final int abc_progress_bar_height_material = 0x7f07032d;
    /**
     * Block-assigned 0x32e and 0x32f, bracketed by the literals 0x32d and 0x330.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f070330;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;
    public static final int abc_select_dialog_padding_start_material = 0x7f070332;
    public static final int abc_switch_padding = 0x7f070333;
    public static final int abc_text_size_body_1_material = 0x7f070334;
    public static final int abc_text_size_body_2_material = 0x7f070335;
    public static final int abc_text_size_button_material = 0x7f070336;
    public static final int abc_text_size_caption_material = 0x7f070337;
    public static final int abc_text_size_display_1_material = 0x7f070338;
    public static final int abc_text_size_display_2_material = 0x7f070339;
    public static final int abc_text_size_display_3_material = 0x7f07033a;
    public static final int abc_text_size_display_4_material = 0x7f07033b;
    public static final int abc_text_size_headline_material = 0x7f07033c;
    public static final int abc_text_size_large_material = 0x7f07033d;
    public static final int abc_text_size_medium_material = 0x7f07033e;
    public static final int abc_text_size_menu_header_material = 0x7f07033f;
    public static final int abc_text_size_menu_material = 0x7f070340;
    public static final int abc_text_size_small_material = 0x7f070341;
    public static final int abc_text_size_subhead_material = 0x7f070342;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;
    public static final int abc_text_size_title_material = 0x7f070344;
    public static final int abc_text_size_title_material_toolbar = 0x7f070345;
    /**
     * The sequence jumps here from 0x345 to 0x34d, so none of the seven values 0x346 to 0x34c
     * belongs to a field of this class.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07034d;
    public static final int compat_button_inset_vertical_material = 0x7f07034e;
    public static final int compat_button_padding_horizontal_material = 0x7f07034f;
    public static final int compat_button_padding_vertical_material = 0x7f070350;
    public static final int compat_control_corner_material = 0x7f070351;
    public static final int compat_notification_large_icon_max_height = 0x7f070352;
    public static final int compat_notification_large_icon_max_width = 0x7f070353;
    /**
     * Another jump, from 0x353 to 0x383, leaving 47 values unused here; the alpha groups that
     * follow are each contiguous.
     */
    public static final int disabled_alpha_material_dark = 0x7f070383;
    public static final int disabled_alpha_material_light = 0x7f070384;
    public static final int highlight_alpha_material_colored = 0x7f070388;
    public static final int highlight_alpha_material_dark = 0x7f070389;
    public static final int highlight_alpha_material_light = 0x7f07038a;
    public static final int hint_alpha_material_dark = 0x7f07038b;
    public static final int hint_alpha_material_light = 0x7f07038c;
    public static final int hint_pressed_alpha_material_dark = 0x7f07038d;
    public static final int hint_pressed_alpha_material_light = 0x7f07038e;
    /**
     * The notification group starts at 0x428 after a jump from 0x38e and then runs without holes
     * up to 0x436.
     */
    public static final int notification_action_icon_size = 0x7f070428;
    public static final int notification_action_text_size = 0x7f070429;
    public static final int notification_big_circle_margin = 0x7f07042a;
    public static final int notification_content_margin_start = 0x7f07042b;
    public static final int notification_large_icon_height = 0x7f07042c;
    public static final int notification_large_icon_width = 0x7f07042d;
    public static final int notification_main_column_padding_top = 0x7f07042e;
    public static final int notification_media_narrow_margin = 0x7f07042f;
    public static final int notification_right_icon_size = 0x7f070430;
    public static final int notification_right_side_padding_top = 0x7f070431;
    public static final int notification_small_icon_background_padding = 0x7f070432;
    public static final int notification_small_icon_size_as_large = 0x7f070433;
    public static final int notification_subtext_size = 0x7f070434;
    public static final int notification_top_pad = 0x7f070435;
    public static final int notification_top_pad_large_text = 0x7f070436;
    /**
     * The tooltip group spans 0x43c to 0x443 with no holes, once the four block-assigned members
     * below are counted.
     */
    public static final int tooltip_corner_radius = 0x7f07043c;
    public static final int tooltip_horizontal_padding = 0x7f07043d;
    public static final int tooltip_margin = 0x7f07043e;
    /**
     * Two of the four blank finals in the tooltip group; they take 0x43f and 0x440, on either side
     * of no literal, between tooltip_margin and tooltip_vertical_padding.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7f070441;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, during class initialisation. Each blank final above must be assigned exactly
        // once here, or the class does not compile. Every value lands in a slot the literals
        // skipped, so all twelve stay distinct from the literal values.
        abc_action_bar_stacked_max_height = 0x7f070301;
        abc_action_bar_stacked_tab_max_width = 0x7f070302;
        abc_cascading_menus_min_smallest_width = 0x7f07030e;
        abc_config_prefDialogWidth = 0x7f07030f;
        abc_dropdownitem_icon_width = 0x7f070321;
        abc_dropdownitem_text_padding_left = 0x7f070322;
        abc_search_view_preferred_height = 0x7f07032e;
        abc_search_view_preferred_width = 0x7f07032f;
        // The last four give the tooltip group 0x43f and 0x440, then 0x442 and 0x443 around the
        // literal 0x441.
        tooltip_precise_anchor_extra_offset = 0x7f07043f;
        tooltip_precise_anchor_threshold = 0x7f070440;
        tooltip_y_offset_non_touch = 0x7f070442;
        tooltip_y_offset_touch = 0x7f070443;
    }
}
