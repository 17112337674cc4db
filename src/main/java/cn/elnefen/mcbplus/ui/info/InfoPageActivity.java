package cn.elnefen.mcbplus.ui.info;

import android.app.Activity;

/**
 * Leftover debug page. Nothing starts it; only what its listeners use is here.
 */
public class InfoPageActivity extends Activity {
}
