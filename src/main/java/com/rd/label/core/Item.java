/*
 * Holds one label element as mutable public fields: position and size, an int type, rotation,
 * content strings, spreadsheet-sourced data and seven nested style objects for text, barcode,
 * time, serial, shape, table and logo. copyOne produces an in-memory duplicate that also
 * duplicates each nested object. copyParam flattens only the top-level fields into an ItemDB,
 * carrying the id and templet id that copyOne leaves out.
 */
package com.rd.label.core;

public class Item {

    public Long id;
    public Long templetId;
    public int type;
    public float left;
    public float top;
    public float width;
    public float height;

    public int scale = 1;
    public int rotate;
    public boolean lock;

    public String content;
    public String pic;
    public String datas;

    public String excelname;
    public String exceldatas;
    public int excelcloum;

    public int index;

    public boolean needPrint;

    /**
     * Each nested object is created with the item, so a fresh Item never has null sub-objects;
     * only a later assignment can make one null.
     */
    public Text text = new Text();
    public Barcode barcode = new Barcode();
    public ITime time = new ITime();
    public Serial serial = new Serial();
    public Shape shape = new Shape();
    public Table table = new Table();
    public Logo logo = new Logo();

    public int variable;

    /**
     * Builds a new Item from the geometry, content, data and print fields; id, templetId and lock
     * are not copied, so the result has null ids and lock false.
     */
    public Item copyOne() {
        Item item = new Item();
        item.left = left;
        item.top = top;
        item.width = width;
        item.height = height;
        item.type = type;
        item.rotate = rotate;
        item.scale = scale;
        item.content = content;
        item.datas = datas;
        item.index = index;
        item.needPrint= needPrint;
        item.excelname= excelname;
        item.exceldatas= exceldatas;
        item.excelcloum= excelcloum;
        item.variable = variable;

        item.pic = pic;

        // Each nested object is copied only when present; when a source field is null, the new
        // item keeps its own default instance instead of null.
        if (text != null) {
            item.text = text.copy();
        }
        if (barcode != null) {
            item.barcode = barcode.copy();
        }
        if (serial != null) {
            item.serial = serial.copy();
        }
        if (shape != null) {
            item.shape = shape.copy();
        }
        if (time != null) {
            item.time = time.copy();
        }
        if (table != null) {
            item.table = table.copy();
        }
        if (logo != null) {
            item.logo = logo.copy();
        }
        return item;

    }


    /**
     * Moves the flat fields, including lock, id and templetId, into an ItemDB; none of the nested
     * style objects are passed along.
     */
    public ItemDB copyParam() {
        ItemDB itemDB = new ItemDB();
        itemDB.left = left;
        itemDB.top = top;
        itemDB.width = width;
        itemDB.height = height;
        itemDB.type = type;
        itemDB.rotate = rotate;
        itemDB.scale = scale;
        itemDB.content = content;
        itemDB.pic = pic;
        itemDB.lock = lock;
        itemDB.datas = datas;
        itemDB.index = index;
        itemDB.needPrint=needPrint;
        itemDB.variable = variable;
        itemDB.excelname=excelname;
        itemDB.exceldatas=exceldatas;
        itemDB.excelcloum = excelcloum;
        itemDB.setId(id);
        itemDB.setTempletId(templetId);
        return itemDB;
    }

    @Override
    public String toString() {
        return "Item{" +
                "id=" + id +
                ", templetId=" + templetId +
                ", type=" + type +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", scale=" + scale +
                ", rotate=" + rotate +
                ", lock=" + lock +
                ", content='" + content + '\'' +
                ", pic='" + pic + '\'' +
                ", datas='" + datas + '\'' +
                ", excelname='" + excelname + '\'' +
                ", exceldatas='" + exceldatas + '\'' +
                ", excelcloum=" + excelcloum +
                ", index=" + index +
                ", needPrint=" + needPrint +
                ", text=" + text +
                ", barcode=" + barcode +
                ", time=" + time +
                ", serial=" + serial +
                ", shape=" + shape +
                ", table=" + table +
                ", logo=" + logo +
                '}';
    }
}
