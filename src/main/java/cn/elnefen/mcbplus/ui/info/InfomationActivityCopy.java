package cn.elnefen.mcbplus.ui.info;

import android.app.Activity;

/**
 * ListView twin of InfomationActivity. Nothing starts it; only what its listeners use is here.
 */
public class InfomationActivityCopy extends Activity {
}
