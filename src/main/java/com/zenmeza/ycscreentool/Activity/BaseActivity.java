/*
 * Base activity that registers each instance with MyApp in onCreate, right after the superclass
 * setup.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenmeza.ycscreentool.AD.MyApp;

/**
 * 所有界面的基类：创建时登记到 MyApp，MyApp.exit() 时统一关闭
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation of a subclass, including a recreated instance, calls addActivity again.
        MyApp.getInstance().addActivity(this);
    }
}
