/*
 * Holds one scripted sequence as loaded from JSON: an optional list of conditions, a flag for
 * whether a dialog triggers it, and the ordered components to run. write and read mirror each
 * other, so a sequence survives a round trip and absent fields are read back as their defaults.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * See {@see com.zenlebex.psychotic.agatha.common.Condition} for more information
 * about conditions.
 */
public class Sequence implements Json.Serializable
{
    protected static final String JSON_TAG_CONDITIONS = "conditions";

    protected final String JSON_TAG_SEQUENCE = "sequence";
    protected final String JSON_TAG_DIALOG_TRIGGERED = "dialogTriggered";

    protected boolean dialogTriggered;

    protected List<Condition> conditionList;
    protected List<SequenceComponent> components;

    public boolean isDialogTriggered()
    {
        return dialogTriggered;
    }

    public List<SequenceComponent> getComponents()
    {
        return components;
    }

    public List<Condition> getConditionList()
    {
        return conditionList;
    }

    public void write(Json json)
    {
        // Only true is written, and read turns a missing tag back into false.
        if(dialogTriggered)
            json.writeValue(JSON_TAG_DIALOG_TRIGGERED, dialogTriggered, Boolean.class);
        // Null conditions leave the tag out and read restores null, so callers must handle a null
        // list.
        if(conditionList != null)
            json.writeValue(JSON_TAG_CONDITIONS, conditionList, ArrayList.class, Condition.class);
        json.writeValue(JSON_TAG_SEQUENCE, components, ArrayList.class, SequenceComponent.class);
    }

    public void read(Json json, JsonValue jsonData)
    {
        dialogTriggered = json.readValue(JSON_TAG_DIALOG_TRIGGERED, Boolean.class, false,
                jsonData);
        conditionList = json.readValue(JSON_TAG_CONDITIONS, ArrayList.class,
                Condition.class, null, jsonData);
        // Components are read with no default, because write always stores them.
        components = json.readValue(JSON_TAG_SEQUENCE, ArrayList.class,
                SequenceComponent.class, jsonData);
    }
}
