/*
 * Holds named boolean game variables, read and written by libGDX Json as a bare object of Boolean
 * values, and lets patch maps be merged in without overwriting.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class VariablesInfo implements Json.Serializable{

    private HashMap<String, Boolean> variables;
    
    public HashMap<String, Boolean> getVariables() {
        return variables;
    }

    /**
     * Requires read to have run first, since variables starts as null.
     */
    public void add(Map<String, Boolean> newVariables){
        for(Map.Entry<String, Boolean> newVariable : newVariables.entrySet()){
            // Only keys with no value are filled: with {door:true} and a patch {door:false,
            // key:false}, door stays true and key is added as false.
            if(variables.get(newVariable.getKey()) == null){
                variables.put(newVariable.getKey(), newVariable.getValue());
            }
        }
    }
        
    @Override
    public void write(Json json) {

        json.writeValue(variables, HashMap.class, Boolean.class);

    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        
        variables = json.readValue(HashMap.class, Boolean.class, jsonValue);

    }
    
}
