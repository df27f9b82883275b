package com.kx.baselibrary.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities (BaseViewBindingActivity, LaunchActivity).
 */
public class AnalysisActivity extends AppCompatActivity {
}
