package com.rd.choin.beans;

/**
 * Tail settings of a cable label, sent inside an uploaded template.
 */
public class CableLabel {
    private String tailDirection;
    private int tailLength;

    public void setTailDirection(String tailDirection) {
        this.tailDirection = tailDirection;
    }

    public void setTailLength(int tailLength) {
        this.tailLength = tailLength;
    }
}
