/*
 * Holds the fixed layout numbers for the inventory view as public static final floats that other
 * classes read directly. Each element gets a single X/Y point, a four-point outline named V1 to
 * V4, or both. The fifteen item slots are not typed in but built from a private origin, width and
 * height, so changing those moves the whole grid. Every field is a compile-time constant, so Java
 * copies its value into each class that uses it, and those classes need recompiling after a change
 * here. There are no methods and nothing changes at run time.
 */
package com.zenlebex.psychotic.agatha.inventory;

public class InventoryLayout {
    /**
     * Anchor point for the balloon; the tail point below sits 0.035 to the right of it and 0.04
     * lower, since 0.16 - 0.125 = 0.035 and 0.42 - 0.38 = 0.04.
     */
    public static final float INVENTORY_BALLOON_X = 0.125f;
    public static final float INVENTORY_BALLOON_Y = 0.42f;

    public static final float INVENTORY_BALLOON_TAIL_X = 0.16f;
    public static final float INVENTORY_BALLOON_TAIL_Y = 0.38f;

    /**
     * V1 and V2 share y 1 and V2 and V3 share x 1, so two edges of this outline lie on the value
     * 1, while V4 at (0.7669, 0.5457) lines up with neither neighbour, which makes the outline an
     * irregular four-sided shape rather than a rectangle.
     */
    public static final float INVENTORY_AGATHA_BB_V1_X = 0.7254f;
    public static final float INVENTORY_AGATHA_BB_V1_Y = 1f;
    public static final float INVENTORY_AGATHA_BB_V2_X = 1f;
    public static final float INVENTORY_AGATHA_BB_V2_Y = 1f;
    public static final float INVENTORY_AGATHA_BB_V3_X = 1f;
    public static final float INVENTORY_AGATHA_BB_V3_Y = 0.3524f;
    public static final float INVENTORY_AGATHA_BB_V4_X = 0.7669f;
    public static final float INVENTORY_AGATHA_BB_V4_Y = 0.5457f;

    /**
     * Position of the key, kept apart from its outline below; x 0.795 lies between the outline's
     * smallest x, 0.7795, and its largest, 0.9924.
     */
    public static final float INVENTORY_KEY_X = 0.795f;
    public static final float INVENTORY_KEY_Y = 0.0785f;

    /**
     * No two of these points share an x or a y, so the outline is tilted; taken in order V1 to V4
     * it goes from (0.7795, 0.2886) up to (0.8515, 0.4457), down to (0.9924, 0.1657), then to
     * (0.9269, 0.0248).
     */
    public static final float INVENTORY_KEY_BB_V1_X = 0.7795f;
    public static final float INVENTORY_KEY_BB_V1_Y = 0.2886f;
    public static final float INVENTORY_KEY_BB_V2_X = 0.8515f;
    public static final float INVENTORY_KEY_BB_V2_Y = 0.4457f;
    public static final float INVENTORY_KEY_BB_V3_X = 0.9924f;
    public static final float INVENTORY_KEY_BB_V3_Y = 0.1657f;
    public static final float INVENTORY_KEY_BB_V4_X = 0.9269f;
    public static final float INVENTORY_KEY_BB_V4_Y = 0.0248f;

    /**
     * Position and outline for the USB item, built the same way as the key: a tilted shape whose
     * points run (0.6883, 0.3619), (0.7975, 0.24), (0.7205, 0.0105), (0.6305, 0.0848), with no
     * shared x or y.
     */
    public static final float INVENTORY_USB_X = 0.635f;
    public static final float INVENTORY_USB_Y = 0.035f;
    public static final float INVENTORY_USB_BB_V1_X = 0.6883f;
    public static final float INVENTORY_USB_BB_V1_Y = 0.3619f;
    public static final float INVENTORY_USB_BB_V2_X = 0.7975f;
    public static final float INVENTORY_USB_BB_V2_Y = 0.24f;
    public static final float INVENTORY_USB_BB_V3_X = 0.7205f;
    public static final float INVENTORY_USB_BB_V3_Y = 0.0105f;
    public static final float INVENTORY_USB_BB_V4_X = 0.6305f;
    public static final float INVENTORY_USB_BB_V4_Y = 0.0848f;

