/*
 * Keeps the player's carried items plus a set of fixed items (the key and the USB), lays them out
 * on an inventory panel centred on the screen, draws the panel, and maps clicks to items, scroll
 * arrows or the character area. Carried items sit in an insertion-ordered map, and updateItemSlots
 * turns that map into a newest-first page of up to 15 names. Each scrolled row shifts the page by
 * five items, and the page drives both drawing and hit testing. prepareLayout must run before draw
 * or any click test, because it computes the panel position and builds the bounding boxes those
 * methods read. Selection state is spread across selectedItem, each item's own selected flag and
 * the visible slot index, and setSelectedItem, cleanItemSelection and updateItemSlots keep these
 * in step.
 */
package com.zenlebex.psychotic.agatha.inventory;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.world.WorldController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zenlebex.psychotic.agatha.inventory.InventoryLayout.*;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_ARROW_HEIGHT;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_ARROW_WIDTH;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_HEIGHT;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_KEY_HEIGHT;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_KEY_WIDTH;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_USB_HEIGHT;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_USB_WIDTH;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.INVENTORY_WIDTH;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.SCREEN_HEIGHT_PIXELS;
import static com.zenlebex.psychotic.agatha.world.WorldRenderer.SCREEN_WIDTH_PIXELS;

public class Inventory {
    /**
     * These names are keys into boundingBoxes. The key and USB names are also looked up in
     * staticItems and compared with item names in drawBackpack. The arrow and backpack names are
     * passed to the asset manager as texture names.
     */
    public static final String INVENTORY_AGATHA = "agatha";
    public static final String INVENTORY_KEY = "key";
    public static final String INVENTORY_USB = "usb";
    public static final String INVENTORY_ARROW_UP = "arrow_up";
    public static final String INVENTORY_ARROW_DOWN = "arrow_down";
    public static final String INVENTORY_BACKPACK = "backpack";

    public static final float INVENTORY_DIALOG_TAIL_ROTATION = 180f;

    /**
     * The prefix is joined with a slot index through "%s%d" to rebuild the keys below, so slot 7
     * becomes "item_slot_7". clickedItemSlot and getItemSlotLocation depend on the fifteen
     * constants keeping exactly that form.
     */
    private static final String INVENTORY_ITEM_SLOT_ = "item_slot_";
    private static final String INVENTORY_ITEM_SLOT_0 = "item_slot_0";
    private static final String INVENTORY_ITEM_SLOT_1 = "item_slot_1";
    private static final String INVENTORY_ITEM_SLOT_2 = "item_slot_2";
    private static final String INVENTORY_ITEM_SLOT_3 = "item_slot_3";
    private static final String INVENTORY_ITEM_SLOT_4 = "item_slot_4";
    private static final String INVENTORY_ITEM_SLOT_5 = "item_slot_5";
    private static final String INVENTORY_ITEM_SLOT_6 = "item_slot_6";
    private static final String INVENTORY_ITEM_SLOT_7 = "item_slot_7";
    private static final String INVENTORY_ITEM_SLOT_8 = "item_slot_8";
    private static final String INVENTORY_ITEM_SLOT_9 = "item_slot_9";
    private static final String INVENTORY_ITEM_SLOT_10 = "item_slot_10";
    private static final String INVENTORY_ITEM_SLOT_11 = "item_slot_11";
    private static final String INVENTORY_ITEM_SLOT_12 = "item_slot_12";
    private static final String INVENTORY_ITEM_SLOT_13 = "item_slot_13";
    private static final String INVENTORY_ITEM_SLOT_14 = "item_slot_14";

    /**
     * Stays null until prepareLayout runs. It is rebuilt as a new map on each layout pass, and
     * every polygon in it is in the same world coordinates as lowerLeftScreenCorner.
     */
    private Map<String, Polygon> boundingBoxes;

    private WorldController worldController;

    /**
     * These are lower-left drawing points for the fixed textures, computed in prepareLayout from
     * the panel corner, so they are world coordinates like the corner itself.
     */
    private Vector2 keyScreenLocation;
    private Vector2 usbScreenLocation;
    private Vector2 arrowUpScreenLocation, arrowDownScreenLocation;

