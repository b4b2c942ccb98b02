package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Games API client: it holds the connection state and records each
 * achievement unlock sent through it.
 */
public class GoogleApiClient {

    private boolean connected;
    private final List<String> unlockedAchievements = new ArrayList<String>();

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public List<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }
}
