/*
 * Static tables of study ebooks and five history quiz sets, each described by parallel arrays that
 * pair a display title with an identifier and, for quizzes, a question count at the same index.
 * Every quiz set repeats one shape: a heading, a count of 10, ten titles, ten identifiers and ten
 * counts. RandPick gathers the five identifier arrays into one table. All fields are public,
 * static and not final, so any caller can reassign or edit them, and the arrays in RandPick are
 * the same objects as the per-set fields.
 */
package com.soltevel.config;

public class QPConfig {
    // Study ebooks - 12
    static public int STUDY_COUNT = 12;
    static public String STUDY_TITLE = "History eBooks";
    static public String[] STitle = {
            "1. History of India",
            "2. The Mughals",
            "3. Struggle for Independence",
            "4. Towards Freedom",
            "5. Maps-Dynasties and Timelines",
            "6. World History Intro",
            "7. Greeks and Romans",
            "8. WorldHistory - Middle Age",
            "9. WorldHistory - Modern Age",
            "10. World Revolution",
            "11. WorldHistory - Contemporary",
            "12. International Org"
    };
    /**
     * Index-aligned with STitle: entry i belongs to the book titled at STitle[i], so resSTUDY[3]
     * goes with "4. Towards Freedom". Both arrays hold 12 entries, matching STUDY_COUNT.
     */
    static public String[] resSTUDY = {
            "ebook_history_india1",
            "ebook_mughals_2",
            "ebook_struggle_for_independence_3",
            "ebook_towards_freedom_4",
            "ebook_maps_history",
            "wh2_introduction1",
            "wh2_greeksandromans2",
            "wh2_middleages3",
            "wh2_modernage4",
            "wh2_worldrevolution5",
            "wh2_contemporary6",
            "wh2_internationalorg7"
    };

    /**
     * Holds sixteen entries, since a trailing comma in a Java array initializer adds no element;
     * only indexes 0 to 11 line up with the twelve study titles.
     */
    static public String[] countSTUDY = {"","","","","","","","","","","","","","","","",};

    // Set1 info - Quiz info
    static public String QP_TITLE_GKH1 = "History Set 1";
    /**
     * In each set this count equals the length of the set's title, identifier and question-count
     * arrays, so editing a set means keeping all four in step.
     */
    static public int QP_COUNT_GKH1 = 10;
    static public String[] QTitle_GKH1 = {
            "Indian History Quiz 1",
            "Indian History Quiz 2",
            "Indian History Quiz 3",
            "Indian History Quiz 4",
            "Indian History Quiz 5",
            "Indian History Quiz 6",
            "Indian History Quiz 7",
            "Indian History Quiz 8",
            "Indian History Quiz 9",
            "Indian History Quiz 10"
    };
    static public String[] resQP_GKH1 = {"surahistory1","surahistory2","surahistory3","surahistory4","surahistory5",
            "surahistory6","surahistory7","surahistory8","surahistory9","surahistory10"};
    /**
     * Question counts are stored as text, one per quiz, at the same index as that quiz's title and
     * identifier.
     */
    static public String[] qCount_GKH1 = {"25","25","25","25","25","25","25","25","25","25"};

    // Set2 info - Quiz Info
    static public String QP_TITLE_GKH2 = "History Set 2";
    static public int QP_COUNT_GKH2 = 10;
    /**
     * Titles continue the numbering across sets: index i of set n is quiz (n - 1) * 10 + i + 1, so
     * index 0 of set 2 is "Indian History Quiz 11".
     */
    static public String[] QTitle_GKH2 = {
            "Indian History Quiz 11",
            "Indian History Quiz 12",
            "Indian History Quiz 13",
            "Indian History Quiz 14",
            "Indian History Quiz 15",
            "Indian History Quiz 16",
            "Indian History Quiz 17",
            "Indian History Quiz 18",
            "Indian History Quiz 19",
            "Indian History Quiz 20"
    };
    static public String[] resQP_GKH2 = {"surahistory11","surahistory12","surahistory13","surahistory14","surahistory15",
            "surahistory16","surahistory17","surahistory18","surahistory19","surahistory20"};
    static public String[] qCount_GKH2 = {"25","25","25","25","25","25","25","25","25","25"};

    // Set3 info - Quiz Info
    static public String QP_TITLE_GKH3 = "History Set 3";
    static public int QP_COUNT_GKH3 = 10;
    static public String[] QTitle_GKH3 = {
            "Indian History Quiz 21",
            "Indian History Quiz 22",
            "Indian History Quiz 23",
            "Indian History Quiz 24",
            "Indian History Quiz 25",
            "Indian History Quiz 26",
            "Indian History Quiz 27",
            "Indian History Quiz 28",
            "Indian History Quiz 29",
            "Indian History Quiz 30"
    };
    /**
     * These identifiers drop the prefix used in sets 1 and 2, and set 5 restarts at rrb_history1,
     * so an identifier's number need not match the quiz number in its title.
     */
    static public String[] resQP_GKH3 = {"history21","history22","history23","history24","history25",
            "history26","history27","history28","history29","history30"};
    static public String[] qCount_GKH3 = {"25","25","25","25","25","25","25","25","25","25"};

    // Set4 info - Quiz Info
    static public String QP_TITLE_GKH4 = "History Set 4";
    static public int QP_COUNT_GKH4 = 10;
    static public String[] QTitle_GKH4 = {
            "Indian History Quiz 31",
            "Indian History Quiz 32",
            "Indian History Quiz 33",
            "Indian History Quiz 34",
            "Indian History Quiz 35",
            "Indian History Quiz 36",
            "Indian History Quiz 37",
            "Indian History Quiz 38",
            "Indian History Quiz 39",
            "Indian History Quiz 40"
    };
    static public String[] resQP_GKH4 = {"history31","history32","history33","history34","history35",
            "history36","history37","history38","history39","history40"};
    static public String[] qCount_GKH4= {"25","25","25","25","25","25","25","25","25","25"};

    // Set5 info - Quiz Info
    static public String QP_TITLE_GKH5 = "History Set 5";
    static public int QP_COUNT_GKH5 = 10;
    static public String[] QTitle_GKH5 = {
            "Indian History Quiz 41",
            "Indian History Quiz 42",
            "Indian History Quiz 43",
            "Indian History Quiz 44",
            "Indian History Quiz 45",
            "Indian History Quiz 46",
            "Indian History Quiz 47",
            "Indian History Quiz 48",
            "Indian History Quiz 49",
            "Indian History Quiz 50"
    };
    static public String[] resQP_GKH5 = {"rrb_history1","rrb_history2","rrb_history3","rrb_history4","rrb_history5",
            "rrb_history6","rrb_history7","rrb_history8","rrb_history9","rrb_history10"};
    static public String[] qCount_GKH5 = {"25","25","25","25","25","25","25","25","25","25"};

    /**
     * Rows follow set order, so RandPick[2][4] is "history25", the identifier for Indian History
     * Quiz 25. This field must stay below the five arrays: static fields initialize top to bottom,
     * and if it were placed earlier its rows would be null. The rows are shared references, so
     * editing resQP_GKH1[0] also changes RandPick[0][0], but reassigning resQP_GKH1 does not.
     */
    static public String[][] RandPick = {resQP_GKH1,resQP_GKH2,resQP_GKH3,resQP_GKH4,resQP_GKH5,};
}
