/*
 * Keeps a V3AnswerCardEntity list, several strings and one flag in static fields, so every caller
 * shares one set of values until clear() resets them.
 */
package com.talvador.edu.entity;

import java.util.List;

public class AnswerCardTempEntity {
    public static List<V3AnswerCardEntity> sCardList;
    public static String sJson;//全部做题信息
    public static String sTimeSub;

    public static String sAnswerId;

    public static boolean sIsRating;

    public static String sTitle;

    /**
     * Restores the field defaults; without it, values from the previous use stay visible.
     */
    public static void clear() {
        AnswerCardTempEntity.sCardList = null;
        AnswerCardTempEntity.sJson = null;
        AnswerCardTempEntity.sTimeSub = null;
        AnswerCardTempEntity.sAnswerId = null;
        AnswerCardTempEntity.sIsRating = false;
        AnswerCardTempEntity.sTitle = null;
    }
}
