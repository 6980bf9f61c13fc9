/*
 * A printer-model picker built on SuperActivity, backed by a fixed, hard-coded list of models. The
 * model named in the "printer_name" intent extra is marked as the default and scrolled into view.
 * If that extra is absent, the name saved in the "sysconfig_preferences" store is used instead.
 * Tapping a row finishes the screen with RESULT_OK and the model's name under "name". Leaving by
 * the back button or the header back button also returns RESULT_OK, but with an empty name.
 */
package com.rd.choin;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rd.choin.adapter.PrinterListAdpater;
import com.rd.choin.beans.PrinterBean;
import com.rd.choin.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PrinterListActivity extends SuperActivity implements PrinterListAdpater.OnItemClickListener{
    @BindView(R.id.printerlist_rv)
    RecyclerView mRv;
    private PrinterListAdpater mAdapter;
    /**
     * The list order is the adapter order, so an index in this list is the row position used for
     * scrolling.
     */
    private List<PrinterBean> listPrinter = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_printerlist;
    }

    @Override
    public void initViews() {
        setTitleText("选择打印机", -1);
        String name="";
        // The extra wins whenever it is present, even if it is empty. For example, an extra of ""
        // with a saved "V30" gives name "", so no row is preselected.
        String etName = getIntent().getStringExtra("printer_name");
        String sName = PreferenceUtil.getConfigString("sysconfig_preferences","printer_name");
        if(etName!=null){
            name = etName;
        }else{
            name = sName;
        }
        LinearLayoutManager data_linear = new LinearLayoutManager(this);

        listPrinter.add(new PrinterBean("","V10","2寸便携", R.drawable.device_v30));
        listPrinter.add(new PrinterBean("","V30","3寸便携", R.drawable.device_v30));
        listPrinter.add(new PrinterBean("","V50","4寸便携", R.drawable.device_v50));
        listPrinter.add(new PrinterBean("","M10","0.5寸便携", R.drawable.device_m10));
        listPrinter.add(new PrinterBean("","A10","2寸台式标签", R.drawable.device_a10));
        listPrinter.add(new PrinterBean("","TB3","3寸台式标签", R.drawable.device_tb3));
        listPrinter.add(new PrinterBean("","801","3寸台式标签无纸仓", R.drawable.device_801));
        listPrinter.add(new PrinterBean("","Q50","4寸台式标签无纸仓", R.drawable.device_q50));
        listPrinter.add(new PrinterBean("","G10","4寸台式标签", R.drawable.device_g10));
        listPrinter.add(new PrinterBean("","H20","4寸台式标签热传印200点", R.drawable.device_h20));
        listPrinter.add(new PrinterBean("","H30","4寸台式标签热传印300点", R.drawable.device_h20));
        // A value of -1 means no row matched. The loop does not break, so if two entries shared a
        // name the later one would set the position, and both would be flagged def. The names
        // listed here are all distinct.
        int position=-1;
        if(name!=null&&!"".equals(name)){
            for(PrinterBean p : listPrinter){
                if(name.equals(p.name)){
                    p.def=true;
                    position= listPrinter.indexOf(p);
                }
            }
        }

        mRv.setLayoutManager(data_linear);
        mAdapter = new PrinterListAdpater(this, listPrinter, R.layout.adapter_printerlist);
        mRv.setAdapter(mAdapter);
        // Scrolling happens only after the adapter is set, so the position refers to rows that
        // exist. It is skipped when no name matched.
        if(position!=-1){
            mRv.scrollToPosition(position);
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * The caller reads the chosen model from the "name" extra. The position argument is not used.
     */
    @Override
    public void onItemClick(PrinterBean printerBean, int position) {
        Intent data = new Intent();
        data.putExtra("name",printerBean.name);
        setResult(RESULT_OK,data);
        PrinterListActivity.this.finish();
    }

    /**
     * Both back paths report RESULT_OK with an empty name, so a caller must test for "" rather
     * than the result code to tell a cancel from a choice.
     */
    @Override
    public void onBackBtnClick() {
        Intent data = new Intent();
        data.putExtra("name","");
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("name","");
        setResult(RESULT_OK,data);
        finish();
    }
}
