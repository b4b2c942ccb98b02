package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** Entities as the world's data and the save give them: their verbs, icons and drawing order. */
public class EntitiesTest {

    /** Reads one entity under its name, as the world reads its data and the save. */
    @SuppressWarnings("unchecked")
    private static <T> T json(Class<T> type, String text) {
        return (T) new Json().fromJson(HashMap.class, type, "{e:" + text + "}").get("e");
    }

    @Test
    public void aSavedCharacterToBeEatenOffersOnlyEat() {
        Character nun = json(Character.class, "{currentStage:church,location:{x:1,y:1},width:1,height:2,toBeEaten:true}");
        assertEquals(Collections.singletonList(InteractionName.EAT), nun.getInteractions());
    }

    @Test
    public void aGateWithoutIconLocationKeepsTheOneAboveIt() {
        Gate gate = json(Gate.class, "{currentStage:church,location:{x:1,y:1},width:1,height:2,"
                + "boundingBox:{vertices:[{x:0,y:0},{x:1,y:0},{x:1,y:1}]}}");
        assertEquals(new Vector2(1, 1 + 2 + InteractiveEntity.INTERACTION_ICON_VERTICAL_PADDING), gate.getInteractionIconsLocation());
    }

    /** Entities on one level with equal x (right perspective) or equal y (left against right) tie either way round. */
    @Test
    public void equalPlacesCompareAsEqualBothWays() {
        EntityLocationComparator comparator = new EntityLocationComparator();
        Item[][] pairs = {{item("right", 2, 1), item("right", 2, 1.5f)}, {item("right", 1, 1), item("left", 3, 1)}};
        for (Item[] pair : pairs) {
            assertEquals(0, comparator.compare(pair[0], pair[1]));
            assertEquals(0, comparator.compare(pair[1], pair[0]));
        }
    }

    private static Item item(String perspective, float x, float y) {
        return json(Item.class, "{currentStage:church,location:{x:" + x + ",y:" + y + "},width:1,height:1,perspective:" + perspective
                + ",locationBasePolygon:{vertices:[{x:0,y:0},{x:1,y:2},{x:2,y:0}]}}");
    }
}
