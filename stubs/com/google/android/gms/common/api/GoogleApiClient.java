package com.google.android.gms.common.api;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Play Games API client: it holds the connection state and the achievements
 * unlocked through it.
 */
public class GoogleApiClient {

    private boolean connected;
    private final Set<String> unlockedAchievements = new LinkedHashSet<String>();

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Set<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }
}
