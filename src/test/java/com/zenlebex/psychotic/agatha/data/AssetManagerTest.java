/*
 * Checks that stage and character textures asked for with capitalised names are loaded and
 * released under their lower-case atlas paths and regions. Each test starts the headless backend
 * and builds a fresh wrapper. It then drives loading on the app thread until loading ends, and
 * reads the wrapped libGDX AssetManager through its private field.
 */
package com.zenlebex.psychotic.agatha.data;

import com.zenlebex.psychotic.agatha.Headless;
import com.zenlebex.psychotic.agatha.Playing;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Stage and character atlases named with capitals, as a stage or mood may be written; the atlases' paths and regions are lower case. */
public class AssetManagerTest {

    /**
     * Built through start() so the headless backend is up before the wrapper's constructor runs;
     * JUnit makes a new instance for each test.
     */
    private final AssetManager assets = start();

    private static AssetManager start() {
        Headless.start();
        return new AssetManager();
    }

    @After
    public void dispose() {
        Headless.onAppThread(assets::dispose);
    }

    private void stage(String name) {
        assets.scheduleStageTexturesLoad(name);
        // There is no timeout, so a load that never finishes hangs the test.
        while (assets.isLoading())
            ;
    }

    private boolean loaded(String stage) {
        // The caller passes the lower-case name; for example, "church" checks
        // graphics/stages/church/stage_church.atlas.
        return Playing.<com.badlogic.gdx.assets.AssetManager>field(assets, "assetManager")
                .isLoaded("graphics/stages/" + stage + "/stage_" + stage + ".atlas");
    }

    @Test
    public void stageAtlasNamedWithCapitalsIsUnloadedOnAChangeAndByUnload() {
        Headless.onAppThread(() -> {
            stage("Church");
            // Loading a second stage must release the first one's atlas, which was asked for as
            // Church.
            stage("Church_Square");
            assertFalse(loaded("church"));
            assets.unloadStageTextures();
            assertFalse(loaded("church_square"));
        });
    }

    @Test
    public void characterFrameOfAMoodWithCapitalsIsFound() {
        Headless.onAppThread(() -> {
            assets.loadCarnivoristTextures(true);
            // The mood is given with a capital while the atlas region is lower case; the frame is
            // taken at time 0 facing E.
            assertNotNull(assets.getCharacterAnimationFrame("agatha", "idle", "Carnivorist", "E", 0f));
        });
    }
}
