/*
 * Declares the three BaseActivity hooks with empty bodies, so it sets up no layout, views or data.
 */
package cn.elnefen.mcbplus.ui.center;

import cn.elnefen.mcbplus.base.BaseActivity;

public class ListActivity extends BaseActivity {
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
