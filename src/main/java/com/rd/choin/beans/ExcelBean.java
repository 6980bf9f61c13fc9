/*
 * Models a spreadsheet cell with its sheet, row and column position, text content, two int type
 * codes and three flags, including lock. CREATOR rebuilds cells from a Parcel through the
 * protected Parcel constructor, which must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.rd.choin.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One spreadsheet cell. It is Parcelable so cells can travel in an Intent or Bundle, and
 * Serializable so a sheet of them (ExcelSheetBean) can be serialized.
 */
public class ExcelBean implements Parcelable, Serializable {
    private int sheet;
    private int row;
    private int cloum;
    private String content;
    private int zhType;
    private int onecodeType;

    private boolean isSheet;
    private boolean isRow;
    //是否锁表标识
    private boolean lock;

    /**
     * Leaves zhType and onecodeType at 0; set them afterwards with their setters.
     */
    public ExcelBean(int sheet, int row, int cloum, String content, boolean isSheet, boolean isRow, boolean lock) {
        this.sheet = sheet;
        this.row = row;
        this.cloum = cloum;
        this.content = content;
        this.isSheet = isSheet;
        this.isRow = isRow;
        this.lock = lock;
    }

    public ExcelBean() {
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; renaming or
     * removing it makes reading an ExcelBean from a Parcel throw.
     */
    public static final Creator<ExcelBean> CREATOR = new Creator<ExcelBean>() {
        @Override
        public ExcelBean createFromParcel(Parcel in) {
            return new ExcelBean(in);
        }

        @Override
        public ExcelBean[] newArray(int size) {
            return new ExcelBean[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: three ints, content, two ints, then three bytes. A
     * new field must go in at the same position in both methods, or the later values shift into
     * the wrong fields.
     */
    protected ExcelBean(Parcel in) {
        sheet = in.readInt();
        row = in.readInt();
        cloum = in.readInt();
        content = in.readString();
        zhType = in.readInt();
        onecodeType = in.readInt();
        // Each boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        isSheet = in.readByte() != 0;
        isRow = in.readByte() != 0;
        lock = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sheet);
        dest.writeInt(row);
        dest.writeInt(cloum);
        dest.writeString(content);
        dest.writeInt(zhType);
        dest.writeInt(onecodeType);
        dest.writeByte((byte) (isSheet ? 1 : 0));
        dest.writeByte((byte) (isRow ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getSheet() {
        return sheet;
    }

    public void setSheet(int sheet) {
        this.sheet = sheet;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCloum() {
        return cloum;
    }

    public void setCloum(int cloum) {
        this.cloum = cloum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSheet() {
        return isSheet;
    }

    /**
     * Overloads setSheet(int): a boolean argument sets the isSheet flag while an int sets the
     * sheet index; setRow splits the same way.
     */
    public void setSheet(boolean sheet) {
        isSheet = sheet;
    }

    public boolean isRow() {
        return isRow;
    }

    public void setRow(boolean row) {
        isRow = row;
    }

    public int getZhType() {
        return zhType;
    }

    public void setZhType(int zhType) {
        this.zhType = zhType;
    }

    public int getOnecodeType() {
        return onecodeType;
    }

    public void setOnecodeType(int onecodeType) {
        this.onecodeType = onecodeType;
    }


    @Override
    public String toString() {
        return "ExcelBean{" +
                "sheet=" + sheet +
                ", row=" + row +
                ", cloum=" + cloum +
                ", content='" + content + '\'' +
                ", zhType='" + zhType + '\'' +
                ", onecodeType=" + onecodeType +
                ", isSheet=" + isSheet +
                ", isRow=" + isRow +
                ", lock=" + lock +
                '}';
    }
}