    /**
     * Unlike the item outlines, the arrow points form an upright rectangle: V1 and V2 share y
     * 0.6857, V3 and V4 share y 0.5629, and x runs from 0.0426 to 0.0917, so the drawing point
     * (0.05, 0.575) falls inside it.
     */
    public static final float INVENTORY_ARROW_UP_X = 0.05f;
    public static final float INVENTORY_ARROW_UP_Y = 0.575f;
    public static final float INVENTORY_ARROW_UP_BB_V1_X = 0.0426f;
    public static final float INVENTORY_ARROW_UP_BB_V1_Y = 0.6857f;
    public static final float INVENTORY_ARROW_UP_BB_V2_X = 0.0917f;
    public static final float INVENTORY_ARROW_UP_BB_V2_Y = 0.6857f;
    public static final float INVENTORY_ARROW_UP_BB_V3_X = 0.0917f;
    public static final float INVENTORY_ARROW_UP_BB_V3_Y = 0.5629f;
    public static final float INVENTORY_ARROW_UP_BB_V4_X = 0.0426f;
    public static final float INVENTORY_ARROW_UP_BB_V4_Y = 0.5629f;

    /**
     * Same x values as the up arrow and again an upright rectangle, lower down at y 0.28 to
     * 0.4057, which still contains the drawing point (0.05, 0.29) and leaves a gap of 0.5629 -
     * 0.4057 = 0.1572 between the two arrows.
     */
    public static final float INVENTORY_ARROW_DOWN_X = 0.05f;
    public static final float INVENTORY_ARROW_DOWN_Y = 0.29f;
    public static final float INVENTORY_ARROW_DOWN_BB_V1_X = 0.0426f;
    public static final float INVENTORY_ARROW_DOWN_BB_V1_Y = 0.4057f;
    public static final float INVENTORY_ARROW_DOWN_BB_V2_X = 0.0917f;
    public static final float INVENTORY_ARROW_DOWN_BB_V2_Y = 0.4057f;
    public static final float INVENTORY_ARROW_DOWN_BB_V3_X = 0.0917f;
    public static final float INVENTORY_ARROW_DOWN_BB_V3_Y = 0.28f;
    public static final float INVENTORY_ARROW_DOWN_BB_V4_X = 0.0426f;
    public static final float INVENTORY_ARROW_DOWN_BB_V4_Y = 0.28f;
    /*
    Slots start at the top left and go right along each row, then move down a constant height per row
     */
    private static final float INVENTORY_ITEM_SLOT_TOP_LEFT_X = 0.1048f;
    private static final float INVENTORY_ITEM_SLOT_TOP_LEFT_Y = 0.7562f;
    /**
     * Each slot is this tall and each row starts this much below the one above, so rows touch with
     * no gap: row tops are 0.7562, 0.5762 and 0.3962, and the last row ends at 0.2162.
     */
    private static final float INVENTORY_ITEM_SLOT_HEIGHT = 0.18f;
    /**
     * Each slot is this wide and the next begins where it ends, so a row of five spans 5 × 0.1064
     * = 0.532, from x 0.1048 to 0.6368.
     */
    private static final float INVENTORY_ITEM_SLOT_WIDE = 0.1064f;
    /**
     * Points go V1 top left, V2 top right, V3 bottom right, V4 bottom left, with larger y higher
     * up; V2 adds the width to V1 and V3 subtracts the height, so slot 0 covers x 0.1048 to 0.2112
     * and y 0.7562 down to 0.5762.
     */
    public static final float INVENTORY_ITEM_SLOT_0_BB_V1_X = INVENTORY_ITEM_SLOT_TOP_LEFT_X;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V2_X = INVENTORY_ITEM_SLOT_0_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V2_Y = INVENTORY_ITEM_SLOT_0_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V3_X = INVENTORY_ITEM_SLOT_0_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V3_Y = INVENTORY_ITEM_SLOT_0_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V4_X = INVENTORY_ITEM_SLOT_0_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_0_BB_V4_Y = INVENTORY_ITEM_SLOT_0_BB_V3_Y;

