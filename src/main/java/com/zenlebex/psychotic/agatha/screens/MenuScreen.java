/*
 * Builds and runs the main menu on a libGDX Stage. Each icon, the title, the saw and each credits
 * page is an Image actor. A Tween Engine TweenManager drives their slides and fades, and Stage
 * actions turn on their touch handling after a delay. The constructor fixes a 16:9 viewport and
 * fills a static table of sizes and positions, which show() uses to place the actors off-screen or
 * transparent. Most listeners disable the icons now in use, start a slide or fade, and schedule
 * the next set of icons to become touchable about half a second later. Shared boolean flags record
 * which panel is open, and render() must run for anything to move.
 */
package com.zenlebex.psychotic.agatha.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;
import com.zenlebex.psychotic.agatha.data.InfoManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageName;
import com.zenlebex.psychotic.agatha.tweens.MenuImageAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.zenlebex.psychotic.agatha.tweens.MenuImageAccessor.IMAGE_ALPHA;
import static com.zenlebex.psychotic.agatha.tweens.MenuImageAccessor.IMAGE_POSITION_X;
import static com.zenlebex.psychotic.agatha.tweens.MenuImageAccessor.IMAGE_POSITION_Y;

/**
 * Extends BaseScreen, which supplies the game reference and the viewport used unqualified below,
 * whose width seeds the whole layout. The screen owns its own Stage and the two plain textures,
 * and releases them in dispose().
 */
public class MenuScreen extends BaseScreen {

  /**
   * Parsed by Color.valueOf from an RRGGBBAA hex string. It is public and static, so other classes
   * can reach it. show() wraps it in a new Color before filling the pixmap, so the shared constant
   * itself is not written to.
   */
  public static final Color MENU_BACKGROUND_COLOR = Color.valueOf("E5D7D6FF");
  
  /**
   * Layout values are held in static fields, so every MenuScreen instance shares them. The
   * constructor sets both viewport values, and assignSizesAndLocations() then derives every other
   * value from them. They therefore hold usable numbers only once a MenuScreen has been
   * constructed. show() reads them to size and place each actor, and building another MenuScreen
   * overwrites them for all instances.
   */
  private static float VIEWPORT_WIDTH;
  private static float VIEWPORT_HEIGHT;
  private static float SQUARED_ICON_WIDTH;
  private static float SQUARED_ICON_HEIGHT;
  private static float ROUNDED_RESET_ICON_WIDTH;
  private static float ROUNDED_RESET_ICON_HEIGHT;
  private static float MANGO_PROTOCOL_BANNER_WIDTH;
  private static float MANGO_PROTOCOL_BANNER_HEIGHT;
  private static float CREDITS_MEMBER_WIDTH;
  private static float CREDITS_MEMBER_HEIGHT;
  private static float CREDITS_COLLAB_WIDTH;
  private static float CREDITS_COLLAB_HEIGHT;
  private static float RUSSIAN_WIDTH;
  private static float RUSSIAN_HEIGHT;
  private static float LOCTEAMS_WIDTH;
  private static float LOCTEAMS_HEIGHT;
  private static float SAW_WIDTH;
  private static float SAW_HEIGHT;
  private static float TITLE_WIDTH;
  private static float TITLE_HEIGHT;
  private static float BACKGROUND_ANIMALS_WIDTH;
  private static float BACKGROUND_ANIMALS_HEIGHT;
  private static float DENISE_WIDTH;
  private static float DENISE_HEIGHT;
  private static float WILLIAM_WIDTH;
  private static float WILLIAM_HEIGHT;
  private static float LIBGDX_WIDTH;
  private static float LIBGDX_HEIGHT;
  private static float TWEEN_ENGINE_WIDTH;
  private static float TWEEN_ENGINE_HEIGHT;
  private static float PLUGIN_WIDTH;
  private static float PLUGIN_HEIGHT;
  private static float GENERALITAT_WIDTH;
  private static float GENERALITAT_HEIGHT;
  private static float INITIAL_TITLE_LOCATION_Y;
  private static float INITIAL_SAW_LOCATION_Y;
  private static float TITLE_LOCATION_X;
  private static float TITLE_LOCATION_Y;
  private static float SAW_LOCATION_X;
  private static float SAW_LOCATION_Y;
  private static float BACKGROUND_ANIMALS_X;
  private static float BACKGROUND_ANIMALS_Y;
  private static float INITIAL_ICON_LOCATION_LEFT;
  private static float INITIAL_ICON_LOCATION_RIGHT;
  private static float ICON_X_LEFT;
  private static float ICON_X_RIGHT;
  private static float PLAY_ICON_Y;
  private static float RESET_ICON_Y;
  private static float OPTIONS_ICON_Y;
  private static float FONT_ICON_Y_MOBILE;
  private static float MUSIC_ICON_Y_MOBILE;
  private static float SOUND_ICON_Y_MOBILE;
  private static float LANGUAGE_ICON_Y;
  private static float CREDITS_ICON_Y;
  private static float EXIT_ICON_Y;
  private static float MORE_ICON_Y;
  private static float RATE_ICON_Y;
  private static float ACHIEVEMENTS_ICON_Y;
  private static float ACCEPT_ICON_X;
  private static float ACCEPT_ICON_Y;
  private static float CANCEL_ICON_X;
  private static float CANCEL_ICON_Y;
  private static float BACK_ICON_Y;
  private static float MANGO_PROTOCOL_CREDITS_X;
  private static float MANGO_PROTOCOL_CREDITS_Y;
  private static float MARIONA_X;
  private static float MARIONA_Y;
  private static float JAVI_X;
  private static float JAVI_Y;
  private static float JORDI_X;
  private static float JORDI_Y;
  private static float GUILLEM_X;
  private static float GUILLEM_Y;
  private static float ADAM_X;
  private static float ADAM_Y;
  private static float OLIVIER_X;
  private static float OLIVIER_Y;
  private static float MARCEL_X;
  private static float MARCEL_Y;
  private static float RUSSIAN_X;
  private static float RUSSIAN_Y;
  private static float LOCTEAMS_X;
  private static float LOCTEAMS_Y;
  private static float DENISE_X;
  private static float DENISE_Y;
  private static float WILLIAM_X;
  private static float WILLIAM_Y;
  private static float LIBGDX_X;
  private static float LIBGDX_Y;
  private static float TWEEN_ENGINE_X;
  private static float TWEEN_ENGINE_Y;
  private static float PLUGIN_X;
  private static float PLUGIN_Y;
  private static float GENERALITAT_X;
  private static float GENERALITAT_Y;
  
  /**
   * Multiplied by 1000 and by delta in render(), so the saw turns -3000 degrees per second. At a
   * delta of 0.016 that is -48 degrees in one frame. The negative sign gives clockwise motion,
   * because libGDX measures rotation counter-clockwise.
   */
  private static final float SAW_RPS = -3;
  /**
   * Spacing between staggered slide starts. getDelays(n) returns the multiples 0.025 through
   * n*0.025 seconds in random order. With the eight mobile icons, the starts are therefore spread
   * from 0.025 s to 0.2 s.
   */
  private static final float ICON_DELAY_STEP = 0.025f;
  
  /**
   * Full-window table painted with a one-pixel texture of MENU_BACKGROUND_COLOR. It is added to
   * the stage first, so it draws beneath every other actor.
   */
  private Table menuBackground;
  /** The plain textures of the background and the fade layer, released at dispose. */
  private Texture backgroundTexture, fadeTexture;
  /**
   * The title and saw keep their x and slide only vertically, between rows off the top and bottom
   * edges and their resting rows. The background animals image never moves and only changes alpha.
   */
  private Image titleImage, sawImage, backgroundAnimalsImage;
  /**
   * Main menu and options icons. Each starts off-screen with touch disabled and is enabled only
   * through scheduleIconIsTouchable, so a tap made while an icon is still sliding is not delivered
   * to it.
   */
  private Image playIcon, resetIcon, acceptResetIcon, cancelResetIcon, languageIcon, optionsIcon, musicIcon, soundIcon, fontIcon, backFromOptionsIcon, creditsIcon;
  /**
   * Created only on iOS and Android. On other platforms they stay null, so each use below sits
   * inside the same platform check.
   */
  private Image moreIcon, rateIcon, achievementsIcon;
  /**
   * Credits actors. The page images are placed at their final positions from the start and hidden
   * only by alpha 0. The back and dots icons slide in from the sides. One back texture region
   * backs both backFromOptionsIcon and backFromCreditsIcon.
   */
  private Image backFromCreditsIcon, zenleBexImage, marionaImage, javiImage, jordiImage, guillemImage, adamImage, marcelImage, olivierImage, russianImage, locteamsImage, dotsIcon, deniseImage, williamImage, libgdxImage, tweenEngineImage, pluginImage, generalitatImage;
  /**
   * Null until the language chooser opens for the first time. It is rebuilt on each opening and
   * holds one icon for each language other than the current one, in enum order.
   */
  private List<Image> languageOptionIcons;
  private Stage stage;
  
  /**
   * Credits state. showingCredits marks the credits view as open. While it is open, exactly one of
   * the seven page flags below is true and names the page now shown. showCredits() moves that flag
   * one step along the cycle, and showMenuComponentsAfterCredits() clears it.
   */
  private boolean showingCredits = false;
  private boolean showingStudioCredits = false;
  private boolean showingCollaboratorCredits = false;
  private boolean showingRussianCredits = false;
  private boolean showingLocTeamsCredits = false;
  private boolean showingFontsCredits = false;
  private boolean showingEngineCredits = false;
  private boolean showingFinancingCredits = false;

  /**
   * Used only by getDelays to shuffle the stagger delays, so the order in which the icons slide
   * varies from call to call.
   */
  private final Random random;
  /**
   * Full-window overlay. It starts opaque in the fade colour and fades out; play() later fades it
   * back in as black before switching screens. It stays on the stage at alpha 0 between those
   * fades.
   */
  private Table fadingTable;

