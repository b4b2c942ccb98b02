/*
 * Maps each name to a map of variable names and boolean values. read and write handle the whole
 * root object, with the inner maps given to Json only as HashMap.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class VariablesUpdatesInfo implements Json.Serializable{

    private HashMap<String, HashMap<String, Boolean>> variablesUpdates;

    public HashMap<String, HashMap<String, Boolean>> getVariablesUpdates() {
        return variablesUpdates;
    }
    
    @Override
    public void write(Json json) {
        json.writeValue(variablesUpdates, HashMap.class, HashMap.class);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        variablesUpdates = json.readValue(HashMap.class, HashMap.class, jsonValue);
    }
}
