/*
 * Wraps a libGDX AssetManager to load texture atlases and bitmap fonts and to index their regions
 * into lookup maps keyed by region name. Menu, base, font, character and cutscene atlases load
 * synchronously through finishLoading. Stage and per-stage entity atlases are only queued by
 * scheduleStageTexturesLoad, and isLoading builds their maps once the queue drains, so isLoading
 * must be polled until it returns false before any stage or entity lookup. Getters rebuild a key
 * from a fixed prefix plus mostly lowercased name parts and read the matching map. Regions that
 * share a name become looping Animations at 1/8 s per frame.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.psychotic.agatha.screens.MenuIconName;
import com.zenlebex.psychotic.agatha.screens.TeamMemberName;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AssetManager {
    /**
     * Directory roots for the per-stage atlases; the stage or entity name is appended twice, once
     * as a folder and once inside the file name.
     */
    private String GRAPHICS_ENTITIES_PATH = "graphics/entities/";
    private String GRAPHICS_STAGE_PATH = "graphics/stages/";
    
    private String GRAPHICS_BASE_PATH = "graphics/base/base.atlas";
    private String GRAPHICS_MENU_PATH = "graphics/menu/menu.atlas";
    private String GRAPHICS_CUTSCENES_PATH = "graphics/cutscenes/";
    private String GRAPHICS_AGATHA_PATH = "graphics/entities/agatha/entities_agatha.atlas";
    private String GRAPHICS_CARNIVORIST_PATH = "graphics/entities/carnivorist/entities_carnivorist.atlas";

    /**
     * Font descriptor paths; each is loaded in loadFonts and released in unloadFonts, so a path
     * added here must be added to both.
     */
    private String GRAPHICS_PSYCHOTIC_DIALOG_FONT_DESCRIPTION = "graphics/fonts/psychotic.fnt";
    private String GRAPHICS_OMG_WILLIAM_DIALOG_FONT_DESCRIPTION = "graphics/fonts/OMGWilliam.fnt";
    private String GRAPHICS_PSYCHOTIC_CUTSCENE_FONT_DESCRIPTION = "graphics/fonts/psychotic_cutscene.fnt";
    private String GRAPHICS_OMG_WILLIAM_CUTSCENE_FONT_DESCRIPTION = "graphics/fonts/OMGWilliam_cutscene.fnt";
    private static final String GRAPHICS_GABIA_SOLMEE_FONT_DESCRIPTION = "graphics/fonts/gabia_solmee.fnt";

    /**
     * Region-name and file-name prefixes; lookups concatenate them with lowercased parts, so they
     * must match the names packed into the atlases exactly.
     */
    private String GRAPHICS_ENTITIES_PREFIX = "entities_";
    private String GRAPHICS_CHARACTER_PREFIX = "character_";
    private String GRAPHICS_ITEM_PREFIX = "item_";
    private String GRAPHICS_STAGE_PREFIX = "stage_";
    private String GRAPHICS_INTERACTION_ICON_PREFIX = "interaction_icon_";
    private String GRAPHICS_INVENTORY_PREFIX = "inventory_";
    private String GRAPHICS_DIALOG_PREFIX = "dialog_balloon_";
    private String GRAPHICS_MENU_PREFIX = "menu_";
    private String GRAPHICS_CUTSCENES_PREFIX = "cutscene_";
    private String GRAPHICS_ENDING_TEXTURE_NAME = "ending_title";

    private String GRAPHICS_ATLAS_SUFFIX = ".atlas";

    /**
     * The libGDX manager that owns every loaded atlas and font; the maps below only hold regions
     * that belong to its textures.
     */
    private com.badlogic.gdx.assets.AssetManager assetManager;
    /**
     * Holds either the default or the alternate character atlas, never both;
     * loadCarnivoristTextures rebuilds it on each switch.
     */
    private Map<String, Animation> agathaAnimations;
    private Map<String, Animation> entitiesAnimations;
    private Map<String, TextureRegion> stageTextures;
    private Map<String, TextureRegion> interactionIconsTextures;
    private Map<String, TextureRegion> inventoryTextures;
    private Map<String, TextureRegion> dialogTextures;
    private Map<String, TextureRegion> menuTextures;
    private TextureRegion loadingSawTexture;
    private Map<String, TextureRegion> cutsceneTextures;
    private Map<String, TextureRegion> endingTextures;
    
    private BitmapFont psychoticDialogFont;
    private BitmapFont OMGWilliamDialogFont;
    private BitmapFont psychoticCutsceneFont;
    private BitmapFont OMGWilliamCutsceneFont;
    private static BitmapFont gabiaSolmeeFont;

    /**
     * Stage name exactly as passed to scheduleStageTexturesLoad; the stage loader and unloader
     * lowercase it, while the entity atlas paths use it unchanged.
     */
    private String currentStageName;
    /**
     * Set when a stage load is queued and cleared by isLoading after it builds the stage and
     * entity maps, so each queued stage is indexed once.
     */
    private boolean loadScheduled;
    /**
     * Width the fonts are drawn for; loadFonts scales each font by viewport width divided by this,
     * so a viewport 960 pixels wide gives a scale of 0.5.
     */
    private float SCREEN_WIDTH_FONT_REFERENCE = 1920;

    public float EXTERIOR_TEXTURE_CONVERSION_RATIO;
    public float INTERIOR_TEXTURE_CONVERSION_RATIO;

    /**
     * The conversion ratios are fixed here and exposed both as public fields and through the
     * getters at the end of the class.
     */
    public AssetManager(){
        assetManager = new com.badlogic.gdx.assets.AssetManager();
        EXTERIOR_TEXTURE_CONVERSION_RATIO = 0.0044444446f;
        INTERIOR_TEXTURE_CONVERSION_RATIO = 0.0034722222f;
    }

    /**
     * Meant to be called every frame: update() advances the queued loads and returns true once
     * nothing is pending. Example: after scheduleStageTexturesLoad, early calls return true; the
     * first call that sees the queue empty builds the stage and entity maps, clears the flag and
     * returns false.
     */
    public boolean isLoading(){
        boolean assetsFinishedLoading = assetManager.update();

        if(assetsFinishedLoading && loadScheduled){
            // The stage map must be built before the entity map only in the sense that both read
            // currentStageName; both need their atlases fully loaded, which is why this waits for
            // update() to report completion.
            loadStageTextures();
            loadEntitiesTextures();
            loadScheduled = false;
        }

        return !assetsFinishedLoading;
    }

    /**
     * Blocks until the menu atlas is loaded, then stores every region under its bare name; menu
     * getters rely on this having run and the atlas not having been unloaded.
     */
    public void loadMenuTextures(){
        assetManager.load(GRAPHICS_MENU_PATH, TextureAtlas.class);
        assetManager.finishLoading();
        TextureAtlas atlas = assetManager.get(GRAPHICS_MENU_PATH);

        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        menuTextures = new HashMap<String, TextureRegion>();

        for(TextureAtlas.AtlasRegion region : regions){
            menuTextures.put(region.name, region);
        }
    }
    
    /**
     * Queues all five fonts and blocks once for the whole batch rather than per font.
     */
    public void loadFonts(){
        assetManager.load(GRAPHICS_PSYCHOTIC_DIALOG_FONT_DESCRIPTION, BitmapFont.class);
        assetManager.load(GRAPHICS_OMG_WILLIAM_DIALOG_FONT_DESCRIPTION, BitmapFont.class);
        assetManager.load(GRAPHICS_PSYCHOTIC_CUTSCENE_FONT_DESCRIPTION, BitmapFont.class);
        assetManager.load(GRAPHICS_OMG_WILLIAM_CUTSCENE_FONT_DESCRIPTION, BitmapFont.class);
        assetManager.load(GRAPHICS_GABIA_SOLMEE_FONT_DESCRIPTION, BitmapFont.class);
        assetManager.finishLoading();

        psychoticDialogFont = assetManager.get(GRAPHICS_PSYCHOTIC_DIALOG_FONT_DESCRIPTION);
        // Every font is tinted black, given linear filtering so scaling stays smooth, and scaled
        // to the viewport using the same reference width.
        psychoticDialogFont.setColor(Color.BLACK);
        psychoticDialogFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        psychoticDialogFont.getData().setScale(WorldRenderer.VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_FONT_REFERENCE);

        OMGWilliamDialogFont = assetManager.get(GRAPHICS_OMG_WILLIAM_DIALOG_FONT_DESCRIPTION);
        OMGWilliamDialogFont.setColor(Color.BLACK);
        OMGWilliamDialogFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        OMGWilliamDialogFont.getData().setScale(WorldRenderer.VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_FONT_REFERENCE);

        psychoticCutsceneFont = assetManager.get(GRAPHICS_PSYCHOTIC_CUTSCENE_FONT_DESCRIPTION);
        psychoticCutsceneFont.setColor(Color.BLACK);
        psychoticCutsceneFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        psychoticCutsceneFont.getData().setScale(WorldRenderer.VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_FONT_REFERENCE);

        OMGWilliamCutsceneFont = assetManager.get(GRAPHICS_OMG_WILLIAM_CUTSCENE_FONT_DESCRIPTION);
        OMGWilliamCutsceneFont.setColor(Color.BLACK);
        OMGWilliamCutsceneFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        OMGWilliamCutsceneFont.getData().setScale(WorldRenderer.VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_FONT_REFERENCE);

        // This font is kept in a static field and is returned both as dialog font and as cutscene
        // font.
        gabiaSolmeeFont = assetManager.get(GRAPHICS_GABIA_SOLMEE_FONT_DESCRIPTION);
        gabiaSolmeeFont.setColor(Color.BLACK);
        gabiaSolmeeFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        gabiaSolmeeFont.getData().setScale(WorldRenderer.VIEWPORT_WIDTH_PIXELS / SCREEN_WIDTH_FONT_REFERENCE);
    }

    /**
     * Blocks until the base atlas is loaded, then sorts its regions into four maps by name prefix.
     */
    public void loadBaseGameTextures(){
        assetManager.load(GRAPHICS_BASE_PATH, TextureAtlas.class);
        assetManager.finishLoading();
        TextureAtlas atlas = assetManager.get(GRAPHICS_BASE_PATH);

        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        interactionIconsTextures = new HashMap<String, TextureRegion>();
        inventoryTextures = new HashMap<String, TextureRegion>();
        dialogTextures = new HashMap<String, TextureRegion>();
        endingTextures = new HashMap<String, TextureRegion>();

        for(TextureAtlas.AtlasRegion region : regions){
            // Checked on its own, outside the prefix chain below, so the saw region is captured
            // whatever prefix tests follow.
            if(region.name.equals("loading_saw")) loadingSawTexture = region;

            // First matching prefix wins, so a region whose name fits two prefixes lands only in
            // the earlier map; regions matching none are dropped.
            if(region.name.startsWith(GRAPHICS_INTERACTION_ICON_PREFIX)){
                interactionIconsTextures.put(region.name, region);
            } else if(region.name.startsWith(GRAPHICS_INVENTORY_PREFIX)){
                inventoryTextures.put(region.name, region);
            } else if(region.name.startsWith(GRAPHICS_DIALOG_PREFIX)){
                dialogTextures.put(region.name, region);
            } else if(region.name.startsWith(GRAPHICS_ENDING_TEXTURE_NAME)){
                endingTextures.put(region.name, region);
            }
        }
    }

    /**
     * Switches the main character between the default atlas (false) and the alternate one (true).
     * On the first call the map is just created; on later calls the other variant's atlas is
     * unloaded if loaded and the map is cleared before the requested atlas is indexed.
     */
    public void loadCarnivoristTextures(boolean enableCarnivorist){
        if(agathaAnimations == null){
            agathaAnimations = new HashMap<String, Animation>();
        } else {
            if(enableCarnivorist && assetManager.isLoaded(GRAPHICS_AGATHA_PATH)){
                assetManager.unload(GRAPHICS_AGATHA_PATH);
            } else if(!enableCarnivorist && assetManager.isLoaded(GRAPHICS_CARNIVORIST_PATH)){
                assetManager.unload(GRAPHICS_CARNIVORIST_PATH);
            }

            agathaAnimations.clear();
        }

        // Loading an atlas that is already loaded would count it twice, and it is unloaded once.
        if(!assetManager.isLoaded(enableCarnivorist ? GRAPHICS_CARNIVORIST_PATH : GRAPHICS_AGATHA_PATH))
            assetManager.load(enableCarnivorist ? GRAPHICS_CARNIVORIST_PATH : GRAPHICS_AGATHA_PATH, TextureAtlas.class);
        // Blocks even when the atlas was already loaded, so afterwards the get below always finds
        // it.
        assetManager.finishLoading();
        TextureAtlas atlas = assetManager.get(enableCarnivorist ? GRAPHICS_CARNIVORIST_PATH : GRAPHICS_AGATHA_PATH);

        Map<String, Array<TextureAtlas.AtlasRegion>> animationRegionsMap = new HashMap<String, Array<TextureAtlas.AtlasRegion>>();
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();

        // Regions with the same name are collected as frames of one animation, in the order the
        // atlas lists them, not sorted by their index.
        for(TextureAtlas.AtlasRegion region : regions){
            Array<TextureAtlas.AtlasRegion> animationFrames = animationRegionsMap.get(region.name);
            if(animationFrames == null){
                animationFrames = new Array<TextureAtlas.AtlasRegion>();
                animationRegionsMap.put(region.name, animationFrames);
            }

            animationFrames.add(region);
        }

        for(Map.Entry<String, Array<TextureAtlas.AtlasRegion>> entry : animationRegionsMap.entrySet()){
            // Each frame lasts 0.125 s in LOOP mode; with 4 frames, stateTime 0.3 shows frame 2
            // and stateTime 0.6 wraps back to frame 0.
            agathaAnimations.put(entry.getKey(), new Animation(1f / 8f, entry.getValue(), Animation.PlayMode.LOOP));
        }
    }

    /**
     * Queues the atlases for a stage without blocking; the maps are only built later by isLoading.
     * Example: "Hall" queues graphics/stages/hall/stage_hall.atlas and, if present,
     * graphics/entities/Hall/entities_Hall.atlas.
     */
    public void scheduleStageTexturesLoad(String stageName){
        // The previous stage's atlases are released only when a stage was indexed before and the
        // new name differs ignoring case; asking for the same stage again skips unloading and
        // queues the same paths.
        if(stageTextures != null && !currentStageName.equalsIgnoreCase(stageName)){
            if(assetManager.isLoaded(GRAPHICS_STAGE_PATH + currentStageName.toLowerCase() + "/" + GRAPHICS_STAGE_PREFIX + currentStageName.toLowerCase() + GRAPHICS_ATLAS_SUFFIX)){
                assetManager.unload(GRAPHICS_STAGE_PATH + currentStageName.toLowerCase() + "/" + GRAPHICS_STAGE_PREFIX + currentStageName.toLowerCase() + GRAPHICS_ATLAS_SUFFIX);
            }
            if(assetManager.isLoaded(GRAPHICS_ENTITIES_PATH + currentStageName + "/" + GRAPHICS_ENTITIES_PREFIX + currentStageName + GRAPHICS_ATLAS_SUFFIX)){
                assetManager.unload(GRAPHICS_ENTITIES_PATH + currentStageName + "/" + GRAPHICS_ENTITIES_PREFIX + currentStageName + GRAPHICS_ATLAS_SUFFIX);
            }
        }

        assetManager.load(GRAPHICS_STAGE_PATH +
                    stageName.toLowerCase() +
                    "/" +
                    GRAPHICS_STAGE_PREFIX +
                    stageName.toLowerCase() +
                    GRAPHICS_ATLAS_SUFFIX, TextureAtlas.class);

        String filePath = GRAPHICS_ENTITIES_PATH +
                stageName +
                "/" +
                GRAPHICS_ENTITIES_PREFIX +
                stageName +
                GRAPHICS_ATLAS_SUFFIX;

        // The entity atlas is optional per stage; loadEntitiesTextures repeats this existence
        // check and leaves its map empty when the file is absent.
        if(Gdx.files.internal(filePath).exists())
            assetManager.load(filePath, TextureAtlas.class);

        // Stored as given, not lowercased. The stage atlas paths lowercase it; the entity atlas
        // paths use it in that form.
        currentStageName = stageName;
        // Callers must keep polling isLoading; until it returns false the stage and entity maps
        // still describe the old stage or are not built.
        loadScheduled = true;
    }

    /**
     * Reads the stage atlas with get, so it needs the atlas fully loaded; isLoading calls it only
     * after update() reports completion.
     */
    public void loadStageTextures(){
        if(stageTextures == null){
            stageTextures = new HashMap<String, TextureRegion>();
        } else {
            stageTextures.clear();
        }

        TextureAtlas atlas = assetManager.get(GRAPHICS_STAGE_PATH +
                currentStageName.toLowerCase() +
                "/" +
                GRAPHICS_STAGE_PREFIX +
                currentStageName.toLowerCase() +
                GRAPHICS_ATLAS_SUFFIX);

        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();

        for(TextureAtlas.AtlasRegion region : regions){
            // Keys add the two-digit region index so numbered pieces stay distinct: region
            // "stage_wall" index 3 becomes "stage_wall_03", and a region with index -1 becomes
            // "stage_wall_-1".
            stageTextures.put(region.name + "_" + String.format("%02d", region.index), region);
        }
    }

    /**
     * Clears the map before the existence check, so a stage without an entity atlas ends with an
     * empty map rather than the previous stage's entries.
     */
    public void loadEntitiesTextures(){
        if(entitiesAnimations == null){
            entitiesAnimations = new HashMap<String, Animation>();
        } else {
            entitiesAnimations.clear();
        }

        String filePath = GRAPHICS_ENTITIES_PATH +
                currentStageName +
                "/" +
                GRAPHICS_ENTITIES_PREFIX +
                currentStageName +
                GRAPHICS_ATLAS_SUFFIX;

        if(!Gdx.files.internal(filePath).exists()) return;

        TextureAtlas atlas = assetManager.get(GRAPHICS_ENTITIES_PATH +
                currentStageName +
                "/" +
                GRAPHICS_ENTITIES_PREFIX +
                currentStageName +
                GRAPHICS_ATLAS_SUFFIX);

        Map<String, Array<TextureAtlas.AtlasRegion>> animationRegionsMap = new HashMap<String, Array<TextureAtlas.AtlasRegion>>();
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();

        // Same grouping as the character atlas: regions sharing a name become one looping
        // animation at 0.125 s per frame.
        for(TextureAtlas.AtlasRegion region : regions){
            Array<TextureAtlas.AtlasRegion> animationFrames = animationRegionsMap.get(region.name);
            if(animationFrames == null){
                animationFrames = new Array<TextureAtlas.AtlasRegion>();
                animationRegionsMap.put(region.name, animationFrames);
            }

            animationFrames.add(region);
        }

        for(Map.Entry<String, Array<TextureAtlas.AtlasRegion>> entry : animationRegionsMap.entrySet()){
            entitiesAnimations.put(entry.getKey(), new Animation(1f / 8f, entry.getValue(), Animation.PlayMode.LOOP));
        }
    }

    /**
     * Blocks until the cutscene atlas is loaded, then stores its regions keyed by name plus
     * two-digit index, replacing any previous cutscene's entries.
     */
    public void loadCutsceneTextures(String videoName){
        if(cutsceneTextures == null){
            cutsceneTextures = new HashMap<String, TextureRegion>();
        } else {
            cutsceneTextures.clear();
        }

        String filePath = GRAPHICS_CUTSCENES_PATH +
                videoName.toLowerCase() +
                "/" +
                GRAPHICS_CUTSCENES_PREFIX +
                videoName.toLowerCase() +
                GRAPHICS_ATLAS_SUFFIX;

        assetManager.load(filePath, TextureAtlas.class);
        assetManager.finishLoading();

        TextureAtlas atlas = assetManager.get(filePath);

        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();

        for(TextureAtlas.AtlasRegion region : regions){
            cutsceneTextures.put(region.name + "_" + String.format("%02d", region.index), region);
        }
    }

    /**
     * Picks the character map only when characterName is exactly "agatha", case-sensitive, while
     * the key itself lowercases it. Example: "agatha", "none", "Hall", "Idle" gives
     * "character_agatha_none_hall_idle"; a null stageName drops that segment. A missing key makes
     * get return null and the getKeyFrame call throw NullPointerException.
     */
    public TextureRegion getCharacterAnimationFrame(String characterName, String buddyName, String stageName, String poseName, float stateTime){
        Map<String, Animation> groupAnimations = characterName.equals("agatha") ? agathaAnimations : entitiesAnimations;
        return (TextureRegion) groupAnimations.get(
                GRAPHICS_CHARACTER_PREFIX +
                characterName.toLowerCase() + "_" +
                buddyName.toLowerCase() + "_" +
                (stageName != null ? stageName.toLowerCase() + "_" : "") +
                poseName.toLowerCase()
        ).getKeyFrame(stateTime);
    }

    /**
     * Item keys use stageName unchanged but lowercase item and animation names, and look only in
     * the entity map; a missing animation yields null instead of an exception.
     */
    public TextureRegion getStageItemAnimationFrame(String stageName, String itemName, String animationName, float stateTime){
        Animation anim = entitiesAnimations.get(
                GRAPHICS_ITEM_PREFIX +
                stageName +
                "_" +
                itemName.toLowerCase() +
                "_" +
                animationName.toLowerCase()
        );

        return anim != null ? (TextureRegion) anim.getKeyFrame(stateTime) : null;
    }

    /**
     * Same key as getStageItemAnimationFrame; -1 signals that no such animation exists.
     */
    public int getStageItemAnimationFrameIndex(String stageName, String itemName, String animationName, float stateTime){
        Animation anim = entitiesAnimations.get(
                GRAPHICS_ITEM_PREFIX +
                stageName +
                        "_" +
                itemName.toLowerCase() +
                "_" +
                animationName.toLowerCase()
        );

        return anim != null ? anim.getKeyFrameIndex(stateTime) : -1;
    }

    /**
     * Rebuilds the key written by loadStageTextures: "Wall", 3 gives "stage_wall_03", so
     * regionName must not include the stage prefix.
     */
    public TextureRegion getStageTexture(String regionName, int regionIndex){
        return stageTextures.get(
                GRAPHICS_STAGE_PREFIX +
                regionName.toLowerCase() +
                "_" +
                String.format("%02d", regionIndex)
        );
    }

    public TextureRegion getInteractionIcon(String iconName){
        return interactionIconsTextures.get(
                GRAPHICS_INTERACTION_ICON_PREFIX +
                iconName.toLowerCase()
        );
    }

    /**
     * Selected items use a separate region whose name ends in "_selected"; e.g. "Tools", "Saw",
     * true gives "inventory_tools_saw_selected".
     */
    public TextureRegion getInventoryTexture(String category, String itemName, boolean isSelected){
        return  isSelected ?
                inventoryTextures.get(GRAPHICS_INVENTORY_PREFIX + category.toLowerCase() + "_" + itemName.toLowerCase() + "_selected") :
                inventoryTextures.get(GRAPHICS_INVENTORY_PREFIX + category.toLowerCase() + "_" + itemName.toLowerCase());
    }

    /**
     * Builds the balloon name from three independent flags: thinking with two lines and no third
     * gives "dialog_balloon_thinking_double_small"; speech with one line gives
     * "dialog_balloon_single_small". The line flags are not checked against each other, so single
     * with big is also possible.
     */
    public TextureRegion getDialogBalloon(boolean isThinking, boolean hasMoreThan1Line, boolean hasMoreThan2Lines){
        StringBuilder textureNameBuilder = new StringBuilder(GRAPHICS_DIALOG_PREFIX);

        if(isThinking) textureNameBuilder.append("thinking_");

        if(hasMoreThan1Line) textureNameBuilder.append("double_");
        else textureNameBuilder.append("single_");

        if(hasMoreThan2Lines) textureNameBuilder.append("big");
        else textureNameBuilder.append("small");

        return dialogTextures.get(textureNameBuilder.toString());
    }

    public TextureRegion getDialogTail(boolean isThinking) {
        if(isThinking) return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "tail_think");
        else return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "tail_speak");
    }

    public TextureRegion getDialogAccept(){
        return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "accept");
    }

    public TextureRegion getDialogCancel(){
        return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "cancel");
    }

    /**
     * Any font other than the first one maps to the "omg" icon here, and the other getter returns
     * the opposite of this choice.
     */
    public TextureRegion getCurrentDialogFontIcon(){
        return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "font_" + (GameSettings.currentFont == FontName.PSYCHOTIC ? "psychotic" : "omg"));
    }

    public TextureRegion getNotCurrentDialogFontIcon(){
        return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "font_" + (GameSettings.currentFont == FontName.PSYCHOTIC ? "omg" : "psychotic"));
    }

    public TextureRegion getDialogOptionArrow(){
        return dialogTextures.get(GRAPHICS_DIALOG_PREFIX + "arrow");
    }

    public TextureRegion getMenuSaw(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "saw");
    }

    public TextureRegion getBackgroundAnimals(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "background_animals");
    }

    /**
     * Set only by loadBaseGameTextures; null until then or if the base atlas has no region with
     * that exact name.
     */
    public TextureRegion getLoadingSaw(){
        return loadingSawTexture;
    }

    public TextureRegion getMenuTitle(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "agatha");
    }

    /**
     * Most icons are fixed names; LANGUAGE lowercases iconValue with the root locale, FONT and
     * CURSOR append iconValue's text unchanged, and MUSIC and SOUND unbox it as a Boolean to pick
     * "on" or "off". Enum values without a case are logged and return null.
     */
    public TextureRegion getMenuIcon(MenuIconName icon, Object iconValue){
        switch(icon){
            case PLAY:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_play");
            case RESET:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_reset");
            case LANGUAGE:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_language_" + iconValue.toString().toLowerCase(Locale.ROOT));
            case OPTIONS:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_options");
            case RESOLUTION:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_display_resolution");
            case FULLSCREEN:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_display_fullscreen");
            case FONT:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_font_" + iconValue);
            case MUSIC:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_music_" + ((boolean)iconValue ? "on" : "off"));
            case SOUND:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_sound_" + ((boolean)iconValue ? "on" : "off"));
            case CURSOR:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_cursor_" + iconValue);
            case CREDITS:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_credits");
            case MORE:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_more");
            case RATE:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_rate");
            case ACHIEVEMENTS:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_achievements");
            case BACK:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_back");
            case ACCEPT:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_accept");
            case CANCEL:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_cancel");
            case DOTS:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_dots");
            case EXIT:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "icon_exit");
        }

        Gdx.app.log("ASSET MANAGER", "No icon found for " + icon.toString());
        return null;
    }

    /**
     * Each team-member constant maps to a fixed "menu_credits_" region; a constant without a case
     * is logged and returns null.
     */
    public TextureRegion getCredits(TeamMemberName credits){
        switch(credits){
            case MARIONA:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_mariona");
            case JAVI:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_javi");
            case JORDI:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_jordi");
            case GUILLEM:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_guillem");
            case ADAM:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_adam");
            case MARCEL:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_marcel");
            case OLIVIER:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_olivier");
            case TOLMA_TEAM:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_tolma_team");
            case LOC_TEAMS:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_locteams");
            case DENISE:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_denise");
            case WILLIAM:
                return menuTextures.get(GRAPHICS_MENU_PREFIX + "credits_william");
        }

        Gdx.app.log("ASSET MANAGER", "No team member found (" + credits.toString() + ")");
        return null;
    }

    /**
     * These banner and logo getters return fixed regions of the menu atlas, so they need
     * loadMenuTextures to have run first.
     */
    public TextureRegion getZenleBexBanner(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "mp");
    }

    public TextureRegion getPluginBanner() {
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "pid");
    }

    public TextureRegion getLibgdxLogo(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "libgdx");
    }

    public TextureRegion getTweenEngineLogo(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "tween_engine");
    }

    public TextureRegion getGeneralitatLogo(){
        return menuTextures.get(GRAPHICS_MENU_PREFIX + "generalitat");
    }

    /**
     * Chooses by the global font setting; any setting not listed falls back to the first dialog
     * font.
     */
    public BitmapFont getDialogFont(){
        if(GameSettings.currentFont.equals(FontName.PSYCHOTIC)){
            return psychoticDialogFont;
        } else if(GameSettings.currentFont.equals(FontName.OMG_WILLIAM)){
            return OMGWilliamDialogFont;
        } else if(GameSettings.currentFont.equals(FontName.GABIA_SOLMEE)){
            return gabiaSolmeeFont;
        }

        return psychoticDialogFont;
    }

    /**
     * Mirrors getDialogFont but with the cutscene-sized fonts, except that the third setting
     * reuses the same shared font instance.
     */
    public BitmapFont getCutsceneFont(){
        if(GameSettings.currentFont.equals(FontName.PSYCHOTIC)){
            return psychoticCutsceneFont;
        } else if(GameSettings.currentFont.equals(FontName.OMG_WILLIAM)){
            return OMGWilliamCutsceneFont;
        } else if(GameSettings.currentFont.equals(FontName.GABIA_SOLMEE)){
            return gabiaSolmeeFont;
        }

        return psychoticCutsceneFont;
    }

    /**
     * The name is used as given, with no prefix or lowercasing, and must match the atlas region
     * name: "x" with index 5 reads "x_05".
     */
    public TextureRegion getCutsceneFrame(String name, int index){
        return cutsceneTextures.get(
                name + "_" +
                String.format("%02d", index)
        );
    }

    /**
     * Returns only the region named exactly like the prefix; other regions stored under that
     * prefix are never read here.
     */
    public TextureRegion getEndingTexture(){
        return endingTextures.get(GRAPHICS_ENDING_TEXTURE_NAME);
    }

    /**
     * Changes the play mode on the shared Animation, so every caller using the same key sees it;
     * NORMAL plays once and then holds the last frame. The key is built as in
     * getCharacterAnimationFrame and a missing key throws NullPointerException.
     */
    public void setCharacterAnimationLooping(String characterName, String buddyName, String stageName, String poseName, boolean loop){
        Map<String, Animation> groupAnimations = characterName.equals("agatha") ? agathaAnimations : entitiesAnimations;
        groupAnimations.get(GRAPHICS_CHARACTER_PREFIX +
                characterName.toLowerCase() + "_" +
                buddyName.toLowerCase() + "_" +
                (stageName != null ? stageName.toLowerCase() + "_" : "") +
                poseName.toLowerCase()
        ).setPlayMode(loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
    }

    /**
     * Item variant of the looping switch; unknown items are ignored rather than failing.
     */
    public void setItemAnimationLooping(String itemName, String animationName, String stageName, boolean loop){
        Animation anim = entitiesAnimations.get(
                GRAPHICS_ITEM_PREFIX +
                stageName +
                "_" +
                itemName.toLowerCase() +
                "_" +
                animationName.toLowerCase()
        );

        if(anim != null) anim.setPlayMode(loop ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
    }

    /**
     * Both branches build the key used by getCharacterAnimationFrame. isAnimationFinished compares
     * stateTime with one pass, whatever the play mode: with 4 frames of 0.125 s, stateTime 0.49
     * gives false and 0.5 gives true.
     */
    public boolean isCharacterAnimationFinished(String characterName, String buddyName, String stageName, String poseName, float stateTime){
        if(stageName != null){
            Map<String, Animation> groupAnimations = characterName.equals("agatha") ? agathaAnimations : entitiesAnimations;
            return groupAnimations.get(GRAPHICS_CHARACTER_PREFIX +
                            characterName.toLowerCase() + "_" +
                            buddyName.toLowerCase() + "_" +
                            (stageName != null ? stageName.toLowerCase() + "_" : "") +
                            poseName.toLowerCase()
            ).isAnimationFinished(stateTime);
        }

        Map<String, Animation> groupAnimations = characterName.equals("agatha") ? agathaAnimations : entitiesAnimations;
        return groupAnimations.get(GRAPHICS_CHARACTER_PREFIX +
            characterName.toLowerCase() + "_" +
            buddyName.toLowerCase() + "_" +
            poseName.toLowerCase()
        ).isAnimationFinished(stateTime);
    }

    /**
     * Reports false for an unknown item, so a caller waiting for it to finish waits forever.
     */
    public boolean isItemAnimationFinished(String itemName, String animationName, String stageName, float stateTime){
        Animation anim = entitiesAnimations.get(
                GRAPHICS_ITEM_PREFIX +
                stageName +
                        "_" +
                itemName.toLowerCase() +
                "_" +
                animationName.toLowerCase()
        );

        return anim != null ? anim.isAnimationFinished(stateTime) : false;
    }

    /**
     * Must receive the same name given to loadCutsceneTextures, since the path is rebuilt the same
     * way; the cutscene map keeps its entries until the next load clears it.
     */
    public void unloadCutsceneTextures(String cutsceneName){
        assetManager.unload(GRAPHICS_CUTSCENES_PATH +
                cutsceneName.toLowerCase() +
                "/" +
                GRAPHICS_CUTSCENES_PREFIX +
                cutsceneName.toLowerCase() +
                GRAPHICS_ATLAS_SUFFIX
        );
    }

    public void unloadMenuTextures(){
        assetManager.unload(GRAPHICS_MENU_PATH);
    }

    public void unloadBaseTextures(){
        assetManager.unload(GRAPHICS_BASE_PATH);
    }

    public void unloadFonts(){
        assetManager.unload(GRAPHICS_PSYCHOTIC_DIALOG_FONT_DESCRIPTION);
        assetManager.unload(GRAPHICS_PSYCHOTIC_CUTSCENE_FONT_DESCRIPTION);
        assetManager.unload(GRAPHICS_OMG_WILLIAM_DIALOG_FONT_DESCRIPTION);
        assetManager.unload(GRAPHICS_OMG_WILLIAM_CUTSCENE_FONT_DESCRIPTION);
        assetManager.unload(GRAPHICS_GABIA_SOLMEE_FONT_DESCRIPTION);
    }

    /**
     * The stage atlas is unloaded without a check, so a stage must have been scheduled and loaded;
     * the entity atlas is checked first because a stage may have none.
     */
    public void unloadStageTextures(){
        assetManager.unload(GRAPHICS_STAGE_PATH + currentStageName.toLowerCase() + "/" + GRAPHICS_STAGE_PREFIX + currentStageName.toLowerCase() + GRAPHICS_ATLAS_SUFFIX);
        if (assetManager.isLoaded(GRAPHICS_ENTITIES_PATH + currentStageName + "/" + GRAPHICS_ENTITIES_PREFIX + currentStageName + GRAPHICS_ATLAS_SUFFIX)) {
            assetManager.unload(GRAPHICS_ENTITIES_PATH + currentStageName + "/" + GRAPHICS_ENTITIES_PREFIX + currentStageName + GRAPHICS_ATLAS_SUFFIX);
        }
    }

    /**
     * Releases whichever character atlas is loaded, trying the default one first; only one is
     * expected to be loaded at a time.
     */
    public void unloadAgathaTextures(){
        if(assetManager.isLoaded(GRAPHICS_AGATHA_PATH)){
            assetManager.unload(GRAPHICS_AGATHA_PATH);
        } else if(assetManager.isLoaded(GRAPHICS_CARNIVORIST_PATH)){
            assetManager.unload(GRAPHICS_CARNIVORIST_PATH);
        }
    }

    /**
     * Disposes every asset still held by the libGDX manager; the maps and fonts here must not be
     * used afterwards.
     */
    public void dispose(){
        assetManager.dispose();
    }

    public float getExteriorTextureConversionRatio(){
        return EXTERIOR_TEXTURE_CONVERSION_RATIO;
    }

    public float getInteriorTextureConversionRatio(){
        return INTERIOR_TEXTURE_CONVERSION_RATIO;
    }
}
