/*
 * Converts label templates received as lists of IOSItem objects into Android Templet objects,
 * whose ItemDB elements carry pixel positions on a design canvas. A settings item supplies label
 * size and background and is remembered for the label items after it, so settings must come before
 * labels in the list. convertToItemDBList passes each element of the first page to a converter for
 * its kind. That converter sets item.type, scales coordinates from paper millimetres to canvas
 * pixels through frameWidth and frameHeight, and attaches the matching Text, Barcode, Serial,
 * ITime, Shape, Logo or TableDB payload. Canvas width comes from the static GScreenW, which
 * initFScreew reads from the display, so that call should come before any conversion. Tables also
 * parse a JSON grid with Gson, resolve merged-cell blocks and lay the cells out row by row.
 */
package com.rd.label.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.label.core.Barcode;
import com.rd.label.core.ITime;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Logo;
import com.rd.label.core.Serial;
import com.rd.label.core.Shape;
import com.rd.label.core.TableDB;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.core.Text;
import com.rd.label.ios.IOSBarcodeOne;
import com.rd.label.ios.IOSBarcodeTwo;
import com.rd.label.ios.IOSImage;
import com.rd.label.ios.IOSItem;
import com.rd.label.ios.IOSLabel;
import com.rd.label.ios.IOSPrintSet;
import com.rd.label.ios.IOSSerial;
import com.rd.label.ios.IOSShape;
import com.rd.label.ios.IOSTable;
import com.rd.label.ios.IOSTableItem;
import com.rd.label.ios.IOSText;
import com.rd.label.ios.IOSTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static helpers only; the one piece of state the conversions share is GScreenW, read by every
 * converter through frameWidth.
 */
public class IOSUtil {
    public static Context mContext;
    /**
     * Screen width in pixels that sets the canvas width; it stays at 1080 until initFScreew
     * overwrites it.
     */
    public static float GScreenW = 1080;

    /**
     * Stores the default display's pixel width in GScreenW, and every later frameWidth result
     * follows from it. For example, a 720 px wide screen gives a canvas of 650 px.
     */
    public static void initFScreew(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        float GScreenDensity = dm.density;
        GScreenW = screenWidth;
        Log.e("liu", "GScreenW=" + GScreenW);
    }

    /**
     * Fills the templet it is given instead of creating one. From the settings item it copies only
     * the background URL, background flag, colour index and cable-label flag, not the name or
     * size. Returns that same templet, or null for a null or empty list, in which case the templet
     * is left untouched.
     */
    public static Templet covertToAndroidTemplet(Templet templet, List<IOSItem> mIOSITems) {
        IOSPrintSet pertSet = null;
        if (mIOSITems != null && mIOSITems.size() > 0) {
            Log.e("qob", "covertToAndroidTemplet templet " + templet + " items.size() " + mIOSITems.size());
            for (IOSItem item : mIOSITems) {
                if (item.labelSettings != null) {
                    Log.e("qob", "item " + item.labelSettings);
                    // Remembered for every later labels item; a labels item that comes before any
                    // settings item passes null on to convertToItemDBList.
                    pertSet = item.labelSettings;
                    templet.setBackgroundUrl(item.labelSettings.backgroundImageURL);
                    templet.setOnBackgroud(item.labelSettings.enableBackGroundColor);
                    templet.setColorValue(convertToColorValue(item.labelSettings.backGroundColor));
                    templet.setLineLabel(item.labelSettings.cableLabel);
                } else if (item.labels != null && item.labels.size() > 0) {
                    Log.e("qob", "item.labels " + item.labels.size() + " sub " + item.labels.get(0).size());
                    // Total is the number of pages, for example 3 for three pages, even though
                    // only the first page is turned into items.
                    templet.setTotal(item.labels.size());
                    List<ItemDB> itemDBList = convertToItemDBList(item.labels, pertSet);
                    // An empty conversion keeps the previous itemList. If several label items are
                    // present, the last one that converts to a non-empty list wins.
                    if (itemDBList != null && itemDBList.size() > 0) {
                        templet.itemList = itemDBList;
                    }
                }
            }
            return templet;
        }
        return null;
    }

