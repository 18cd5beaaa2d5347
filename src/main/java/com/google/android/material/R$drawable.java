/*
 * Holds int identifiers for drawable resources as named constants, so code can refer to an image,
 * shape or animation by a Java name instead of a raw number. A caller reads a field and hands the
 * value to an Android API such as Resources.getDrawable, which resolves it against the packaged
 * resources. Nothing changes at run time: every member is a static final literal, and the class
 * cannot be instantiated. The values rise strictly in the same order as the alphabetically sorted
 * names, so no two names share a value.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class serves purely as a namespace for
 * constants. Nothing can subclass or instantiate it, so every field is reached through the class
 * name.
 */
public final class R$drawable {
    /**
     * Each field is a constant variable under Java rules, so javac copies the literal into every
     * class that reads it rather than loading it from here at run time. An edited value therefore
     * reaches callers only after they are recompiled. This value and the next, 2131230956 and
     * 2131230957, differ by one, but that spacing does not hold throughout the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230956;
    public static final int abc_action_bar_item_background_material = 2131230957;
    public static final int abc_btn_borderless_material = 2131230958;
    public static final int abc_btn_check_material = 2131230959;
    public static final int abc_btn_check_material_anim = 2131230960;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230961;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230962;
    public static final int abc_btn_colored_material = 2131230963;
    public static final int abc_btn_default_mtrl_shape = 2131230964;
    public static final int abc_btn_radio_material = 2131230965;
    public static final int abc_btn_radio_material_anim = 2131230966;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230967;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230968;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230969;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230970;
    public static final int abc_cab_background_internal_bg = 2131230971;
    public static final int abc_cab_background_top_material = 2131230972;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230973;
    public static final int abc_control_background_material = 2131230974;
    public static final int abc_dialog_material_background = 2131230975;
    public static final int abc_edit_text_material = 2131230976;
    public static final int abc_ic_ab_back_material = 2131230977;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230978;
    public static final int abc_ic_clear_material = 2131230979;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230980;
    public static final int abc_ic_go_search_api_material = 2131230981;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230982;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230983;
    public static final int abc_ic_menu_overflow_material = 2131230984;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230985;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230986;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230987;
    public static final int abc_ic_search_api_material = 2131230988;
    public static final int abc_ic_voice_search_api_material = 2131230989;
    public static final int abc_item_background_holo_dark = 2131230990;
    public static final int abc_item_background_holo_light = 2131230991;
    public static final int abc_list_divider_material = 2131230992;
    public static final int abc_list_divider_mtrl_alpha = 2131230993;
    public static final int abc_list_focused_holo = 2131230994;
    public static final int abc_list_longpressed_holo = 2131230995;
    public static final int abc_list_pressed_holo_dark = 2131230996;
    public static final int abc_list_pressed_holo_light = 2131230997;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230998;
    public static final int abc_list_selector_background_transition_holo_light = 2131230999;
    public static final int abc_list_selector_disabled_holo_dark = 2131231000;
    public static final int abc_list_selector_disabled_holo_light = 2131231001;
    public static final int abc_list_selector_holo_dark = 2131231002;
    public static final int abc_list_selector_holo_light = 2131231003;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231004;
    public static final int abc_popup_background_mtrl_mult = 2131231005;
    public static final int abc_ratingbar_indicator_material = 2131231006;
    public static final int abc_ratingbar_material = 2131231007;
    public static final int abc_ratingbar_small_material = 2131231008;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231009;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231010;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231011;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231012;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231013;
    public static final int abc_seekbar_thumb_material = 2131231014;
    public static final int abc_seekbar_tick_mark_material = 2131231015;
    public static final int abc_seekbar_track_material = 2131231016;
    public static final int abc_spinner_mtrl_am_alpha = 2131231017;
    public static final int abc_spinner_textfield_background_material = 2131231018;
    /**
     * The sequence jumps here from 2131231018 to 2131231021, so 2131231019 and 2131231020 belong
     * to no name in this class. An id must therefore always be read from its own field, never
     * computed by adding an offset to a neighbouring one.
     */
    public static final int abc_switch_thumb_material = 2131231021;
    public static final int abc_switch_track_mtrl_alpha = 2131231022;
    public static final int abc_tab_indicator_material = 2131231023;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231024;
    public static final int abc_text_cursor_material = 2131231025;
    /**
     * Another jump, from 2131231025 to 2131231029, leaves three values unnamed here. It is a
     * second case where stepping from a neighbour would give an id that this class does not name.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231029;
    public static final int abc_textfield_default_mtrl_alpha = 2131231030;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231031;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231032;
    public static final int abc_textfield_search_material = 2131231033;
    public static final int abc_vector_test = 2131231034;
    /**
     * The value rises by 28 between the previous field and this one (2131231034 to 2131231062).
     * Long runs of ids fall outside this class, so its fields cover only part of the range they
     * span.
     */
    public static final int avd_hide_password = 2131231062;
    public static final int avd_show_password = 2131231063;
    public static final int btn_checkbox_checked_mtrl = 2131231133;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231134;
    public static final int btn_checkbox_unchecked_mtrl = 2131231135;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231136;
    public static final int btn_radio_off_mtrl = 2131231144;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231145;
    public static final int btn_radio_on_mtrl = 2131231146;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231147;
    public static final int design_fab_background = 2131231347;
    public static final int design_ic_visibility = 2131231348;
    public static final int design_ic_visibility_off = 2131231349;
    public static final int design_password_eye = 2131231350;
    public static final int design_snackbar_background = 2131231351;
    /**
     * The ordering rule carries on across groups. ic_clock_black_24dp at 2131231928 sorts before
     * ic_keyboard_black_24dp at 2131232101, and both sit above every btn_ and design_ value.
     */
    public static final int ic_clock_black_24dp = 2131231928;
    public static final int ic_keyboard_black_24dp = 2131232101;
    public static final int ic_m3_chip_check = 2131232134;
    public static final int ic_m3_chip_checked_circle = 2131232135;
    public static final int ic_m3_chip_close = 2131232136;
    public static final int ic_mtrl_checked_circle = 2131232159;
    public static final int ic_mtrl_chip_checked_black = 2131232160;
    public static final int ic_mtrl_chip_checked_circle = 2131232161;
    public static final int ic_mtrl_chip_close_circle = 2131232162;
    /**
     * m3_ names come before material_ names because the character '3' sorts before 'a'. Their
     * values follow the same order: m3_appbar_background at 2131232620 is below
     * material_cursor_drawable at 2131232642.
     */
    public static final int m3_appbar_background = 2131232620;
    public static final int m3_popupmenu_background_overlay = 2131232621;
    public static final int m3_radiobutton_ripple = 2131232622;
    public static final int m3_selection_control_ripple = 2131232623;
    public static final int m3_tabs_background = 2131232624;
    public static final int m3_tabs_line_indicator = 2131232625;
    public static final int m3_tabs_rounded_line_indicator = 2131232626;
    public static final int m3_tabs_transparent_background = 2131232627;
    public static final int material_cursor_drawable = 2131232642;
    public static final int material_ic_calendar_black_24dp = 2131232643;
    public static final int material_ic_clear_black_24dp = 2131232644;
    public static final int material_ic_edit_black_24dp = 2131232645;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232646;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232647;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232648;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232649;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232650;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232651;
    public static final int mtrl_dialog_background = 2131232676;
    public static final int mtrl_dropdown_arrow = 2131232677;
    public static final int mtrl_ic_arrow_drop_down = 2131232678;
    public static final int mtrl_ic_arrow_drop_up = 2131232679;
    public static final int mtrl_ic_cancel = 2131232680;
    public static final int mtrl_ic_error = 2131232681;
    public static final int mtrl_navigation_bar_item_background = 2131232682;
    public static final int mtrl_popupmenu_background = 2131232683;
    public static final int mtrl_popupmenu_background_overlay = 2131232684;
    public static final int mtrl_tabs_default_indicator = 2131232685;
    public static final int navigation_empty_icon = 2131232706;
    /**
     * notification_action_background is 2131232723 and notification_bg is 2131232725, so this
     * group also skips one value. The notify_ entry below follows the notification_ entries
     * because 'i' sorts before 'y'.
     */
    public static final int notification_action_background = 2131232723;
    public static final int notification_bg = 2131232725;
    public static final int notification_bg_low = 2131232726;
    public static final int notification_bg_low_normal = 2131232727;
    public static final int notification_bg_low_pressed = 2131232728;
    public static final int notification_bg_normal = 2131232729;
    public static final int notification_bg_normal_pressed = 2131232730;
    public static final int notification_icon_background = 2131232731;
    public static final int notification_template_icon_bg = 2131232732;
    public static final int notification_template_icon_low_bg = 2131232733;
    public static final int notification_tile_bg = 2131232734;
    public static final int notify_panel_notification_icon_bg = 2131232735;
    /**
     * The largest values come last. tooltip_frame_light at 2131233214 is still below
     * Integer.MAX_VALUE of 2147483647, so every id in this class is a positive int.
     */
    public static final int test_custom_background = 2131233195;
    public static final int tooltip_frame_dark = 2131233213;
    public static final int tooltip_frame_light = 2131233214;

    /**
     * The constructor is private so no instance can be created. All fields are static, so an
     * instance would carry no data of its own.
     */
    private R$drawable() {
    }
}
