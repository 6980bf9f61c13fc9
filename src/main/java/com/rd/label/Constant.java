/*
 * Holds the integer and string codes that the label editor shares for element kinds, text and font
 * styling, date and time formats, barcode kinds, layout margins, paper kinds and rotation. Codes
 * are compared by value, as RDLineItemView does with LINE_H, so values only need to differ within
 * one group, and separate groups reuse the same small integers. DEFAULTFONTTYPE and MARGIN are not
 * final, so they are shared static state that any code can reassign.
 */
package com.rd.label;

public class Constant {
    public static final int PADDING = 40;

    //默认字体
    public static int DEFAULTFONTTYPE;

    /**
     * -----------------------文字左右居中枚举------------------------------
     */
    public static final int TEXT_LOCATION_LEFT = 0;
    /**
     * The values run 0 to 2 from left to right, the same numbers as FONT_LEFT, FONT_CENTER and
     * FONT_RIGHT.
     */
    public static final int TEXT_LOCATION_CENTER = 1;
    public static final int TEXT_LOCATION_RIGHT = 2;


    /**
     * 保存类型
     */
    public static final int SAVE_NORMAL = 0;
    public static final int SAVE_PRINT = 1;
    public static final int SAVE_PREVIEW = 2;
    public static final int SAVE_REEDIT = 3;
    public static final int SAVE_SHARE = 4;
    public static final int SAVE_NEW = 5;
    public static final int SAVE_NEW_TEMP = 6;


    public static final String IAMGE_PATH = "/iamges";
    public static final String TEMP_PATH = "/temp";

    public static final int TOP_LOCATION = 1;
    public static final int BOTTOM_LOCATION = 2;
    public static final int NO_TEXT = 0;  //不显示


    /**
     * 移动元素的枚举类型-------
     */
    public static final int TRANSLATE_LEFT = 0;
    public static final int TRANSLATE_RIGHT = 1;
    public static final int TRANSLATE_TOP = 2;
    public static final int TRANSLATE_BOTTOM = 3;

    //------日期----------
    public static final int DataFormat_MM_dd = 5;
    /**
     * The date codes are declared out of numeric order: 5 to 8 here and 0 to 4 after. Together
     * they cover 0 to 8 with no value used twice.
     */
    public static final int DataFormat_YYYY_MM_dd = 6;
    public static final int DataFormat_YYY__MM = 7;
    public static final int DataFormat_None = 8;
    public static final int DataFormat_yyyyMMdd = 0;
    public static final int DataFormat_yyyyMM = 1;
    public static final int DataFormat_MMdd = 2;
    public static final int DataFormat_yyyy_MM_dd = 3;
    public static final int DataFormat_yyyy_MM = 4;

    //-----时间类型---------
    public static final int TimeFormatHHmmss = 0;
    public static final int TimeFormatHHmm = 1;
    public static final int TimeFormathhmmss = 2;
    public static final int TimeFormathhmm = 3;
    public static final int TimeFormatNone = 4;

    //--------序列等排序规则----------
    public static final int SORT_LEFT = 0;
    public static final int SORT_RIGHT = 1;
    public static final int SORT_SHANG = 2;
    public static final int SORT_XIA = 3;
    public static final int SORT_SPJF = 4;
    public static final int SORT_CZJZ = 5;
    public static final int SORT_SPJZ = 6;
    public static final int SORT_CZJF = 7;


    //一维条码：
    public static final int CODABAR = 0;
    public static final int CODE_39 = 1;
    public static final int CODE_93 = 2;
    public static final int CODE_128 = 3;
    public static final int EAN_8 = 4;
    public static final int EAN_13 = 5;
    public static final int ITF = 6;
    /**
     * QR is 20, which leaves a gap after the one-dimensional codes 0 to 6.
     */
    public static final int CODE_QR = 20;


    /**************************
     * 新元素布局参数，不包括图元尺寸
     ********************************/

    //边距
    public static int MARGIN = 50;

    public static final String IOS = "ios";
    public static final String ANDROID = "android";


    //页面元素的边距
    public static final int MARGINTOP = 50;
    /**
     * The item views place each new item at left = unit * 2 + number * MARGINRIGHT. With unit 10
     * and number 3 the item starts at 80. MARGINLEFT_ORI and MARGINTOP are the logo's minimum
     * width and height, and MARGINLEFT_ORI + 10 is the frame's minimum width.
     */
    public static final int MARGINRIGHT = 20;
    public static final int MARGINLEFT_VER = 50;
    public static final int MARGINLEFT_ORI = 50;

    //字体类型：对齐、粗体、斜体、下划线

    public static final int FONT_LEFT = 0x0000;
    public static final int FONT_CENTER = 0x0001;
    public static final int FONT_RIGHT = 0x0002;


