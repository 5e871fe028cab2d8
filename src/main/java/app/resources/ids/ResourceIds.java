/*
 * Holds sets of integer attribute ids as static int arrays, together with int constants that give
 * the position of one attribute inside one of those sets. A caller takes a set from its array
 * field and reads one slot with the position constant of the same name plus _INDEX_n, e.g.
 * ATTRS_01010034_7F040180[ATTRS_01010034_7F040180_INDEX_2]. The position constants are
 * compile-time constants, so reading them neither runs the static initializer nor touches any
 * array. The array fields are blank finals that receive their contents only when the static
 * initializer runs on first use of the class. There are no methods, and all state is static.
 */
package app.resources.ids;

/**
 * Attribute id sets for styled attributes and the positions of single attributes within them.
 * Each set is named after its first and last attribute id (hex); each position is named after its set.
 */
public final class ResourceIds {
    /**
     * A position constant holds the number at the end of its name and indexes the array named by
     * the part before _INDEX_. Here 10 reads the eleventh slot of ATTRS_01010034_7F0403D7. Slots 0
     * to 6 there hold 0x0101 ids and slots 7 to 10 hold 2130968713, 2130968714, 2130968717 and
     * 2130968718, so the result is 2130968718.
     */
    public static final int ATTRS_01010034_7F0403D7_INDEX_10 = 10;
    /**
     * Positions count array slots, not distances between ids. ATTRS_7F0400BD_7F0403F8 starts
     * 2130968765, 2130968766, 2130968831, 2130968975, 2130968976, so index 4 yields 2130968976,
     * not the first id plus four.
     */
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_4 = 4;
    /**
     * Because this is a constant variable, javac copies the value 6 into every class that reads
     * it. If the value changes, those classes must be recompiled, or they keep indexing slot 6.
     */
    public static final int ATTRS_0101020D_7F04042F_INDEX_6 = 6;
    /**
     * Index 0 reads the first slot, which holds the id spelled first in the set's name. For
     * ATTRS_7F04039A_7F0403B4 that slot holds 2130969498, the decimal form of 0x7F04039A.
     */
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_0 = 0;
    /**
     * ATTRS_0101000E_7F040394 begins with three 0x0101 ids. Index 9 is therefore the seventh entry
     * of the run that starts at 2130968675 in slot 3, which gives 2130968681.
     */
    public static final int ATTRS_0101000E_7F040394_INDEX_9 = 9;
    /**
     * Constants for different sets are interleaved rather than grouped. Each one is an independent
     * constant, so reordering or regrouping these declarations has no effect when the program
     * runs.
     */
    public static final int ATTRS_01010034_7F0403D7_INDEX_11 = 11;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_5 = 5;
    public static final int ATTRS_0101020D_7F04042F_INDEX_7 = 7;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040394_INDEX_10 = 10;
    /**
     * ATTRS_01010034_7F040180 holds three ids, so 0, 1 and 2 are its only valid positions. Index 0
     * reads 16842804, which is 0x01010034, and index 2 reads 2130968960, which is 0x7F040180;
     * these match both ends of the set's name.
     */
    public static final int ATTRS_01010034_7F040180_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F0403D7_INDEX_12 = 12;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_6 = 6;
    /**
     * ATTRS_01010109_7F0401C7 is {16843017, 16843264, 2130969031}, and constants 0, 1 and 2 are
     * declared for it. Every slot of this set has a name, and the first and last slots equal
     * 0x01010109 and 0x7F0401C7.
     */
    public static final int ATTRS_01010109_7F0401C7_INDEX_0 = 0;
    public static final int ATTRS_0101020D_7F04042F_INDEX_8 = 8;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040394_INDEX_11 = 11;
    public static final int ATTRS_01010034_7F040180_INDEX_1 = 1;
    /**
     * ATTRS_7F040041_7F040419 has seven slots, and positions 0 to 6 are all declared across this
     * list. Index 0 reads 2130968641 (0x7F040041) and index 6 reads 2130969625 (0x7F040419).
     */
    public static final int ATTRS_7F040041_7F040419_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F0403D7_INDEX_13 = 13;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_7 = 7;
    public static final int ATTRS_01010109_7F0401C7_INDEX_1 = 1;
    public static final int ATTRS_0101020D_7F04042F_INDEX_9 = 9;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040394_INDEX_12 = 12;
    public static final int ATTRS_01010034_7F040180_INDEX_2 = 2;
    public static final int ATTRS_7F040041_7F040419_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F0403D7_INDEX_14 = 14;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_8 = 8;
    public static final int ATTRS_01010109_7F0401C7_INDEX_2 = 2;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040394_INDEX_13 = 13;
    public static final int ATTRS_7F040041_7F040419_INDEX_2 = 2;
    public static final int ATTRS_01010034_7F0403D7_INDEX_15 = 15;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_9 = 9;
    /**
     * ATTRS_010101B7_7F040210 has ten slots, and constants 0 through 9 exist for it. Slots 0 to 3
     * hold the consecutive ids 16843191 to 16843194, so index 4 is the first 0x7F04 id in the set,
     * 2130969082.
     */
    public static final int ATTRS_010101B7_7F040210_INDEX_0 = 0;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040394_INDEX_14 = 14;
    public static final int ATTRS_7F040041_7F040419_INDEX_3 = 3;
    public static final int ATTRS_01010034_7F0403D7_INDEX_16 = 16;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_10 = 10;
    public static final int ATTRS_010101B7_7F040210_INDEX_1 = 1;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040394_INDEX_15 = 15;
    public static final int ATTRS_7F040041_7F040419_INDEX_4 = 4;
    public static final int ATTRS_01010034_7F0403D7_INDEX_17 = 17;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_11 = 11;
    public static final int ATTRS_010101B7_7F040210_INDEX_2 = 2;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040394_INDEX_16 = 16;
    public static final int ATTRS_7F040041_7F040419_INDEX_5 = 5;
    public static final int ATTRS_01010034_7F0403D7_INDEX_18 = 18;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_12 = 12;
    public static final int ATTRS_010101B7_7F040210_INDEX_3 = 3;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040394_INDEX_17 = 17;
    public static final int ATTRS_7F040041_7F040419_INDEX_6 = 6;
    public static final int ATTRS_01010034_7F0403D7_INDEX_19 = 19;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_13 = 13;
    public static final int ATTRS_010101B7_7F040210_INDEX_4 = 4;
    /**
     * A set with a single member is named by that one id and has 0 as its only valid position.
     * ATTRS_7F040293 holds just 2130969235, which is 0x7F040293; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_7F040293_INDEX_0 = 0;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_9 = 9;
    public static final int ATTRS_0101000E_7F040394_INDEX_18 = 18;
    public static final int ATTRS_01010034_7F0403D7_INDEX_20 = 20;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_14 = 14;
    public static final int ATTRS_010101B7_7F040210_INDEX_5 = 5;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_10 = 10;
    public static final int ATTRS_0101000E_7F040394_INDEX_19 = 19;
    public static final int ATTRS_01010034_7F0403D7_INDEX_21 = 21;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_15 = 15;
    public static final int ATTRS_010101B7_7F040210_INDEX_6 = 6;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_11 = 11;
    public static final int ATTRS_0101000E_7F040394_INDEX_20 = 20;
    public static final int ATTRS_01010034_7F0403D7_INDEX_22 = 22;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_16 = 16;
    public static final int ATTRS_010101B7_7F040210_INDEX_7 = 7;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040394_INDEX_21 = 21;
    /**
     * ATTRS_7F040049_7F0402A5 has twelve slots with constants 0 to 11. The last of these, index
     * 11, reads 2130969253, which is 0x7F0402A5.
     */
    public static final int ATTRS_7F040049_7F0402A5_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F0403D7_INDEX_23 = 23;
    public static final int ATTRS_010101B7_7F040210_INDEX_8 = 8;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_13 = 13;
    public static final int ATTRS_0101000E_7F040394_INDEX_22 = 22;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F0403D7_INDEX_24 = 24;
    /**
     * ATTRS_7F040222_7F040223 holds the two adjacent ids 2130969122 and 2130969123. Its constants
     * 0 and 1 cover both slots.
     */
    public static final int ATTRS_7F040222_7F040223_INDEX_0 = 0;
    public static final int ATTRS_010101B7_7F040210_INDEX_9 = 9;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_14 = 14;
    public static final int ATTRS_0101000E_7F040394_INDEX_23 = 23;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_2 = 2;
    public static final int ATTRS_01010034_7F0403D7_INDEX_25 = 25;
    public static final int ATTRS_7F040222_7F040223_INDEX_1 = 1;
    /**
     * ATTRS_7F040059 holds only 2130968665, so this 0 is the set's single usable position.
     */
    public static final int ATTRS_7F040059_INDEX_0 = 0;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_15 = 15;
    public static final int ATTRS_0101000E_7F040394_INDEX_24 = 24;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_3 = 3;
    public static final int ATTRS_01010034_7F0403D7_INDEX_26 = 26;
    /**
     * ATTRS_010101E5_7F04038B has twelve slots, but named positions exist only for 0 to 6, 10 and
     * 11. Slots 7 to 9 hold 2130969386, 2130969389 and 2130969449, and none of these slots has a
     * constant. Reading one of them needs a new constant with that exact value.
     */
    public static final int ATTRS_010101E5_7F04038B_INDEX_0 = 0;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_16 = 16;
    public static final int ATTRS_0101000E_7F040394_INDEX_25 = 25;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_4 = 4;
    public static final int ATTRS_01010034_7F0403D7_INDEX_27 = 27;
    public static final int ATTRS_010101E5_7F04038B_INDEX_1 = 1;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_17 = 17;
    public static final int ATTRS_0101000E_7F040394_INDEX_26 = 26;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_5 = 5;
    public static final int ATTRS_01010034_7F0403D7_INDEX_28 = 28;
    public static final int ATTRS_010101E5_7F04038B_INDEX_2 = 2;
    /**
     * ATTRS_7F040103_7F04010D holds ten ids from 2130968835 to 2130968845, with 2130968840 absent.
     * Positions up to 4 therefore equal the id minus the first id, and from position 5 onward they
     * are one less than that difference.
     */
    public static final int ATTRS_7F040103_7F04010D_INDEX_0 = 0;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_18 = 18;
    public static final int ATTRS_0101000E_7F040394_INDEX_27 = 27;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_6 = 6;
    public static final int ATTRS_01010034_7F0403D7_INDEX_29 = 29;
    public static final int ATTRS_010101E5_7F04038B_INDEX_3 = 3;
    public static final int ATTRS_7F040103_7F04010D_INDEX_1 = 1;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_19 = 19;
    public static final int ATTRS_0101000E_7F040394_INDEX_28 = 28;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_7 = 7;
    public static final int ATTRS_01010034_7F0403D7_INDEX_30 = 30;
    public static final int ATTRS_010101E5_7F04038B_INDEX_4 = 4;
    public static final int ATTRS_7F040103_7F04010D_INDEX_2 = 2;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_20 = 20;
    public static final int ATTRS_0101000E_7F040394_INDEX_29 = 29;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_8 = 8;
    public static final int ATTRS_01010034_7F0403D7_INDEX_31 = 31;
    public static final int ATTRS_010101E5_7F04038B_INDEX_5 = 5;
    public static final int ATTRS_7F040103_7F04010D_INDEX_3 = 3;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_21 = 21;
    public static final int ATTRS_0101000E_7F040394_INDEX_30 = 30;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_9 = 9;
    public static final int ATTRS_01010034_7F0403D7_INDEX_32 = 32;
    /**
     * ATTRS_01010220 holds only 16843296, so 0 is its one valid index.
     */
    public static final int ATTRS_01010220_INDEX_0 = 0;
    public static final int ATTRS_010101E5_7F04038B_INDEX_6 = 6;
    public static final int ATTRS_7F040103_7F04010D_INDEX_4 = 4;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_22 = 22;
    public static final int ATTRS_0101000E_7F040394_INDEX_31 = 31;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_10 = 10;
    public static final int ATTRS_01010034_7F0403D7_INDEX_33 = 33;
    /**
     * In ATTRS_010101E5_7F04038B, index 10 reads 2130969482. Index 11 reads 2130969483, which is
     * 0x7F04038B and the set's last slot, so it is the highest index this set accepts.
     */
    public static final int ATTRS_010101E5_7F04038B_INDEX_10 = 10;
    /**
     * This position shows the gap described for ATTRS_7F040103_7F04010D: index 5 reads 2130968841,
     * not 2130968840, because that id is not a member.
     */
    public static final int ATTRS_7F040103_7F04010D_INDEX_5 = 5;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_23 = 23;
    public static final int ATTRS_0101000E_7F040394_INDEX_32 = 32;
    public static final int ATTRS_7F040049_7F0402A5_INDEX_11 = 11;
    public static final int ATTRS_01010034_7F0403D7_INDEX_34 = 34;
    /**
     * ATTRS_010100D4_7F04038B has 21 slots, with constants for positions 0 to 16, 19 and 20. Slots
     * 17 and 18 hold 2130969386 and 2130969389 and have no named position.
     */
    public static final int ATTRS_010100D4_7F04038B_INDEX_0 = 0;
    public static final int ATTRS_010101E5_7F04038B_INDEX_11 = 11;
    public static final int ATTRS_7F040103_7F04010D_INDEX_6 = 6;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_24 = 24;
    public static final int ATTRS_0101000E_7F040394_INDEX_33 = 33;
    public static final int ATTRS_01010034_7F0403D7_INDEX_35 = 35;
    public static final int ATTRS_010100D4_7F04038B_INDEX_1 = 1;
    public static final int ATTRS_7F040103_7F04010D_INDEX_7 = 7;
    public static final int ATTRS_7F04039A_7F0403B4_INDEX_25 = 25;
    public static final int ATTRS_0101000E_7F040394_INDEX_34 = 34;
    /**
     * ATTRS_01010440_7F04032D has thirteen slots, and constants run from 0 to 11. Slot 12 holds
     * 2130969389, the id in the set's name, and has no constant. Index 0 reads 16843840, which is
     * 0x01010440.
     */
    public static final int ATTRS_01010440_7F04032D_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F0403D7_INDEX_36 = 36;
    public static final int ATTRS_010100D4_7F04038B_INDEX_2 = 2;
    /**
     * ATTRS_7F04007B_7F040417 and ATTRS_7F04007B_7F040417_COPY both hold {2130968699, 2130969623},
     * but each has its own constants. The values match, yet each constant is declared against one
     * array name only.
     */
    public static final int ATTRS_7F04007B_7F040417_INDEX_0 = 0;
    public static final int ATTRS_7F040103_7F04010D_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040394_INDEX_35 = 35;
    public static final int ATTRS_01010440_7F04032D_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F0403D7_INDEX_37 = 37;
    public static final int ATTRS_010100D4_7F04038B_INDEX_3 = 3;
    public static final int ATTRS_7F04007B_7F040417_INDEX_1 = 1;
    public static final int ATTRS_7F040103_7F04010D_INDEX_9 = 9;
    /**
     * ATTRS_01010095_7F0403D6 has sixteen slots, and constants exist for positions 0 to 10, 12 and
     * 14. Slots 0 to 11 hold 0x0101 ids, so index 12 reads 2130969020 and index 14 reads
     * 2130969530.
     */
    public static final int ATTRS_01010095_7F0403D6_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_36 = 36;
    public static final int ATTRS_01010440_7F04032D_INDEX_2 = 2;
    /**
     * The constants for ATTRS_01010034_7F0403D7 jump from 37 to 39. Index 39 reads 2130969419,
     * while slot 38 holds 2130969389 and has no name.
     */
    public static final int ATTRS_01010034_7F0403D7_INDEX_39 = 39;
    /**
     * ATTRS_7F040052_7F040053 is {2130968658, 2130968659}, so index 0 reads 0x7F040052 and index 1
     * reads 0x7F040053.
     */
    public static final int ATTRS_7F040052_7F040053_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F04038B_INDEX_4 = 4;
    public static final int ATTRS_01010095_7F0403D6_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040394_INDEX_37 = 37;
    public static final int ATTRS_01010440_7F04032D_INDEX_3 = 3;
    public static final int ATTRS_01010034_7F0403D7_INDEX_40 = 40;
    public static final int ATTRS_7F040052_7F040053_INDEX_1 = 1;
    public static final int ATTRS_010100D4_7F04038B_INDEX_5 = 5;
    /**
     * This constant is declared for the _COPY array. Since both arrays hold the same two ids,
     * index 0 reads 2130968699 from either one.
     */
    public static final int ATTRS_7F04007B_7F040417_COPY_INDEX_0 = 0;
    public static final int ATTRS_01010095_7F0403D6_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040394_INDEX_38 = 38;
    public static final int ATTRS_01010440_7F04032D_INDEX_4 = 4;
    public static final int ATTRS_01010034_7F0403D7_INDEX_41 = 41;
    public static final int ATTRS_010100D4_7F04038B_INDEX_6 = 6;
    public static final int ATTRS_7F04007B_7F040417_COPY_INDEX_1 = 1;
    public static final int ATTRS_01010095_7F0403D6_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040394_INDEX_39 = 39;
    public static final int ATTRS_01010440_7F04032D_INDEX_5 = 5;
    /**
     * ATTRS_0101000E_7F040415 has seventeen slots, with constants for 0 to 12, 15 and 16. Index 0
     * reads 16842766 (0x0101000E), and index 16 reads 2130969621 (0x7F040415).
     */
    public static final int ATTRS_0101000E_7F040415_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F04038B_INDEX_7 = 7;
    public static final int ATTRS_01010095_7F0403D6_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040394_INDEX_40 = 40;
    public static final int ATTRS_01010440_7F04032D_INDEX_6 = 6;
    /**
     * ATTRS_7F040088_7F040352 has seven slots with constants 0 to 6. Index 4 reads 2130969384 and
     * index 6 reads 2130969426; these same ids sit at other positions in ATTRS_7F040087_7F040352.
     */
    public static final int ATTRS_7F040088_7F040352_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040415_INDEX_1 = 1;
    public static final int ATTRS_010100D4_7F04038B_INDEX_8 = 8;
    /**
     * ATTRS_7F04032A_7F04032D holds just 2130969386 and 2130969389. A name gives only the first
     * and last members, not a full range: 2130969387 and 2130969388 are not in this set.
     */
    public static final int ATTRS_7F04032A_7F04032D_INDEX_0 = 0;
    /**
     * ATTRS_0101011F_7F040299 has eight slots with constants 0 to 7. Index 0 reads 16843039
     * (0x0101011F), and index 7 reads 2130969241 (0x7F040299).
     */
    public static final int ATTRS_0101011F_7F040299_INDEX_0 = 0;
    public static final int ATTRS_01010095_7F0403D6_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040394_INDEX_41 = 41;
    public static final int ATTRS_01010440_7F04032D_INDEX_7 = 7;
    public static final int ATTRS_7F040088_7F040352_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040415_INDEX_2 = 2;
    public static final int ATTRS_010100D4_7F04038B_INDEX_9 = 9;
    public static final int ATTRS_7F04032A_7F04032D_INDEX_1 = 1;
    public static final int ATTRS_0101011F_7F040299_INDEX_1 = 1;
    public static final int ATTRS_01010095_7F0403D6_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040394_INDEX_42 = 42;
    public static final int ATTRS_01010440_7F04032D_INDEX_8 = 8;
    public static final int ATTRS_7F040088_7F040352_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040415_INDEX_3 = 3;
    public static final int ATTRS_010100D4_7F04038B_INDEX_10 = 10;
    public static final int ATTRS_0101011F_7F040299_INDEX_2 = 2;
    public static final int ATTRS_01010095_7F0403D6_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040394_INDEX_43 = 43;
    public static final int ATTRS_01010440_7F04032D_INDEX_9 = 9;
    public static final int ATTRS_7F040088_7F040352_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040415_INDEX_4 = 4;
    public static final int ATTRS_010100D4_7F04038B_INDEX_11 = 11;
    /**
     * ATTRS_010104B6_7F040268 and ATTRS_01010034_7F040268 differ only in slot 0, which holds
     * 16843958 in one and 16842804 in the other. Slots 1 and 2 hold 16844159 and 2130969192 in
     * both, so positions 1 and 2 read the same ids in either set.
     */
    public static final int ATTRS_010104B6_7F040268_INDEX_0 = 0;
    public static final int ATTRS_0101011F_7F040299_INDEX_3 = 3;
    public static final int ATTRS_01010095_7F0403D6_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040394_INDEX_44 = 44;
    public static final int ATTRS_01010440_7F04032D_INDEX_10 = 10;
    public static final int ATTRS_7F040088_7F040352_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040415_INDEX_5 = 5;
    public static final int ATTRS_010100D4_7F04038B_INDEX_12 = 12;
    public static final int ATTRS_010104B6_7F040268_INDEX_1 = 1;
    public static final int ATTRS_0101011F_7F040299_INDEX_4 = 4;
    public static final int ATTRS_01010095_7F0403D6_INDEX_9 = 9;
    public static final int ATTRS_0101000E_7F040394_INDEX_45 = 45;
    /**
     * ATTRS_010100D4_7F04036D has eight slots with constants 0 to 7. Slots 0 to 2 hold 0x0101 ids,
     * so index 3 reads 2130968950.
     */
    public static final int ATTRS_010100D4_7F04036D_INDEX_0 = 0;
    public static final int ATTRS_01010440_7F04032D_INDEX_11 = 11;
    public static final int ATTRS_7F040088_7F040352_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040415_INDEX_6 = 6;
    public static final int ATTRS_010100D4_7F04038B_INDEX_13 = 13;
    public static final int ATTRS_010104B6_7F040268_INDEX_2 = 2;
    public static final int ATTRS_0101011F_7F040299_INDEX_5 = 5;
    public static final int ATTRS_01010095_7F0403D6_INDEX_10 = 10;
    public static final int ATTRS_0101000E_7F040394_INDEX_46 = 46;
    public static final int ATTRS_010100D4_7F04036D_INDEX_1 = 1;
    public static final int ATTRS_7F040088_7F040352_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040415_INDEX_7 = 7;
    public static final int ATTRS_010100D4_7F04038B_INDEX_14 = 14;
    public static final int ATTRS_0101011F_7F040299_INDEX_6 = 6;
    public static final int ATTRS_01010095_7F0403D6_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040394_INDEX_47 = 47;
    public static final int ATTRS_010100D4_7F04036D_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040415_INDEX_8 = 8;
    public static final int ATTRS_010100D4_7F04038B_INDEX_15 = 15;
    public static final int ATTRS_01010034_7F040268_INDEX_0 = 0;
    public static final int ATTRS_0101011F_7F040299_INDEX_7 = 7;
    public static final int ATTRS_01010095_7F0403D6_INDEX_14 = 14;
    public static final int ATTRS_0101000E_7F040394_INDEX_48 = 48;
    public static final int ATTRS_010100D4_7F04036D_INDEX_3 = 3;
    /**
     * This is the only position declared for ATTRS_0101013F_7F0400FE. It reads slot 3 of that
     * thirteen-slot set, which holds 2130968702.
     */
    public static final int ATTRS_0101013F_7F0400FE_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040415_INDEX_9 = 9;
    public static final int ATTRS_010100D4_7F04038B_INDEX_16 = 16;
    public static final int ATTRS_01010034_7F040268_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040394_INDEX_49 = 49;
    public static final int ATTRS_010100D4_7F04036D_INDEX_4 = 4;
    /**
     * ATTRS_7F0400AE_7F0400B1 holds 2130968750 and 2130968753. The ids in between are not members:
     * 2130968751 is in ATTRS_7F0400AF_7F040329, and 2130968752 is in ATTRS_7F0400B0_7F040213.
     */
    public static final int ATTRS_7F0400AE_7F0400B1_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040415_INDEX_10 = 10;
    public static final int ATTRS_010100D4_7F04038B_INDEX_19 = 19;
    public static final int ATTRS_01010034_7F040268_INDEX_2 = 2;
    public static final int ATTRS_7F0403D4_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_50 = 50;
    public static final int ATTRS_010100D4_7F04036D_INDEX_5 = 5;
    /**
     * Position 0 of ATTRS_01010034_7F0403D7 is declared after most of that set's other positions.
     * This changes nothing, since each constant is independent; index 0 reads 16842804.
     */
    public static final int ATTRS_01010034_7F0403D7_INDEX_0 = 0;
    public static final int ATTRS_7F0400AE_7F0400B1_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040415_INDEX_11 = 11;
    public static final int ATTRS_010100D4_7F04038B_INDEX_20 = 20;
    public static final int ATTRS_0101000E_7F040394_INDEX_51 = 51;
    public static final int ATTRS_010100D4_7F04036D_INDEX_6 = 6;
    public static final int ATTRS_01010034_7F0403D7_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040415_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040394_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_52 = 52;
    public static final int ATTRS_010100D4_7F04036D_INDEX_7 = 7;
    public static final int ATTRS_01010034_7F0403D7_INDEX_2 = 2;
    /**
     * ATTRS_7F0400AF_7F040329 is {2130968751, 2130969235, 2130969385}, with constants 0 to 2.
     * Index 1 reads 2130969235, the same id that ATTRS_7F040293 holds as its only member.
     */
    public static final int ATTRS_7F0400AF_7F040329_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040415_INDEX_15 = 15;
    /**
     * ATTRS_7F040087_7F040352 is {2130968711, 2130969384, 2130969426}, with constants 0 to 2. Its
     * last two ids are also in ATTRS_7F040088_7F040352, but at positions 4 and 6 there. A position
     * constant therefore works only with its own set, even for an id the two sets share.
     */
    public static final int ATTRS_7F040087_7F040352_INDEX_0 = 0;
    /**
     * ATTRS_7F0402CA holds only 2130969290 (0x7F0402CA), so 0 is its only position.
     */
    public static final int ATTRS_7F0402CA_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_1 = 1;
    /**
     * Index 55 of ATTRS_0101000E_7F040394 reads 2130969441. Slots 53 and 54, which hold 2130969386
     * and 2130969389, have no constants.
     */
    public static final int ATTRS_0101000E_7F040394_INDEX_55 = 55;
    public static final int ATTRS_01010034_7F0403D7_INDEX_3 = 3;
    public static final int ATTRS_7F0400AF_7F040329_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040415_INDEX_16 = 16;
    public static final int ATTRS_7F040087_7F040352_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040394_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040394_INDEX_56 = 56;
    public static final int ATTRS_01010034_7F0403D7_INDEX_4 = 4;
    public static final int ATTRS_7F0400AF_7F040329_INDEX_2 = 2;
    public static final int ATTRS_7F040087_7F040352_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040394_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040394_INDEX_57 = 57;
    /**
     * ATTRS_7F040262_7F040263 holds 2130969186 and 2130969187, and its two constants cover both
     * slots.
     */
    public static final int ATTRS_7F040262_7F040263_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F0403D7_INDEX_5 = 5;
    /**
     * ATTRS_7F040052 holds only 2130968658. This is also slot 0 of ATTRS_7F040052_7F040053, so
     * both INDEX_0 constants reach the same id through different arrays.
     */
    public static final int ATTRS_7F040052_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040394_INDEX_58 = 58;
    public static final int ATTRS_7F040262_7F040263_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F0403D7_INDEX_6 = 6;
    /**
     * ATTRS_7F0400BD_7F0403F8 has seventeen slots, and constants 0 to 16 are declared across this
     * list, so every slot has a name. Index 0 reads 2130968765 (0x7F0400BD).
     */
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_0 = 0;
    /**
     * ATTRS_0101020D_7F04042F has ten slots, but constants exist only for positions 1 to 4 and 6
     * to 9. Slot 0 (16843277) and slot 5 (2130969295) have no name.
     */
    public static final int ATTRS_0101020D_7F04042F_INDEX_1 = 1;
    /**
     * ATTRS_01010002_0101014F is {16842754, 16842994, 16843087}, with constants 0 to 2. All three
     * are 0x0101 ids, so both ends of the name begin 0101.
     */
    public static final int ATTRS_01010002_0101014F_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040394_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040394_INDEX_59 = 59;
    public static final int ATTRS_01010034_7F0403D7_INDEX_7 = 7;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_1 = 1;
    /**
     * ATTRS_7F04020A_7F040269 is {2130969098, 2130969193}, and its constants 0 and 1 cover both
     * slots.
     */
    public static final int ATTRS_7F04020A_7F040269_INDEX_0 = 0;
    public static final int ATTRS_0101020D_7F04042F_INDEX_2 = 2;
    public static final int ATTRS_01010002_0101014F_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040394_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040394_INDEX_60 = 60;
    public static final int ATTRS_01010034_7F0403D7_INDEX_8 = 8;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_2 = 2;
    public static final int ATTRS_7F04020A_7F040269_INDEX_1 = 1;
    public static final int ATTRS_0101020D_7F04042F_INDEX_3 = 3;
    public static final int ATTRS_01010002_0101014F_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040394_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040394_INDEX_61 = 61;
    public static final int ATTRS_01010034_7F0403D7_INDEX_9 = 9;
    public static final int ATTRS_7F0400BD_7F0403F8_INDEX_3 = 3;
    public static final int ATTRS_0101020D_7F04042F_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040394_INDEX_8 = 8;
    /**
     * Index 62 is the last slot of the 63-slot ATTRS_0101000E_7F040394 and reads 2130969492. Any
     * larger index fails when the array is read.
     */
    public static final int ATTRS_0101000E_7F040394_INDEX_62 = 62;
    /**
     * When two sets share the same first and last ids, a trailing count of entries tells them
     * apart. This set holds 29 ids, and ATTRS_7F040040_7F0403F6_6 holds 6, between the same two
     * ends.
     */
    public static final int[] ATTRS_7F040040_7F0403F6_29;
    public static final int[] ATTRS_010100B3;
    public static final int[] ATTRS_0101013F;
    /**
     * NO_ATTRS is an empty array, and no position constant names it. Any index into it throws
     * ArrayIndexOutOfBoundsException, so only its length of zero is usable.
     */
    public static final int[] NO_ATTRS;
    public static final int[] ATTRS_7F040040_7F0403F6_6;
    public static final int[] ATTRS_7F04018B_7F0401F5;
    public static final int[] ATTRS_010100F2_7F040350;
    /**
     * ATTRS_0101011C_0101030D and ATTRS_0101011C_0101030D_COPY are filled with the same six ids,
     * but each gets its own array from the static initializer. A write to one is not seen through
     * the other.
     */
    public static final int[] ATTRS_0101011C_0101030D;
    public static final int[] ATTRS_010100D0_01010199;
    public static final int[] ATTRS_01010199_0101044B;
    public static final int[] ATTRS_010100D4_7F04036D;
    public static final int[] ATTRS_7F040367_7F04036B;
    public static final int[] ATTRS_7F040262_7F040263;
    public static final int[] ATTRS_01010119_7F0403EB;
    public static final int[] ATTRS_01010142_7F0403E8;
    public static final int[] ATTRS_01010034_01010393;
    public static final int[] ATTRS_01010034_7F0403D6;
    public static final int[] ATTRS_01010057_7F04042C;
    public static final int[] ATTRS_7F040041_7F040419;
    public static final int[] ATTRS_01010139_7F040408;
    public static final int[] ATTRS_7F040049_7F0402E0;
    public static final int[] ATTRS_7F040049_7F0402A5;
    public static final int[] ATTRS_01010440_7F04032D;
    public static final int[] ATTRS_7F04002C;
    public static final int[] ATTRS_0101013F_7F0400FE;
    /**
     * This set holds 42 ids, so its valid positions are 0 to 41, and its constants stay within
     * that range.
     */
    public static final int[] ATTRS_01010034_7F0403D7;
    public static final int[] ATTRS_7F040088_7F040352;
    public static final int[] ATTRS_7F0401F1_7F0401F4;
    public static final int[] ATTRS_7F0400AE_7F0400B1;
    public static final int[] ATTRS_7F0400AF_7F040329;
    public static final int[] ATTRS_7F0400BD_7F0403F8;
    public static final int[] ATTRS_7F040222_7F040223;
    public static final int[] ATTRS_010101A5_7F04002D;
    public static final int[] ATTRS_01010107_7F04007C;
    public static final int[] ATTRS_010100C4_7F04041B;
    public static final int[] ATTRS_010100C4_7F040260;
    public static final int[] ATTRS_7F0400F0_7F0402F6;
    public static final int[] ATTRS_010100C4_7F04040E;
    public static final int[] ATTRS_7F040214_7F04036C;
    public static final int[] ATTRS_010100B3_7F04025B;
    public static final int[] ATTRS_7F040038_7F04013F;
    public static final int[] ATTRS_7F040036_7F0403DA;
    public static final int[] ATTRS_7F0400BC_7F04034F;
    public static final int[] ATTRS_7F040052_7F040053;
    public static final int[] ATTRS_0101000E_7F040415;
    public static final int[] ATTRS_7F040052;
    public static final int[] ATTRS_7F04020A_7F040269;
    public static final int[] ATTRS_7F0401BD_7F0401C3;
    public static final int[] ATTRS_01010532_7F040413;
    public static final int[] ATTRS_01010109_7F0401C7;
    public static final int[] ATTRS_0101019D_01010513;
    public static final int[] ATTRS_010101A5_01010514;
    public static final int[] ATTRS_7F04002F_7F04041D;
    public static final int[] ATTRS_7F0402DD_7F0402E0;
    public static final int[] ATTRS_0101031F_7F04040E;
    public static final int[] ATTRS_0101031F_7F040422;
    public static final int[] ATTRS_7F040136_7F04040C;
    public static final int[] ATTRS_0101031F_7F040421;
    public static final int[] ATTRS_7F0401C8_7F040412;
    public static final int[] ATTRS_010100C4_7F0402AD;
    public static final int[] ATTRS_010100AF_7F04034A;
    public static final int[] ATTRS_010100B3_01010181;
    public static final int[] ATTRS_7F0401EE_7F0401F2;
    public static final int[] ATTRS_010102AC_010102AD;
    public static final int[] ATTRS_7F040042_7F040045;
    public static final int[] ATTRS_7F04027C_7F040280;
    public static final int[] ATTRS_01010220;
    public static final int[] ATTRS_010100D4_7F04038B;
    public static final int[] ATTRS_7F040087_7F040352;
    public static final int[] ATTRS_0101020D_7F04042F;
    public static final int[] ATTRS_010101B7_7F040210;
    public static final int[] ATTRS_010101E5_7F04038B;
    /**
     * ATTRS_7F04007B_7F040417 and the _COPY field below are filled with equal contents as two
     * distinct arrays, so the == operator is false between them, while Arrays.equals is true.
     */
    public static final int[] ATTRS_7F04007B_7F040417;
    public static final int[] ATTRS_7F04007B_7F040417_COPY;
    public static final int[] ATTRS_7F04032A_7F04032D;
    public static final int[] ATTRS_010104B6_7F040268;
    public static final int[] ATTRS_01010034_7F040268;
    public static final int[] ATTRS_7F0400B0_7F040213;
    public static final int[] ATTRS_7F0402CA;
    public static final int[] ATTRS_0101000E_010101E0;
    public static final int[] ATTRS_01010002_7F0403FE;
    public static final int[] ATTRS_010100AE_7F04038C;
    public static final int[] ATTRS_7F0402AE_7F0402B3;
    public static final int[] ATTRS_7F040030_7F04040C;
    public static final int[] ATTRS_7F0402D4_7F0402D7;
    public static final int[] ATTRS_7F040033_7F04034C;
    public static final int[] ATTRS_7F040147_7F04021C;
    public static final int[] ATTRS_7F0403B7_7F0403B9;
    public static final int[] ATTRS_010100D4_7F04032D;
    public static final int[] ATTRS_7F0400AD_7F0403B5;
    public static final int[] ATTRS_7F040161_7F040401;
    public static final int[] ATTRS_01010176_7F0402DA;
    public static final int[] ATTRS_7F040366;
    public static final int[] ATTRS_010100DC_7F04041B;
    public static final int[] ATTRS_7F040293;
    public static final int[] ATTRS_7F0402AB_7F040418;
    public static final int[] ATTRS_7F0402DC_7F0402E2;
    public static final int[] ATTRS_010100C4_7F04035E;
    public static final int[] ATTRS_7F0401F6;
    public static final int[] ATTRS_7F040059;
    public static final int[] ATTRS_010100DA_7F04041C;
    public static final int[] ATTRS_7F040103_7F04010D;
    public static final int[] ATTRS_7F0400F8_7F04038B;
    public static final int[] ATTRS_0101000E_7F040407;
    public static final int[] ATTRS_7F040355_7F040357;
    public static final int[] ATTRS_0101011F_7F040299;
    public static final int[] ATTRS_010100B2_7F0402FD;
    public static final int[] ATTRS_010100D0_7F0400EF;
    public static final int[] ATTRS_0101011C_0101030D_COPY;
    public static final int[] ATTRS_01010199;
    public static final int[] ATTRS_7F04014A;
    public static final int[] ATTRS_01010124_7F04040A;
    public static final int[] ATTRS_7F040417;
    public static final int[] ATTRS_01010002_0101014F;
    public static final int[] ATTRS_7F04039A_7F0403B4;
    public static final int[] ATTRS_01010095_7F0403D6;
    public static final int[] ATTRS_7F0403D4;
    /**
     * This 63-slot set is the largest one with position constants in this class, which declares
     * positions 0 to 52 and 55 to 62 for it.
     */
    public static final int[] ATTRS_0101000E_7F040394;
    public static final int[] ATTRS_01010034_7F040180;
    public static final int[] ATTRS_010100AF_7F0403F5;
    public static final int[] ATTRS_01010034_7F040049;
    public static final int[] ATTRS_01010320_01010440;
    public static final int[] ATTRS_010100D0_7F04040D;
    public static final int[] ATTRS_7F0400EF_7F040315;
    public static final int[] ATTRS_01010000_7F0403D8;
    public static final int[] ATTRS_010100D4_7F04004A;
    public static final int[] ATTRS_010100C4;
    /**
     * Each array field is a blank final. The compiler rejects the class unless the static
     * initializer assigns every one of them exactly once, so adding a field means adding its
     * assignment below.
     */
    public static final int[] ATTRS_010100D0_010100F3;
    static {
        // Each new int[]{...} builds a fresh array once, during class initialization. This set
        // runs in ascending order from 2130968640 (0x7F040040) to 2130969590 (0x7F0403F6) and has
        // 29 entries, which gives it the _29 suffix.
        ATTRS_7F040040_7F0403F6_29 = new int[]{2130968640, 2130968647, 2130968648, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968893, 2130968914, 2130968915, 2130968950, 2130969040, 2130969047, 2130969054, 2130969055, 2130969058, 2130969071, 2130969089, 2130969210, 2130969291, 2130969341, 2130969350, 2130969351, 2130969486, 2130969489, 2130969580, 2130969590};
        // The single id 16842931 is 0x010100B3, which names this set.
        ATTRS_010100B3 = new int[]{16842931};
        // The single id 16843071 is 0x0101013F. It is also slot 0 of ATTRS_0101013F_7F0400FE.
        ATTRS_0101013F = new int[]{16843071};
        // The empty array has length zero; it is not null, so reading its length is valid while
        // indexing it is not.
        NO_ATTRS = new int[0];
        // This set shares its first and last ids with the 29-entry set but holds different ids in
        // between, such as 2130968761, which the larger set lacks. The two sets therefore cannot
        // stand in for each other.
        ATTRS_7F040040_7F0403F6_6 = new int[]{2130968640, 2130968647, 2130968761, 2130969040, 2130969489, 2130969590};
        ATTRS_7F04018B_7F0401F5 = new int[]{2130968971, 2130969077};
        ATTRS_010100F2_7F040350 = new int[]{16842994, 2130968694, 2130968695, 2130969199, 2130969200, 2130969286, 2130969422, 2130969424};
        ATTRS_0101011C_0101030D = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_010100D0_01010199 = new int[]{16842960, 16843161};
        ATTRS_01010199_0101044B = new int[]{16843161, 16843849, 16843850, 16843851};
        ATTRS_010100D4_7F04036D = new int[]{16842964, 16843919, 16844096, 2130968950, 2130968973, 2130969189, 2130969190, 2130969453};
        ATTRS_7F040367_7F04036B = new int[]{2130969447, 2130969448, 2130969450, 2130969451};
        ATTRS_7F040262_7F040263 = new int[]{2130969186, 2130969187};
        ATTRS_01010119_7F0403EB = new int[]{16843033, 2130969437, 2130969578, 2130969579};
        ATTRS_01010142_7F0403E8 = new int[]{16843074, 2130969574, 2130969575, 2130969576};
        ATTRS_01010034_01010393 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Slot 0 holds 16842804 (0x01010034), and slot 20 holds 2130969558 (0x7F0403D6), so this
        // set has 21 entries.
        ATTRS_01010034_7F0403D6 = new int[]{16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968933, 2130968934, 2130968935, 2130968936, 2130968938, 2130968939, 2130968940, 2130968941, 2130968996, 2130969020, 2130969029, 2130969112, 2130969192, 2130969530, 2130969558};
        // This is the longest array in the class. It rises from 16842839 (0x01010057) to
        // 2130969644 (0x7F04042C), with its two 0x0101 ids ahead of the 0x7F04 ids.
        ATTRS_01010057_7F04042C = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968633, 2130968670, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968697, 2130968698, 2130968710, 2130968719, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968782, 2130968783, 2130968790, 2130968833, 2130968911, 2130968912, 2130968913, 2130968919, 2130968921, 2130968944, 2130968945, 2130968947, 2130968948, 2130968949, 2130969054, 2130969069, 2130969195, 2130969196, 2130969197, 2130969198, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969315, 2130969316, 2130969317, 2130969340, 2130969342, 2130969356, 2130969358, 2130969359, 2130969360, 2130969377, 2130969378, 2130969379, 2130969380, 2130969434, 2130969435, 2130969496, 2130969541, 2130969543, 2130969544, 2130969545, 2130969547, 2130969548, 2130969549, 2130969550, 2130969553, 2130969554, 2130969593, 2130969594, 2130969595, 2130969596, 2130969626, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644};
        ATTRS_7F040041_7F040419 = new int[]{2130968641, 2130968651, 2130968653, 2130969056, 2130969243, 2130969297, 2130969625};
        ATTRS_01010139_7F040408 = new int[]{16843065, 2130969045, 2130969072, 2130969258, 2130969412, 2130969414, 2130969603, 2130969606, 2130969608};
        ATTRS_7F040049_7F0402E0 = new int[]{2130968649, 2130968950, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130969048, 2130969309, 2130969311, 2130969312};
        ATTRS_7F040049_7F0402A5 = new int[]{2130968649, 2130968950, 2130969081, 2130969084, 2130969086, 2130969087, 2130969090, 2130969102, 2130969103, 2130969104, 2130969111, 2130969253};
        ATTRS_01010440_7F04032D = new int[]{16843840, 2130968649, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130969034, 2130969386, 2130969389};
        ATTRS_7F04002C = new int[]{2130968620};
        ATTRS_0101013F_7F0400FE = new int[]{16843071, 16843072, 2130968701, 2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130968824, 2130968825, 2130968827, 2130968828, 2130968830};
        // The 42 ids rise from 16842804 (0x01010034) to 2130969559 (0x7F0403D7). The first seven
        // are 0x0101 ids, which is why position constants for the 0x7F04 part of this set start at
        // 7.
        ATTRS_01010034_7F0403D7 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968713, 2130968714, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968735, 2130968736, 2130968737, 2130968739, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968961, 2130969046, 2130969059, 2130969063, 2130969367, 2130969386, 2130969389, 2130969419, 2130969555, 2130969559};
        ATTRS_7F040088_7F040352 = new int[]{2130968712, 2130968731, 2130968732, 2130968733, 2130969384, 2130969425, 2130969426};
        ATTRS_7F0401F1_7F0401F4 = new int[]{2130969073, 2130969075, 2130969076};
        ATTRS_7F0400AE_7F0400B1 = new int[]{2130968750, 2130968753};
        ATTRS_7F0400AF_7F040329 = new int[]{2130968751, 2130969235, 2130969385};
        ATTRS_7F0400BD_7F0403F8 = new int[]{2130968765, 2130968766, 2130968831, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969247, 2130969372, 2130969374, 2130969454, 2130969580, 2130969581, 2130969592};
        ATTRS_7F040222_7F040223 = new int[]{2130969122, 2130969123};
        ATTRS_010101A5_7F04002D = new int[]{16843173, 16843551, 2130968621};
        ATTRS_01010107_7F04007C = new int[]{16843015, 2130968692, 2130968699, 2130968700};
        // The ids here rise from 16842948 (0x010100C4) to 2130969627 (0x7F04041B). The next two
        // sets start with the same id but end elsewhere, so the last id in the name is what tells
        // the three apart.
        ATTRS_010100C4_7F04041B = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968655, 2130968656, 2130968657, 2130968709, 2130968813, 2130968814, 2130968932, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969167, 2130969168, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969271, 2130969272, 2130969323, 2130969330, 2130969612, 2130969614, 2130969627};
        // This set begins like the previous one but ends at 2130969184, which is 0x7F040260.
        ATTRS_010100C4_7F040260 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968655, 2130968656, 2130968657, 2130968709, 2130968810, 2130968813, 2130968814, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969115, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969167, 2130969168, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969184};
        ATTRS_7F0400F0_7F0402F6 = new int[]{2130968816, 2130969334};
        // This set shares its start with the two above and ends at 2130969614 (0x7F04040E). Unlike
        // the first of them, it includes 16843189, 16843190 and 2130968909.
        ATTRS_010100C4_7F04040E = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968655, 2130968656, 2130968657, 2130968709, 2130968813, 2130968814, 2130968909, 2130968932, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969167, 2130969168, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969271, 2130969272, 2130969323, 2130969330, 2130969612, 2130969614};
        ATTRS_7F040214_7F04036C = new int[]{2130969108, 2130969452};
        ATTRS_010100B3_7F04025B = new int[]{16842931, 2130969119, 2130969120, 2130969121, 2130969166, 2130969178, 2130969179};
        ATTRS_7F040038_7F04013F = new int[]{2130968632, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895};
        ATTRS_7F040036_7F0403DA = new int[]{2130968630, 2130968631, 2130968654, 2130968768, 2130968937, 2130969033, 2130969433, 2130969562};
        ATTRS_7F0400BC_7F04034F = new int[]{2130968764, 2130968950, 2130968982, 2130969046, 2130969419, 2130969423};
        ATTRS_7F040052_7F040053 = new int[]{2130968658, 2130968659};
        ATTRS_0101000E_7F040415 = new int[]{16842766, 2130968649, 2130968650, 2130968669, 2130968950, 2130968961, 2130968989, 2130968990, 2130969046, 2130969057, 2130969245, 2130969348, 2130969367, 2130969386, 2130969389, 2130969419, 2130969621};
        ATTRS_7F040052 = new int[]{2130968658};
        ATTRS_7F04020A_7F040269 = new int[]{2130969098, 2130969193};
        ATTRS_7F0401BD_7F0401C3 = new int[]{2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027};
        ATTRS_01010532_7F040413 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969019, 2130969028, 2130969029, 2130969030, 2130969619};
        ATTRS_01010109_7F0401C7 = new int[]{16843017, 16843264, 2130969031};
        ATTRS_0101019D_01010513 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        ATTRS_010101A5_01010514 = new int[]{16843173, 16844052};
        ATTRS_7F04002F_7F04041D = new int[]{2130968623, 2130968686, 2130968832, 2130968884, 2130969307, 2130969368, 2130969369, 2130969370, 2130969629};
        ATTRS_7F0402DD_7F0402E0 = new int[]{2130969309, 2130969311, 2130969312};
        ATTRS_0101031F_7F04040E = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969032, 2130969271, 2130969273, 2130969612, 2130969614};
        // This set and the one two lines down both start at 16843551 (0x0101031F) and have 20
        // entries. Here the ids end 2130969631 through 2130969634, so the last is 0x7F040422.
        ATTRS_0101031F_7F040422 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969032, 2130969271, 2130969273, 2130969612, 2130969614, 2130969631, 2130969632, 2130969633, 2130969634};
        ATTRS_7F040136_7F04040C = new int[]{2130968886, 2130968932, 2130969032, 2130969106, 2130969273, 2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969427, 2130969612};
        // The tail here is 2130969630 through 2130969633, one lower than in
        // ATTRS_0101031F_7F040422. That makes the last id 0x7F040421, and a given position past 15
        // reads a different id in each set.
        ATTRS_0101031F_7F040421 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968886, 2130969032, 2130969271, 2130969273, 2130969612, 2130969614, 2130969630, 2130969631, 2130969632, 2130969633};
        ATTRS_7F0401C8_7F040412 = new int[]{2130969032, 2130969273, 2130969274, 2130969275, 2130969299, 2130969301, 2130969302, 2130969616, 2130969617, 2130969618};
        ATTRS_010100C4_7F0402AD = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968655, 2130968656, 2130968657, 2130968709, 2130968813, 2130968814, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969167, 2130969168, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969244, 2130969249, 2130969257, 2130969261};
        ATTRS_010100AF_7F04034A = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968915, 2130968920, 2130969250, 2130969418};
        ATTRS_010100B3_01010181 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_7F0401EE_7F0401F2 = new int[]{2130969070, 2130969074};
        ATTRS_010102AC_010102AD = new int[]{16843436, 16843437};
        ATTRS_7F040042_7F040045 = new int[]{2130968642, 2130968643, 2130968644, 2130968645};
        ATTRS_7F04027C_7F040280 = new int[]{2130969212, 2130969213, 2130969214, 2130969215, 2130969216};
        ATTRS_01010220 = new int[]{16843296};
        // These 21 ids are the array that ATTRS_010100D4_7F04038B_INDEX_0 through INDEX_20 read.
        // For example, slot 20 is 2130969483, which is 0x7F04038B.
        ATTRS_010100D4_7F04038B = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968840, 2130968950, 2130969058, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969367, 2130969386, 2130969389, 2130969482, 2130969483};
        ATTRS_7F040087_7F040352 = new int[]{2130968711, 2130969384, 2130969426};
        ATTRS_0101020D_7F04042F = new int[]{16843277, 2130968899, 2130968900, 2130968901, 2130968902, 2130969295, 2130969357, 2130969645, 2130969646, 2130969647};
        ATTRS_010101B7_7F040210 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969082, 2130969091, 2130969092, 2130969099, 2130969100, 2130969104};
        ATTRS_010101E5_7F04038B = new int[]{16843237, 2130968704, 2130968713, 2130968715, 2130968716, 2130968717, 2130969367, 2130969386, 2130969389, 2130969449, 2130969482, 2130969483};
        // This array holds the same two ids as the _COPY array on the next line. Each is built
        // separately.
        ATTRS_7F04007B_7F040417 = new int[]{2130968699, 2130969623};
        ATTRS_7F04007B_7F040417_COPY = new int[]{2130968699, 2130969623};
        // Only two ids are present, 2130969386 (0x7F04032A) and 2130969389 (0x7F04032D).
        ATTRS_7F04032A_7F04032D = new int[]{2130969386, 2130969389};
        // This set differs from the next one only in its first id, 16843958 (0x010104B6) against
        // 16842804 (0x01010034).
        ATTRS_010104B6_7F040268 = new int[]{16843958, 16844159, 2130969192};
        ATTRS_01010034_7F040268 = new int[]{16842804, 16844159, 2130969192};
        ATTRS_7F0400B0_7F040213 = new int[]{2130968752, 2130969107};
        ATTRS_7F0402CA = new int[]{2130969290};
        ATTRS_0101000E_010101E0 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_01010002_7F0403FE = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968622, 2130968817, 2130969064, 2130969065, 2130969298, 2130969413, 2130969598};
        ATTRS_010100AE_7F04038C = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969347, 2130969484};
        ATTRS_7F0402AE_7F0402B3 = new int[]{2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267};
        ATTRS_7F040030_7F04040C = new int[]{2130968624, 2130968932, 2130969270, 2130969272, 2130969323, 2130969612};
        ATTRS_7F0402D4_7F0402D7 = new int[]{2130969300, 2130969303};
        ATTRS_7F040033_7F04034C = new int[]{2130968627, 2130968885, 2130969115, 2130969268, 2130969271, 2130969420};
        ATTRS_7F040147_7F04021C = new int[]{2130968903, 2130969116};
        ATTRS_7F0403B7_7F0403B9 = new int[]{2130969527, 2130969528, 2130969529};
        ATTRS_010100D4_7F04032D = new int[]{16842964, 16842973, 16843039, 2130968950, 2130969039, 2130969081, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969101, 2130969104, 2130969253, 2130969386, 2130969389};
        ATTRS_7F0400AD_7F0403B5 = new int[]{2130968749, 2130969525};
        ATTRS_7F040161_7F040401 = new int[]{2130968929, 2130968930, 2130968931, 2130969191, 2130969240, 2130969248, 2130969276, 2130969293, 2130969304, 2130969599, 2130969600, 2130969601};
        ATTRS_01010176_7F0402DA = new int[]{16843126, 16843465, 2130969306};
        ATTRS_7F040366 = new int[]{2130969446};
        ATTRS_010100DC_7F04041B = new int[]{16842972, 16843551, 2130969155, 2130969271, 2130969627};
        ATTRS_7F040293 = new int[]{2130969235};
        ATTRS_7F0402AB_7F040418 = new int[]{2130969259, 2130969624};
        ATTRS_7F0402DC_7F0402E2 = new int[]{2130969308, 2130969314};
        ATTRS_010100C4_7F04035E = new int[]{16842948, 16842987, 16842993, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969117, 2130969366, 2130969432, 2130969438};
        ATTRS_7F0401F6 = new int[]{2130969078};
        ATTRS_7F040059 = new int[]{2130968665};
        ATTRS_010100DA_7F04041C = new int[]{16842970, 16843039, 16843296, 16843364, 2130968754, 2130968809, 2130968905, 2130969035, 2130969066, 2130969114, 2130969353, 2130969354, 2130969375, 2130969376, 2130969485, 2130969493, 2130969628};
        ATTRS_7F040103_7F04010D = new int[]{2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845};
        ATTRS_7F0400F8_7F04038B = new int[]{2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969386, 2130969389, 2130969482, 2130969483};
        ATTRS_0101000E_7F040407 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969037, 2130969038, 2130969109, 2130969110, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969571, 2130969572, 2130969573, 2130969577, 2130969603, 2130969604, 2130969605, 2130969607};
        ATTRS_7F040355_7F040357 = new int[]{2130969429, 2130969430, 2130969431};
        ATTRS_0101011F_7F040299 = new int[]{16843039, 2130968611, 2130968625, 2130968646, 2130968649, 2130968650, 2130968950, 2130969241};
        ATTRS_010100B2_7F0402FD = new int[]{16842930, 16843126, 16843131, 16843362, 2130969341};
        ATTRS_010100D0_7F0400EF = new int[]{16842960, 2130968815};
        // The _COPY array is filled with the same six ids as ATTRS_0101011C_0101030D, in a
        // separate array.
        ATTRS_0101011C_0101030D_COPY = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_01010199 = new int[]{16843161};
        ATTRS_7F04014A = new int[]{2130968906};
        ATTRS_01010124_7F04040A = new int[]{16843044, 16843045, 16843074, 2130969421, 2130969436, 2130969494, 2130969495, 2130969497, 2130969568, 2130969569, 2130969570, 2130969602, 2130969609, 2130969610};
        ATTRS_7F040417 = new int[]{2130969623};
        ATTRS_01010002_0101014F = new int[]{16842754, 16842994, 16843087};
        // These 26 ids run from 2130969498 (0x7F04039A) to 2130969524 (0x7F0403B4) with 2130969521
        // absent. Slot 23 therefore holds 2130969522, and the last three positions sit one below
        // the id offsets.
        ATTRS_7F04039A_7F0403B4 = new int[]{2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969522, 2130969523, 2130969524};
        ATTRS_01010095_7F0403D6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969020, 2130969029, 2130969530, 2130969558};
        ATTRS_7F0403D4 = new int[]{2130969556};
        // This is the 63-entry array read by the ATTRS_0101000E_7F040394_INDEX_n constants. It
        // starts at 16842766 (0x0101000E) and ends at 2130969492 (0x7F040394).
        ATTRS_0101000E_7F040394 = new int[]{16842766, 16842906, 16843088, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968974, 2130969041, 2130969042, 2130969043, 2130969044, 2130969050, 2130969051, 2130969052, 2130969053, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969331, 2130969332, 2130969333, 2130969344, 2130969345, 2130969346, 2130969386, 2130969389, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969490, 2130969491, 2130969492};
        // These three ids are read by ATTRS_01010034_7F040180_INDEX_0 to _2. Slot 0 holds 16842804
        // (0x01010034), and slot 2 holds 2130968960 (0x7F040180).
        ATTRS_01010034_7F040180 = new int[]{16842804, 2130968959, 2130968960};
        ATTRS_010100AF_7F0403F5 = new int[]{16842927, 16843072, 2130968693, 2130968762, 2130968763, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969210, 2130969211, 2130969242, 2130969253, 2130969288, 2130969289, 2130969341, 2130969486, 2130969487, 2130969488, 2130969580, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589};
        ATTRS_01010034_7F040049 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968649};
        // All eleven ids here are 0x0101 ids, from 16843552 (0x01010320) to 16843840 (0x01010440).
        // That is why neither end of the name begins 7F04.
        ATTRS_01010320_01010440 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
        ATTRS_010100D0_7F04040D = new int[]{16842960, 2130968639, 2130968811, 2130968812, 2130968946, 2130969116, 2130969269, 2130969323, 2130969439, 2130969611, 2130969613};
        ATTRS_7F0400EF_7F040315 = new int[]{2130968815, 2130969362, 2130969363, 2130969364, 2130969365};
        ATTRS_01010000_7F0403D8 = new int[]{16842752, 16842970, 2130969310, 2130969313, 2130969560};
        ATTRS_010100D4_7F04004A = new int[]{16842964, 2130968649, 2130968650};
        ATTRS_010100C4 = new int[]{16842948};
        // The final set holds 16842960 (0x010100D0), 16842994 and 16842995 (0x010100F3). Once this
        // line runs, every array field has its value.
        ATTRS_010100D0_010100F3 = new int[]{16842960, 16842994, 16842995};
    }
}