    /**
     * Slot 1's left edge is the same float expression as slot 0's right edge, origin plus width,
     * so the two share one identical value rather than two separately rounded ones; it spans x
     * 0.2112 to 0.3176.
     */
    public static final float INVENTORY_ITEM_SLOT_1_BB_V1_X = INVENTORY_ITEM_SLOT_TOP_LEFT_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V2_X = INVENTORY_ITEM_SLOT_1_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V2_Y = INVENTORY_ITEM_SLOT_1_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V3_X = INVENTORY_ITEM_SLOT_1_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V3_Y = INVENTORY_ITEM_SLOT_1_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V4_X = INVENTORY_ITEM_SLOT_1_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_1_BB_V4_Y = INVENTORY_ITEM_SLOT_1_BB_V3_Y;

    /**
     * Origin plus width plus width evaluates left to right as (origin + width) + width, exactly
     * how slot 1's right edge is formed, giving x 0.3176 to 0.424.
     */
    public static final float INVENTORY_ITEM_SLOT_2_BB_V1_X = INVENTORY_ITEM_SLOT_TOP_LEFT_X + INVENTORY_ITEM_SLOT_WIDE + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V2_X = INVENTORY_ITEM_SLOT_2_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V2_Y = INVENTORY_ITEM_SLOT_2_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V3_X = INVENTORY_ITEM_SLOT_2_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V3_Y = INVENTORY_ITEM_SLOT_2_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V4_X = INVENTORY_ITEM_SLOT_2_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_2_BB_V4_Y = INVENTORY_ITEM_SLOT_2_BB_V3_Y;

    /**
     * From here each slot in a row starts directly at the previous slot's V2_X instead of
     * re-adding widths, which keeps the edges joined; slot 3 spans x 0.424 to 0.5304.
     */
    public static final float INVENTORY_ITEM_SLOT_3_BB_V1_X = INVENTORY_ITEM_SLOT_2_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V2_X = INVENTORY_ITEM_SLOT_3_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V2_Y = INVENTORY_ITEM_SLOT_3_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V3_X = INVENTORY_ITEM_SLOT_3_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V3_Y = INVENTORY_ITEM_SLOT_3_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V4_X = INVENTORY_ITEM_SLOT_3_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_3_BB_V4_Y = INVENTORY_ITEM_SLOT_3_BB_V3_Y;

    /**
     * Last slot of the top row, x 0.5304 to 0.6368; slot 5 wraps back to the origin x.
     */
    public static final float INVENTORY_ITEM_SLOT_4_BB_V1_X = INVENTORY_ITEM_SLOT_3_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V2_X = INVENTORY_ITEM_SLOT_4_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V2_Y = INVENTORY_ITEM_SLOT_4_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V3_X = INVENTORY_ITEM_SLOT_4_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V3_Y = INVENTORY_ITEM_SLOT_4_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V4_X = INVENTORY_ITEM_SLOT_4_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_4_BB_V4_Y = INVENTORY_ITEM_SLOT_4_BB_V3_Y;

    /**
     * Second row starts at the origin x one height lower: its top, 0.7562 - 0.18 = 0.5762, is the
     * same expression as slot 0's bottom, and it reaches down to 0.3962.
     */
    public static final float INVENTORY_ITEM_SLOT_5_BB_V1_X = INVENTORY_ITEM_SLOT_TOP_LEFT_X;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V2_X = INVENTORY_ITEM_SLOT_5_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V2_Y = INVENTORY_ITEM_SLOT_5_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V3_X = INVENTORY_ITEM_SLOT_5_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V3_Y = INVENTORY_ITEM_SLOT_5_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V4_X = INVENTORY_ITEM_SLOT_5_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_5_BB_V4_Y = INVENTORY_ITEM_SLOT_5_BB_V3_Y;

