/*
 * Wraps a list of alternative sequences for JSON reading and writing under one tag.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * See {@see com.zenlebex.psychotic.agatha.common.Condition} for more information
 * about conditions.
 */
public class SequenceAlternatives implements Json.Serializable
{
    protected static final String JSON_TAG_SEQUENCE_ALTERNATIVES = "sequenceAlternatives";

    /**
     * Starts empty so getSequenceAlternatives has a list before any read. read then replaces this
     * list object rather than filling it.
     */
    protected List<Sequence> sequenceAlternatives = new ArrayList<Sequence>();

    public List<Sequence> getSequenceAlternatives()
    {
        return sequenceAlternatives;
    }

    public void write(Json json)
    {
        // Each alternative is written as a Sequence, which writes its own fields.
        json.writeValue(JSON_TAG_SEQUENCE_ALTERNATIVES, sequenceAlternatives, ArrayList.class, Sequence.class);
    }

    public void read(Json json, JsonValue jsonData)
    {
        sequenceAlternatives = json.readValue(JSON_TAG_SEQUENCE_ALTERNATIVES, ArrayList.class, Sequence.class, jsonData);
    }
}
