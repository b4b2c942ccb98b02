/*
 * Checks that Italian dialog lines resolve while the JVM default locale is Turkish, whose case
 * mapping of the letter i differs from English. The default locale and the game language are saved
 * first and restored in finally.
 */
package com.zenlebex.psychotic.agatha.i18n;

import com.badlogic.gdx.Gdx;
import com.zenlebex.psychotic.agatha.Headless;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class LanguageManagerTest {

    @Test
    public void italianDialogsAreReadUnderATurkishDefaultLocale() {
        Headless.start();
        Locale locale = Locale.getDefault();
        LanguageName language = LanguageManager.instance.getGameLanguage();
        // Starting from English makes the switch to Italian happen under the Turkish locale.
        LanguageManager.instance.setGameLanguage(LanguageName.EN);
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            LanguageManager.instance.setGameLanguage(LanguageName.IT);
            // Splits the file's first line at = into the key and the expected text, so that line
            // must be a plain key=value entry.
            String[] line = Gdx.files.internal("dialogs/dialogs_it.properties").readString("UTF-8").split("[\\r\\n]+")[0].split("=");
            assertEquals(line[1], LanguageManager.instance.getDialogLine(line[0]));
        } finally {
            Locale.setDefault(locale);
            LanguageManager.instance.setGameLanguage(language);
            LanguageManager.instance.setGameLanguage(language);
        }
    }
}
