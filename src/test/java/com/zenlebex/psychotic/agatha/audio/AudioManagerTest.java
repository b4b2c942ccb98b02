/*
 * Tests AudioManager's music handling with Gdx.audio replaced, so each newMusic call returns a
 * fresh mock, and with Gdx.app spied to report a chosen platform. Before each test the app, audio
 * and MUSIC_ENABLED are saved, and AudioManager's current track is cleared by reflection. After
 * each test these are restored. start plays a track with the stage-change fades and waits for its
 * creation, so each test can check play and dispose on the tracks in creation order.
 */
package com.zenlebex.psychotic.agatha.audio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.Headless;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/** Music on a platform given by a spied Gdx.app, with each new track a fresh mock, started as a stage change starts it. */
public class AudioManagerTest {

    /**
     * Holds every track made, in creation order, so made.get(0) is the first.
     */
    private final List<Music> made = new ArrayList<>();
    private Application app;
    private Audio audio;
    private boolean enabled;

    @Before
    public void mockMusic() throws ReflectiveOperationException {
        Headless.start();
        app = Gdx.app;
        audio = Gdx.audio;
        enabled = Agatha.MUSIC_ENABLED;
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenAnswer(call -> {
            made.add(mock(Music.class));
            return made.get(made.size() - 1);
        });
        Agatha.MUSIC_ENABLED = true;
        for (String name : new String[]{"currentMusic", "currentMusicName"}) { // no track left from other tests
            Field field = AudioManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // Sets the static fields to null.
            field.set(null, null);
        }
    }

    @After
    public void restore() {
        Gdx.app = app;
        Gdx.audio = audio;
        Agatha.MUSIC_ENABLED = enabled;
    }

    private void platform(ApplicationType type) {
        // Real app behaviour except getType, which returns the platform under test.
        Gdx.app = spy(app);
        doReturn(type).when(Gdx.app).getType();
    }

    /** Starts the track and waits until it plays. */
    private Music start(MusicName name) {
        int count = made.size();
        AudioManager.playMusic(name, AudioManager.CHANGE_STAGE_MUSIC_FADE_IN_TIME, AudioManager.CHANGE_STAGE_MUSIC_FADE_OUT_TIME, true);
        // Waits until the newMusic count passes the count before this call, so this track exists.
        // The timeout covers it being created off the calling thread.
        verify(Gdx.audio, timeout(5000).times(count + 1)).newMusic(any());
        // An empty task on the app thread, as a barrier behind work already queued there.
        Headless.onAppThread(() -> { });
        return made.get(count);
    }

    @Test
    public void desktopMusicTurnedOffAndOnPlaysATrackNotDisposed() {
        platform(ApplicationType.Desktop);
        Music first = start(MusicName.CIRCUS);
        Headless.onAppThread(() -> {
            // Turning music off and on is expected to dispose the first track and play a new one,
            // made.get(1).
            AudioManager.toggleMusicEnabled();
            AudioManager.toggleMusicEnabled();
        });
        verify(first).dispose();
        verify(first).play();
        verify(made.get(1)).play();
    }

    @Test
    public void androidStageChangeDisposesTheTrackItReplaces() {
        platform(ApplicationType.Android);
        Music first = start(MusicName.CIRCUS);
        // On Android, the stage change to LIBRARY is expected to dispose the CIRCUS track it
        // replaces.
        start(MusicName.LIBRARY);
        verify(first).dispose();
    }
}
