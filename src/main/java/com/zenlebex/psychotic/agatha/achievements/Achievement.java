/*
 * Holds one achievement loaded through libGDX Json. read fills an enum key, a display name and an
 * optional list of Condition objects, and write emits the same three tags so the object
 * round-trips. getId maps the enum key to a platform-specific identifier chosen by
 * Gdx.app.getType(), so the same data serves Android, desktop and iOS. The enum key must be set,
 * by read or a subclass, before getId or write is called, since both dereference it.
 */
package com.zenlebex.psychotic.agatha.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-game achievement. Its ID is chosen at runtime based on the target platform.
 *
 */
public class Achievement implements Json.Serializable {

    // See getSteamAchievementId(), getAppleGameCenterAchievementId()
    // and getGooglePlayGamesAchievementId()
    private static enum ACHIEVEMENT_ID {
        /**
         * Each constant's name is what write stores under achievementId and what read parses back.
         * Renaming a constant means JSON written with the old name no longer matches it.
         */
        AK_ACHIEVEMENT_01,
        AK_ACHIEVEMENT_02,
        AK_ACHIEVEMENT_03,
        AK_ACHIEVEMENT_04,
        AK_ACHIEVEMENT_05,
        AK_ACHIEVEMENT_06,
        AK_ACHIEVEMENT_07,
        AK_ACHIEVEMENT_08,
        AK_ACHIEVEMENT_09,
        AK_ACHIEVEMENT_10,
        AK_ACHIEVEMENT_11,
        AK_ACHIEVEMENT_12,
        AK_ACHIEVEMENT_13,
        AK_ACHIEVEMENT_14,
        AK_ACHIEVEMENT_15,
        AK_ACHIEVEMENT_16,
        AK_ACHIEVEMENT_17,
        AK_ACHIEVEMENT_18,
        AK_ACHIEVEMENT_19,
        AK_ACHIEVEMENT_20,
        AK_ACHIEVEMENT_21,
        AK_ACHIEVEMENT_22,
        AK_ACHIEVEMENT_23,
        AK_ACHIEVEMENT_24,
        AK_ACHIEVEMENT_25,
        AK_ACHIEVEMENT_26,
        AK_ACHIEVEMENT_27,
        AK_ACHIEVEMENT_28,
        AK_ACHIEVEMENT_29,
        AK_ACHIEVEMENT_30
    }

    /**
     * Tag names are shared by write and read. Changing one stops read from finding values written
     * under the old tag.
     */
    protected static final String JSON_TAG_ACHIEVEMENT_ID = "achievementId";
    protected static final String JSON_TAG_NAME = "name";
    protected static final String JSON_TAG_CONDITIONS = "conditions";

    protected ACHIEVEMENT_ID achievementId;
    protected String name;

    /**
     * Null when the JSON has no conditions entry, because read passes null as the default; callers
     * of getConditions must allow for that.
     */
    protected List<Condition> conditions;

