/*
 * Starts the real game and its main menu headless and works the menu only through pixel presses
 * sent to the installed Stage. It then reads back which atlas regions sit under given pixels.
 * Frames are rendered in fixed 1/30 s steps on the app thread so fades and transitions can finish.
 * Before and after each test the language, font and both sound flags go back to defaults and are
 * saved. Each test therefore starts from the same saved settings, and the settings test can check
 * what a pause writes.
 */
package com.zenlebex.psychotic.agatha.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.Playing;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.data.InfoManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs the real game start and the main menu in a 1280x720 headless window, pressing the icons at
 * the pixel positions of design/jobs.md part B through the stage the menu installs as input
 * processor.
 */
public class MenuScreenTest {

    /**
     * These are window pixels with the origin at top-left: L and R are the left and right icon
     * columns, and R1 to R4 are the four rows from the top.
     */
    private static final int L = 120, R = 1178, R1 = 101, R2 = 263, R3 = 441, R4 = 610;

    private final Playing p = new Playing();
    private final Agatha game = p.game;

    @Before
    public void startGame() {
        defaults();
        GameSettings.savePreferences();
    }

    @After
    public void stopGame() {
        p.stop();
        defaults();
        GameSettings.savePreferences();
    }

    private static void defaults() {
        Agatha.MUSIC_ENABLED = true;
        Agatha.SOUND_ENABLED = true;
        LanguageManager.instance.setGameLanguage(LanguageName.EN);
        LanguageManager.instance.setGameLanguage(LanguageName.EN);
        GameSettings.currentFont = FontName.PSYCHOTIC;
    }

    private void openMenu() {
        Headless.onAppThread(() -> {
            // The menu's textures are loaded before the screen is built; 3.5 s of frames then let
            // its icons appear.
            game.getAssetManager().loadMenuTextures();
            game.setScreen(new MenuScreen(game, false, false));
        });
        advance(3.5f);
    }

    private void advance(float seconds) {
        Headless.onAppThread(() -> {
            // Uses fixed 1/30 s steps, so 3.5 s is about 105 frames; rounding in the float sum can
            // add one more step.
            for (float t = 0; t < seconds; t += 1 / 30f)
                game.getScreen().render(1 / 30f);
        });
    }

    /** Presses the mouse at a window pixel (origin top-left), then lets the menu settle. */
    private void press(int x, int y) {
        Headless.onAppThread(() -> {
            // A scene2d click completes on release, so both down and up are sent at the same
            // pixel.
            p.input.touchDown(x, y, 0, Input.Buttons.LEFT);
            p.input.touchUp(x, y, 0, Input.Buttons.LEFT);
        });
        advance(1.5f);
    }

    /** Region of the touchable image at a window pixel, or null. */
    private String at(int x, int y) {
        // The harness's input processor is the Stage the menu installed.
        Stage stage = (Stage) p.input;
        // Window pixels go through the stage's viewport into stage coordinates before the hit
        // test.
        Vector2 point = stage.screenToStageCoordinates(new Vector2(x, y));
        // With true, only touchable actors are hit; a picture that is not touchable gives null or
        // whatever lies under it.
        Actor actor = stage.hit(point.x, point.y, true);
        return actor instanceof Image ? region((Image) actor) : null;
    }

    private static String region(Image image) {
        // Takes the Image's drawable as an atlas region and returns its name, for example
        // menu_icon_play.
        return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
    }

    /** Credit pictures fully shown. */
    private String shownCredits() {
        TreeSet<String> shown = new TreeSet<>();
        for (Actor actor : ((Stage) p.input).getActors()) {
            // An alpha above 0.99 counts only pictures fully faded in, so credits still fading are
            // left out.
            if (actor instanceof Image && ((Image) actor).getDrawable() != null && actor.getColor().a > 0.99f) {
                String name = region((Image) actor);
                // Icons and the two standing menu pictures are not credits. Prefixes are stripped
                // so that menu_credits_javi reads javi, and the TreeSet orders the names for a
                // stable joined string.
                if (!name.startsWith("menu_icon_") && !name.equals("menu_agatha") && !name.equals("menu_saw"))
                    shown.add(name.replace("menu_credits_", "").replace("menu_", ""));
            }
        }
        return String.join(",", shown);
    }

    private List<String> languageOptions() {
        // There are seven list slots: left rows 1 to 3, then right rows 1 to 4; left row 4 keeps
        // the language icon itself.
        return new ArrayList<>(Arrays.asList(at(L, R1), at(L, R2), at(L, R3), at(R, R1), at(R, R2), at(R, R3), at(R, R4)));
    }

