/*
 * Base fragment whose startToActivity opens the given activity class from the host activity with
 * an Intent that has no extras.
 */
package com.rd.choin.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SuperFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void startToActivity(Class cl){
        Intent intent = new Intent(getActivity(),cl);
        this.getActivity().startActivity(intent);
    }
}