    /**
     * Builds a new Templet and, unlike the overload above, also copies the label name, width and
     * height and one preview image URL. For a non-empty list it returns the templet even when no
     * settings item was found, leaving those fields unset.
     */
    public static Templet covertToAndroidTemplet(List<IOSItem> mIOSItems) {
        IOSPrintSet pertSet = null;
        if (mIOSItems != null && mIOSItems.size() > 0) {
            Templet tt = new Templet();
            for (IOSItem item : mIOSItems) {
                if (item.labelSettings != null) {
                    pertSet = item.labelSettings;
                    tt.setLabelName(item.labelSettings.labelName);
                    tt.setLabelWidth(item.labelSettings.labelWidth);
                    tt.setLabelHeight(item.labelSettings.labelHeight);
                    tt.setBackgroundUrl(item.labelSettings.backgroundImageURL);
                    tt.setOnBackgroud(item.labelSettings.enableBackGroundColor);
                    tt.setLineLabel(item.labelSettings.cableLabel);
                    tt.setColorValue(convertToColorValue(item.labelSettings.backGroundColor));
                    // previewImagesURL must be non-null here. Its map values are copied into a
                    // list and the first is used, so the choice follows the map's iteration order.
                    if (item.labelSettings.previewImagesURL.size() > 0) {
                        List<String> strs = new ArrayList<String>();
                        Collection<String> values = item.labelSettings.previewImagesURL.values();
                        strs.addAll(values);
                        tt.setNetworkPicPath(strs.get(0));
                    }
                } else if (item.labels != null && item.labels.size() > 0) {
                    List<ItemDB> itemDBList = convertToItemDBList(item.labels, pertSet);
                    if (itemDBList != null && itemDBList.size() > 0) {
                        tt.itemList = itemDBList;
                    }
                }
            }
            return tt;
        }
        return null;
    }

    /**
     * Maps a six-digit hex colour string to palette index 0 to 6, ignoring case through
     * toUpperCase. For example, "007dff" becomes "007DFF", which gives 1. Null or any unlisted
     * string gives -1.
     */
    private static int convertToColorValue(String string) {
        if (string == null) {
            return -1;
        }

        string = string.toUpperCase();
        if ("FFDA44".equals(string)) {
            return 0;
        } else if ("007DFF".equals(string)) {
            return 1;
        } else if ("00B642".equals(string)) {
            return 2;
        } else if ("E8E8E8".equals(string)) {
            return 3;
        } else if ("FF0000".equals(string)) {
            return 4;
        } else if ("9100C9".equals(string)) {
            return 5;
        } else if ("00FF00".equals(string)) {
            return 6;
        }

        return -1;
    }