    @Test
    public void startShowsTheSplashThenTheMenuWithItsFiveDesktopIcons() {
        // create runs the real start, which opens on the splash.
        Headless.onAppThread(() -> game.create());
        assertTrue(game.getScreen() instanceof SplashScreen);
        // Headless is not Desktop, so the banner stays 4 s: 1 + 0.5 + 4 + 0.5 + 0.25 s in all.
        advance(6f);
        assertTrue(game.getScreen() instanceof SplashScreen);
        advance(0.5f);
        assertTrue(game.getScreen() instanceof MenuScreen);
        advance(3.5f);
        // These are the five desktop icons, with the language icon showing the current EN.
        assertEquals(Arrays.asList("menu_icon_play", "menu_icon_reset", "menu_icon_options", "menu_icon_language_en", "menu_icon_credits"),
                Arrays.asList(at(L, R1), at(L, R2), at(L, R3), at(L, R4), at(R, R1)));
        // More, Rate and Achievements are mobile only.
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(at(R, R2), at(R, R3), at(R, R4)));
    }

    @Test
    public void optionsToggleMusicSoundAndFontThenBackReturnsToTheMenu() {
        openMenu();
        // (L, R3) opens options, whose rows then hold back, font, music and sound.
        press(L, R3);
        assertEquals(Arrays.asList("menu_icon_back", "menu_icon_font_psychotic", "menu_icon_music_on", "menu_icon_sound_on"),
                Arrays.asList(at(L, R1), at(L, R2), at(L, R3), at(L, R4)));
        // Each press on music or sound flips the flag and its icon.
        press(L, R3);
        assertFalse(Agatha.MUSIC_ENABLED);
        assertEquals("menu_icon_music_off", at(L, R3));
        press(L, R3);
        assertTrue(Agatha.MUSIC_ENABLED);
        assertEquals("menu_icon_music_on", at(L, R3));
        press(L, R4);
        assertFalse(Agatha.SOUND_ENABLED);
        assertEquals("menu_icon_sound_off", at(L, R4));
        press(L, R4);
        assertTrue(Agatha.SOUND_ENABLED);
        assertEquals("menu_icon_sound_on", at(L, R4));
        // For EN the font toggles between PSYCHOTIC and OMG_WILLIAM.
        press(L, R2);
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        assertEquals("menu_icon_font_omg_william", at(L, R2));
        press(L, R2);
        assertEquals(FontName.PSYCHOTIC, GameSettings.currentFont);
        press(L, R1);
        assertEquals(Arrays.asList("menu_icon_play", "menu_icon_reset", "menu_icon_options"),
                Arrays.asList(at(L, R1), at(L, R2), at(L, R3)));
    }

    @Test
    public void languageListLeavesOutTheCurrentLanguageAndAChoiceSwitchesIt() {
        openMenu();
        // The list shows the seven other languages, leaving out EN.
        press(L, R4);
        assertEquals(Arrays.asList("menu_icon_language_es", "menu_icon_language_ca", "menu_icon_language_de",
                "menu_icon_language_fr", "menu_icon_language_ru", "menu_icon_language_it", "menu_icon_language_ko"),
                languageOptions());
        // (R, R2) is the fifth slot, RU; choosing it closes the list and shows RU on the language
        // icon.
        press(R, R2);
        assertEquals(LanguageName.RU, LanguageManager.instance.getGameLanguage());
        assertEquals("menu_icon_language_ru", at(L, R4));
        assertEquals("menu_icon_play", at(L, R1));
        // Dialog texts now come from dialogs_ru.properties.
        String[] line = Gdx.files.internal("dialogs/dialogs_ru.properties").readString("UTF-8").split("[\\r\\n]+")[0].split("=");
        assertEquals(line[1], LanguageManager.instance.getDialogLine(line[0]));
        // Pressing the language icon again closes the list with no change.
        press(L, R4);
        // With RU current, EN moves into the third slot.
        assertEquals("menu_icon_language_en", languageOptions().get(2));
        press(L, R4);
        assertEquals(LanguageName.RU, LanguageManager.instance.getGameLanguage());
        assertEquals("menu_icon_play", at(L, R1));
    }

    @Test
    public void russianAndKoreanSetTheirFontWhichTheFontIconCannotChange() {
        openMenu();
        press(L, R4);
        press(R, R2);
        // RU sets OMG_WILLIAM, and pressing the font icon in options leaves it unchanged.
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        press(L, R3);
        press(L, R2);
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        assertEquals("menu_icon_font_omg_william", at(L, R2));
        press(L, R1);
        // With RU current the list is ES CA EN | DE FR IT KO.
        press(L, R4);
        press(R, R4);
        assertEquals(LanguageName.KO, LanguageManager.instance.getGameLanguage());
        assertEquals(FontName.GABIA_SOLMEE, GameSettings.currentFont);
        press(L, R3);
        assertEquals("menu_icon_font_gabia_solmee", at(L, R2));
        press(L, R2);
        assertEquals(FontName.GABIA_SOLMEE, GameSettings.currentFont);
        press(L, R1);
        // Leaving KO goes back to PSYCHOTIC.
        press(L, R4);
        // In the list shown with KO current, the third slot is EN.
        press(L, R3);
        assertEquals(LanguageName.EN, LanguageManager.instance.getGameLanguage());
        assertEquals(FontName.PSYCHOTIC, GameSettings.currentFont);
    }

    @Test
    public void creditsShowEachPageInTurnWithNextAndBackReturns() {
        openMenu();
        // (R, R1) opens the credits; the back icon takes the first left row and the dots icon,
        // which turns the page, the last right row.
        press(R, R1);
        assertEquals(Arrays.asList("menu_icon_back", "menu_icon_dots"), Arrays.asList(at(L, R1), at(R, R4)));
        // There are seven pages; the eighth press wraps back to the first.
        String[] pages = {"javi,jordi,mariona,mp", "adam,guillem,marcel,olivier", "tolma_team", "locteams",
                "denise,william", "libgdx,tween_engine", "generalitat,pid", "javi,jordi,mariona,mp"};
        for (int page = 0; page < pages.length; page++) {
            if (page > 0)
                press(R, R4);
            assertEquals(pages[page], shownCredits());
        }
        press(L, R1);
        // After back, no credit picture stays fully shown.
        assertEquals("", shownCredits());
        // The icons come back 1.5 s after the credits leave.
        advance(1f);
        assertEquals(Arrays.asList("menu_icon_play", "menu_icon_credits"), Arrays.asList(at(L, R1), at(R, R1)));
    }

    @Test
    public void resetAsksFirstCancelKeepsTheSaveAndAcceptDeletesIt() {
        // Five placeholder files under save/ are enough for existsSaveGame to report a save.
        for (String name : new String[]{"stages", "characters", "items", "variables", "gates"})
            Gdx.files.local("save/" + name + ".data").writeString("x", false);
        assertTrue(InfoManager.existsSaveGame());
        openMenu();
        press(L, R2);
        // The prompt puts accept and cancel at fixed pixels and hides the main icons.
        assertEquals("menu_icon_accept", at(124, 424));
        assertEquals("menu_icon_cancel", at(124, 557));
        assertNull(at(L, R1));
        // Cancel keeps the save and brings the icons back.
        press(124, 557);
        assertTrue(InfoManager.existsSaveGame());
        assertEquals("menu_icon_play", at(L, R1));
        press(L, R2);
        // Accept deletes the save and also brings the icons back.
        press(124, 424);
        assertFalse(InfoManager.existsSaveGame());
        assertEquals("menu_icon_play", at(L, R1));
    }

    @Test
    public void settingsAreSavedOnPauseAndLoadedAtTheNextStart() {
        openMenu();
        // Opens the language list, then (L, R3) picks DE, (L, R3) opens options, (L, R2) swaps the
        // font to OMG_WILLIAM and (L, R4) turns sound off.
        press(L, R4);
        press(L, R3);
        press(L, R3);
        press(L, R2);
        press(L, R4);
        assertEquals(LanguageName.DE, LanguageManager.instance.getGameLanguage());
        // Closing the window pauses the game: settings are written, and music is turned off until resume.
        Headless.onAppThread(() -> game.pause());
        // Pause turns music off, while the saved MUSIC stays true.
        assertFalse(Agatha.MUSIC_ENABLED);
        // A new HeadlessPreferences reads what pause wrote to the file under .prefs/.
        Preferences saved = new HeadlessPreferences("agatha-preferences", ".prefs/");
        assertEquals("DE", saved.getString("LANGUAGE"));
        assertEquals("OMG_WILLIAM", saved.getString("FONT"));
        assertTrue(saved.getBoolean("MUSIC"));
        assertFalse(saved.getBoolean("SOUND"));
        Headless.onAppThread(() -> game.resume());
        assertTrue(Agatha.MUSIC_ENABLED);
        // Defaults are set in memory only, so what create restores comes from the saved file.
        defaults();
        Headless.onAppThread(() -> game.create());
        assertEquals(LanguageName.DE, LanguageManager.instance.getGameLanguage());
        assertEquals(FontName.OMG_WILLIAM, GameSettings.currentFont);
        assertTrue(Agatha.MUSIC_ENABLED);
        assertFalse(Agatha.SOUND_ENABLED);
    }
}
