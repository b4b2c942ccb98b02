package com.zenlebex.psychotic.agatha.desktop;

import com.badlogic.gdx.Gdx;
import com.zenlebex.psychotic.agatha.services.GamePlatformServices;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Steam service that the game names for desktop achievements. It logs each
 * achievement it is given and keeps its id; the menu offers no rate, more games or achievements
 * screen on desktop.
 */
public class DesktopPlatformServices implements GamePlatformServices {

    private final Set<String> unlockedAchievements = new LinkedHashSet<String>();

    public Set<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    @Override
    public void rate() {
    }

    @Override
    public void moreGames() {
    }

    @Override
    public void signIn() {
    }

    @Override
    public void signOut() {
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public boolean showAchievements() {
        return false;
    }

    @Override
    public boolean unlockAchievement(String achievementId) {
        Gdx.app.log("DESKTOP SERVICES", "Achievement unlocked: " + achievementId);
        return unlockedAchievements.add(achievementId);
    }
}
