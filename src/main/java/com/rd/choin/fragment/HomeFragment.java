/*
 * Home screen with a rotating banner, a two-column grid of at most eight type-0 templates from the
 * local template database, and a printer-connection icon. The database and the EventBus
 * registration are created in onCreate and released in onDestroy. Views are built in onCreateView,
 * the grid reloads in onStart, and the icon refreshes in onResume and on each CONNECTED or
 * DISCONNECTED event. A printer picked from the list returns its name through onActivityResult,
 * which shows it and saves it to preferences; initViews reads it back the next time the view is
 * created.
 */
package com.rd.choin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.choin.CategoryDetailActivity;
import com.rd.choin.HelpActivity;
import com.rd.choin.HistoryActivity;
import com.rd.choin.LabelsActivity;
import com.rd.choin.MainActivity;
import com.rd.choin.PrinterListActivity;
import com.rd.choin.R;
import com.rd.choin.WDSBActivity;
import com.rd.choin.adapter.MainHistoryAdapter;
import com.rd.choin.event.BTEvent;
import com.rd.choin.helper.GlideImageLoader;
import com.rd.choin.ui.HangItemDecoration;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.core.Templet;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends SuperFragment implements View.OnClickListener, MainHistoryAdapter.OnItemClickListener {

    private static final String TAG = "HomeFragment";

    /**
     * This list is the one the adapter was built with, so refreshData changes it in place and then
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    private List<Templet> templets = new CopyOnWriteArrayList<>();

    private RecyclerView mRV;

    private TextView deviceName;

    private LinearLayout mLabels;
    private LinearLayout mHistory;

    private ImageView deviceList;
    private ImageView help;
    private ImageView state;
    private MainActivity activity;

    private MainHistoryAdapter adapter;
    private Banner mBanner;



    private RDTempletDB templetDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);
        initViews(view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        templetDB = new RDTempletDB(getActivity());
        // The cast requires the host to be MainActivity, or a ClassCastException is thrown here;
        // updateDeviceName reads its mService.
        activity = (MainActivity) getActivity();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed here to pair with the open in onCreate, after which refreshData must not run.
        templetDB.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records the grid position last tapped, set only after the detail activity has started.
     */
    private int mCurrentPositon = -1;

    @Override
    public void onResume() {
        super.onResume();
        updateDeviceName();


    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onCreateView, so the adapter and banner exist here. Reloading on
        // each start picks up templates saved on other screens.
        refreshData();
        // Auto-play runs only between onStart and onStop, so the banner does not rotate while the
        // screen is hidden.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBTSynEvent(BTEvent event) {

       // Print states and the default -1 fall through, so only connection changes touch the icon.
       if (event.state == BTEvent.CONNECTED ||event.state == BTEvent.DISCONNECTED){
           updateDeviceName();
       }
    }

    /**
     * lastPosition and lastOffset hold the first visible item's adapter position and its top pixel
     * offset; getPositionAndOffset fills them and scrollToPosition restores them.
     */
    int lastOffset;
    int lastPosition;

    private void getPositionAndOffset() {

        // The grid uses a GridLayoutManager, which extends LinearLayoutManager, so this cast
        // holds.
        LinearLayoutManager layoutManager
                = (LinearLayoutManager) mRV.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no visible children the previous values are kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // lastPosition starts at 0, so before any save this scrolls to the first item with offset
        // 0.
        if (mRV.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mRV.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }


    private void refreshData() {

        // Clearing the adapter before the list keeps both empty before the reload. For example, 12
        // stored templates show the first 8, 5 show all 5, and a null result leaves the grid
        // empty.
        if(templetDB != null){
            adapter.clear();
            templets.clear();
            List<Templet> ls = templetDB.queryTempletByType(0);
            // 最多显示 8 个模板
            if(ls != null && ls.size() <= 8){
                for (int i = 0; i <ls.size() ; i++) {
                    templets.add(ls.get(i));
                }
            }else if(ls != null){
                for (int i = 0; i <8 ; i++) {
                    templets.add(ls.get(i));
                }
            }

            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Only the state icon changes here; the name text is set in initViews and onActivityResult.
     */
    public void updateDeviceName() {

        try {

            // A null service counts as disconnected. A RemoteException is swallowed and leaves the
            // icon as it was.
            if(activity.mService != null && activity.mService.isPrinterOpened()){
                state.setImageResource(R.drawable.fragment_home_deviceconn_icon);
            }else{
                state.setImageResource(R.drawable.fragment_home_devicedisconn_icon);
            }
        } catch (RemoteException e) {
        }

    }

    private void initViews(View view) {
        mLabels = (LinearLayout) view.findViewById(R.id.f_home_templet);
        mHistory = (LinearLayout) view.findViewById(R.id.f_home_history);
        mRV = (RecyclerView) view.findViewById(R.id.f_home_recyclerview);

        deviceName = (TextView) view.findViewById(R.id.f_home_devicename);
        deviceList = (ImageView) view.findViewById(R.id.f_home_devicelist);
        help = (ImageView) view.findViewById(R.id.f_home_help);
        state = (ImageView)view.findViewById(R.id.f_home_devicestate);
        mBanner = (Banner)view.findViewById(R.id.banner_img);

        //设置轮播展示
        setLoopViews();
        mLabels.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        deviceList.setOnClickListener(this);
        deviceName.setOnClickListener(this);
        help.setOnClickListener(this);
        state.setOnClickListener(this);

        // Two columns; the decoration is built with the same column count.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        mRV.setLayoutManager(manager);

        HangItemDecoration hangItemDecoration = new HangItemDecoration(2, 10, false);
        mRV.addItemDecoration(hangItemDecoration);
        adapter = new MainHistoryAdapter(getActivity(), templets, R.layout.adapter_main_history);
        adapter.setOnItemClickListener(this);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // an observer is registered.
        adapter.setHasStableIds(true);
        mRV.setAdapter(adapter);
        String name = PreferenceUtil.getConfigString("sysconfig_preferences", "printer_name");


        // A missing or empty saved name shows the unset placeholder.
        if (name == null || "".equals(name)) {
            deviceName.setText("未设置");
        } else {
            deviceName.setText("" + name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.f_home_templet) {
            startToActivity(LabelsActivity.class);
        } else if (v.getId() == R.id.f_home_history) {
            startToActivity(HistoryActivity.class);
        } else if (v.getId() == R.id.f_home_devicelist||v.getId()==R.id.f_home_devicename) {
            // The request code makes the picked printer come back to onActivityResult.
            startActivityForResult(new Intent(getActivity(), PrinterListActivity.class), GET_PRINTER);
        } else if (v.getId() == R.id.f_home_help) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        } else if (v.getId() == R.id.f_home_devicestate) {
            startActivity(new Intent(getActivity(), WDSBActivity.class));
        }
    }

    @Override
    public void onItemClick(Templet data, int position) {
        try {
            // The detail screen gets the template through its id, not the object. Any failure is
            // swallowed, and then mCurrentPositon keeps its old value.
            Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
            intent.putExtra("templetId",data.getId());
            startActivity(intent);
            mCurrentPositon = position;
        } catch (Exception e) {

        }

    }

    private static final int GET_PRINTER = 0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_PRINTER:
                // Backing out of the list gives null data. resultCode is not checked, so any
                // result that carries data is used.
                if (data == null) {
                    break;
                }
                String name = data.getStringExtra("name");
                // An empty name keeps the current label and the saved preference.
                if(name != null && !"".equals(name)){
                    deviceName.setText("" + name);
                    PreferenceUtil.setSingleConfigInfo("sysconfig_preferences", "printer_name", name);
                }

                break;
        }
    }



    private void setLoopViews() {
        // Four drawable resources rotate every 3000 ms as set below; start must come after every
        // setter.
        List<Integer> list = Arrays.asList(R.drawable.banner_living, R.drawable.banner_commercial,
                R.drawable.banner_office,R.drawable.banner_fun);

        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(list);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

        mBanner.setOnBannerListener(position -> {
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


}
