package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

/**
 * Stand-in for Google Play Games: achievements are kept by the API client, and the achievements
 * screen is an intent that lists them.
 */
public final class Games {

    public static final class Achievements {

        public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
        public static final String EXTRA_UNLOCKED = "unlocked";

        public static void unlock(GoogleApiClient apiClient, String id) {
            if (!apiClient.isConnected())
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            apiClient.getUnlockedAchievements().add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS)
                    .putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<String>(apiClient.getUnlockedAchievements()));
        }
    }
}
