package com.rd.label.core;

/**
 * Barcode part of an Item. codeType 0-6 are the 1D symbologies (see RDOneBarcodeItemView), 20 is
 * QR; textLocation 0 none, 1 top, 2 bottom.
 */
public class Barcode {
    private Long id;
    public int codeType;
    public int textLocation;

    public Barcode() {
    }

    public Barcode(Long id, int codeType, int textLocation) {
        this.id = id;
        this.codeType = codeType;
        this.textLocation = textLocation;
    }

    /**
     * id is not copied, so the copy's id is null.
     */
    public Barcode copy() {
        return new Barcode(null, codeType, textLocation);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCodeType() {
        return this.codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getTextLocation() {
        return this.textLocation;
    }

    public void setTextLocation(int textLocation) {
        this.textLocation = textLocation;
    }
}
