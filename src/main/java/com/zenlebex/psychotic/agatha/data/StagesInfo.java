/*
 * Wraps the stage map for libGDX Json: read fills it from the whole root object with Stage values
 * and write emits it bare, matching the map saved by saveStagesInfo.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.world.Stage;

import java.util.HashMap;

public class StagesInfo implements Json.Serializable{

    private HashMap<String, Stage> stages;

    public HashMap<String, Stage> getStages() {
        return stages;
    }

    @Override
    public void write(Json json) {
        json.writeValue(stages, HashMap.class, Stage.class);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        stages = json.readValue(HashMap.class, Stage.class, jsonValue);
    }
}