    /**
     * Slots 6 and 7 repeat the top row's offsets from slot 5's V1, which equals the origin x, so
     * each second-row x matches the slot above it exactly.
     */
    public static final float INVENTORY_ITEM_SLOT_6_BB_V1_X = INVENTORY_ITEM_SLOT_5_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V1_Y = INVENTORY_ITEM_SLOT_5_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V2_X = INVENTORY_ITEM_SLOT_6_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V2_Y = INVENTORY_ITEM_SLOT_6_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V3_X = INVENTORY_ITEM_SLOT_6_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V3_Y = INVENTORY_ITEM_SLOT_6_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V4_X = INVENTORY_ITEM_SLOT_6_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_6_BB_V4_Y = INVENTORY_ITEM_SLOT_6_BB_V3_Y;

    public static final float INVENTORY_ITEM_SLOT_7_BB_V1_X = INVENTORY_ITEM_SLOT_5_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V1_Y = INVENTORY_ITEM_SLOT_5_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V2_X = INVENTORY_ITEM_SLOT_7_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V2_Y = INVENTORY_ITEM_SLOT_7_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V3_X = INVENTORY_ITEM_SLOT_7_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V3_Y = INVENTORY_ITEM_SLOT_7_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V4_X = INVENTORY_ITEM_SLOT_7_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_7_BB_V4_Y = INVENTORY_ITEM_SLOT_7_BB_V3_Y;

    /**
     * Slots 8 and 9 chain from the previous slot's right edge, as slots 3 and 4 do, ending the row
     * at x 0.6368.
     */
    public static final float INVENTORY_ITEM_SLOT_8_BB_V1_X = INVENTORY_ITEM_SLOT_7_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V1_Y = INVENTORY_ITEM_SLOT_5_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V2_X = INVENTORY_ITEM_SLOT_8_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V2_Y = INVENTORY_ITEM_SLOT_8_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V3_X = INVENTORY_ITEM_SLOT_8_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V3_Y = INVENTORY_ITEM_SLOT_8_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V4_X = INVENTORY_ITEM_SLOT_8_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_8_BB_V4_Y = INVENTORY_ITEM_SLOT_8_BB_V3_Y;

    public static final float INVENTORY_ITEM_SLOT_9_BB_V1_X = INVENTORY_ITEM_SLOT_8_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V1_Y = INVENTORY_ITEM_SLOT_5_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V2_X = INVENTORY_ITEM_SLOT_9_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V2_Y = INVENTORY_ITEM_SLOT_9_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V3_X = INVENTORY_ITEM_SLOT_9_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V3_Y = INVENTORY_ITEM_SLOT_9_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V4_X = INVENTORY_ITEM_SLOT_9_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_9_BB_V4_Y = INVENTORY_ITEM_SLOT_9_BB_V3_Y;

    /**
     * Third row subtracts the height twice, (0.7562 - 0.18) - 0.18 = 0.3962, the same steps slot 5
     * uses for its bottom edge, so the second and third rows meet exactly; this row ends at y
     * 0.2162.
     */
    public static final float INVENTORY_ITEM_SLOT_10_BB_V1_X = INVENTORY_ITEM_SLOT_TOP_LEFT_X;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V1_Y = INVENTORY_ITEM_SLOT_TOP_LEFT_Y - INVENTORY_ITEM_SLOT_HEIGHT - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V2_X = INVENTORY_ITEM_SLOT_10_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V2_Y = INVENTORY_ITEM_SLOT_10_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V3_X = INVENTORY_ITEM_SLOT_10_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V3_Y = INVENTORY_ITEM_SLOT_10_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V4_X = INVENTORY_ITEM_SLOT_10_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_10_BB_V4_Y = INVENTORY_ITEM_SLOT_10_BB_V3_Y;

