/*
 * An AppCompat activity that holds a private map from string keys to Class objects, which starts
 * out empty.
 */
package com.q360.fastconnect.ui;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class AppViewActivity extends AppCompatActivity {

    private Map<String, Class<?>> viewClassMap = new HashMap<>();

}
