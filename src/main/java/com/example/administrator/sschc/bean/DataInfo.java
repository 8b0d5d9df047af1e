/*
 * An immutable row of the draw table; F2Adapter reads its five public fields directly, in
 * declaration order, as the row's columns.
 */
package com.example.administrator.sschc.bean;

/**
 * One row of the draw table: game, date, issue, prize and winners, all as text.
 */
public class DataInfo {
    public final String name;
    public final String date;
    public final String issue;
    public final String prize;
    public final String winners;

    public DataInfo(String name, String date, String issue, String prize, String winners) {
        this.name = name;
        this.date = date;
        this.issue = issue;
        this.prize = prize;
        this.winners = winners;
    }
}
