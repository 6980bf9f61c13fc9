/*
 * Holds the settings of a serial-number element: a start value kept as a String, prefix and profix
 * strings, an int increase and an ivId link, with a private id. copy duplicates the public fields
 * and is what Item.copyOne calls for this part.
 */
package com.rd.label.core;

public class Serial {
    private Long id;
    public Long ivId;
    public String prefix;
    public String profix;
    public String start;
    public int increase;


    /**
     * Full constructor setting every field, id included, in declaration order.
     */
    public Serial(Long id, Long ivId, String prefix, String profix, String start, int increase) {
        this.id = id;
        this.ivId = ivId;
        this.prefix = prefix;
        this.profix = profix;
        this.start = start;
        this.increase = increase;
    }

    public Serial() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIvId() {
        return this.ivId;
    }

    public void setIvId(Long ivId) {
        this.ivId = ivId;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getProfix() {
        return this.profix;
    }

    public void setProfix(String profix) {
        this.profix = profix;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getIncrease() {
        return this.increase;
    }

    public void setIncrease(int increase) {
        this.increase = increase;
    }

    /**
     * Copies ivId, start, prefix, profix and increase but not id, which stays null in the copy;
     * ivId is kept, so the copy still points at the same linked id.
     */
    public Serial copy() {
        Serial serial = new Serial();
        serial.increase = increase;
        serial.ivId = ivId;
        serial.start = start;
        serial.prefix = prefix;
        serial.profix = profix;
        return serial;

    }

    /**
     * Includes id and every public field.
     */
    @Override
    public String toString() {
        return "Serial{" +
                "id=" + id +
                ", ivId=" + ivId +
                ", prefix='" + prefix + '\'' +
                ", profix='" + profix + '\'' +
                ", start='" + start + '\'' +
                ", increase=" + increase +
                '}';
    }
}
