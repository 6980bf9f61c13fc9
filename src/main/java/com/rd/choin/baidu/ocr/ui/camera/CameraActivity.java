package com.rd.choin.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rd.standin.CameraDevice;

/**
 * Photo for text recognition: the shutter button writes the camera's picture to "outputFilePath"
 * and returns RESULT_OK with the caller's intent; back cancels.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraDevice.takePicture(getIntent().getStringExtra("outputFilePath"))) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        setContentView(shutter);
    }
}