    /**
     * The world position of the panel's lower-left corner. Every drawing location and every
     * bounding-box vertex is an offset from this point, so all of them move together when the
     * layout is recomputed.
     */
    private Vector2 lowerLeftScreenCorner;

    /**
     * Fixed items looked up by name. They are not paged, are not counted by getNumberOfItems or
     * isOverloaded, and are drawn at their own locations instead of in slots.
     */
    private Map<String, Item> staticItems;
    /**
     * LinkedHashMap keeps items in insertion order, which the newest-first page ordering relies
     * on. Re-adding an existing name replaces the item but keeps its original position.
     */
    private Map<String, Item> itemMap;
    /**
     * Names shown on the current page, where the list index equals the slot index (0 to 14, five
     * per row, top row first).
     */
    private List<String> itemSlots;

    // For deciding what part of the items list to display
    private int topItemRowIndex;

    // For tracking what item slot is selected (-1 means no item slot is selected)
    private int itemSlotSelected;

    /**
     * May hold either a fixed item or a carried item. It is null when nothing is selected.
     */
    private Item selectedItem;

    /**
     * Only the collections and the scroll and selection state are set here. The bounding boxes and
     * screen locations wait for prepareLayout.
     */
    public Inventory(WorldController worldController) {
        this.worldController = worldController;
        this.staticItems = new HashMap<>();
        this.itemMap = new LinkedHashMap<>();
        this.itemSlots = new ArrayList<>();
        this.topItemRowIndex = 0;
        this.itemSlotSelected = -1;
    }

    /**
     * A second call with the same name replaces the earlier item. Only the key and USB names are
     * ever clicked or drawn by this class.
     */
    public void addStaticItem(String name, Item item) {
        staticItems.put(name, item);
    }

    /**
     * The page is rebuilt immediately. Because the newest item goes first, every other item moves
     * one slot later; with four items on page 0, the new item takes slot 0 and the old slot 3 item
     * moves to slot 4.
     */
    public void addItem(String name, Item item) {
        itemMap.put(name, item);
        updateItemSlots();
    }

    /**
     * selectedItem is left unchanged here. If the removed name was selected, updateItemSlots sets
     * itemSlotSelected to -1 because the name is no longer in itemSlots. topItemRowIndex is not
     * adjusted, so the page can shrink.
     */
    public void removeItem(String name) {
        itemMap.remove(name);
        updateItemSlots();
    }

    /**
     * True from 16 carried items upward, which is more than one page of 15 slots can show.
     */
    public boolean isOverloaded() {
        return itemMap.size() > 15;
    }

    /**
     * Rebuilds the visible page from itemMap. It runs on every add, remove and scroll, and also
     * recomputes the selected slot so that index always stays valid for itemSlots.
     */
    private void updateItemSlots() {
        itemSlots.clear();

        // Get the list of items in reverse order
        List<String> reversedOrder = new ArrayList<>(itemMap.keySet());
        // Reversing puts the most recently inserted item at index 0, so new items appear at the
        // top-left slot.
        Collections.reverse(reversedOrder);

        // Skip the number of items which are above the topItemRowIndex
        int i = topItemRowIndex * 5;

        // Create a mapping between items and the slots they end up in
        for (int j = 0; j < Math.min(15, reversedOrder.size() - topItemRowIndex * 5); j++) {
            itemSlots.add(reversedOrder.get(i));
            i++;
        }
        // The selected slot follows its item to its slot on the new page, or -1 off the page.
        itemSlotSelected = selectedItem == null ? -1 : itemSlots.indexOf(selectedItem.getName());
    }

    /**
     * Counts all carried items, including those scrolled out of view.
     */
    public int getNumberOfItems() {
        return itemMap.size();
    }

    /**
     * Counts only the filled slots on the current page, which is at most 15. This value bounds the
     * hit test in clickedItemSlot.
     */
    public int getSize() {
        return itemSlots.size();
    }

    public int getTopItemRowIndex() {
        return topItemRowIndex;
    }

