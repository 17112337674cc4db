/*
 * Activity whose onCreate only calls the superclass; it sets no content view.
 */
package cn.elnefen.mcbplus.ui;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