  /**
   * True while the language options are shown. It is set 0.5 s after the chooser opens and cleared
   * 0.5 s after a choice, both through actions on languageIcon. showLanguages() reads it to decide
   * whether a tap opens or closes the chooser.
   */
  private boolean selectingLanguage;
  /**
   * Picks the clear colour in render(): black when true, white when false. It starts as the trans
   * argument and is set to true by the intro fade and again by play().
   */
  private boolean gameTransition;
  /**
   * When true, show() opens on the first credits page instead of bringing in the main menu.
   */
  private boolean gameEnded;
  
  // tween engine
  private static TweenManager tweenManager;

  /**
   * trans means the screen is entered from the game. In that case the music starts at once, and
   * the base, stage and character texture groups and the fonts are unloaded in favour of the menu
   * textures. Otherwise the music start is deferred on a libGDX Timer. end decides whether show()
   * opens the menu or the credits.
   */
  public MenuScreen(Agatha game, boolean trans, boolean end) {
    super(game);

    if(trans) {
      AudioManager.playMusic(MusicName.MENU_MAIN, 0f, 0f, true);
      // The unload calls come before loadMenuTextures, so the game's texture groups and fonts are
      // released before the menu set is requested. show() fetches menu regions from the asset
      // manager, so the menu textures are expected to be available by then.
      game.getAssetManager().unloadBaseTextures();
      game.getAssetManager().unloadFonts();
      game.getAssetManager().unloadStageTextures();
      game.getAssetManager().unloadAgathaTextures();
      game.getAssetManager().loadMenuTextures();
    } 
    else {
      // Starts the menu music 2.25 s after construction. By then, on show(), the 1 s intro fade
      // has ended and the saw and title slides, which start at 1.5 s and 2 s, are under way.
      Timer.schedule(new Timer.Task() {
        @Override
        public void run() {
          AudioManager.playMusic(MusicName.MENU_MAIN, 0f, 0f, true);
        }
      }, 2.25f);
    }
    
    // assign viewport's constant values
    VIEWPORT_WIDTH = viewport.width;
    // With a width of 1280 this gives 1280*9/16 = 720.
    VIEWPORT_HEIGHT = VIEWPORT_WIDTH*9f/16f; // force 16:9
    // assign Actors' sizes, initial and final locations, etc
    assignSizesAndLocations();
    // FitViewport keeps the 16:9 world whole and letterboxes it inside the window, so the fixed
    // layout fractions hold on any screen shape.
    stage = new Stage(new FitViewport(VIEWPORT_WIDTH, VIEWPORT_HEIGHT));
    fadingTable = new Table();
    random = new Random();
    selectingLanguage = false;
    gameTransition = trans;
    gameEnded = end;
    // From here on the stage receives all touch input; the listeners on its actors are the only
    // way the menu responds to taps.
    Gdx.input.setInputProcessor(stage);

    // Replaces the static manager with a fresh one. Tweens started by an earlier MenuScreen are
    // then no longer advanced by this screen's render().
    initTweenManager();
  }
  
  /**
   * Tween.registerAccessor is a global registration keyed by class. After this call, each Tween.to
   * on an Image, from any code, uses MenuImageAccessor with its position and alpha tween types.
   */
  private void initTweenManager(){
    tweenManager = new TweenManager();
    Tween.registerAccessor(Image.class, new MenuImageAccessor());
  }
  
