/*
 * Maps drawable resource names to fixed int identifiers through public static final fields, so
 * Java code can refer to a drawable by a compile-time constant rather than by a string name. The
 * class keeps no state beyond these constants and has no methods, so it needs no setup and no
 * order of calls. Every value has the upper half 0x7f08, and the fields are listed in name order
 * with values that strictly increase down the list, from 0x7f080029 to 0x7f0802a8. Because the
 * values increase strictly, no two names share an id, but the sequence skips numbers in several
 * places.
 */
package com.fennetia.lottieswiperefreshlayout;

/**
 * The class is final, declares no constructor and holds only static fields, so callers never
 * create an instance. They read a constant directly, for example
 * R$drawable.abc_ic_ab_back_material, and pass the int to whatever takes a drawable id.
 */
public final class R$drawable {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * Javac copies the value into every class that reads it, so changing a number here has no
     * effect on classes compiled earlier until they are rebuilt. Being constants, these fields can
     * also serve as switch case labels, and the strictly rising values mean no two labels collide.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static final int abc_action_bar_item_background_material = 0x7f08002a;
    public static final int abc_btn_borderless_material = 0x7f08002b;
    public static final int abc_btn_check_material = 0x7f08002c;
    public static final int abc_btn_check_material_anim = 0x7f08002d;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static final int abc_btn_colored_material = 0x7f080030;
    public static final int abc_btn_default_mtrl_shape = 0x7f080031;
    public static final int abc_btn_radio_material = 0x7f080032;
    public static final int abc_btn_radio_material_anim = 0x7f080033;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static final int abc_cab_background_internal_bg = 0x7f080038;
    public static final int abc_cab_background_top_material = 0x7f080039;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static final int abc_control_background_material = 0x7f08003b;
    public static final int abc_dialog_material_background = 0x7f08003c;
    public static final int abc_edit_text_material = 0x7f08003d;
    public static final int abc_ic_ab_back_material = 0x7f08003e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static final int abc_ic_clear_material = 0x7f080040;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static final int abc_ic_go_search_api_material = 0x7f080042;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static final int abc_ic_menu_overflow_material = 0x7f080045;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_search_api_material = 0x7f080049;
    public static final int abc_ic_voice_search_api_material = 0x7f08004a;
    /**
     * Ids in this block run one apart, from 0x7f08004b here to 0x7f080058 at
     * abc_list_selector_holo_light, so adjacent names here differ by exactly one.
     */
    public static final int abc_item_background_holo_dark = 0x7f08004b;
    public static final int abc_item_background_holo_light = 0x7f08004c;
    public static final int abc_list_divider_material = 0x7f08004d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;
    public static final int abc_list_focused_holo = 0x7f08004f;
    public static final int abc_list_longpressed_holo = 0x7f080050;
    public static final int abc_list_pressed_holo_dark = 0x7f080051;
    public static final int abc_list_pressed_holo_light = 0x7f080052;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080056;
    public static final int abc_list_selector_holo_dark = 0x7f080057;
    public static final int abc_list_selector_holo_light = 0x7f080058;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005a;
    public static final int abc_ratingbar_indicator_material = 0x7f08005b;
    public static final int abc_ratingbar_material = 0x7f08005c;
    public static final int abc_ratingbar_small_material = 0x7f08005d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;
    public static final int abc_seekbar_thumb_material = 0x7f080063;
    public static final int abc_seekbar_tick_mark_material = 0x7f080064;
    public static final int abc_seekbar_track_material = 0x7f080065;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;
    public static final int abc_spinner_textfield_background_material = 0x7f080067;
    /**
     * The value jumps from 0x7f080067 on the line above to 0x7f08006a, skipping 0x68 and 0x69.
     * Code must not assume that an id equals its neighbour plus one.
     */
    public static final int abc_switch_thumb_material = 0x7f08006a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;
    public static final int abc_tab_indicator_material = 0x7f08006c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
    public static final int abc_text_cursor_material = 0x7f08006e;
    /**
     * Another jump, from 0x7f08006e to 0x7f080072. Stepping through ids by adding one from
     * abc_text_cursor_material would reach 0x7f08006f, which no field here holds.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
    public static final int abc_textfield_search_material = 0x7f080076;
    public static final int abc_vector_test = 0x7f080077;
    /**
     * The values jump from 0x7f080077 to 0x7f08007c. This is where the names move from the abc_
     * prefix to avd_, and the numbers keep rising across the change of prefix.
     */
    public static final int avd_hide_password = 0x7f08007c;
    public static final int avd_show_password = 0x7f08007d;
    public static final int btn_checkbox_checked_mtrl = 0x7f080089;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008a;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008b;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008c;
    public static final int btn_radio_off_mtrl = 0x7f08008d;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08008e;
    public static final int btn_radio_on_mtrl = 0x7f08008f;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080090;
    /**
     * The step from 0x7f080090 to 0x7f0800e0 is 0x50, which is 80 numbers. A range check such as
     * id >= btn_radio_off_mtrl && id <= design_snackbar_background would therefore take in many
     * ids not named in this class.
     */
    public static final int design_fab_background = 0x7f0800e0;
    public static final int design_ic_visibility = 0x7f0800e1;
    public static final int design_ic_visibility_off = 0x7f0800e2;
    public static final int design_password_eye = 0x7f0800e3;
    public static final int design_snackbar_background = 0x7f0800e4;
    /**
     * The values jump again, from 0x7f0800e4 to 0x7f08014a, and then from 0x7f08014a to 0x7f08016d
     * on the next line. Ordering by value still matches ordering by name.
     */
    public static final int ic_clock_black_24dp = 0x7f08014a;
    public static final int ic_keyboard_black_24dp = 0x7f08016d;
    /**
     * The values jump from 0x7f08016d to 0x7f0801fa. The following three ic_mtrl_ fields then run
     * one apart, up to 0x7f0801fd.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0801fa;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801fb;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801fc;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801fd;
    /**
     * The material_ fields occupy ten consecutive values, 0x7f08021b through 0x7f080224, with none
     * skipped.
     */
    public static final int material_cursor_drawable = 0x7f08021b;
    public static final int material_ic_calendar_black_24dp = 0x7f08021c;
    public static final int material_ic_clear_black_24dp = 0x7f08021d;
    public static final int material_ic_edit_black_24dp = 0x7f08021e;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08021f;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080220;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080221;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080222;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080223;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080224;
    /**
     * The values jump from 0x7f080224 to 0x7f08024c. Within the mtrl_ group they also skip from
     * 0x7f080250 to 0x7f080254 and from 0x7f080257 to 0x7f080265.
     */
    public static final int mtrl_dialog_background = 0x7f08024c;
    public static final int mtrl_dropdown_arrow = 0x7f08024d;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08024e;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08024f;
    public static final int mtrl_ic_cancel = 0x7f080250;
    public static final int mtrl_ic_error = 0x7f080254;
    public static final int mtrl_popupmenu_background = 0x7f080257;
    public static final int mtrl_tabs_default_indicator = 0x7f080265;
    public static final int navigation_empty_icon = 0x7f080266;
    /**
     * The notification_ fields run consecutively from 0x7f080267 to 0x7f08026e, then skip
     * 0x7f08026f before notification_template_icon_bg.
     */
    public static final int notification_action_background = 0x7f080267;
    public static final int notification_bg = 0x7f080268;
    public static final int notification_bg_low = 0x7f080269;
    public static final int notification_bg_low_normal = 0x7f08026a;
    public static final int notification_bg_low_pressed = 0x7f08026b;
    public static final int notification_bg_normal = 0x7f08026c;
    public static final int notification_bg_normal_pressed = 0x7f08026d;
    public static final int notification_icon_background = 0x7f08026e;
    public static final int notification_template_icon_bg = 0x7f080270;
    public static final int notification_template_icon_low_bg = 0x7f080271;
    public static final int notification_tile_bg = 0x7f080272;
    public static final int notify_panel_notification_icon_bg = 0x7f080273;
    /**
     * The values jump from 0x7f080273 to 0x7f0802a7. tooltip_frame_light, at 0x7f0802a8, holds the
     * highest value in the class, so any id above it matches no field here.
     */
    public static final int tooltip_frame_dark = 0x7f0802a7;
    public static final int tooltip_frame_light = 0x7f0802a8;
}
