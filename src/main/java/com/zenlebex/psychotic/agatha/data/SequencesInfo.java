/*
 * Holds named sequence alternatives for libGDX Json. read parses the root object into a HashMap,
 * then checkMultiple expands every key made of several names joined by "/" into one entry per
 * name, all sharing the same SequenceAlternatives instance. write emits the map as it stands, so
 * expanded names are written as separate keys.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.actions.SequenceAlternatives;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SequencesInfo implements Json.Serializable{

    private HashMap<String, SequenceAlternatives> sequenceAlternatives;

    protected String SEQUENCE_NAME_MULTIPLE_SEPARATOR = "/";

    public HashMap<String, SequenceAlternatives> getSequenceAlternatives() {
        return sequenceAlternatives;
    }

    @Override
    public void write(Json json) {
        json.writeValue(sequenceAlternatives, HashMap.class, SequenceAlternatives.class);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        sequenceAlternatives = json.readValue(HashMap.class, SequenceAlternatives.class, jsonValue);

        // Keys joined by the separator share one sequence; they are split into separate entries.
        checkMultiple();
    }

    private void checkMultiple(){
        // Changes go into a copy so the original map is not modified while its entries are
        // iterated.
        ConcurrentHashMap<String, SequenceAlternatives> copy = new ConcurrentHashMap<>(sequenceAlternatives);
        for(Map.Entry<String, SequenceAlternatives> entry : sequenceAlternatives.entrySet()){
            if(entry.getKey().contains(SEQUENCE_NAME_MULTIPLE_SEPARATOR)){
                // For a key "intro/outro", entries "intro" and "outro" are added pointing to the
                // same object, and "intro/outro" is removed; a split name that already exists as a
                // key is overwritten.
                String[] sequenceMultipleNames = entry.getKey().split(SEQUENCE_NAME_MULTIPLE_SEPARATOR);
                for (String sequenceName : sequenceMultipleNames){
                    copy.put(sequenceName, entry.getValue());
                }
                copy.remove(entry.getKey());
            }
        }
        // clear and putAll keep the same HashMap instance, so any reference already taken through
        // the getter sees the result.
        sequenceAlternatives.clear();
        sequenceAlternatives.putAll(copy);
    }
}