  /**
   * Builds every actor, wires all listeners and starts the opening animation. Actors are created
   * disabled and either off-screen or transparent. Only the actions and tweens started at the end
   * bring the menu in. The order of the stage additions further down is also the draw order.
   */
  @Override
  public void show() {
    super.show();
    // background, title & animated saw
    TextureRegion titleTR = game.getAssetManager().getMenuTitle();
    TextureRegion sawTR = game.getAssetManager().getMenuSaw();
    TextureRegion backgroundAnimalsTR = game.getAssetManager().getBackgroundAnimals();
    // main actors
    TextureRegion playTR = game.getAssetManager().getMenuIcon(MenuIconName.PLAY, null);
    TextureRegion resetTR = game.getAssetManager().getMenuIcon(MenuIconName.RESET, null);
    TextureRegion acceptTR = game.getAssetManager().getMenuIcon(MenuIconName.ACCEPT, null);
    TextureRegion cancelTR = game.getAssetManager().getMenuIcon(MenuIconName.CANCEL, null);
    TextureRegion languageTR = game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageManager.instance.getGameLanguage());
    TextureRegion optionsTR = game.getAssetManager().getMenuIcon(MenuIconName.OPTIONS, null);
    // The music and sound icons take their on or off texture from the current global flags, so the
    // icons match the settings the menu opens with.
    TextureRegion musicTR = Agatha.MUSIC_ENABLED ? game.getAssetManager().getMenuIcon(MenuIconName.MUSIC, true) : game.getAssetManager().getMenuIcon(MenuIconName.MUSIC, false);
    TextureRegion soundTR = Agatha.SOUND_ENABLED ? game.getAssetManager().getMenuIcon(MenuIconName.SOUND, true)     : game.getAssetManager().getMenuIcon(MenuIconName.SOUND, false);
    // The font icon texture is selected by the lower-cased name of the current font enum value.
    TextureRegion fontTR = game.getAssetManager().getMenuIcon(MenuIconName.FONT, GameSettings.currentFont.toString().toLowerCase());
    TextureRegion creditsTR = game.getAssetManager().getMenuIcon(MenuIconName.CREDITS, null);
    // The three extra icons exist only on mobile. They wait at INITIAL_ICON_LOCATION_RIGHT with
    // the right column, in the reset, options and language rows, below the credits icon.
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      TextureRegion moreTR = game.getAssetManager().getMenuIcon(MenuIconName.MORE, null);
      TextureRegion rateTR = game.getAssetManager().getMenuIcon(MenuIconName.RATE, null);
      TextureRegion achievementsTR = game.getAssetManager().getMenuIcon(MenuIconName.ACHIEVEMENTS, null);
      moreIcon = new Image(moreTR);
      rateIcon = new Image(rateTR);
      achievementsIcon = new Image(achievementsTR);
      moreIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
      rateIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
      achievementsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
      moreIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, MORE_ICON_Y);
      rateIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, RATE_ICON_Y);
      achievementsIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, ACHIEVEMENTS_ICON_Y);
      moreIcon.setTouchable(Touchable.disabled);
      rateIcon.setTouchable(Touchable.disabled);
      achievementsIcon.setTouchable(Touchable.disabled);
    }
    // back icon and credits related textures
    TextureRegion backTR = game.getAssetManager().getMenuIcon(MenuIconName.BACK, null);
    TextureRegion zenleBexBannerTR = game.getAssetManager().getZenleBexBanner();
    TextureRegion marionaTR = game.getAssetManager().getCredits(TeamMemberName.MARIONA);
    TextureRegion javiTR = game.getAssetManager().getCredits(TeamMemberName.JAVI);
    TextureRegion jordiTR = game.getAssetManager().getCredits(TeamMemberName.JORDI);
    TextureRegion guillemTR = game.getAssetManager().getCredits(TeamMemberName.GUILLEM);
    TextureRegion adamTR = game.getAssetManager().getCredits(TeamMemberName.ADAM);
    TextureRegion marcelTR = game.getAssetManager().getCredits(TeamMemberName.MARCEL);
    TextureRegion olivierTR = game.getAssetManager().getCredits(TeamMemberName.OLIVIER);
    TextureRegion russianTR = game.getAssetManager().getCredits(TeamMemberName.TOLMA_TEAM);
    TextureRegion locteamsTR = game.getAssetManager().getCredits(TeamMemberName.LOC_TEAMS);
    TextureRegion dotsTR = game.getAssetManager().getMenuIcon(MenuIconName.DOTS, null);
    TextureRegion deniseTR = game.getAssetManager().getCredits(TeamMemberName.DENISE);
    TextureRegion williamTR = game.getAssetManager().getCredits(TeamMemberName.WILLIAM);
    TextureRegion libgdxTR = game.getAssetManager().getLibgdxLogo();
    TextureRegion tweenEngineTR = game.getAssetManager().getTweenEngineLogo();
    TextureRegion pluginTR = game.getAssetManager().getPluginBanner();
    TextureRegion generalitatTR = game.getAssetManager().getGeneralitatLogo();
    
    // main components
    titleImage = new Image(titleTR);
    sawImage = new Image(sawTR);
    backgroundAnimalsImage = new Image(backgroundAnimalsTR);
    playIcon = new Image(playTR);
    resetIcon = new Image(resetTR);
    acceptResetIcon = new Image(acceptTR);
    cancelResetIcon = new Image(cancelTR);
    optionsIcon = new Image(optionsTR);
    languageIcon = new Image(languageTR);
    musicIcon = new Image(musicTR);
    soundIcon = new Image(soundTR);
    fontIcon = new Image(fontTR);
    backFromOptionsIcon = new Image(backTR);
    creditsIcon = new Image(creditsTR);
    // main components' properties
    titleImage.setSize(TITLE_WIDTH, TITLE_HEIGHT);
    sawImage.setSize(SAW_WIDTH, SAW_HEIGHT);
    backgroundAnimalsImage.setSize(BACKGROUND_ANIMALS_WIDTH, BACKGROUND_ANIMALS_HEIGHT);
    playIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    resetIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    acceptResetIcon.setSize(ROUNDED_RESET_ICON_WIDTH, ROUNDED_RESET_ICON_HEIGHT);
    cancelResetIcon.setSize(ROUNDED_RESET_ICON_WIDTH, ROUNDED_RESET_ICON_HEIGHT);
    optionsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    musicIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    soundIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    fontIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    languageIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    backFromOptionsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    creditsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    // The x values for the title and saw are already final, and only y changes when they slide.
    // Left-column icons start at INITIAL_ICON_LOCATION_LEFT. With a width of 1280 that is -150,
    // which is beyond the 140-unit icon width, so the icons are fully hidden.
    titleImage.setPosition(TITLE_LOCATION_X, INITIAL_TITLE_LOCATION_Y);
    sawImage.setPosition(SAW_LOCATION_X, INITIAL_SAW_LOCATION_Y);
    backgroundAnimalsImage.setPosition(BACKGROUND_ANIMALS_X, BACKGROUND_ANIMALS_Y);
    playIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, PLAY_ICON_Y);
    resetIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, RESET_ICON_Y);
    acceptResetIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, ACCEPT_ICON_Y);
    cancelResetIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, CANCEL_ICON_Y);
    optionsIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, OPTIONS_ICON_Y);
    backFromOptionsIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, BACK_ICON_Y);
    languageIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, LANGUAGE_ICON_Y);
    creditsIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, CREDITS_ICON_Y);
    // The option icons share rows with the main left column: font with reset, music with options,
    // sound with language, and backFromOptionsIcon with play. The options panel therefore replaces
    // that column row for row.
    fontIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, FONT_ICON_Y_MOBILE);
    musicIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, MUSIC_ICON_Y_MOBILE);
    soundIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, SOUND_ICON_Y_MOBILE);
    // Everything starts untouchable. A tap reaches an icon only after scheduleIconIsTouchable has
    // fired for it.
    titleImage.setTouchable(Touchable.disabled);
    sawImage.setTouchable(Touchable.disabled);
    backgroundAnimalsImage.setTouchable(Touchable.disabled);
    playIcon.setTouchable(Touchable.disabled);
    resetIcon.setTouchable(Touchable.disabled);
    acceptResetIcon.setTouchable(Touchable.disabled);
    cancelResetIcon.setTouchable(Touchable.disabled);
    optionsIcon.setTouchable(Touchable.disabled);
    musicIcon.setTouchable(Touchable.disabled);
    soundIcon.setTouchable(Touchable.disabled);
    fontIcon.setTouchable(Touchable.disabled);
    backFromOptionsIcon.setTouchable(Touchable.disabled);
    languageIcon.setTouchable(Touchable.disabled);
    creditsIcon.setTouchable(Touchable.disabled);
    // credits related components, initially hidden
    backFromCreditsIcon = new Image(backTR);
    zenleBexImage = new Image(zenleBexBannerTR);
    marionaImage = new Image(marionaTR);
    javiImage = new Image(javiTR);
    jordiImage = new Image(jordiTR);
    guillemImage = new Image(guillemTR);
    adamImage = new Image(adamTR);
    marcelImage = new Image(marcelTR);
    olivierImage = new Image(olivierTR);
    russianImage = new Image(russianTR);
    locteamsImage = new Image(locteamsTR);
    dotsIcon = new Image(dotsTR);
    deniseImage = new Image(deniseTR);
    williamImage = new Image(williamTR);
    libgdxImage = new Image(libgdxTR);
    tweenEngineImage = new Image(tweenEngineTR);
    pluginImage = new Image(pluginTR);
    generalitatImage = new Image(generalitatTR);
    // credits related components properties
    backFromCreditsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    zenleBexImage.setSize(MANGO_PROTOCOL_BANNER_WIDTH, MANGO_PROTOCOL_BANNER_HEIGHT);
    marionaImage.setSize(CREDITS_MEMBER_WIDTH, CREDITS_MEMBER_HEIGHT);
    javiImage.setSize(CREDITS_MEMBER_WIDTH, CREDITS_MEMBER_HEIGHT);
    jordiImage.setSize(CREDITS_MEMBER_WIDTH, CREDITS_MEMBER_HEIGHT);
    guillemImage.setSize(CREDITS_COLLAB_WIDTH, CREDITS_COLLAB_HEIGHT);
    adamImage.setSize(CREDITS_COLLAB_WIDTH, CREDITS_COLLAB_HEIGHT);
    marcelImage.setSize(CREDITS_COLLAB_WIDTH, CREDITS_COLLAB_HEIGHT);
    olivierImage.setSize(CREDITS_COLLAB_WIDTH, CREDITS_COLLAB_HEIGHT);
    russianImage.setSize(RUSSIAN_WIDTH, RUSSIAN_HEIGHT);
    locteamsImage.setSize(LOCTEAMS_WIDTH, LOCTEAMS_HEIGHT);
    dotsIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    deniseImage.setSize(DENISE_WIDTH, DENISE_HEIGHT);
    williamImage.setSize(WILLIAM_WIDTH, WILLIAM_HEIGHT);
    libgdxImage.setSize(LIBGDX_WIDTH, LIBGDX_HEIGHT);
    tweenEngineImage.setSize(TWEEN_ENGINE_WIDTH, TWEEN_ENGINE_HEIGHT);
    pluginImage.setSize(PLUGIN_WIDTH, PLUGIN_HEIGHT);
    generalitatImage.setSize(GENERALITAT_WIDTH, GENERALITAT_HEIGHT);
    backFromCreditsIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, BACK_ICON_Y);
    zenleBexImage.setPosition(MANGO_PROTOCOL_CREDITS_X, MANGO_PROTOCOL_CREDITS_Y);
    marionaImage.setPosition(MARIONA_X, MARIONA_Y);
    javiImage.setPosition(JAVI_X, JAVI_Y);
    jordiImage.setPosition(JORDI_X, JORDI_Y);
    guillemImage.setPosition(GUILLEM_X, GUILLEM_Y);
    adamImage.setPosition(ADAM_X, ADAM_Y);
    marcelImage.setPosition(MARCEL_X, MARCEL_Y);
    olivierImage.setPosition(OLIVIER_X, OLIVIER_Y);
    russianImage.setPosition(RUSSIAN_X, RUSSIAN_Y);
    locteamsImage.setPosition(LOCTEAMS_X, LOCTEAMS_Y);
    // dotsIcon waits off the right edge in the bottom row, and backFromCreditsIcon off the left
    // edge in the top row, until the credits open.
    dotsIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, EXIT_ICON_Y);
    deniseImage.setPosition(DENISE_X, DENISE_Y);
    williamImage.setPosition(WILLIAM_X, WILLIAM_Y);
    libgdxImage.setPosition(LIBGDX_X, LIBGDX_Y);
    tweenEngineImage.setPosition(TWEEN_ENGINE_X, TWEEN_ENGINE_Y);
    pluginImage.setPosition(PLUGIN_X, PLUGIN_Y);
    generalitatImage.setPosition(GENERALITAT_X, GENERALITAT_Y);
    backFromCreditsIcon.setTouchable(Touchable.disabled);
    zenleBexImage.setTouchable(Touchable.disabled);
    marionaImage.setTouchable(Touchable.disabled);
    javiImage.setTouchable(Touchable.disabled);
    jordiImage.setTouchable(Touchable.disabled);
    guillemImage.setTouchable(Touchable.disabled);
    adamImage.setTouchable(Touchable.disabled);
    marcelImage.setTouchable(Touchable.disabled);
    olivierImage.setTouchable(Touchable.disabled);
    russianImage.setTouchable(Touchable.disabled);
    locteamsImage.setTouchable(Touchable.disabled);
    dotsIcon.setTouchable(Touchable.disabled);
    deniseImage.setTouchable(Touchable.disabled);
    williamImage.setTouchable(Touchable.disabled);
    libgdxImage.setTouchable(Touchable.disabled);
    tweenEngineImage.setTouchable(Touchable.disabled);
    pluginImage.setTouchable(Touchable.disabled);
    generalitatImage.setTouchable(Touchable.disabled);
    // The credits pages sit at their final places from the start, hidden only by alpha 0. Because
    // they are untouchable, they never catch taps meant for the menu icons beneath them.
    zenleBexImage.getColor().a = 0f;
    marionaImage.getColor().a = 0f;
    javiImage.getColor().a = 0f;
    jordiImage.getColor().a = 0f;
    guillemImage.getColor().a = 0f; 
    adamImage.getColor().a = 0f;
    marcelImage.getColor().a = 0f;
    olivierImage.getColor().a = 0f;
    russianImage.getColor().a = 0f;
    locteamsImage.getColor().a = 0f;
    deniseImage.getColor().a = 0f;
    williamImage.getColor().a = 0f;
    libgdxImage.getColor().a = 0f;
    tweenEngineImage.getColor().a = 0f;
    pluginImage.getColor().a = 0f;
    generalitatImage.getColor().a = 0f;
    // 0.75 is the resting opacity of the background animals. blurBackgroundAnimals lowers it to
    // 0.35, and unblurBackgroundAnimals brings it back to this value.
    backgroundAnimalsImage.getColor().a = 0.75f;
    // Makes the saw rotate about its own centre instead of its lower-left corner.
    sawImage.setOrigin(SAW_WIDTH/2, SAW_HEIGHT/2);
    
    // menu background
    Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
    pixmap.setColor(new Color(MENU_BACKGROUND_COLOR));
    pixmap.fill();
    menuBackground = new Table();
    // Sized from the window's pixel dimensions through Gdx.graphics, not from the stage's world
    // size.
    menuBackground.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    menuBackground.setPosition(0, 0);
    backgroundTexture = new Texture(pixmap);
    pixmap.dispose();
    menuBackground.setBackground(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));
    
    // main menu -> game transition effect
    Pixmap pixmapFade = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
    // Black when returning from the game and white otherwise, matching the clear colour that
    // render() picks from gameTransition at this point.
    pixmapFade.setColor(new Color(gameTransition ? Color.BLACK : Color.WHITE));
    pixmapFade.fill();
    fadingTable.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    fadingTable.setPosition(0, 0);
    fadeTexture = new Texture(pixmapFade);
    pixmapFade.dispose();
    fadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(fadeTexture)));
    // After 0.5 s the flag switches render() to a black clear colour. The overlay then fades out
    // over 0.5 s and uncovers the menu.
    fadingTable.addAction(Actions.sequence(
        Actions.delay(0.5f),
        new Action() {
          @Override
          public boolean act(float delta) {
            gameTransition = true;
            return true;
          }
        },
        Actions.fadeOut(0.5f)));
    
    /**
     * initial activation for menu icons
     */
    scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
      scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
      scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
    }
    
    /**
     * Ontouchdown handlers for the menu icons
     */
    playIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // disable menu icons to prevent simultaneous effects
        playIcon.setTouchable(Touchable.disabled);
        resetIcon.setTouchable(Touchable.disabled);
        optionsIcon.setTouchable(Touchable.disabled);
        languageIcon.setTouchable(Touchable.disabled);
        creditsIcon.setTouchable(Touchable.disabled);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          moreIcon.setTouchable(Touchable.disabled);
          rateIcon.setTouchable(Touchable.disabled);
          achievementsIcon.setTouchable(Touchable.disabled);
        }
        // move menu components
        play();
        hideMenuComponents();
        return true;
      }
    });
    // resetIcon stays where it is while the rest of the menu gives way to an accept and cancel
    // pair, which become touchable 0.5 s later. resetIcon stays disabled until one of the pair is
    // tapped.
    resetIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // disable all main menu icons but acceptResetIcon & cancelResetIcon
        playIcon.setTouchable(Touchable.disabled);
        resetIcon.setTouchable(Touchable.disabled);
        optionsIcon.setTouchable(Touchable.disabled);
        languageIcon.setTouchable(Touchable.disabled);
        creditsIcon.setTouchable(Touchable.disabled);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          moreIcon.setTouchable(Touchable.disabled);
          rateIcon.setTouchable(Touchable.disabled);
          achievementsIcon.setTouchable(Touchable.disabled);
        }
        // show accept and cancel reset icons
        showResetIcons();
        // enable both acceptResetIcon & cancelResetIcon
        scheduleIconIsTouchable(acceptResetIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(cancelResetIcon, Touchable.enabled, 0.5f);
        return true;
      }
    });
    // InfoManager.resetGame() runs before the menu comes back. Accept and cancel then share the
    // same return path and turn the main icons back on 0.5 s later.
    acceptResetIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.DIALOG_SELECTION, false);
        // disable both acceptResetIcon & cancelResetIcon
        acceptResetIcon.setTouchable(Touchable.disabled);
        cancelResetIcon.setTouchable(Touchable.disabled);
        // reset game
        InfoManager.resetGame();
        // enable all main menu icons
        showMenuIconsAfterResetGame();
        scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
        }
        return true;
      }
    });
    // Same return path as accept, without resetting the saved game.
    cancelResetIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.DESELECT_ITEM, false);
        // disable both acceptResetIcon & cancelResetIcon
        acceptResetIcon.setTouchable(Touchable.disabled);
        cancelResetIcon.setTouchable(Touchable.disabled);
        // show all main menu icons but accept and cancel
        showMenuIconsAfterResetGame();
        // enable all main menu icons
        scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
        }
        return true;
      }
    });
    // Unlike the other main icons, this handler does not disable its siblings itself.
    // showLanguages() does that when opening, and setLanguageSelected() when closing.
    languageIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // show available languages, or return to menu if already shown
        showLanguages();
        return true;
      }
    });
    // Disables the main icons and slides them out. The back, font, music and sound icons slide in
    // and become touchable after 0.5 s.
    optionsIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // disable menu icons to prevent simultaneous effects
        playIcon.setTouchable(Touchable.disabled);
        resetIcon.setTouchable(Touchable.disabled);
        optionsIcon.setTouchable(Touchable.disabled);
        languageIcon.setTouchable(Touchable.disabled);
        creditsIcon.setTouchable(Touchable.disabled);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          moreIcon.setTouchable(Touchable.disabled);
          rateIcon.setTouchable(Touchable.disabled);
          achievementsIcon.setTouchable(Touchable.disabled);
        }
        // show options menu
        showOptions();
        scheduleIconIsTouchable(backFromOptionsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(musicIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(soundIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(fontIcon, Touchable.enabled, 0.5f);
        return true;
      }
    });
    // Reverses the options panel: its four icons are disabled at once, and the main icons come
    // back and are enabled after 0.5 s.
    backFromOptionsIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        backFromOptionsIcon.setTouchable(Touchable.disabled);
        musicIcon.setTouchable(Touchable.disabled);
        soundIcon.setTouchable(Touchable.disabled);
        fontIcon.setTouchable(Touchable.disabled);
        // back to menu
        showMenuComponentsAfterOptions();
        scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
        }
        return true;
      }
    });
    // The flag is toggled first, so the checks below read the new state. When music turns on and
    // no track is set, the menu music starts again. The key sound plays only if sound is enabled.
    musicIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.toggleMusicEnabled();
        if (Agatha.SOUND_ENABLED) AudioManager.playSound(SoundName.KEY_PRESS, false);
        if (Agatha.MUSIC_ENABLED){
          musicIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.MUSIC, true)));
          if (!AudioManager.isMusicSet()) AudioManager.playMusic(MusicName.MENU_MAIN, 0.f, 0f, true);
        }
        else musicIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.MUSIC, false)));
        return true;
      }
    });
    // Toggled before the check, so the key sound plays when sound has just been turned on, and
    // turning it off makes no sound.
    soundIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.toggleSoundEnabled();
        if (Agatha.SOUND_ENABLED){
          AudioManager.playSound(SoundName.KEY_PRESS, false);
          soundIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.SOUND, true)));
        }
        else soundIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.SOUND, false)));
        return true;
      }
    });
    // Taps are ignored while the game language is Russian or Korean; for those languages the font
    // is set by the language option listener. Otherwise GameSettings.toggleFont(false) returns the
    // new font, and its lower-cased name selects the icon.
    fontIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!LanguageManager.instance.getGameLanguage().equals(LanguageName.RU) && !LanguageManager.instance.getGameLanguage().equals(LanguageName.KO)) {
          AudioManager.playSound(SoundName.KEY_PRESS, false);
          fontIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.FONT, GameSettings.toggleFont(false).toString().toLowerCase())));
        }
        return true;
      }
    });
    // Disables the main icons, and showCredits() then shows the first page. The back and dots
    // icons become touchable after 0.5 s.
    creditsIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // disable menu icons to prevent simultaneous effects
        playIcon.setTouchable(Touchable.disabled);
        resetIcon.setTouchable(Touchable.disabled);
        languageIcon.setTouchable(Touchable.disabled);
        optionsIcon.setTouchable(Touchable.disabled);
        creditsIcon.setTouchable(Touchable.disabled);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          moreIcon.setTouchable(Touchable.disabled);
          rateIcon.setTouchable(Touchable.disabled);
          achievementsIcon.setTouchable(Touchable.disabled);
        }
        // turn on credits menu
        showCredits();
        scheduleIconIsTouchable(backFromCreditsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(dotsIcon, Touchable.enabled, 0.5f);
        return true;
      }
    });
    // Each of these hands the tap to the platform services object. None of them changes menu state
    // or touch handling.
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      moreIcon.addListener(new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          AudioManager.playSound(SoundName.KEY_PRESS, false);
          Agatha.gamePlatformServices.moreGames();
          return true;
        }
      });
      rateIcon.addListener(new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          AudioManager.playSound(SoundName.KEY_PRESS, false);
          Agatha.gamePlatformServices.rate();
          return true;
        }
      });
      achievementsIcon.addListener(new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          AudioManager.playSound(SoundName.KEY_PRESS, false);
          Agatha.gamePlatformServices.showAchievements();
          return true;
        }
      });
    }
    // Leaves the credits from whichever page is shown. Back and dots are disabled at once, and the
    // main icons are enabled after 0.5 s.
    backFromCreditsIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        backFromCreditsIcon.setTouchable(Touchable.disabled);
        dotsIcon.setTouchable(Touchable.disabled);
        // exit credits menu
        showMenuComponentsAfterCredits();
        scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
        scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
        if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
          scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
          scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
        }
        return true;
      }
    });
    // Advances one credits page. Back and dots stay disabled for 1 s. By then the outgoing page
    // has faded out, which takes 0.5 s, and the incoming page is halfway through its fade-in,
    // which starts at 0.75 s.
    dotsIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        // disable back and dots to prevent simultaneous effects
        backFromCreditsIcon.setTouchable(Touchable.disabled);
        dotsIcon.setTouchable(Touchable.disabled);
        // next credits page
        showCredits();
        scheduleIconIsTouchable(backFromCreditsIcon, Touchable.enabled, 1f);
        scheduleIconIsTouchable(dotsIcon, Touchable.enabled, 1f);
        return true;
      }
    });
    
    // add main menu Actors to the Stage
    stage.addActor(menuBackground);
    stage.addActor(backgroundAnimalsImage);
    stage.addActor(sawImage);
    stage.addActor(titleImage);
    stage.addActor(playIcon);
    stage.addActor(resetIcon);
    stage.addActor(acceptResetIcon);
    stage.addActor(cancelResetIcon);
    stage.addActor(languageIcon);
    stage.addActor(optionsIcon);
    stage.addActor(musicIcon);
    stage.addActor(soundIcon);
    stage.addActor(fontIcon);
    stage.addActor(backFromOptionsIcon);
    stage.addActor(creditsIcon);
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      stage.addActor(moreIcon);
      stage.addActor(rateIcon);
      stage.addActor(achievementsIcon);
    }
    // Added after the main menu actors and before the credits actors. The overlay therefore covers
    // the menu during fades, while the credits actors draw above it.
    stage.addActor(fadingTable);
    // add credits Actors to the Stage
    stage.addActor(backFromCreditsIcon);
    stage.addActor(zenleBexImage);
    stage.addActor(marionaImage);
    stage.addActor(javiImage);
    stage.addActor(jordiImage);
    stage.addActor(guillemImage);
    stage.addActor(adamImage);
    stage.addActor(marcelImage);
    stage.addActor(olivierImage);
    stage.addActor(russianImage);
    stage.addActor(locteamsImage);
    stage.addActor(dotsIcon);
    stage.addActor(deniseImage);
    stage.addActor(williamImage);
    stage.addActor(libgdxImage);
    stage.addActor(tweenEngineImage);
    stage.addActor(pluginImage);
    stage.addActor(generalitatImage);
    // With end set, the menu opens on the first credits page. The back icon then brings in the
    // main menu through showMenuComponentsAfterCredits.
    if (!gameEnded) showMenuComponents();
    else {
      showCredits();
      scheduleIconIsTouchable(backFromCreditsIcon, Touchable.enabled, 0.5f);
      scheduleIconIsTouchable(dotsIcon, Touchable.enabled, 0.5f);
    }
  }

  /**
   * Only the two viewport statics change here. The sizes and positions derived at construction are
   * not recomputed, and FitViewport rescales the whole stage to the new window size.
   */
  @Override
  public void resize(int width, int height) {
    super.resize(width, height);
    VIEWPORT_WIDTH = viewport.width;
    VIEWPORT_HEIGHT = viewport.height;
    stage.getViewport().update(width, height);
  }

  /**
   * Each frame runs in this order: clear, spin the saw, act and draw the stage, then advance the
   * music volume and the tweens. Tween changes made after the draw appear in the next frame. The
   * stage's own actions, such as scheduled touch handling and the overlay fades, advance in
   * stage.act.
   */
  @Override
  public void render(float delta) {
    if(gameTransition) Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    else Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    
    // animated saw
    sawImage.rotateBy(1000f * delta * SAW_RPS);

    // update & draw stage
    stage.act(delta);
    stage.draw();
    
    // update music volume transition
    AudioManager.updateMusicVolume(delta);
    // update menu related tweens
    tweenManager.update(delta);

  }

  /**
   * The null checks cover a dispose() that runs before show() has created the textures.
   */
  @Override
  public void dispose() {
    // The stage and the background and fade textures are released here.
    if(stage != null) stage.dispose();
    if(backgroundTexture != null) backgroundTexture.dispose();
    if(fadeTexture != null) fadeTexture.dispose();
  }

  /**
   * Action performed when pressing the play button, starts game screen
   */
  private void play() {
    // AudioManager.stopMusic is called with 1f, the same 1 s the overlay waits before it fades in.
    AudioManager.stopMusic(1f);
    Pixmap pixmapFade = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
    pixmapFade.setColor(new Color(Color.BLACK));
    pixmapFade.fill();
    // The black layer replaces the first fade texture, which is released.
    fadeTexture.dispose();
    fadeTexture = new Texture(pixmapFade);
    pixmapFade.dispose();
    fadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(fadeTexture)));
    // The overlay waits 1 s while the actors slide out, then fades in to opaque black over 0.5 s
    // starting from the alpha 0 left by the intro fade. It then sets the black clear colour, waits
    // 0.5 s more and sets the GameScreen, 2 s after the tap.
    fadingTable.addAction(Actions.sequence(
        Actions.delay(1f),
        Actions.fadeIn(0.5f),
        new Action() {
          @Override
          public boolean act(float delta) {
            gameTransition = true;
            return true;
          }
        },
        Actions.delay(0.5f),
        new Action() {
          @Override
          public boolean act(float delta) {
            // The second argument tells GameScreen whether InfoManager reports a saved game.
            game.setScreen(new GameScreen(game, InfoManager.existsSaveGame()));
            return true;
          }
        }));
  }
  
  /**
   * Action performed when hitting the language button in the menu,
   * either to show all available languages or restore the menu
   */
  private void showLanguages(){
    // The branch depends on selectingLanguage, which changes only through delayed actions.
    // languageIcon is disabled over both 0.5 s windows, so it cannot be tapped while the flag is
    // out of step with the screen.
    if (!selectingLanguage){
      playIcon.setTouchable(Touchable.disabled);
      resetIcon.setTouchable(Touchable.disabled);
      languageIcon.setTouchable(Touchable.disabled);
      optionsIcon.setTouchable(Touchable.disabled);
      creditsIcon.setTouchable(Touchable.disabled);
      if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
        moreIcon.setTouchable(Touchable.disabled);
        rateIcon.setTouchable(Touchable.disabled);
        achievementsIcon.setTouchable(Touchable.disabled);
      }
      // add allowed languages to stage and set visible, after taking the previous set off it
      if (languageOptionIcons != null) for (Image languageOptionIcon : languageOptionIcons) languageOptionIcon.remove();
      languageOptionIcons = new ArrayList<Image>();
      int slot = 0;
      // The current language is left out, so the list holds one icon per other language. The slot
      // index counts only the added languages, which keeps the slots contiguous from 0.
      for (final LanguageName language : LanguageName.values()){
        if (!language.equals(LanguageManager.instance.getGameLanguage())){
          languageOptionIcons.add(createLanguageOptionIcon(language, slot));
          slot++;
        }
      }
      // Added after every other actor, so the options draw on top. They become touchable 0.5 s
      // after opening, as their slide-in starts.
      for (Image languageOptionIcon : languageOptionIcons) stage.addActor(languageOptionIcon);
      for (Image languageOptionIcon : languageOptionIcons) scheduleIconIsTouchable(languageOptionIcon, Touchable.enabled, 0.5f);
      // enable language icon after shuffle
      languageIcon.addAction(Actions.sequence(
          Actions.delay(0.5f),
          new Action() {
            @Override
            public boolean act(float delta) {
              selectingLanguage = true;
              languageIcon.setTouchable(Touchable.enabled);
              return true;
            }
          }));
      // Runs only after the list is complete, because showLanguageIcons takes its delay count from
      // languageOptionIcons.size().
      showLanguageIcons();
    }
    // return to menu, language not changed
    else if (selectingLanguage) {
      // Closing without a choice re-applies the current language, which runs the same re-enable
      // path as a real choice.
      setLanguageSelected(LanguageManager.instance.getGameLanguage());
      showMenuIconsAfterLanguageSelection();
    }
  }
  
  /**
   * Creates one language option off-screen and disabled. Its position comes from 'slot' and its
   * texture from 'language'.
   */
  private Image createLanguageOptionIcon(final LanguageName language, final int slot){
    // create a new languageOptionIcon within the corresponding position and return it
    Image languageOptionIcon = new Image();
    languageOptionIcon.setSize(SQUARED_ICON_WIDTH, SQUARED_ICON_HEIGHT);
    languageOptionIcon.setTouchable(Touchable.disabled);  
    // Each language with a case gets its own language icon texture. A language without a case
    // keeps the empty Image, which draws nothing.
    switch (language){
      case ES:
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.ES)));
        break;
      case CA: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.CA)));
        break;
      case EN: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.EN)));
        break;
      case RU: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.RU)));
        break;
      case DE: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.DE)));
        break;
      case FR: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.FR)));
        break;
      case IT: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.IT)));
        break;
      case KO: 
        languageOptionIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, LanguageName.KO)));
        break;
      default: 
        break;
    }
    // Slots 0 to 2 form the left column in the play, reset and options rows. Slots 3 to 6 form the
    // right column from top to bottom, using the credits, reset, options and bottom rows. Each
    // icon starts off-screen on its own side. With eight languages, the seven options fill slots 0
    // to 6; a slot above 6 keeps the Image's default position.
    switch (slot){
      case 0: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, PLAY_ICON_Y); break;
      case 1: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, RESET_ICON_Y); break;
      case 2: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_LEFT, OPTIONS_ICON_Y); break;
      case 3: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, CREDITS_ICON_Y); break;
      case 4: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, RESET_ICON_Y); break;
      case 5: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, OPTIONS_ICON_Y); break;
      case 6: languageOptionIcon.setPosition(INITIAL_ICON_LOCATION_RIGHT, EXIT_ICON_Y); break;
      default: break;
    }
    // A chosen option sets the language, starts the return to the menu and then adjusts the font.
    // Russian and Korean each switch to the font the code compares against for them, unless it is
    // already active. Any other language switches away from the Korean font if it is active. Each
    // switch redraws the font icon from the name toggleFont(true) returns.
    languageOptionIcon.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        AudioManager.playSound(SoundName.KEY_PRESS, false);
        languageOptionIcon.setTouchable(Touchable.disabled);
        // set chosen language
        setLanguageSelected(language);
        // return to main menu
        showMenuIconsAfterLanguageSelection();
        // set font and main icons regarding new language
        if (language.equals(LanguageName.RU) && !GameSettings.currentFont.equals(FontName.OMG_WILLIAM))
          fontIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.FONT, GameSettings.toggleFont(true).toString().toLowerCase())));
        else if (language.equals(LanguageName.KO) && !GameSettings.currentFont.equals(FontName.GABIA_SOLMEE))
          fontIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.FONT, GameSettings.toggleFont(true).toString().toLowerCase())));
        else if (!language.equals(LanguageName.RU) && !language.equals(LanguageName.KO) && GameSettings.currentFont.equals(FontName.GABIA_SOLMEE))
          fontIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.FONT, GameSettings.toggleFont(true).toString().toLowerCase())));
        // The reset icon texture depends on the language, so it is fetched again for the chosen
        // one.
        resetIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.RESET, language)));
        return true;
      }
    });
    return languageOptionIcon;
  }
  
  /**
   * Shared by a real choice and by closing the chooser unchanged. It disables every option and the
   * language icon at once, so no second choice can land during the return slide. It then sets the
   * language and schedules the main icons for 0.5 s later. selectingLanguage is cleared by a
   * separate action after the same 0.5 s.
   */
  private void setLanguageSelected(final LanguageName language){
    languageIcon.setTouchable(Touchable.disabled);
    for (Image languageOptionIcon : languageOptionIcons) languageOptionIcon.setTouchable(Touchable.disabled);
    // set new language selected in preferences and change languageIcon Drawable
    LanguageManager.instance.setGameLanguage(language);
    languageIcon.setDrawable(new TextureRegionDrawable(game.getAssetManager().getMenuIcon(MenuIconName.LANGUAGE, language)));
    // activate main menu icons
    scheduleIconIsTouchable(playIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(resetIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(optionsIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(languageIcon, Touchable.enabled, 0.5f);
    scheduleIconIsTouchable(creditsIcon, Touchable.enabled, 0.5f);
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      scheduleIconIsTouchable(moreIcon, Touchable.enabled, 0.5f);
      scheduleIconIsTouchable(rateIcon, Touchable.enabled, 0.5f);
      scheduleIconIsTouchable(achievementsIcon, Touchable.enabled, 0.5f);
    }
    languageIcon.addAction(Actions.sequence(
        Actions.delay(0.5f),
        new Action() {
          @Override
          public boolean act(float delta) {
            selectingLanguage = false;
            return true;
          }
        }));
  }

  /**
   * The main icons slide to their off-screen columns in shuffled order, and 0.25 s later the four
   * option icons slide to ICON_X_LEFT. Each Timeline pushes exactly as many tweens as its
   * getDelays count, because delays.remove(0) on an empty list throws.
   */
  private void showOptions(){
    List<Float> delays;
    Back back = Back.INOUT;
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      // 8 covers the five shared main icons plus the three mobile ones; the desktop branch uses 5.
      delays = getDelays(8);
      Timeline.createParallel()     
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
         .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(5);
      Timeline.createParallel()      
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    }
    // Example: delays of 0.05, 0.1, 0.025 and 0.075 give start times of 0.3, 0.35, 0.275 and 0.325
    // s for back, font, music and sound.
    delays = getDelays(4);
    Timeline.createParallel() 
      .push(Tween.to(backFromOptionsIcon, IMAGE_POSITION_X, .5f)
        .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
      .push(Tween.to(fontIcon, IMAGE_POSITION_X, .5f)
        .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
      .push(Tween.to(musicIcon, IMAGE_POSITION_X, .5f)
        .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
      .push(Tween.to(soundIcon, IMAGE_POSITION_X, .5f)
        .delay(0.25f + delays.remove(0)).target(ICON_X_LEFT).ease(back))
    .start(tweenManager);
  }

  /**
   * The reverse of showOptions. The option icons leave first, and the main icons follow 0.25 s
   * after their own stagger, landing at ICON_X_LEFT or ICON_X_RIGHT.
   */
  private void showMenuComponentsAfterOptions(){
    List<Float> delays;
    Back back = Back.INOUT;
    // back to original positions
    delays = getDelays(4);
    Timeline.createParallel() 
      .push(Tween.to(backFromOptionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
      .push(Tween.to(fontIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
      .push(Tween.to(musicIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
      .push(Tween.to(soundIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
    .start(tweenManager);
    // bounce in
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      delays = getDelays(8);
      Timeline.createParallel()      
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
         .delay(0.25f + delays.remove(0)).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(5);
      Timeline.createParallel()      
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0)).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    }
  }
  
  /**
   * Shows all menu Actors with animation (wake and bounce in)
   */
  private void showMenuComponents(){
    List<Float> delays ; 
    // Back.OUT overshoots the target and settles back, which gives the icons their bounce on
    // arrival.
    Back back = Back.OUT;
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      delays = getDelays(8);
      // The saw starts at 1.5 s and the title at 2 s, each moving for 0.5 s. The icons start at
      // 2.5 s plus the stagger, 2.525 to 2.7 s on mobile, so they begin once the title has landed.
      Timeline.createParallel()
        .push(Tween.to(this.titleImage, IMAGE_POSITION_Y, .5f)
          .delay(2f).target(TITLE_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(this.sawImage, IMAGE_POSITION_Y, .5f)
          .delay(1.5f).target(SAW_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+2.5f).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(5);
      Timeline.createParallel()      
        .push(Tween.to(this.titleImage, IMAGE_POSITION_Y, .5f)
            .delay(2f).target(TITLE_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(this.sawImage, IMAGE_POSITION_Y, .5f)
            .delay(1.5f).target(SAW_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)+2.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)+2.5f).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    }
  }

  /**
   * Hides all main Actors with animation (no wake up)
   */
  private void hideMenuComponents(){
    List<Float> delays;
    Back back = Back.INOUT;
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      delays = getDelays(8);
      // The title first hops 20 units above its resting row in 0.25 s. In the next 0.25 s it
      // leaves through the top while the saw drops out through the bottom. The icon slides run
      // alongside this sequence and start within the first 0.2 s.
      Timeline.createParallel()
        .beginSequence()
          .push(Tween.to(titleImage, IMAGE_POSITION_Y, .25f)
            .target(TITLE_LOCATION_Y + 20).ease(Expo.OUT))
          .beginParallel()
            .push(Tween.to(titleImage, IMAGE_POSITION_Y, .25f)
              .target(INITIAL_TITLE_LOCATION_Y).ease(Linear.INOUT))
            .push(Tween.to(sawImage, IMAGE_POSITION_Y, .25f)
              .target(INITIAL_SAW_LOCATION_Y).ease(Linear.INOUT))
          .end()
        .end()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(5);
      Timeline.createParallel()
        .beginSequence()
          .push(Tween.to(titleImage, IMAGE_POSITION_Y, .25f)
            .target(TITLE_LOCATION_Y + 20).ease(Expo.OUT))
          .beginParallel()
            .push(Tween.to(titleImage, IMAGE_POSITION_Y, .25f)
              .target(INITIAL_TITLE_LOCATION_Y).ease(Linear.INOUT))
            .push(Tween.to(sawImage, IMAGE_POSITION_Y, .25f)
              .target(INITIAL_SAW_LOCATION_Y).ease(Linear.INOUT))
          .end()
        .end()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    }
  }

  /**
   * Translates acceptReset & cancelReset icons with animation
   */
  private void showResetIcons(){
    // resetIcon is in neither Timeline, so it stays put while the other main icons leave. 7 counts
    // the four remaining shared icons plus the three mobile ones.
    List<Float> delays;
    Back back = Back.INOUT;
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      delays = getDelays(7);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(4);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    }
    // Accept and cancel slide in after 0.25 s plus the stagger, to x = 0.0635 of the width (81
    // with 1280). They sit in rows at 0.3519 and 0.1667 of the height, 253 and 120 with 720, which
    // fills the space below the reset icon at 387.
    delays = getDelays(2);
    Timeline.createParallel()
      .push(Tween.to(acceptResetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ACCEPT_ICON_X).ease(back))
      .push(Tween.to(cancelResetIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0)).target(CANCEL_ICON_X).ease(back))
    .start(tweenManager);
  }

  /**
   * Translates main menu icons (excepting title and saw) back in and moves accept & cancel icons away with bounceIn animation
   */
  private void showMenuIconsAfterResetGame(){
    // Accept and cancel both return to INITIAL_ICON_LOCATION_LEFT, off the left edge. The other
    // icons come back 0.25 s after their stagger; resetIcon is left alone because it never moved.
    List<Float> delays = getDelays(2);
    Back back = Back.INOUT;
    Timeline.createParallel()
      .push(Tween.to(acceptResetIcon, IMAGE_POSITION_X, .5f)
        .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
      .push(Tween.to(cancelResetIcon, IMAGE_POSITION_X, .5f)
        .delay(delays.remove(0)).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
    .start(tweenManager);
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      delays = getDelays(7);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0)).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0)).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(4);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
            .delay(delays.remove(0) + 0.25f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
            .delay(0.25f + delays.remove(0)).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    }
  }
  
  /**
   * Show all shuffled language icons, translating them with animation, and move main icons as well
   */
  private void showLanguageIcons(){
    List<Float> delays;
    Back back = Back.INOUT;
    // hide main icons but languageIcon
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      // 7 and 4 count the leaving icons. languageIcon stays on screen so it can close the chooser.
      delays = getDelays(7);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0f + delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
          .delay(0f + delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(4);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0f).target(INITIAL_ICON_LOCATION_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0f + delays.remove(0)).target(INITIAL_ICON_LOCATION_RIGHT).ease(back))
      .start(tweenManager);
    }
    // introduce language options
    delays = getDelays(languageOptionIcons.size());
    // One delay per option, so the loop uses up the list exactly. Options start at 0.5 s plus the
    // stagger, after the main icons have begun leaving. A slot below 3 goes to the left column and
    // the rest to the right, matching the sides set in createLanguageOptionIcon.
    for (int slot = 0; slot < languageOptionIcons.size(); slot++){
      boolean leftPosition = slot < 3;
      Tween.to(languageOptionIcons.get(slot), IMAGE_POSITION_X, .5f)
      .delay(delays.remove(0) + 0.5f).target(leftPosition ? ICON_X_LEFT : ICON_X_RIGHT).ease(back)
      .start(tweenManager);
    }
  }
  
  /**
   * Translates all language icons back to default location. 
   * Translates main menu icons back to default position with bounce animation
   */
  private void showMenuIconsAfterLanguageSelection(){
    List<Float> delays;
    Back back = Back.INOUT;
    // move language icons back out, with a delay
    delays = getDelays(languageOptionIcons.size());
    // Each option slides back to the side it came from, starting 0.5 s plus the stagger after the
    // call. The icons stay on the stage off-screen until the next opening removes them.
    for (int slot = 0; slot < languageOptionIcons.size(); slot++){
      boolean leftPosition = slot < 3;
      Tween.to(languageOptionIcons.get(slot), IMAGE_POSITION_X, .5f)
      .delay(delays.remove(0) + 0.5f).target(leftPosition ? INITIAL_ICON_LOCATION_LEFT : INITIAL_ICON_LOCATION_RIGHT).ease(back)
      .start(tweenManager);
    }
    // introduce main icons again afterwards but languageIcon, with a delay
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      // The main icons start at 0.75 s plus the stagger, 0.25 s after the options begin leaving.
      delays = getDelays(7);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0) + 0.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0) + 0.5f).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(4);
      Timeline.createParallel()
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0) + 0.25f + 0.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(0.25f + delays.remove(0) + 0.5f).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    }
  }
  
  /**
   * Each call advances one step through a fixed page cycle: studio, collaborators, Russian team,
   * localization teams, fonts, engines, financing, then studio again. The first call, with
   * showingCredits false, also hides the menu, dims the animals and slides back and dots in. On
   * later calls the current page fades out over 0.5 s while the next page waits 0.75 s, leaving a
   * 0.25 s gap with no page shown.
   */
  private void showCredits(){
    
    if (!showingCredits){
      hideMenuComponents();
      blurBackgroundAnimals();
      // show studio credits
      Tween.to(zenleBexImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT).start(tweenManager);
      Tween.to(marionaImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT).start(tweenManager);
      Tween.to(javiImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT).start(tweenManager);
      Tween.to(jordiImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT).start(tweenManager);
      // show back icon and next credits icon
      Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).delay(.75f).target(ICON_X_LEFT).ease(Back.INOUT).start(tweenManager);
      Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).delay(.75f).target(ICON_X_RIGHT).ease(Back.INOUT).start(tweenManager);
      // Only one page flag is set here; the else-if chain below finds it on the next call.
      showingCredits = true;
      showingStudioCredits = true;
    }
    // continue iterating on credits
    else if (showingStudioCredits) {
      // hide studio credits
      Timeline.createParallel()
      .push(Tween.to(zenleBexImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(marionaImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(javiImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(jordiImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show collaborators
      .push(Tween.to(guillemImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(adamImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(marcelImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(olivierImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingStudioCredits = false;
      showingCollaboratorCredits = true;
    } 
    else if (showingCollaboratorCredits){
      // hide collaborator staff
      Timeline.createParallel()
      .push(Tween.to(guillemImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(adamImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(marcelImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(olivierImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show Russian staff
      .push(Tween.to(russianImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingCollaboratorCredits = false;
      showingRussianCredits = true;
    }
    else if (showingRussianCredits){
      // hide Russian staff
      Timeline.createParallel()
      .push(Tween.to(russianImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show localization teams credits
      .push(Tween.to(locteamsImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingRussianCredits = false;
      showingLocTeamsCredits = true;
    }
    else if (showingLocTeamsCredits){
      // hide localization teams credits
      Timeline.createParallel()
      .push(Tween.to(locteamsImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show fonts credits
      .push(Tween.to(deniseImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(williamImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingLocTeamsCredits = false;
      showingFontsCredits = true;
    }
    else if (showingFontsCredits){
      // hide fonts credits
      Timeline.createParallel()
      .push(Tween.to(deniseImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(williamImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show engines
      .push(Tween.to(libgdxImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(tweenEngineImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingFontsCredits = false;
      showingEngineCredits = true;
    }
    else if (showingEngineCredits){
      // hide engines
      Timeline.createParallel()
      .push(Tween.to(libgdxImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(tweenEngineImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show plugin and financing credits
      .push(Tween.to(pluginImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(generalitatImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      showingEngineCredits = false;
      showingFinancingCredits = true;
    }
    else if (showingFinancingCredits){
      // hide financing AND plugin credits
      Timeline.createParallel()
      .push(Tween.to(pluginImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(generalitatImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      // show studio credits again
      .push(Tween.to(zenleBexImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(marionaImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(javiImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .push(Tween.to(jordiImage, IMAGE_ALPHA, .5f).delay(.75f).target(1f).ease(Linear.INOUT))
      .start(tweenManager);
      // Financing leads back to the studio page, so the cycle repeats for as long as dots is
      // tapped.
      showingFinancingCredits = false;
      showingStudioCredits = true;
    }
  }
  
  /**
   * Hides the last shown set of credits along with the back and dots icons.
   * Shows menu components with bounce animation.
   */
  private void showMenuComponentsAfterCredits(){
    
    // Only the branch for the page now shown runs: it fades that page and slides back and dots
    // off. If no page flag is set, no branch runs and only the menu comes back.
    if (showingStudioCredits){
      // hide back, dots and studio credits
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(zenleBexImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(marionaImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(javiImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(jordiImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingStudioCredits = false;
    } 
    else if (showingCollaboratorCredits){
      // hide back, dots and collaborator staff
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(guillemImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(adamImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(olivierImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(marcelImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingCollaboratorCredits = false;
    }
    else if (showingRussianCredits){
      // hide back, dots and Russian staff
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(russianImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingRussianCredits = false;
    }
    else if (showingLocTeamsCredits){
      // hide back, dots and localization teams credits
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(locteamsImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingLocTeamsCredits = false;
    }
    else if (showingFontsCredits){
      // hide back, dots and fonts credits
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(deniseImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(williamImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingFontsCredits = false;
    }
    else if (showingEngineCredits){
      // hide back, dots and engine credits
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(libgdxImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(tweenEngineImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingEngineCredits = false;
    }
    else if (showingFinancingCredits){
      // hide back, dots and plugin and financing credits
      Timeline.createParallel()
      .push(Tween.to(backFromCreditsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_LEFT).ease(Back.INOUT))
      .push(Tween.to(dotsIcon, IMAGE_POSITION_X, .5f).target(INITIAL_ICON_LOCATION_RIGHT).ease(Back.INOUT))
      .push(Tween.to(pluginImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .push(Tween.to(generalitatImage, IMAGE_ALPHA, .5f).target(0f).ease(Linear.INOUT))
      .start(tweenManager);
      showingFinancingCredits = false;
    }

    // Cleared so that the next credits tap starts again from the first page and hides the menu.
    showingCredits = false;
    // The unblur waits 0.5 s, so the animals regain their opacity once the credits page has faded.
    unblurBackgroundAnimals();
    // show title, saw and main icons again
    Back back = Back.OUT;
    List<Float> delays;
    if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android){
      // Faster than the first entry: the saw starts at 0.75 s, the title at 1.25 s and the icons
      // at 1.5 s plus the stagger, all after the 0.5 s credits fade-out.
      delays = getDelays(8);
      Timeline.createParallel()
        .push(Tween.to(titleImage, IMAGE_POSITION_Y, .5f).delay(1.25f)
          .target(TITLE_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(sawImage, IMAGE_POSITION_Y, .5f)
          .delay(.75f).target(SAW_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(moreIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(rateIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_RIGHT).ease(back))
        .push(Tween.to(achievementsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    } else {
      delays = getDelays(5);
      Timeline.createParallel()
        .push(Tween.to(titleImage, IMAGE_POSITION_Y, .5f).delay(1.25f)
          .target(TITLE_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(sawImage, IMAGE_POSITION_Y, .5F)
          .delay(.75f).target(SAW_LOCATION_Y).ease(Back.OUT))
        .push(Tween.to(playIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(resetIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(optionsIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(languageIcon, IMAGE_POSITION_X, .5f)
          .delay(delays.remove(0)+1.5f).target(ICON_X_LEFT).ease(back))
        .push(Tween.to(creditsIcon, IMAGE_POSITION_X, .5f)
          .delay(1.5f+delays.remove(0)).target(ICON_X_RIGHT).ease(back))
      .start(tweenManager);
    }
  }

  /**
   * Returns a list of delays (whichever we want) to 
   * apply to the tweening of any component of the menu
   * @param toAnimate: amount of elements needing a delay
   * @return the delays in shuffled order
   */
  private List<Float> getDelays(int toAnimate){
    List<Float> delays = new ArrayList<Float>();
    // Counting from 1 means no icon starts with zero delay. For toAnimate = 4 the list holds
    // 0.025, 0.05, 0.075 and 0.1 before shuffling, and toAnimate = 0 gives an empty list. Callers
    // take one entry per tween with remove(0).
    for (int i=1; i<=toAnimate; i++){
      delays.add(ICON_DELAY_STEP*i);
    }
    // Shuffled with the screen's Random, so which icon leads the stagger varies between calls.
    Collections.shuffle(delays, random);
    return delays;
  }
  
  /**
   * Schedules a given main menu icon to be touchable at a given time (delay in seconds)
   */
  private void scheduleIconIsTouchable(final Image icon, final Touchable touchable, float delay){
    // The action is attached to the icon itself, so it advances only while the icon is on the
    // stage and stage.act runs. Returning true from act ends it after one run. A direct
    // setTouchable call does not cancel a pending action; the pending value is still applied when
    // its delay ends.
    icon.addAction(Actions.parallel(Actions.sequence(
        Actions.delay(delay), 
        new Action(){
          @Override
          public boolean act(float delta) {
            icon.setTouchable(touchable);
            return true;
          }
        })));
  }
  
  /**
   * Waits 0.5 s, fades the overlay to opaque black over 0.5 s and then asks the application to
   * exit. The music stop is given the same 0.5 s.
   */
  private void exitGame(){
    AudioManager.stopMusic(.5f);
    Pixmap pixmapFade = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
    pixmapFade.setColor(new Color(Color.BLACK));
    pixmapFade.fill();
    fadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(pixmapFade))));
    fadingTable.addAction(Actions.sequence(
        Actions.delay(.5f),
        Actions.fadeIn(0.5f),
        new Action() {
          @Override
          public boolean act(float delta) {
            Gdx.app.exit();
            return true;
          }
        }));    
  }
  /**
   * Makes background animals blurry, by decreasing its alpha
   */
  private void blurBackgroundAnimals(){
    // Actions.alpha moves the current alpha to 0.35 over 1 s; called when the credits open.
    backgroundAnimalsImage.addAction(Actions.alpha(0.35f, 1f));
  }
  
  /**
   * Makes background animals clear, by increasing its alpha
   */
  private void unblurBackgroundAnimals(){
    // The 0.5 s wait gives the credits page time to fade first. The alpha then returns to 0.75,
    // the value set in show(), over 1 s.
    backgroundAnimalsImage.addAction(Actions.sequence(
        Actions.delay(0.5f),
        Actions.alpha(0.75f, 1f)));
  }
  
  
  /**
   * Each value is a fraction of the viewport, and the height is tied to the width, so the layout
   * scales with VIEWPORT_WIDTH alone. With 1280 x 720, square icons are 1280*0.1094 = 140.0 by
   * 720*0.1944 = 140.0 units, so the two fractions give a true square on 16:9.
   */
  private void assignSizesAndLocations(){
    SQUARED_ICON_WIDTH = VIEWPORT_WIDTH*0.1094f;
    SQUARED_ICON_HEIGHT = VIEWPORT_HEIGHT*0.1944f;
    ROUNDED_RESET_ICON_WIDTH = VIEWPORT_WIDTH*0.0667f;
    ROUNDED_RESET_ICON_HEIGHT = VIEWPORT_HEIGHT*0.1185f;
    MANGO_PROTOCOL_BANNER_WIDTH = VIEWPORT_WIDTH*0.3f;
    MANGO_PROTOCOL_BANNER_HEIGHT = VIEWPORT_HEIGHT*0.134f;
    CREDITS_MEMBER_WIDTH = VIEWPORT_WIDTH*0.29f;
    CREDITS_MEMBER_HEIGHT = VIEWPORT_HEIGHT*0.17f;
    CREDITS_COLLAB_WIDTH = VIEWPORT_WIDTH*0.2179f;
    CREDITS_COLLAB_HEIGHT = VIEWPORT_HEIGHT*0.16f;
    RUSSIAN_WIDTH = VIEWPORT_WIDTH*1f;
    RUSSIAN_HEIGHT = VIEWPORT_HEIGHT*1f;
    LOCTEAMS_WIDTH = VIEWPORT_WIDTH*1f;
    LOCTEAMS_HEIGHT = VIEWPORT_HEIGHT*1f;
    SAW_WIDTH = VIEWPORT_WIDTH*0.4427f;
    SAW_HEIGHT = VIEWPORT_HEIGHT*0.787f;
    TITLE_WIDTH = VIEWPORT_WIDTH*0.636f;
    TITLE_HEIGHT = VIEWPORT_HEIGHT*0.725f;
    BACKGROUND_ANIMALS_WIDTH = VIEWPORT_WIDTH*1f;
    BACKGROUND_ANIMALS_HEIGHT = VIEWPORT_HEIGHT*1f;
    DENISE_WIDTH = VIEWPORT_WIDTH*0.263f;
    DENISE_HEIGHT = VIEWPORT_HEIGHT*0.0898f;
    WILLIAM_WIDTH = VIEWPORT_WIDTH*0.2234f;
    WILLIAM_HEIGHT = VIEWPORT_HEIGHT*0.0574f;
    LIBGDX_WIDTH = VIEWPORT_WIDTH*0.312f;
    LIBGDX_HEIGHT = VIEWPORT_HEIGHT*0.0926f;
    TWEEN_ENGINE_WIDTH = VIEWPORT_WIDTH*0.3146f;
    TWEEN_ENGINE_HEIGHT = VIEWPORT_HEIGHT*0.1852f;
    PLUGIN_WIDTH = VIEWPORT_WIDTH*0.3f;
    PLUGIN_HEIGHT = VIEWPORT_HEIGHT*0.223f;
    GENERALITAT_WIDTH = VIEWPORT_WIDTH*0.2305f;
    GENERALITAT_HEIGHT = VIEWPORT_HEIGHT*0.2465f;
    // The title starts one viewport height up, fully above the top edge, and the saw one height
    // down, fully below the bottom.
    INITIAL_TITLE_LOCATION_Y = VIEWPORT_HEIGHT;
    INITIAL_SAW_LOCATION_Y = -VIEWPORT_HEIGHT;
    // Centred horizontally. With a width of 1280, the title is 814 wide and starts at (1280-814)/2
    // = 233.
    TITLE_LOCATION_X = (VIEWPORT_WIDTH-TITLE_WIDTH)/2f;
    TITLE_LOCATION_Y = VIEWPORT_HEIGHT*0.235f;
    SAW_LOCATION_X = (VIEWPORT_WIDTH-SAW_WIDTH)/2f;
    SAW_LOCATION_Y = VIEWPORT_HEIGHT*0.037f;
    BACKGROUND_ANIMALS_X = (VIEWPORT_WIDTH-BACKGROUND_ANIMALS_WIDTH)/2f;
    BACKGROUND_ANIMALS_Y = VIEWPORT_HEIGHT*0f;
    // Off-screen columns. -0.1172 of the width is -150 with 1280, beyond the 140-unit icon width.
    // 1.1172 of the width is 1430, past the right edge.
    INITIAL_ICON_LOCATION_LEFT = -VIEWPORT_WIDTH*0.1172f;
    INITIAL_ICON_LOCATION_RIGHT = VIEWPORT_WIDTH*1.1172f;
    // Resting columns. 0.039 gives x = 50. 0.8656 gives 1108, and a 140-unit icon placed there
    // ends at 1248, inside the 1280 width.
    ICON_X_LEFT = VIEWPORT_WIDTH*0.039f;
    ICON_X_RIGHT = VIEWPORT_WIDTH*0.8656f;
    // Rows from top to bottom are 0.763, 0.537, 0.290 and 0.0556 of the height, which is 549, 387,
    // 209 and 40 with 720. The options, mobile, language and exit values below reuse these four
    // rows.
    PLAY_ICON_Y = VIEWPORT_HEIGHT*0.763f;
    RESET_ICON_Y = VIEWPORT_HEIGHT*0.537f;
    OPTIONS_ICON_Y = VIEWPORT_HEIGHT*0.290f;
    FONT_ICON_Y_MOBILE = VIEWPORT_HEIGHT*0.537f;
    MUSIC_ICON_Y_MOBILE = VIEWPORT_HEIGHT*0.290f;
    SOUND_ICON_Y_MOBILE = VIEWPORT_HEIGHT*0.0556f;
    LANGUAGE_ICON_Y = VIEWPORT_HEIGHT*0.0556f;
    CREDITS_ICON_Y = VIEWPORT_HEIGHT*0.763f;
    EXIT_ICON_Y = VIEWPORT_HEIGHT*0.0556f;
    MORE_ICON_Y = VIEWPORT_HEIGHT*0.537f;
    RATE_ICON_Y = VIEWPORT_HEIGHT*0.290f;
    ACHIEVEMENTS_ICON_Y = VIEWPORT_HEIGHT*0.0556f;
    ACCEPT_ICON_X = VIEWPORT_WIDTH*0.0635f;
    ACCEPT_ICON_Y = VIEWPORT_HEIGHT*0.3519f;
    CANCEL_ICON_X = VIEWPORT_WIDTH*0.0635f;
    CANCEL_ICON_Y = VIEWPORT_HEIGHT*0.1667f;
    BACK_ICON_Y = VIEWPORT_HEIGHT*0.763f;
    MANGO_PROTOCOL_CREDITS_X = VIEWPORT_WIDTH*0.337f;
    MANGO_PROTOCOL_CREDITS_Y = VIEWPORT_HEIGHT*0.770f;
    MARIONA_X = VIEWPORT_WIDTH*0.338f;
    MARIONA_Y = VIEWPORT_HEIGHT*0.500f;
    JAVI_X = VIEWPORT_WIDTH*0.338f;
    JAVI_Y = VIEWPORT_HEIGHT*0.290f;
    JORDI_X = VIEWPORT_WIDTH*0.338f;
    JORDI_Y = VIEWPORT_HEIGHT*0.080f;
    GUILLEM_X = VIEWPORT_WIDTH*0.380f;
    GUILLEM_Y = VIEWPORT_HEIGHT*0.7375f;
    ADAM_X = VIEWPORT_WIDTH*0.380f;
    ADAM_Y = VIEWPORT_HEIGHT*0.525f;
    OLIVIER_X = VIEWPORT_WIDTH*0.380f;
    OLIVIER_Y = VIEWPORT_HEIGHT*0.3125f;
    MARCEL_X = VIEWPORT_WIDTH*0.380f;
    MARCEL_Y = VIEWPORT_HEIGHT*0.100f;
    // The Russian and localization-teams pages fill the whole viewport from the origin.
    RUSSIAN_X = 0f;
    RUSSIAN_Y = 0f;
    LOCTEAMS_X = 0f;
    LOCTEAMS_Y = 0f;
    DENISE_X = VIEWPORT_WIDTH*0.390f;
    DENISE_Y = VIEWPORT_HEIGHT*0.550f;
    WILLIAM_X = VIEWPORT_WIDTH*0.400f;
    WILLIAM_Y = VIEWPORT_HEIGHT*0.420f;
    LIBGDX_X = VIEWPORT_WIDTH*0.3611f;
    LIBGDX_Y = VIEWPORT_HEIGHT*0.600f;
    TWEEN_ENGINE_X = VIEWPORT_WIDTH*0.3602f;
    TWEEN_ENGINE_Y = VIEWPORT_HEIGHT*0.250f;
    PLUGIN_X = VIEWPORT_WIDTH*0.375f;
    PLUGIN_Y = VIEWPORT_HEIGHT*0.600f;
    GENERALITAT_X = VIEWPORT_WIDTH*0.4078f;
    GENERALITAT_Y = VIEWPORT_HEIGHT*0.200f;
  }
  





}
