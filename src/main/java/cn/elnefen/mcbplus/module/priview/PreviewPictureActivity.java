/*
 * Full-screen image preview driven by intent extras. "images" holds the paths or URLs, "position"
 * is the start page, "imageUrlType" chooses the network adapter when it equals "NET", and
 * "addDeleteIcon" shows the delete button. init reads these, builds the pager and counter, and
 * wires the listeners. The package-private fields are shared state read and changed by
 * PageChangeListener, DeleteClickListener and ConfirmClickListener. Both the back key and the left
 * title icon finish with RESULT_OK, returning the current list and index.
 */
package cn.elnefen.mcbplus.module.priview;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.module.imageselect.BasePagerAdapter;
import cn.elnefen.mcbplus.module.imageselect.photodraw.widget.MultiTouchViewPager;

import java.util.ArrayList;

public class PreviewPictureActivity extends BaseActivity
{

    private Toolbar toolbar;
    public static final String EXTRA_SELECT_RESULT = "select_result";
    public static final String EXTRA_CURRENT_INDEX = "currentIndex";

    @Override
    protected void init()
    {
        setSwipeBackEnable(false);
        setContentView(R.layout.previewpictureactivity_layout);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("查看图片");

        deleteButton = (Button) findViewById(R.id.btn_delete);
        countText = (TextView) findViewById(R.id.count);
        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        final Intent intent = this.getIntent();
        // This extra is required; the list is dereferenced below without a null check.
        imagePaths = intent.getStringArrayListExtra("images");


        final int position = intent.getIntExtra("position", 0);
        pageIndex = position;
        currentIndex = pageIndex;
        Logger.logInfo("Main默认位置" + position);
        //删除的位置
        if (position != 0)
        {
            deletePosition = pageIndex;
            Logger.logInfo("Main应该删除" + deletePosition);
        }
        Logger.logInfo("Main" + imagePaths.toString());
        //图片张数
        imageCount = imagePaths.size();
        // With zero images, neither branch runs and the counter keeps its layout text.
        if (imageCount == 1) countText.setText("1/1");
        if (imageCount > 1)
        {
            countText.setText((pageIndex + 1) + "/" + imageCount);
        }

        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(new ConfirmClickListener(this));

        // The constant comes first in the comparison, so a missing type extra gives false and
        // selects the local-file adapter.
        if ("NET".equals(intent.getStringExtra("imageUrlType")))
            pagerAdapter = new NetImagePagerAdapter(imagePaths);
        else
            pagerAdapter = new LocalImagePagerAdapter(imagePaths);

        // The adapter gets the activity's own list, so deletions through imagePaths show up in the
        // pager.
        viewPager.setAdapter(pagerAdapter);

        // The listener is attached only after this jump, so the start page's state is set by hand
        // above rather than by onPageSelected.
        viewPager.setCurrentItem(position, false);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Without this flag, the button is hidden and gets no delete handler.
        if (intent.getBooleanExtra("addDeleteIcon", false))
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        else
            deleteButton.setVisibility(View.GONE);
    }


    /**
     * The fields below are shared state; the listener classes in this package read and write them
     * directly.
     */
    int currentIndex;
    ArrayList<String> imagePaths;
    MultiTouchViewPager viewPager;
    BasePagerAdapter pagerAdapter;
    Button deleteButton;
    int imageCount;
    int pageIndex;
    int deletePosition;
    TextView countText;

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back returns the same result as the confirm icon. Consuming the key keeps the default
        // handling from finishing without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            //返回图片
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EXTRA_SELECT_RESULT, imagePaths);
            intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

}
