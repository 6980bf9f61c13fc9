/*
 * Mutable holder for one print request, either a single template or a batch with a range, copy
 * count, view list and restart or pause flags.
 */
package com.rd.choin.event;

import com.rd.label.RDTempletView;
import com.rd.label.core.Templet;

import java.util.List;

public class PrintEevent {

    public boolean isAABB;

   // 是否批量打印
    public boolean isMutlPrint = false;
   // 批量总数
    public int total;
  //  批量的起始位置
    public int start;
   // 批量结束位置
    public int end;
//     打印份数
    public  int copies;

//    批量模板界面的集合
    public List<RDTempletView> templetViews;

//    批量的单个模板
    public Templet templet;

    //    批量的所有模板
    public List<Templet> templets;

//    是否是重启打印
    public boolean isRestart;

//    是否是暂停打印
    public boolean isPause;
}
