/*
 * Abstracts the platform services the game calls: rating, more games, sign-in and sign-out,
 * sign-in status, and showing and unlocking achievements.
 */
package com.zenlebex.psychotic.agatha.services;

public interface GamePlatformServices {
    public void rate();
    public void moreGames();
    public void signIn();
    public void signOut();
    public boolean isSignedIn();
    public boolean showAchievements();
    public boolean unlockAchievement(String achievementId);
}