    /**
     * Slots 11 to 14 follow the same pattern as slots 6 to 9, with slot 10's V1 as the row origin.
     */
    public static final float INVENTORY_ITEM_SLOT_11_BB_V1_X = INVENTORY_ITEM_SLOT_10_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V1_Y = INVENTORY_ITEM_SLOT_10_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V2_X = INVENTORY_ITEM_SLOT_11_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V2_Y = INVENTORY_ITEM_SLOT_11_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V3_X = INVENTORY_ITEM_SLOT_11_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V3_Y = INVENTORY_ITEM_SLOT_11_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V4_X = INVENTORY_ITEM_SLOT_11_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_11_BB_V4_Y = INVENTORY_ITEM_SLOT_11_BB_V3_Y;

    public static final float INVENTORY_ITEM_SLOT_12_BB_V1_X = INVENTORY_ITEM_SLOT_10_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V1_Y = INVENTORY_ITEM_SLOT_10_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V2_X = INVENTORY_ITEM_SLOT_12_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V2_Y = INVENTORY_ITEM_SLOT_12_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V3_X = INVENTORY_ITEM_SLOT_12_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V3_Y = INVENTORY_ITEM_SLOT_12_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V4_X = INVENTORY_ITEM_SLOT_12_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_12_BB_V4_Y = INVENTORY_ITEM_SLOT_12_BB_V3_Y;

    public static final float INVENTORY_ITEM_SLOT_13_BB_V1_X = INVENTORY_ITEM_SLOT_12_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V1_Y = INVENTORY_ITEM_SLOT_10_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V2_X = INVENTORY_ITEM_SLOT_13_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V2_Y = INVENTORY_ITEM_SLOT_13_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V3_X = INVENTORY_ITEM_SLOT_13_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V3_Y = INVENTORY_ITEM_SLOT_13_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V4_X = INVENTORY_ITEM_SLOT_13_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_13_BB_V4_Y = INVENTORY_ITEM_SLOT_13_BB_V3_Y;

    /**
     * Slot 14 is the last of fifteen, indexes 0 to 14 in three rows of five; its V3 is the
     * bottom-right corner of the whole grid, (0.6368, 0.2162).
     */
    public static final float INVENTORY_ITEM_SLOT_14_BB_V1_X = INVENTORY_ITEM_SLOT_13_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V1_Y = INVENTORY_ITEM_SLOT_10_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V2_X = INVENTORY_ITEM_SLOT_14_BB_V1_X + INVENTORY_ITEM_SLOT_WIDE;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V2_Y = INVENTORY_ITEM_SLOT_14_BB_V1_Y;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V3_X = INVENTORY_ITEM_SLOT_14_BB_V2_X;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V3_Y = INVENTORY_ITEM_SLOT_14_BB_V2_Y - INVENTORY_ITEM_SLOT_HEIGHT;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V4_X = INVENTORY_ITEM_SLOT_14_BB_V1_X;
    public static final float INVENTORY_ITEM_SLOT_14_BB_V4_Y = INVENTORY_ITEM_SLOT_14_BB_V3_Y;

    /**
     * These x values are negative, unlike any other position here, and all four share y 0.3729;
     * CHANGE sits 0.1449 to the right of KEEP, since -0.255 - (-0.3999) = 0.1449.
     */
    public static final float INVENTORY_CHANGE_FONT_X = -0.255f;
    public static final float INVENTORY_CHANGE_FONT_Y = 0.3729f;
    public static final float INVENTORY_KEEP_FONT_X = -0.3999f;
    public static final float INVENTORY_KEEP_FONT_Y = 0.3729f;
    /**
     * CANCEL and ACCEPT repeat that pair shifted 0.03 to the right: -0.255 + 0.03 = -0.225 and
     * -0.3999 + 0.03 = -0.3699, keeping the same 0.1449 gap.
     */
    public static final float INVENTORY_CANCEL_X = -0.225f;
    public static final float INVENTORY_CANCEL_Y = 0.3729f;
    public static final float INVENTORY_ACCEPT_X = -0.3699f;
    public static final float INVENTORY_ACCEPT_Y = 0.3729f;

}