    public String getName() {
        return name;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    /**
     * Picks the identifier by the running backend. Android and iOS go through their lookup tables,
     * desktop uses the constant's own name, and any other backend type also falls back to that
     * name. For example, AK_ACHIEVEMENT_05 on desktop yields AK_ACHIEVEMENT_05, while on Android
     * it yields the string listed for that constant in getGooglePlayGamesAchievementId.
     */
    public String getId() {
        String id;
        switch (Gdx.app.getType()) {
            case Android:
                id = getGooglePlayGamesAchievementId();
                break;
            case Desktop:
                id = getSteamAchievementId();
                break;
            case iOS:
                id = getAppleGameCenterAchievementId();
                break;
            default:
                id = achievementId.name();
        }
        return id;
    }

    @Override
    public void write(Json json) {
        // The enum is written as its name string, which is the form read turns back into a
        // constant.
        json.writeValue(JSON_TAG_ACHIEVEMENT_ID, achievementId.name(), String.class);
        json.writeValue(JSON_TAG_NAME, name, String.class);
        // A null list is left out entirely rather than written as null; read then restores it as
        // null through its default argument.
        if (conditions != null) {
            json.writeValue(JSON_TAG_CONDITIONS, conditions, ArrayList.class, Condition.class);
        }
    }

    @Override
    public void read(Json json, JsonValue jsonMap) {
        achievementId = json.readValue(JSON_TAG_ACHIEVEMENT_ID, ACHIEVEMENT_ID.class, jsonMap);
        name = json.readValue(JSON_TAG_NAME, String.class, jsonMap);
        // The element type Condition tells Json how to build each list item, and the trailing null
        // is the value returned when the tag is absent.
        conditions = json.readValue(JSON_TAG_CONDITIONS, ArrayList.class, Condition.class, null,
                jsonMap);
    }

    /**
     * Desktop identifiers are the enum names themselves, so no table needs updating when a
     * constant is added.
     */
    private String getSteamAchievementId() {
        return achievementId.name();
    }

    /**
     * One case per constant. A constant added to the enum without a case here gets null, which
     * getId passes unchanged to its caller.
     */
    private String getGooglePlayGamesAchievementId() {
        switch (achievementId) {
            case AK_ACHIEVEMENT_01:
                return "ACHIEVEMENT_ID_01_PLACEHOLDER";
            case AK_ACHIEVEMENT_02:
                return "ACHIEVEMENT_ID_02_PLACEHOLDER";
            case AK_ACHIEVEMENT_03:
                return "ACHIEVEMENT_ID_03_PLACEHOLDER";
            case AK_ACHIEVEMENT_04:
                return "ACHIEVEMENT_ID_04_PLACEHOLDER";
            case AK_ACHIEVEMENT_05:
                return "ACHIEVEMENT_ID_05_PLACEHOLDER";
            case AK_ACHIEVEMENT_06:
                return "ACHIEVEMENT_ID_06_PLACEHOLDER";
            case AK_ACHIEVEMENT_07:
                return "ACHIEVEMENT_ID_07_PLACEHOLDER";
            case AK_ACHIEVEMENT_08:
                return "ACHIEVEMENT_ID_08_PLACEHOLDER";
            case AK_ACHIEVEMENT_09:
                return "ACHIEVEMENT_ID_09_PLACEHOLDER";
            case AK_ACHIEVEMENT_10:
                return "ACHIEVEMENT_ID_10_PLACEHOLDER";
            case AK_ACHIEVEMENT_11:
                return "ACHIEVEMENT_ID_11_PLACEHOLDER";
            case AK_ACHIEVEMENT_12:
                return "ACHIEVEMENT_ID_12_PLACEHOLDER";
            case AK_ACHIEVEMENT_13:
                return "ACHIEVEMENT_ID_13_PLACEHOLDER";
            case AK_ACHIEVEMENT_14:
                return "ACHIEVEMENT_ID_14_PLACEHOLDER";
            case AK_ACHIEVEMENT_15:
                return "ACHIEVEMENT_ID_15_PLACEHOLDER";
            case AK_ACHIEVEMENT_16:
                return "ACHIEVEMENT_ID_16_PLACEHOLDER";
            case AK_ACHIEVEMENT_17:
                return "ACHIEVEMENT_ID_17_PLACEHOLDER";
            case AK_ACHIEVEMENT_18:
                return "ACHIEVEMENT_ID_18_PLACEHOLDER";
            case AK_ACHIEVEMENT_19:
                return "ACHIEVEMENT_ID_19_PLACEHOLDER";
            case AK_ACHIEVEMENT_20:
                return "ACHIEVEMENT_ID_20_PLACEHOLDER";
            case AK_ACHIEVEMENT_21:
                return "ACHIEVEMENT_ID_21_PLACEHOLDER";
            case AK_ACHIEVEMENT_22:
                return "ACHIEVEMENT_ID_22_PLACEHOLDER";
            case AK_ACHIEVEMENT_23:
                return "ACHIEVEMENT_ID_23_PLACEHOLDER";
            case AK_ACHIEVEMENT_24:
                return "ACHIEVEMENT_ID_24_PLACEHOLDER";
            case AK_ACHIEVEMENT_25:
                return "ACHIEVEMENT_ID_25_PLACEHOLDER";
            case AK_ACHIEVEMENT_26:
                return "ACHIEVEMENT_ID_26_PLACEHOLDER";
            case AK_ACHIEVEMENT_27:
                return "ACHIEVEMENT_ID_27_PLACEHOLDER";
            case AK_ACHIEVEMENT_28:
                return "ACHIEVEMENT_ID_28_PLACEHOLDER";
            case AK_ACHIEVEMENT_29:
                return "ACHIEVEMENT_ID_29_PLACEHOLDER";
            case AK_ACHIEVEMENT_30:
                return "ACHIEVEMENT_ID_30_PLACEHOLDER";
            default:
                return null;
        }
    }

    /**
     * Same mapping shape as the Android table, used when the backend is iOS. It must likewise gain
     * a case for each new constant, or it returns null for that constant.
     */
    private String getAppleGameCenterAchievementId() {
        switch (achievementId) {
            case AK_ACHIEVEMENT_01:
                return "ACHIEVEMENT_ID_01_PLACEHOLDER";
            case AK_ACHIEVEMENT_02:
                return "ACHIEVEMENT_ID_02_PLACEHOLDER";
            case AK_ACHIEVEMENT_03:
                return "ACHIEVEMENT_ID_03_PLACEHOLDER";
            case AK_ACHIEVEMENT_04:
                return "ACHIEVEMENT_ID_04_PLACEHOLDER";
            case AK_ACHIEVEMENT_05:
                return "ACHIEVEMENT_ID_05_PLACEHOLDER";
            case AK_ACHIEVEMENT_06:
                return "ACHIEVEMENT_ID_06_PLACEHOLDER";
            case AK_ACHIEVEMENT_07:
                return "ACHIEVEMENT_ID_07_PLACEHOLDER";
            case AK_ACHIEVEMENT_08:
                return "ACHIEVEMENT_ID_08_PLACEHOLDER";
            case AK_ACHIEVEMENT_09:
                return "ACHIEVEMENT_ID_09_PLACEHOLDER";
            case AK_ACHIEVEMENT_10:
                return "ACHIEVEMENT_ID_10_PLACEHOLDER";
            case AK_ACHIEVEMENT_11:
                return "ACHIEVEMENT_ID_11_PLACEHOLDER";
            case AK_ACHIEVEMENT_12:
                return "ACHIEVEMENT_ID_12_PLACEHOLDER";
            case AK_ACHIEVEMENT_13:
                return "ACHIEVEMENT_ID_13_PLACEHOLDER";
            case AK_ACHIEVEMENT_14:
                return "ACHIEVEMENT_ID_14_PLACEHOLDER";
            case AK_ACHIEVEMENT_15:
                return "ACHIEVEMENT_ID_15_PLACEHOLDER";
            case AK_ACHIEVEMENT_16:
                return "ACHIEVEMENT_ID_16_PLACEHOLDER";
            case AK_ACHIEVEMENT_17:
                return "ACHIEVEMENT_ID_17_PLACEHOLDER";
            case AK_ACHIEVEMENT_18:
                return "ACHIEVEMENT_ID_18_PLACEHOLDER";
            case AK_ACHIEVEMENT_19:
                return "ACHIEVEMENT_ID_19_PLACEHOLDER";
            case AK_ACHIEVEMENT_20:
                return "ACHIEVEMENT_ID_20_PLACEHOLDER";
            case AK_ACHIEVEMENT_21:
                return "ACHIEVEMENT_ID_21_PLACEHOLDER";
            case AK_ACHIEVEMENT_22:
                return "ACHIEVEMENT_ID_22_PLACEHOLDER";
            case AK_ACHIEVEMENT_23:
                return "ACHIEVEMENT_ID_23_PLACEHOLDER";
            case AK_ACHIEVEMENT_24:
                return "ACHIEVEMENT_ID_24_PLACEHOLDER";
            case AK_ACHIEVEMENT_25:
                return "ACHIEVEMENT_ID_25_PLACEHOLDER";
            case AK_ACHIEVEMENT_26:
                return "ACHIEVEMENT_ID_26_PLACEHOLDER";
            case AK_ACHIEVEMENT_27:
                return "ACHIEVEMENT_ID_27_PLACEHOLDER";
            case AK_ACHIEVEMENT_28:
                return "ACHIEVEMENT_ID_28_PLACEHOLDER";
            case AK_ACHIEVEMENT_29:
                return "ACHIEVEMENT_ID_29_PLACEHOLDER";
            case AK_ACHIEVEMENT_30:
                return "ACHIEVEMENT_ID_30_PLACEHOLDER";
            default:
                return null;
        }
    }
}
