/*
 * Holds int constants named for boolean entries, stored as compile-time constants that Java copies
 * into each class that reads them. A changed value therefore reaches callers only after they are
 * recompiled.
 */
package app.resources;

public final class Bool {
    public static final int abc_action_bar_embed_tabs = 0x7f0b0002;
    /**
     * The _pre_jb entry has a lower value than abc_action_bar_embed_tabs above it, so values
     * follow no order by position.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0b0000;
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0b0003;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0004;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0b0001;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0006;
}