    /**
     * Returns the live map rather than a copy. prepareLayout replaces the map, so a reference held
     * across a layout pass stops matching the panel.
     */
    public Map<String, Polygon> getBoundingBoxes() {
        return boundingBoxes;
    }

    public Item getSelectedItem() {
        return selectedItem;
    }

    /**
     * Filled item slots are tested first, then the key, then the USB. Because boundingBoxes must
     * exist, prepareLayout has to run before this is called.
     */
    public Item getClickedItem(Vector2 point) {
        int slot = clickedItemSlot(point);
        // A slot index is resolved through itemSlots to a name, and then through itemMap to the
        // item.
        if (slot != -1)
            return itemMap.get(itemSlots.get(slot));
        else if (clickedKey(point))
            return staticItems.get(INVENTORY_KEY);
        else if (clickedUSB(point))
            return staticItems.get(INVENTORY_USB);
        // A click outside every filled slot and every owned fixed item gives null.
        return null;
    }

    /**
     * Passing the current selection again, including null while nothing is selected, changes
     * nothing. Any other item clears every flag first, so at most one item stays marked as
     * selected.
     */
    public void setSelectedItem(Item item) {
        if (item != selectedItem) {
            // Fixed items never occupy a slot, so this branch leaves itemSlotSelected at the -1
            // that cleanItemSelection set.
            if (staticItems.values().contains(item)) {
                cleanItemSelection();
                selectedItem = item;
                selectedItem.setSelected(true);
            } else {
                cleanItemSelection();
                selectedItem = item;
                selectedItem.setSelected(true);
                // This gives -1 when the item is not on the current page, for example when it is
                // scrolled out of view.
                itemSlotSelected = itemSlots.indexOf(selectedItem.getName());
            }
        }
    }

    /**
     * Unlike the key and USB tests, this one has no ownership check. It hits whenever the point is
     * inside the character's box.
     */
    public boolean clickedAgatha(Vector2 point) {
        return boundingBoxes.get(INVENTORY_AGATHA).contains(point);
    }

    /**
     * The ownership check comes first, so a click on the key area counts only after a key has been
     * added through addStaticItem.
     */
    private boolean clickedKey(Vector2 point) {
        return staticItems.containsKey(INVENTORY_KEY)
                && boundingBoxes.get(INVENTORY_KEY).contains(point);
    }

    private boolean clickedUSB(Vector2 point) {
        return staticItems.containsKey(INVENTORY_USB)
                && boundingBoxes.get(INVENTORY_USB).contains(point);
    }

