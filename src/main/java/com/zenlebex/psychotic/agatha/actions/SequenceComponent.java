/*
 * One step of a sequence: an ordered list of sequence actions and a trigger-signal flag that
 * defaults to true. getActionSequence turns the stored actions into a new ActionSequence for a
 * world, and write and read keep the flag's default consistent.
 */
package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.world.World;

import java.util.LinkedList;

public class SequenceComponent implements Json.Serializable
{
    protected final String JSON_TAG_SEQUENCE_ACTION_LIST = "sequenceActionList";
    protected final String JSON_TAG_TRIGGER_SIGNAL = "triggerSignal";

    protected boolean triggerSignal;
    protected LinkedList<SequenceAction> sequenceActionList;

    public boolean mustTriggerSignal()
    {
        return triggerSignal;
    }

    public LinkedList<SequenceAction> getSequenceActionList()
    {
        return sequenceActionList;
    }

    /**
     * Each call builds a new list and a new ActionSequence, so running one leaves the stored
     * actions unchanged.
     */
    public ActionSequence getActionSequence(World world, boolean triggeredOutsideWorld)
    {
        LinkedList<Action> actionList = new LinkedList<Action>();
        for(SequenceAction action: sequenceActionList)
        {
            Action selectedAction = action.getAction(world, triggeredOutsideWorld);
            // Actions that return null for this world and trigger origin are skipped. With three
            // stored actions and one null, the sequence holds two, in the stored order.
            if(selectedAction != null)
                actionList.add(selectedAction);
        }
        return new ActionSequence(actionList);
    }

    public void write(Json json)
    {
        // The tag is written only when false, since read takes a missing tag as true.
        if(!triggerSignal)
            json.writeValue(JSON_TAG_TRIGGER_SIGNAL, triggerSignal, Boolean.class);
        json.writeValue(JSON_TAG_SEQUENCE_ACTION_LIST, sequenceActionList, LinkedList.class,
                SequenceAction.class);
    }

    public void read(Json json, JsonValue jsonData)
    {
        triggerSignal = json.readValue(JSON_TAG_TRIGGER_SIGNAL, Boolean.class, true,
                jsonData);
        sequenceActionList = json.readValue(JSON_TAG_SEQUENCE_ACTION_LIST, LinkedList.class,
                SequenceAction.class, jsonData);
    }
}
