/*
 * Checks the rules loadPreferences applies to saved settings: the saved language, the font that
 * language imposes over the saved one, and sound flags that a saved true cannot turn back on. The
 * test writes into the same Preferences object GameSettings reads. The @After hook puts the shared
 * statics back to English, the PSYCHOTIC font and both flags on, then saves them so later tests
 * start from those values.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageName;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rules by which saved settings are applied at start.
 */
public class GameSettingsTest {

    @After
    public void restoreDefaults() {
        Agatha.MUSIC_ENABLED = true;
        Agatha.SOUND_ENABLED = true;
        LanguageManager.instance.setGameLanguage(LanguageName.EN);
        LanguageManager.instance.setGameLanguage(LanguageName.EN);
        GameSettings.currentFont = FontName.PSYCHOTIC;
        GameSettings.savePreferences();
    }

    @Test
    public void russianGetsItsOwnFontAndASavedFlagNeverTurnsOnAFlagAlreadyOff() {
        Headless.start();
        // The application hands out the one Preferences object GameSettings reads.
        Preferences saved = Gdx.app.getPreferences("agatha-preferences");
        saved.putString("LANGUAGE", "RU");
        saved.putString("FONT", "PSYCHOTIC");
        saved.putBoolean("MUSIC", true);
        saved.putBoolean("SOUND", false);
        // Music is already off, so the saved true under MUSIC must leave it off.
        Agatha.MUSIC_ENABLED = false;
        GameSettings.loadPreferences();
        assertEquals(LanguageName.RU, LanguageManager.instance.getGameLanguage());
        // RU imposes OMG_WILLIAM even though PSYCHOTIC was saved.
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        assertFalse(Agatha.MUSIC_ENABLED);
        // The saved false for SOUND does turn the flag off.
        assertFalse(Agatha.SOUND_ENABLED);
    }
}
