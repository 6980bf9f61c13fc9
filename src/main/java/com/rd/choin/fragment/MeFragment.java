/*
 * Account screen whose three lists of menu rows open other activities, with a header that shows
 * the signed-in user's phone, nickname and avatar. Sign-in is judged only by a non-null token in
 * CacheDataHelper, checked again in onResume and in each header click handler. The
 * customer-service row, position 1 of the second list, requests CALL_PHONE on API 23 and above and
 * dials the number from string resources once it is granted. The exit label asks for confirmation,
 * then logs out through HttpHelper.
 */
package com.rd.choin.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.choin.AccountActivity;
import com.rd.choin.FeedbackActivity;
import com.rd.choin.HelpActivity;
import com.rd.choin.LoginActivity;
import com.rd.choin.MyFilesActivity;
import com.rd.choin.R;
import com.rd.choin.SPKXXActivity;
import com.rd.choin.SettingsActivity;
import com.rd.choin.WDSBActivity;
import com.rd.choin.ZXSCActivity;
import com.rd.choin.adapter.ContactAdapter;
import com.rd.choin.adapter.RecyclerViewAdapter;
import com.rd.choin.beans.AdapterBean;
import com.rd.choin.beans.ContactBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.ui.SelectDialog;
import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.ImageLoader;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends SuperFragment implements RecyclerViewAdapter.OnItemClickListener,ContactAdapter.OnItemClickListener{
    private RecyclerView mFirstRv,mSecondRv,mThirdRv;
    private RecyclerViewAdapter mFirstAdapter,mThirdAdapter;
    private ContactAdapter mSecondAdapter;
    private ImageView mIcon;
    private ImageLoader mImageLoader;
    private RelativeLayout mUser;

    private TextView mUserName;
    private TextView  mUserTel;
    private TextView mExit;
    private TextView mUserMsg;

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on each resume, so returning from login or account screens refreshes the
        // header.
        if(CacheDataHelper.getInstance().getToken() != null){
            mImageLoader = ImageLoader.getInstance(3,ImageLoader.Type.LIFO );
            // Phone and nickname come from two different preference files.
            String userPhone = PreferenceUtil.getConfigString("label_printer_preference", "userName");
            mUserTel.setText("" + userPhone);
            String userNickName = PreferenceUtil.getConfigString("accounthistory_preferences", "nick_name_pref");
            mUserName.setText("" + userNickName);
            // The avatar is loaded from the path of the file FileUtil.createPhotoFile returns.
            File file = FileUtil.createPhotoFile();
            mImageLoader.loadImage(file.getAbsolutePath(),mIcon,false,R.drawable.fragment_me_mrtx_icon);
            mExit.setVisibility(View.VISIBLE);

            mUserMsg.setVisibility(View.GONE);


        }else{
            mExit.setVisibility(View.GONE);
            mUserTel.setText("");
            mUserName.setText("");
            mUserMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_me,container,false);
        // Views are looked up before initViews, because initViews uses these fields.
        mFirstRv=(RecyclerView)view.findViewById(R.id.f_first_recyclerview);
        mSecondRv=(RecyclerView)view.findViewById(R.id.f_second_recyclerview);
        mThirdRv=(RecyclerView)view.findViewById(R.id.f_third_recyclerview);
        mUser = (RelativeLayout) view.findViewById(R.id.f_me_user);
        mIcon=(ImageView)view.findViewById(R.id.account_head_iv);
        mUserName = (TextView)view.findViewById(R.id.f_me_username);
        mUserTel = (TextView)view.findViewById(R.id.f_me_usertel);
        mExit = (TextView)view.findViewById(R.id.f_me_exit);
        mUserMsg = (TextView)view.findViewById(R.id.f_me_user_msg);
        initViews();
        return view;
    }

    private void initViews() {
        mFirstRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each AdapterBean pairs an icon, a label and the Intent that onItemClick(AdapterBean)
        // launches; the first and third lists share that handler.
        List<AdapterBean> mLists=new ArrayList<>();
        mLists.add(new AdapterBean(R.drawable.fragment_me_wdsb_icon,R.string.fragment_me_wdsb, new Intent(getActivity(),WDSBActivity.class)));
        mLists.add(new AdapterBean(R.drawable.fragment_me_wdwj_icon,R.string.fragment_me_wdwj,new Intent(getActivity(),MyFilesActivity.class)));
        mLists.add(new AdapterBean(R.drawable.fragment_me_spkc_icon,R.string.fragment_me_spkxx,new Intent(getActivity(),SPKXXActivity.class)));
        mLists.add(new AdapterBean(R.drawable.fragment_me_help_icon,R.string.fragment_me_help,new Intent(getActivity(),HelpActivity.class)));
        mFirstAdapter=new RecyclerViewAdapter(getActivity(),mLists,R.layout.adapter_recyclerview);
        mFirstRv.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(this);

        mThirdRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<AdapterBean> mThirdLists=new ArrayList<>();
        mThirdLists.add(new AdapterBean(R.drawable.fragment_me_setting_icon,R.string.fragment_me_settings,new Intent(getActivity(),SettingsActivity.class)));
        mThirdAdapter=new RecyclerViewAdapter(getActivity(),mThirdLists,R.layout.adapter_recyclerview);
        mThirdRv.setAdapter(mThirdAdapter);
        mThirdAdapter.setOnItemClickListener(this);

        mSecondRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<ContactBean> mSecondLists=new ArrayList<>();
        mSecondLists.add(new ContactBean(R.drawable.fragment_me_yjfk_icon, R.string.fragment_me_yjfk, new Intent(getContext(), FeedbackActivity.class)));
        // This row has no intent. onItemClick(ContactBean) sends position 1 to the phone call
        // instead, so reordering these rows breaks that check.
        mSecondLists.add(new ContactBean(R.drawable.fragment_me_lxkf_icon, R.string.fragment_me_kf, null,-1, R.string.contact_phone_num,R.drawable.contact_tool_phone,true));
        mSecondLists.add(new ContactBean(R.drawable.fragment_me_zxsc_icon, R.string.fragment_me_zxsc, new Intent(getContext(), ZXSCActivity.class)));
        mSecondAdapter = new ContactAdapter(getActivity(),mSecondLists, R.layout.adapter_contact_us);
        mSecondRv.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(this);

        mUserMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a signed-out user is sent to login.
                if(CacheDataHelper.getInstance().getToken() == null){
                    startToActivity(LoginActivity.class);
                }
            }
        });

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog appears only when a token exists; logOut runs only on confirm.
                if (CacheDataHelper.getInstance().getToken() != null) {
                    WidgetUtil.showDialog(getActivity(), new SelectDialog.OnSelectClickListener() {
                        @Override
                        public void sureClickListener() {
                            logOut();
                        }

                        @Override
                        public void cancelClickListener() {

                        }
                    }, getString(R.string.account_logout_text));
                }
            }
        });

        mUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheDataHelper.getInstance().getToken() != null ) {
                    startToActivity(AccountActivity.class);
                }
            }
        });
    }

    /**
     * A failed start, such as a missing activity, is printed and not shown to the user.
     */
    @Override
    public void onItemClick(AdapterBean mAdapterBean,int position) {

        try{
            startActivity(mAdapterBean.getIntent());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Links requestPermissions in onItemClick to the matching case in onRequestPermissionsResult.
     */
    private static final int PERMS_REQUEST_CODE = 1;
    private String[] perms = {Manifest.permission.CALL_PHONE};
    private void callPhone(){
        try{
            String number = getString(R.string.contact_phone_num);
            Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
            // ACTION_CALL dials at once and needs CALL_PHONE, so without the grant this returns
            // without dialing or telling the user.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case PERMS_REQUEST_CODE:
                // The first result is the CALL_PHONE grant, the only permission requested. An
                // empty array from an interrupted request counts as denied.
                boolean writeAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if(writeAccepted){
                    callPhone();
                }
                else{
                    WidgetUtil.showToast("没有权限操作这个请求", getActivity());
                }
                break;
        }
    }

    @Override
    public void onItemClick(ContactBean mContactBean, int position) {
        // Rows 0 and 2 carry intents and start them directly.
        if (position != 1) {
            startActivity(mContactBean.getIntent());
        } else {
            // Runtime permissions exist from API 23, and the fragment's own requestPermissions
            // delivers the answer to this fragment. Older versions dial directly.
            if (Build.VERSION.SDK_INT > 22) {
                requestPermissions(perms, PERMS_REQUEST_CODE);
            } else {
                callPhone();
            }
        }
    }

    /**
     * 用户登出
     */
    public void logOut() {
        // Success values are ignored. An error shows its message, and because RxJava does not
        // complete after an error, handleLogoutResult runs only when logout completes normally.
        HttpHelper.logout().subscribe(baseBean -> {
        }, throwable -> WidgetUtil.showToast(throwable.getMessage(), getActivity()),
                () -> CommBusiness.handleLogoutResult(getActivity()));
    }
}
