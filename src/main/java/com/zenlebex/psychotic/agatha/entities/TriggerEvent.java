package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * An event with a name, a self flag and a list of conditions, serialized with libGDX Json.
 */
public class TriggerEvent implements Json.Serializable {

    // json tags
    protected static final String JSON_TAG_NAME                = "name";
    protected static final String JSON_TAG_SELF                = "self";
    protected static final String JSON_TAG_CONDITIONS          = "conditions";

    // instance variables
    protected String name; // name of the event
    protected boolean self;
    protected List<Condition> conditions;


    /**
     * Public Accessor Methods
     *
     */
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setSelf(boolean self) { this.self = self; }
    public boolean isSelf() { return self; }
    public void setConditions(List<Condition> conditions) { this.conditions = conditions; }
    public List<Condition> getConditions() { return conditions; }

    
    /**
     * Json.Serializable Overridden Methods
     *
     */
    // write the object data in its JSON representation
    @Override
    public void write(Json json) {

        // name and conditions are omitted when null. self is always written.
        if (name != null) {
            json.writeValue(JSON_TAG_NAME, name, String.class);
        }
        json.writeValue(JSON_TAG_SELF, self, Boolean.class);
        if (conditions != null) {
            json.writeValue(JSON_TAG_CONDITIONS, conditions, ArrayList.class, Condition.class);
        }
    }

    // read the object data from its JSON representation
    @Override
    public void read(Json json, JsonValue jsonData) {

        // read the data from the json object directly
        name = json.readValue(JSON_TAG_NAME, String.class, jsonData);
        // self has no default, so a missing "self" tag yields null, which fails when unboxed to
        // boolean.
        self = json.readValue(JSON_TAG_SELF, Boolean.class, jsonData);
        conditions = json.readValue(JSON_TAG_CONDITIONS, ArrayList.class, Condition.class, jsonData);
    }
}