    /**
     * Returns a CopyOnWriteArrayList of items for the first page only. pertSet's labelWidth and
     * labelHeight feed every converter, so pertSet must be non-null whenever that page has labels.
     * A text element is converted only when its viewType is 0.
     */
    private static List<ItemDB> convertToItemDBList(List<List<IOSLabel>> labels, IOSPrintSet pertSet) {
        List<ItemDB> items = new CopyOnWriteArrayList<>();
        int pages = labels.size();
        int page = 0;
        // only the first page is converted
        for (List<IOSLabel> iosLabels : labels) {
            if (page == 0) {
                if (iosLabels != null && iosLabels.size() > 0) {
                    for (IOSLabel iosLabel : iosLabels) {
                        ItemDB item = new ItemDB();
                        if (iosLabel.text != null && iosLabel.text.viewType == 0) {
                            convetToItemDBText(item, iosLabel.text, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }
                        if (iosLabel.barCode != null) {
                            converToOneCode(item, iosLabel.barCode, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }
                        if (iosLabel.QRCode != null) {
                            convertToTwoCode(item, iosLabel.QRCode, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }
                        //流水
                        if (iosLabel.textLiushui != null) {
                            convertToItemDBSerial(item, iosLabel.textLiushui, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }

                        if (iosLabel.textTime != null) {
                            convertToItemDBTime(item, iosLabel.textTime, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }

                        if (iosLabel.shape != null) {
                            convertToItemDBShape(item, iosLabel.shape, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }
                        if (iosLabel.image != null) {
                            convertToItemLOGOAndPICAndFrame(item, pertSet, iosLabel.image, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }

                        if (iosLabel.girdView != null) {
                            convertToItemDBTable(item, iosLabel.girdView, pertSet.labelWidth, pertSet.labelHeight);
                            items.add(item);
                        }
                    }
                }
                page++;
            }
        }

        return items;
    }

    /**
     * Canvas width is GScreenW minus a fixed 70 px margin; with the default 1080 this is 1010.
     */
    public static float frameWidth() {
        return (GScreenW - 20 - (50));
    }

    /**
     * Keeps the paper's aspect ratio: a 1010 px canvas for paper 50 mm wide and 30 mm high gives
     * 30 * (1010 / 50) = 606 px. A labelWidth of zero yields an infinite or NaN float.
     */
    public static float frameHeight(float fontWidth, float labelWidth, float labelHeight) {
        return labelHeight * (fontWidth / labelWidth);
    }


    /**
     * 文本
     *
     * @param item
     * @param iText
     * @param paperWidth
     * @param paperHeight
     */
    public static void convetToItemDBText(ItemDB item, IOSText iText, float paperWidth, float paperHeight) {
        Text text = new Text();

        float tFrameWidthPx = frameWidth(); //设计画布宽度
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight); //设计画布高度
        item.type = 0;
        // Horizontal values (left, width, font size and spacings) are scaled against canvas and
        // paper width, and vertical ones against canvas and paper height.
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, iText.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, iText.y, paperHeight);
        item.scale = 1;
        item.rotate = iText.angle;
        // A null text becomes "", so text items never carry null content.
        item.content = iText.lbText == null ? "" : iText.lbText;
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, iText.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, iText.height, paperHeight);

        text.size = DimenUtils.caculateMmToPx(tFrameWidthPx, iText.lbFontSize, paperWidth);
        text.fontType = null;
        text.spacing = DimenUtils.caculateMmToPx(tFrameWidthPx, iText.lbColumSpace, paperWidth);
        text.hang = DimenUtils.caculateMmToPx(tFrameWidthPx, iText.lbRowSpace, paperWidth);
        // A row spacing that converts to exactly 0 falls back to 1.0f. The time and table-cell
        // converters apply the same fallback.
        if (text.hang == 0.0f) {
            text.hang = 1.0f;
        }
        text.sort = iText.lbAlignment;
        text.B = iText.lbIsHeigWeight;
        text.I = iText.lbIsQinxie;
        text.U = iText.lbIsLine;
        text.location = 0;
        text.color = Color.BLACK;
        item.text = text;

        Log.e("qob", "lbFontSize " + iText.lbFontSize + " text.size " + text.size + " text:" + text);
    }

    /**
     * 一维码
     *
     * @param item
     * @param barcodeOne
     * @param paperWidth
     * @param paperHeight
     */
    public static void converToOneCode(ItemDB item, IOSBarcodeOne barcodeOne, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);
        Barcode barcode = new Barcode();
        // Type 1 marks a one-dimensional barcode item; type 2 is used for the QR converter below.
        item.type = 1;
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, barcodeOne.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, barcodeOne.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, barcodeOne.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, barcodeOne.height, paperHeight);
        item.scale = 1;
        item.rotate = barcodeOne.angle;
        item.content = barcodeOne.lbText;
        Log.e("qob", "Barcode " + item + " barcodeOne " + barcodeOne + " tFrameWidthPx " + tFrameWidthPx);
        Text text = new Text();
        // Caption font size is scaled from lbFontSize on the width axis. The caption's location is
        // fixed at 1, while the barcode's own textLocation takes the source style value.
        text.size = DimenUtils.caculateMmToPx(tFrameWidthPx, barcodeOne.lbFontSize, paperWidth);
        text.color = Color.BLACK;
        text.sort = 0;
        text.location = 1;
        text.spacing = 0.0f;
        text.hang = 1.0f;

        barcode.codeType = barcodeOne.encodingType;
        barcode.textLocation = barcodeOne.style;
        item.text = text;
        item.barcode = barcode;
        Log.e("qob", "left " + item.left + " top " + item.top + " width " + item.width + " height " + item.height + " text.size " + text.size);
    }

    /**
     * Qr
     *
     * @param item
     * @param barCodeTwo
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToTwoCode(ItemDB item, IOSBarcodeTwo barCodeTwo, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);

        Barcode barcode = new Barcode();
        item.type = 2;
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, barCodeTwo.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, barCodeTwo.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, barCodeTwo.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, barCodeTwo.height, paperHeight);
        item.scale = 1;
        item.rotate = barCodeTwo.angle;
        item.content = barCodeTwo.lbText;
        Text text = new Text();
        // Caption size does not come from the source item: the fixed value 30 goes through the
        // same width-axis conversion. Spacing is set to 1.0f and hang is left at its default.
        text.size = DimenUtils.caculateMmToPx(tFrameWidthPx, 30, paperWidth);
        text.color = Color.BLACK;
        text.sort = 0;
        text.location = 0;
        text.spacing = 1.0f;

        barcode.codeType = barCodeTwo.encodingType;
        barcode.textLocation = 0;
        item.text = text;
        item.barcode = barcode;
        Log.e("qob", "convertToTwoCode: " + barCodeTwo);
    }

    /**
     * 数字/日期流水
     *
     * @param item
     * @param serial
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToItemDBSerial(ItemDB item, IOSSerial serial, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);
        Log.e("qob", "convertToItemDBSerial tFrameWidthPx " + tFrameWidthPx + " tFrameHeightPx " + tFrameHeightPx);
        Text text = new Text();
        // Type 9 marks a serial-number item.
        item.type = 9;
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, serial.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, serial.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, serial.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, serial.height, paperHeight);
        item.scale = 1;
        item.rotate = serial.angle;
        item.content = serial.lbText;
        // Font size, column spacing and row spacing are copied raw, without the
        // millimetre-to-pixel scaling the text converter applies, and hang gets no fallback to 1.
        text.size = serial.lbFontSize;
        // A font name of "SimHei" or the escaped name clears fontType so the default font is used.
        // Otherwise lbFontType, not fontName, is copied.
        if ("SimHei".equals(serial.fontName) || "\u9ed8\u8ba4\u5b57\u4f53".equals(serial.fontName)) {
            text.fontType = null;
        } else {
            text.fontType = serial.lbFontType;
        }

        text.spacing = serial.lbColumSpace;
        text.hang = serial.lbRowSpace;
        text.sort = serial.lbAlignment;
        text.B = serial.lbIsHeigWeight;
        text.I = serial.lbIsQinxie;
        text.U = serial.lbIsLine;
        text.location = 0;
        text.color = Color.BLACK;
        item.text = text;

        Serial serial1 = new Serial();
        serial1.prefix = serial.str_prex;
        serial1.profix = serial.str_suffix;
        // The start number is stored as a string, for example number_start 5 becomes "5".
        serial1.start = "" + serial.number_start;
        serial1.increase = serial.number_margin;
        item.serial = serial1;

        Log.e("qob", "convertToItemDBSerial " + serial.lbText + " " + item);
    }


    /**
     * 时间流水
     *
     * @param item
     * @param time
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToItemDBTime(ItemDB item, IOSTime time, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);

        Text text = new Text();
        // Type 8 marks a time item.
        item.type = 8;
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, time.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, time.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, time.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, time.height, paperHeight);
        item.scale = 1;
        item.rotate = time.angle;
        item.content = time.lbText;

        text.size = DimenUtils.caculateMmToPx(tFrameWidthPx, time.lbFontSize, paperWidth);
        text.spacing = time.lbColumSpace;
        text.fontType = null;
        // This scaled value replaces the raw spacing assigned two lines earlier, so only the
        // converted value remains.
        text.spacing = DimenUtils.caculateMmToPx(tFrameWidthPx, time.lbColumSpace, paperWidth);
        text.hang = DimenUtils.caculateMmToPx(tFrameWidthPx, time.lbRowSpace, paperWidth);
        if (text.hang == 0.0f) {
            text.hang = 1.0f;
        }
        text.sort = time.lbAlignment;
        text.B = time.lbIsHeigWeight;
        text.I = time.lbIsQinxie;
        text.U = time.lbIsLine;
        text.location = 0;
        text.color = Color.BLACK;
        item.text = text;


        ITime itime = new ITime();

        // Both format indices become SimpleDateFormat patterns, and an empty pattern means that
        // part is absent from lbText.
        itime.dateFormat = covertToDateFormat(time.dataFormat);
        itime.timeFormat = convertToTimeFormat(time.TimeFormat);
        // lbText is split on single spaces, with the date token first and the time token second.
        String[] times = time.lbText.split(" ");
        Log.e("qob", "dateFormat " + itime.dateFormat + " timeFormat " + itime.timeFormat + " " + times);

        try {
            // Chooses which token feeds which part. With both patterns, times[0] is the date and
            // times[1] the time. With only a time pattern, times[0] is the time. With only a date
            // pattern, times[0] is the date. With neither, nothing is parsed.
            if (itime.dateFormat.length() < 1 && itime.timeFormat.length() < 1) {
                convertToDateAndTime(itime, itime.dateFormat, itime.timeFormat, "", "");
            } else if (itime.dateFormat.length() < 1) {
                convertToDateAndTime(itime, itime.dateFormat, itime.timeFormat, "", times[0]);
            } else if (itime.timeFormat.length() < 1) {
                convertToDateAndTime(itime, itime.dateFormat, itime.timeFormat, times[0], "");
            } else {
                convertToDateAndTime(itime, itime.dateFormat, itime.timeFormat, times[0], times[1]);
            }
            // Reached only if no exception is thrown. For example, a single-token lbText with both
            // formats set throws ArrayIndexOutOfBoundsException at times[1], and item.time then
            // stays unset.
            item.time = itime;
        } catch (Exception e) {
            //跳过item.time，确保这个item仍能显示出来
        }
    }

    /**
     * Parses the date and time parts independently, each with its own pattern. An empty pattern
     * skips that part, and a ParseException is printed, leaving that part's fields as they were.
     */
    private static void convertToDateAndTime(ITime time, String dateFormat, String timeFormat, String dateValue, String TimeValue) {
        if (dateFormat.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date = null;
            try {
                date = sdf.parse(dateValue);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                time.year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so January is stored as 0. DATE is the day of the
                // month.
                time.month = calendar.get(Calendar.MONTH);
                time.day = calendar.get(Calendar.DATE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (timeFormat.length() > 0) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(timeFormat);
            Date date2 = null;
            try {
                Calendar calendar2 = Calendar.getInstance();
                date2 = sdf2.parse(TimeValue);
                calendar2.setTime(date2);
                // HOUR_OF_DAY gives 0 to 23 even when the pattern is the 12-hour "hh" form.
                time.hour = calendar2.get(Calendar.HOUR_OF_DAY);
                time.minute = calendar2.get(Calendar.MINUTE);
                time.second = calendar2.get(Calendar.SECOND);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 线/框
     *
     * @param item
     * @param shape
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToItemDBShape(ItemDB item, IOSShape shape, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);

        Log.e("qob", "convertToItemDBShape " + shape.drawStyle);
        // Geometry is set here, but item.type is chosen further down from the viewType.
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, shape.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, shape.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, shape.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, shape.height, paperHeight);
        item.scale = 1;
        item.rotate = shape.angle;

        Shape shape1 = new Shape();
        shape1.lineType = shape.lineType;

        // Line width is scaled on the height axis, while x and width use the width axis.
        shape1.lineWidth = DimenUtils.caculateMmToPx(tFrameHeightPx, shape.lineWidth, paperHeight);
        Log.e("qob", "iosShape.drawStyle " + shape.drawStyle);

        //光标
        if (shape.viewType == 10) {
            // viewType 10 gives type 6 with shape 0. Any other viewType gives type 5 and keeps the
            // source drawStyle.
            item.type = 6;
            shape1.shape = 0;
        } else {
            item.type = 5;
            shape1.shape = shape.drawStyle;
        }

        item.shape = shape1;
    }

    /**
     * LOGO + PIC + FRAME
     *
     * @param item
     * @param image
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToItemLOGOAndPICAndFrame(ItemDB item, IOSPrintSet pertSet, IOSImage image, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);
        // viewType 1 gives type 7, 8 gives 10 and 6 gives 11. Any other value leaves item.type as
        // it was.
        if (image.viewType == 1) {
            item.type = 7;
        } else if (image.viewType == 8) {
            item.type = 10;
        } else if (image.viewType == 6) {
            item.type = 11;
        }

        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, image.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, image.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, image.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, image.height, paperHeight);
        item.scale = 1;
        item.rotate = image.angle;

        Logo logo = new Logo();
        logo.greyValue = image.grayLevel;
        // For viewType 8 the URL is stored as the logo name; for every other viewType it is stored
        // as networkPath.
        if (image.viewType == 8) {
            logo.name = image.imageURL;
        } else {
            logo.networkPath = image.imageURL;
        }
        item.logo = logo;

    }

    /**
     * 表格
     * 网格
     *
     * @param item
     * @param table
     * @param paperWidth
     * @param paperHeight
     */
    private static void convertToItemDBTable(ItemDB item, IOSTable table, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);
        // Type 4 marks a table item. The width and height set below are provisional and are
        // replaced by the laid-out grid extent in updateTableItemWH.
        item.type = 4;
        item.left = DimenUtils.caculateMmToPx(tFrameWidthPx, table.x, paperWidth);
        item.top = DimenUtils.caculateMmToPx(tFrameHeightPx, table.y, paperHeight);
        item.width = DimenUtils.caculateMmToPx(tFrameWidthPx, table.width, paperWidth);
        item.height = DimenUtils.caculateMmToPx(tFrameHeightPx, table.height, paperHeight);
        item.scale = 1;

        // This one Text object is passed to every cell conversion, and each cell overwrites its
        // fields, so the table's text style ends up as that of the last cell converted.
        Text text = new Text();
        text.color = Color.BLACK;

        TableDB tableDB = new TableDB();
        tableDB.cloum = table.columns;
        tableDB.row = table.rows;
        tableDB.single = table.sigleSelect;
        // Stroke width is scaled on the height axis.
        tableDB.strokeWidth = DimenUtils.caculateMmToPx(tFrameHeightPx, table.lineWidth, paperHeight);
        List<TableItem> tableItemList = convertToTableItem(text, table.arrayGirdInfo, paperWidth, paperHeight);
        // Runs between conversion and layout so that merged cells already hold their block's
        // mergeId and content when they are placed.
        updateTableItemMerge(tableItemList);
        //更新过之后的tableItemList，计算每一个TableItem的width，height，left，top
        tableDB.tableItems = updateTableItemWH(item, tableItemList, tableDB.row, tableDB.cloum);
        item.text = text;
        item.table = tableDB;

    }

    /**
     * 更新TableItem的isMerge，mergeId，content
     *
     * @param tableItemList
     */
    private static void updateTableItemMerge(List<TableItem> tableItemList) {

        // A cell with isMerge set and a mergeId still at -1 opens a new block. Every cell within
        // its rowNum by colNum span, the opening cell included, gets the block's mergeId and, if
        // non-null, the opening cell's content. A cell that already has an id from an earlier
        // block does not open another.
        if (tableItemList == null || tableItemList.size() <= 0) {
            return;
        }

        //需要合并的单元格序号
        int mergeID = 0;
        for (TableItem tableItem : tableItemList) {
            if (tableItem.isMerge && tableItem.mergeId == -1) {
                int mRow = tableItem.row;
                // For example, a cell at row 1, col 2 with rowNum 2 and colNum 2 covers rows 1 to
                // 2 and cols 2 to 3, and every cell there gets mergeId 0; the next block gets 1.
                int mRowEnd = tableItem.row + tableItem.rowNum - 1;
                int mCol = tableItem.col;
                int mColEnd = tableItem.col + tableItem.colNum - 1;

                for (TableItem tableItemMerge : tableItemList) {
                    if (tableItemMerge.row >= mRow && tableItemMerge.row <= mRowEnd
                            && tableItemMerge.col >= mCol && tableItemMerge.col <= mColEnd) {
                        tableItemMerge.isMerge = true;
                        tableItemMerge.mergeId = mergeID;
                        if (tableItem.content != null) {
                            tableItemMerge.content = tableItem.content;
                        }
                    }
                }

                mergeID++;
            }
        }
    }

    /**
     * A null JSON string gives an empty list. Otherwise Gson reads a list of rows of cells, which
     * is flattened in row-major order; null rows or null cells are dropped, so later cells move
     * forward in the list.
     */
    private static List<TableItem> convertToTableItem(Text text, String arrayGirdInfo, float paperWidth, float paperHeight) {
        List<TableItem> tableItemList = new CopyOnWriteArrayList<TableItem>();
        if (arrayGirdInfo == null) {
            return tableItemList;
        }

        Gson gson = new Gson();
        // Gson throws JsonSyntaxException on malformed JSON, and nothing in this chain catches it.
        List<List<IOSTableItem>> doubleTableItems = gson.fromJson(arrayGirdInfo, new TypeToken<List<List<IOSTableItem>>>() {
        }.getType());
        if (doubleTableItems != null && doubleTableItems.size() > 0) {
            for (List<IOSTableItem> tableItems : doubleTableItems) {
                if (tableItems != null && tableItems.size() > 0) {

                    for (IOSTableItem iosTableItem : tableItems) {
                        if (iosTableItem != null) {
                            TableItem tableItem = convertToItemDBTableItem(text, iosTableItem, paperWidth, paperHeight);
                            tableItemList.add(tableItem);
                        }
                    }
                }
            }
        }

        return tableItemList;
    }

    /**
     * Writes the cell's style into the shared text argument and returns a new TableItem. Unlike
     * the text converter, font size and spacings are scaled on the height axis here.
     */
    private static TableItem convertToItemDBTableItem(Text text, IOSTableItem iosTableItem, float paperWidth, float paperHeight) {
        float tFrameWidthPx = frameWidth();
        float tFrameHeightPx = frameHeight(tFrameWidthPx, paperWidth, paperHeight);
        text.size = DimenUtils.caculateMmToPx(tFrameHeightPx, iosTableItem.lbFontSize, paperHeight);
        if ("SimHei".equals(iosTableItem.fontName) || "\u9ed8\u8ba4\u5b57\u4f53".equals(iosTableItem.fontName)) {
            text.fontType = null;
        } else {

            text.fontType = iosTableItem.fontName;
        }

        text.spacing = DimenUtils.caculateMmToPx(tFrameHeightPx, iosTableItem.lbColumSpace, paperHeight);
        text.hang = DimenUtils.caculateMmToPx(tFrameHeightPx, iosTableItem.lbRowSpace, paperHeight);
        if (text.hang == 0.0f) {
            text.hang = 1.0f;
        }
        text.B = iosTableItem.lbIsBold;
        text.I = iosTableItem.lbIsItalic;
        text.U = iosTableItem.lbIsUnderline;
        text.location = 0;
        text.color = Color.BLACK;
        text.sort = iosTableItem.lbTextalignment;
        TableItem tableItem = new TableItem();
        tableItem.content = iosTableItem.lbText;
        // The casts truncate, so a cell converting to 20.9 px becomes 20.
        tableItem.width = (int) DimenUtils.caculateMmToPx(tFrameWidthPx, iosTableItem.originWidth, paperWidth);
        tableItem.height = (int) DimenUtils.caculateMmToPx(tFrameHeightPx, iosTableItem.originHeight, paperHeight);
        tableItem.row = iosTableItem.curRow;
        tableItem.col = iosTableItem.curCol;
        tableItem.isMerge = iosTableItem.isMerger;
        // colNum and rowNum are copied only for merged cells; other cells keep TableItem's
        // defaults.
        if (tableItem.isMerge) {
            tableItem.colNum = iosTableItem.crossColum;
            tableItem.rowNum = iosTableItem.crossRow;
        }
        return tableItem;
    }


    /**
     * 更新表格内每一项的宽高，左上角坐标
     *
     * @param item
     * @param tableItemList
     * @param row
     * @param colum
     */
    private static List<TableItem> updateTableItemWH(ItemDB item, List<TableItem> tableItemList, int row, int colum) {
        // Walks the list as a row by colum grid from index 0, so it needs at least row * colum
        // entries in row-major order; fewer throws IndexOutOfBoundsException. Each cell's left and
        // top are the running x and y.
        List<TableItem> tableItemsMatrix = new CopyOnWriteArrayList<TableItem>();
        if (tableItemList == null || tableItemList.size() <= 0) {
            return tableItemsMatrix;
        }
        //初始化坐标
        float xStart = 0;
        float yStart = 0;

        float tableW = 0;
        float tableH = 0;
        TableItem ti = null;

        int index = 0;
        for (int r = 1; r <= row; ++r) {
            xStart = 0;
            for (int c = 1; c <= colum; ++c) {
                ti = tableItemList.get(index);

                //根据上一行的高度来更新起始Y坐标
                ti.top = yStart;
                //根据当前行的前一列的宽度和前一列的起始坐标来实时更新起始X坐标
                ti.left = xStart;
                //更新宽
                ti.right = ti.left + ti.width;
                //更新高
                ti.bottom = ti.top + ti.height;
                if (ti.right > tableW) {
                    tableW = ti.right;
                }
                if (ti.bottom > tableH) {
                    tableH = ti.bottom;
                }

                tableItemsMatrix.add(ti);

                // x advances by each cell's width, truncated to int. For example, in a 2 by 2 grid
                // of 100 by 40 cells, the cells land at (0,0), (100,0), (0,40) and (100,40).
                xStart = (int) (xStart + ti.width);
                index++;
            }

            // y advances by the height of the row's last cell only, not by the tallest cell in the
            // row.
            yStart = (int) (yStart + ti.height);
        }

        // The item's size becomes the grid's largest right and bottom edges, 200 by 80 in the
        // example above.
        item.width = tableW;
        item.height = tableH;
        return tableItemsMatrix;
    }

    private static int convertToItemDBTextLocation(int textLocation) {
        int location = 0;

        if (textLocation == 0) {
            location = 0;
        } else if (textLocation == 2) {
            location = 2;
        } else if (textLocation == 1) {
            location = 1;
        }

        return location;
    }

    private static int convertToRotate(int rotation) {
        int rotate;
        if (rotation == -1 || rotation == 1) {
            rotate = 0;
        } else if (rotation == 0) {
            rotate = 90;
        } else if (rotation == 2) {
            rotate = 270;
        } else {
            rotate = 180;
        }
        return rotate;
    }


    /**
     * ITime=>数据+时间
     *
     * @param selectedFormatIndex
     * @return
     */

    //0：yyyy年mm月dd日 |  1：yyyy年mm月  | 2：mm月dd日 | 3：yyyy－mm－dd
    //4:yyyy-mm        |   5：mm-dd       | 6：yyyy/mm/dd  |  7：yyyy/mm
    //8无时间
    private static String covertToDateFormat(int selectedFormatIndex) {
        // Index 8 returns "", which convertToItemDBTime treats as no date part. Any index outside
        // 0 to 8 falls back to "yyyy-MM-dd". The patterns use MM for month because mm means
        // minutes.
        String format;
        if (selectedFormatIndex == 0) {
            format = "yyyy年MM月dd日";
        } else if (selectedFormatIndex == 1) {
            format = "yyyy年MM月";
        } else if (selectedFormatIndex == 2) {
            format = "MM月dd日";
        } else if (selectedFormatIndex == 3) {
            format = "yyyy-MM-dd";
        } else if (selectedFormatIndex == 4) {
            format = "yyyy-MM";
        } else if (selectedFormatIndex == 5) {
            format = "MM-dd";
        } else if (selectedFormatIndex == 6) {
            format = "yyyy/MM/dd";
        } else if (selectedFormatIndex == 7) {
            format = "yyyy/MM";
        } else if (selectedFormatIndex == 8) {
            format = "";
        } else {
            format = "yyyy-MM-dd";
        }
        return format;
    }


    //0时:分:秒|1 时:分|2 时:分:秒(12小时)|3 hh:mm(12小时)|4(无时间)
    private static String convertToTimeFormat(int selectedFormatIndex) {
        // Index 4 returns "", meaning no time part, and any index outside 0 to 4 falls back to
        // "HH:mm". "hh" is the 12-hour field, 01 to 12, with no am/pm marker in the pattern.
        String format;
        if (selectedFormatIndex == 0) {
            format = "HH:mm:ss";
        } else if (selectedFormatIndex == 1) {
            format = "HH:mm";
        } else if (selectedFormatIndex == 2) {
            format = "hh:mm:ss";
        } else if (selectedFormatIndex == 3) {
            format = "hh:mm";
        } else if (selectedFormatIndex == 4) {
            format = "";
        } else {
            format = "HH:mm";
        }
        return format;
    }
}