    /**
     * Bold, italic and underline each fill their own hex digit above the alignment digit, so they
     * combine with OR without overlap. For example, FONT_CENTER | FONT_B | FONT_U is 0xf0f1, and
     * an AND with any one flag gives it back.
     */
    public static final int FONT_B = 0x00f0;
    public static final int FONT_I = 0x0f00;
    public static final int FONT_U = 0xf000;
    public static final int FONT_DEFAULT = 0x000f;


    /**
     * RDLineItemView draws LINE_H through the vertical middle of the item box, and any other value
     * as a vertical line through the horizontal middle.
     */
    public static final int LINE_H = 0;
    public static final int LINE_S = 1;

    //线条样式
    public static final int LINE_SOLID = 0;
    /**
     * RDLineItemView dashes a line when lineType is 1, the value of LINE_DOTTED. Any other value
     * draws solid.
     */
    public static final int LINE_DOTTED = 1;

    //标签方向
    public static final int WBFX_SHANG = 0;
    public static final int WBFX_XIA = 1;
    public static final int WBFX_ZUO = 2;
    public static final int WBFX_YOU = 3;


    //画板类型
    public static final int DrawStyleSquare = 0;
    public static final int DrawStyleRectAngle = 1;
    public static final int DrawStyleCircle = 2;
    public static final int DrawStyleEllipse = 3;
    public static final int DrawStyleRoundRectAngle = 4;
    public static final int DrawStyleTriangle = 5;
    public static final int DrawStyleStar = 6;
    public static final int DrawStyleLine_h = 7;
    public static final int DrawStyleLine_v = 8;


    //图形形状
    public static final int SHAPE_Y = 0;
    public static final int SHAPE_JX = 1;
    public static final int SHAPE_DB = 2;


    //所有类型都显示
    public static final int TYPE_ALL = 100;
    /**
     * Value 3 has no item type here, and TYPE_ALL (100) lies outside the element range. The frame,
     * line and logo views write TYPE_FRAME, TYPE_LINE and TYPE_LOGO into their items.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_ONE_BARCODE = 1; //条形码
    public static final int TYPE_TWO_BARCODE = 2; //二维码
    public static final int TYPE_TABLE = 4; //table
    public static final int TYPE_SHAPE = 5; // 图形
    public static final int TYPE_LINE = 6;
    public static final int TYPE_LOGO = 7;//图标
    public static final int TYPE_TIME = 8;//时间
    public static final int TYPE_SERIAL = 9;//流水号
    public static final int TYPE_FRAME = 10;//文件夹框
    public static final int TYPE_PIC = 11;//图标


    //LIST ITEM 类型
    public static final int viewTypeText = 0;         //文字
    /**
     * These list codes are numbered apart from the TYPE_ codes: a line is viewTypeLine 10 but
     * TYPE_LINE 6, so one set cannot stand in for the other.
     */
    public static final int viewTypeFuhao = 1;        //符号
    public static final int viewTypeCodeBar = 2;        //条形码
    public static final int viewTypeQRCode = 3;        //二维码
    public static final int viewTypeGirdView = 4;       //表格
    public static final int viewTypeLiushui = 5;		//流水号
    public static final int viewTypeImageView = 6;        //图片
    public static final int viewTypeTime = 7;         //时间
    public static final int viewTypeBoard = 8;		//画板
    public static final int viewTypeShaper = 9;        //图形
    public static final int viewTypeLine = 10;    //线条
    public static final int viewTypeConnact = 11;		//连接符


    //设备型号
    public static final String A10 = "A10";
    public static final String H30 = "H30";
    public static final String H20 = "H20";
    public static final String M10 = "M10";
    public static final String T801 = "801";
    public static final String G10 = "G10";
    public static final String Q50 = "Q50";
    public static final String V50 = "V50";
    public static final String V30 = "V30";
    public static final String V10 = "V10";
    public static final String TB3 = "TB3";


    /** 纸张类型 **/
    public static final int ZZ_TYPE_LIANXU = 0; // 连续纸
    public static final int ZZ_TYPE_CHUANKONG = 1; // 穿孔纸
    public static final int ZZ_TYPE_JIANXI = 2; // 缝隙纸
    public static final int ZZ_TYPE_HEIBIAO = 3; // 黑标纸

    //旋转角度
    public static final int XZJD_0 = 0;
    /**
     * Each rotation code times 90 gives the angle in its name: XZJD_90 is 1 (1 * 90 = 90), and
     * XZJD_270 is 3.
     */
    public static final int XZJD_90 = 1;
    public static final int XZJD_180 = 2;
    public static final int XZJD_270= 3;

}
