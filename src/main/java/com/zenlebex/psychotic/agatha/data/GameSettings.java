/*
 * Keeps interface settings in static fields and the game's global flags, and persists language,
 * music, sound and font to the libGDX Preferences store named agatha-preferences. savePreferences
 * writes the current values and flushes them. loadPreferences copies stored values back and skips
 * any key that was never saved. The font helpers set currentFont according to the current and
 * previous game language from LanguageManager.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageName;

/**
 * User interface settings. Provides wrapping for LibGdx Preferences loading and saving logic.
 */
public class GameSettings {

  private static final String PREFERENCES_FILE_NAME = "agatha-preferences";
  private static final String LANGUAGE_SETTING = "LANGUAGE";
  private static final String FONT_SETTING = "FONT";
  private static final String MUSIC_SETTING = "MUSIC";
  private static final String SOUND_SETTING = "SOUND";

  private static final boolean defaultMusicSetting = true;
  private static final boolean defaultSoundSetting = true;

  public static FontName currentFont = FontName.PSYCHOTIC;
  public static CursorSize currentCursorSize = CursorSize.SMALL;

  /**
   * Created when the class is first used, so Gdx.app must already be initialised by then.
   */
  private static final Preferences preferences = Gdx.app.getPreferences(PREFERENCES_FILE_NAME);

  public static void savePreferences() {
    preferences.putString(LANGUAGE_SETTING, LanguageManager.instance.getGameLanguage().toString());
    preferences.putBoolean(MUSIC_SETTING, Agatha.MUSIC_ENABLED);
    preferences.putBoolean(SOUND_SETTING, Agatha.SOUND_ENABLED);
    preferences.putString(FONT_SETTING, currentFont.toString());
    // Without flush the values put above are not written to storage.
    preferences.flush();
  }

  public static void loadPreferences() {
    if (preferences.contains(LANGUAGE_SETTING)) {
      LanguageManager.instance.setGameLanguage(LanguageName.valueOf(preferences.getString(LANGUAGE_SETTING)));
    }
    // A stored value is applied only while music is enabled, so a stored false turns music off,
    // but a stored true cannot re-enable music that is already off. Sound follows the same rule
    // below.
    if (preferences.contains(MUSIC_SETTING) && Agatha.MUSIC_ENABLED) {
      Agatha.MUSIC_ENABLED = preferences.getBoolean(MUSIC_SETTING, defaultMusicSetting);
    }
    if (preferences.contains(SOUND_SETTING) && Agatha.SOUND_ENABLED) {
      Agatha.SOUND_ENABLED = preferences.getBoolean(SOUND_SETTING, defaultSoundSetting);
    }
    if (preferences.contains(FONT_SETTING)) {
      // With Russian selected the stored font is ignored and OMG_WILLIAM is used, but only when a
      // font key was saved at all.
      if (LanguageManager.instance.getGameLanguage() == LanguageName.RU) {
        currentFont = FontName.OMG_WILLIAM;
      } else {
        currentFont = FontName.valueOf(preferences.getString(FONT_SETTING));
      }
    }
  }

  public static void setKoreanFont() {
    currentFont = FontName.GABIA_SOLMEE;
  }

  public static void setRussianFont() {
    currentFont = FontName.OMG_WILLIAM;
  }

  /**
   * Going forward, Korean gives GABIA_SOLMEE and Russian gives OMG_WILLIAM. Any other language
   * looks at the previous one: coming from Korean gives PSYCHOTIC, coming from Russian gives
   * OMG_WILLIAM, and otherwise nothing changes. Going backward swaps PSYCHOTIC and OMG_WILLIAM,
   * and GABIA_SOLMEE stays as it is.
   */
  public static FontName toggleFont(boolean forward) {
    if (forward) {
      if (LanguageManager.instance.getGameLanguage() == LanguageName.KO) {
        currentFont = FontName.GABIA_SOLMEE;
      } else if (LanguageManager.instance.getGameLanguage() == LanguageName.RU) {
        currentFont = FontName.OMG_WILLIAM;
      } else {
        if (LanguageManager.instance.getPrevGameLanguage() == LanguageName.KO) {
          currentFont = FontName.PSYCHOTIC;
        } else if (LanguageManager.instance.getPrevGameLanguage() == LanguageName.RU) {
          currentFont = FontName.OMG_WILLIAM;
        }
      }
    } else {
      if (currentFont.equals(FontName.PSYCHOTIC)) {
        currentFont = FontName.OMG_WILLIAM;
      } else if (currentFont.equals(FontName.OMG_WILLIAM)) {
        currentFont = FontName.PSYCHOTIC;
      }
    }
    return currentFont;
  }
}
