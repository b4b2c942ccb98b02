package com.zenlebex.psychotic.agatha.i18n;

/**
 * Valid languages in the game, by their language code
 */
public enum LanguageName {
    /**
     * Constant names must equal uppercased locale language codes, because LanguageManager resolves
     * them with valueOf.
     */
    ES,
    CA,
    EN,
    DE,
    FR,
    RU,
    IT,
    KO
}