    /**
     * Only slots 0 to getSize()-1 are tested, so empty slots on a short page never report a hit.
     * If a point lies in two boxes, the lower index wins.
     */
    private int clickedItemSlot(Vector2 point) {
        for (int i = 0; i < getSize(); i++) {
            // Builds the key "item_slot_i" that processBoundingBoxes registered for slot i.
            if (boundingBoxes.get(String.format("%s%d", INVENTORY_ITEM_SLOT_, i)).contains(point)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets all three parts of the selection state: each item's flag, the slot index and
     * selectedItem.
     */
    public void cleanItemSelection() {
        // Set everything as not being selected
        for (Item item : staticItems.values()) {
            item.setSelected(false);
        }
        for (Item item : itemMap.values()) {
            item.setSelected(false);
        }
        // itemSlotSelected is either -1 or a valid index into itemSlots, because updateItemSlots
        // recomputes it after each rebuild. That is what makes this lookup valid.
        if (itemSlotSelected != -1) {
            itemMap.get(itemSlots.get(itemSlotSelected)).setSelected(false);
            itemSlotSelected = -1;
        }
        selectedItem = null;
    }

    /**
     * Returns true when the click scrolled the page, so the caller can treat the click as
     * consumed. The scroll conditions match those in drawArrows and the showing*Arrow methods, so
     * only visible arrows respond.
     */
    public boolean updateItemListIfArrowClicked(Vector2 point) {
        // Scroll up one row while not at the top
        if (topItemRowIndex != 0 &&
                boundingBoxes.get(INVENTORY_ARROW_UP).contains(point)) {
            topItemRowIndex--;
            updateItemSlots();
            // Plays after the page is rebuilt, one sound per scrolled row.
            AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);
            return true;
        }

        // Scroll down one row while more items remain below the visible slots
        if (itemMap.size() - topItemRowIndex * 5 > 15 &&
                boundingBoxes.get(INVENTORY_ARROW_DOWN).contains(point)) {
            topItemRowIndex++;
            updateItemSlots();
            AudioManager.playSound(SoundName.DIALOG_NAVIGATION, false);
            return true;
        }
        // Neither arrow was shown and hit.
        return false;
    }

    /**
     * SpriteBatch draws in call order, so the items land on top of the arrows and the backpack
     * panel.
     */
    public void draw(SpriteBatch batch) {
        drawBackpack(batch);
        drawArrows(batch);
        drawItems(batch);
    }

    /**
     * The panel texture is stretched over the full inventory rectangle starting at the computed
     * corner. Its status is fixed as "default" and it is never shown as selected.
     */
    private void drawBackpack(SpriteBatch batch) {
        batch.draw(worldController.getGame().getAssetManager()
                        .getInventoryTexture(INVENTORY_BACKPACK, "default", false),
                lowerLeftScreenCorner.x, lowerLeftScreenCorner.y, INVENTORY_WIDTH, INVENTORY_HEIGHT);

        // Matching is done on each item's own name rather than its map key. Fixed items with any
        // other name are not drawn.
        for (Map.Entry<String, Item> entry : staticItems.entrySet()) {
            if (entry.getValue().getName().equals(INVENTORY_KEY)) {
                batch.draw(worldController.getGame().getAssetManager()
                                .getInventoryTexture(entry.getValue().getName(),
                                        entry.getValue().getStatus(),
                                        entry.getValue().isSelected()),
                        keyScreenLocation.x, keyScreenLocation.y, INVENTORY_KEY_WIDTH,
                        INVENTORY_KEY_HEIGHT);
            } else if (entry.getValue().getName().equals(INVENTORY_USB)) {
                // The texture depends on the item's name, status and selected flag, so a selected
                // USB can use a different image.
                batch.draw(worldController.getGame().getAssetManager()
                                .getInventoryTexture(entry.getValue().getName(),
                                        entry.getValue().getStatus(),
                                        entry.getValue().isSelected()),
                        usbScreenLocation.x, usbScreenLocation.y, INVENTORY_USB_WIDTH,
                        INVENTORY_USB_HEIGHT);
            }
        }
    }

    /**
     * The up arrow shows on any page after the first. The down arrow shows under the same
     * condition that allows scrolling down.
     */
    private void drawArrows(SpriteBatch batch) {
        if (topItemRowIndex != 0) {
            batch.draw(worldController.getGame().getAssetManager()
                            .getInventoryTexture(INVENTORY_ARROW_UP, "default", false),
                    arrowUpScreenLocation.x, arrowUpScreenLocation.y, INVENTORY_ARROW_WIDTH,
                    INVENTORY_ARROW_HEIGHT);
        }
        if (itemMap.size() - topItemRowIndex * 5 > 15) {
            batch.draw(worldController.getGame().getAssetManager()
                            .getInventoryTexture(INVENTORY_ARROW_DOWN, "default", false),
                    arrowDownScreenLocation.x, arrowDownScreenLocation.y, INVENTORY_ARROW_WIDTH,
                    INVENTORY_ARROW_HEIGHT);
        }
    }

    /**
     * These mirror the draw and scroll conditions. If one of the three copies changes, the other
     * two must change with it.
     */
    public boolean showingUpArrow() {
        return (topItemRowIndex != 0);
    }

    public boolean showingDownArrow() {
        return (itemMap.size() - topItemRowIndex * 5 > 15);
    }

    /**
     * Each visible item's world location is overwritten every frame, so an item takes its position
     * from whichever slot it currently occupies.
     */
    private void drawItems(SpriteBatch batch) {
        int i = 0;
        for (String slot : itemSlots) {
            // Get the center-down point of each bounding box
            Vector2 location = getItemSlotLocation(i);
            // This moves the item itself; the slot index i matches its position in itemSlots.
            itemMap.get(slot).setWorldLocation(location);
            itemMap.get(slot).draw(batch);
            i++;
        }
    }

    /**
     * Returns the bottom-centre point of slot i's box. The slot's box must exist, so i must be
     * between 0 and 14 and prepareLayout must have run.
     */
    private Vector2 getItemSlotLocation(int i) {
        Polygon slot = boundingBoxes.get(String.format("%s%d", INVENTORY_ITEM_SLOT_, i));
        // Vertices are read by position. Slots are listed top-left, top-right, bottom-right,
        // bottom-left, so indices 2 and 3 are the bottom corners.
        Vector2 bottomRight = slot.getVertices().get(2);
        Vector2 bottomLeft = slot.getVertices().get(3);
        // For slot 0 this gives x at (0.1048 + 0.2112) / 2 = 0.158 of the panel width and y at
        // 0.5762 of its height, both offset by the panel corner.
        return new Vector2((bottomRight.x + bottomLeft.x) / 2f, bottomRight.y);
    }

    /**
     * This must run before draw and before any click test. It returns the page to the top and
     * recomputes all positions, so it should also be called again after the camera or screen
     * mapping changes.
     */
    public void prepareLayout() {
        // The first page is shown whenever the layout is prepared, whatever row was scrolled to
        // before.
        topItemRowIndex = 0;
        updateItemSlots();

        // The screen centre is converted to world coordinates, then moved back by half the panel
        // size, so the panel's centre sits at the screen centre.
        lowerLeftScreenCorner = worldController.screenToWorldLocation(
                new Vector2(SCREEN_WIDTH_PIXELS / 2, SCREEN_HEIGHT_PIXELS / 2))
                .sub(INVENTORY_WIDTH / 2f, INVENTORY_HEIGHT / 2f);
        // Each location is a layout fraction scaled by the panel size and then offset by the
        // corner: x = INVENTORY_KEY_X * INVENTORY_WIDTH + corner.x, and y is computed the same
        // way.
        keyScreenLocation = new Vector2(INVENTORY_KEY_X * INVENTORY_WIDTH, INVENTORY_KEY_Y * INVENTORY_HEIGHT)
                .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y);
        usbScreenLocation = new Vector2(INVENTORY_USB_X * INVENTORY_WIDTH, INVENTORY_USB_Y * INVENTORY_HEIGHT)
                .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y);
        arrowUpScreenLocation = new Vector2(INVENTORY_ARROW_UP_X * INVENTORY_WIDTH, INVENTORY_ARROW_UP_Y * INVENTORY_HEIGHT)
                .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y);
        arrowDownScreenLocation = new Vector2(INVENTORY_ARROW_DOWN_X * INVENTORY_WIDTH, INVENTORY_ARROW_DOWN_Y * INVENTORY_HEIGHT)
                .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y);

        // This must follow the corner computation, because every vertex is offset from
        // lowerLeftScreenCorner.
        processBoundingBoxes();
    }

    /**
     * Builds a four-vertex polygon for each clickable region. Every vertex is a fraction of the
     * panel size that Vector2.scl scales in place and add then shifts by the panel corner.
     */
    private void processBoundingBoxes() {
        // The slots form a grid of three rows and five columns. Each column is 0.1064 of the
        // width, from 0.1048 to 0.6368, and each row is 0.18 of the height, from 0.7562 down to
        // 0.2162. Slot i sits in row i / 5 and column i % 5; for example, slot 7 spans x 0.3176 to
        // 0.4240 and y 0.3962 to 0.5762. Neighbouring boxes share their edges.
        boundingBoxes = new HashMap<>();

        // Agatha
        boundingBoxes.put(INVENTORY_AGATHA, new Polygon(new Array<>(new Vector2[]{
                new Vector2(INVENTORY_AGATHA_BB_V1_X, INVENTORY_AGATHA_BB_V1_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_AGATHA_BB_V2_X, INVENTORY_AGATHA_BB_V2_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_AGATHA_BB_V3_X, INVENTORY_AGATHA_BB_V3_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_AGATHA_BB_V4_X, INVENTORY_AGATHA_BB_V4_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Key
        boundingBoxes.put(INVENTORY_KEY, new Polygon(new Array<>(new Vector2[]{
                new Vector2(INVENTORY_KEY_BB_V1_X, INVENTORY_KEY_BB_V1_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_KEY_BB_V2_X, INVENTORY_KEY_BB_V2_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_KEY_BB_V3_X, INVENTORY_KEY_BB_V3_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_KEY_BB_V4_X, INVENTORY_KEY_BB_V4_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // USB
        boundingBoxes.put(INVENTORY_USB, new Polygon(new Array<>(new Vector2[]{
                new Vector2(INVENTORY_USB_BB_V1_X, INVENTORY_USB_BB_V1_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_USB_BB_V2_X, INVENTORY_USB_BB_V2_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_USB_BB_V3_X, INVENTORY_USB_BB_V3_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_USB_BB_V4_X, INVENTORY_USB_BB_V4_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Up Arrow
        boundingBoxes.put(INVENTORY_ARROW_UP, new Polygon(new Array<>(new Vector2[]{
                new Vector2(INVENTORY_ARROW_UP_BB_V1_X, INVENTORY_ARROW_UP_BB_V1_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_UP_BB_V2_X, INVENTORY_ARROW_UP_BB_V2_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_UP_BB_V3_X, INVENTORY_ARROW_UP_BB_V3_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_UP_BB_V4_X, INVENTORY_ARROW_UP_BB_V4_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Down Arrow
        boundingBoxes.put(INVENTORY_ARROW_DOWN, new Polygon(new Array<>(new Vector2[]{
                new Vector2(INVENTORY_ARROW_DOWN_BB_V1_X, INVENTORY_ARROW_DOWN_BB_V1_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_DOWN_BB_V2_X, INVENTORY_ARROW_DOWN_BB_V2_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_DOWN_BB_V3_X, INVENTORY_ARROW_DOWN_BB_V3_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(INVENTORY_ARROW_DOWN_BB_V4_X, INVENTORY_ARROW_DOWN_BB_V4_Y).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 0
        boundingBoxes.put(INVENTORY_ITEM_SLOT_0, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.1048f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.1048f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 1
        boundingBoxes.put(INVENTORY_ITEM_SLOT_1, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.2112f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 2
        boundingBoxes.put(INVENTORY_ITEM_SLOT_2, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.3176f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 3
        boundingBoxes.put(INVENTORY_ITEM_SLOT_3, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.4240f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 4
        boundingBoxes.put(INVENTORY_ITEM_SLOT_4, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.5304f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.7562f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 5
        boundingBoxes.put(INVENTORY_ITEM_SLOT_5, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.1048f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.1048f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 6
        boundingBoxes.put(INVENTORY_ITEM_SLOT_6, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.2112f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 7
        boundingBoxes.put(INVENTORY_ITEM_SLOT_7, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.3176f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 8
        boundingBoxes.put(INVENTORY_ITEM_SLOT_8, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.4240f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 9
        boundingBoxes.put(INVENTORY_ITEM_SLOT_9, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.5304f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.5762f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 10
        boundingBoxes.put(INVENTORY_ITEM_SLOT_10, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.1048f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.1048f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 11
        boundingBoxes.put(INVENTORY_ITEM_SLOT_11, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.2112f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.2112f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 12
        boundingBoxes.put(INVENTORY_ITEM_SLOT_12, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.3176f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.3176f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 13
        boundingBoxes.put(INVENTORY_ITEM_SLOT_13, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.4240f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.4240f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));

        // Slot 14
        boundingBoxes.put(INVENTORY_ITEM_SLOT_14, new Polygon(new Array<>(new Vector2[]{
                new Vector2(0.5304f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.3962f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.6368f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
                new Vector2(0.5304f, 0.2162f).scl(INVENTORY_WIDTH, INVENTORY_HEIGHT)
                        .add(lowerLeftScreenCorner.x, lowerLeftScreenCorner.y),
        })));
    }
}
