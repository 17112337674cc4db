/*
 * Lets the user pick picture paths from the device's image library or take a new photo, and
 * returns the picks to the caller. onCreate reads the extras, fills images from the MediaStore
 * query and binds the grid, whose adapter reads images, resultList, showCamera and mode on each
 * draw. A tap toggles a path in resultList in multi mode, or returns it at once in single mode.
 * The camera tile creates an empty file, launches the camera into it, and onActivityResult adds
 * that file's path and returns. Cancel and the back arrow finish with RESULT_CANCELED.
 */
package cn.elnefen.mcbplus.module.imageselect.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks pictures from the device's images (MediaStore), optionally from a camera tile first.
 * Extras in: "show_camera", "max_select_count" (default 9), "select_count_mode" (0 single, 1 multi),
 * "default_list". Returns RESULT_OK with "select_result": the chosen files' absolute paths.
 */
public class MultiImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Request code that lets onActivityResult tell the camera's answer from any other result.
     */
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    /**
     * Paths from the MediaStore query, newest first; the adapter indexes this list, shifted by one
     * when the camera tile is shown.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Chosen paths in the order they were picked, sent back unchanged in the result; in multi mode
     * it may start out holding the caller's default list.
     */
    private ArrayList<String> resultList = new ArrayList<String>();
    private ImageGridAdapter adapter;
    private Button commitButton;
    /**
     * Set by openCamera just before the camera starts; onActivityResult ignores a camera result
     * while it is null.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Defaults are used only in multi mode, since a single pick returns straight away and has
        // nothing to pre-check.
        if (mode == MODE_MULTI && defaults != null) {
            resultList.addAll(defaults);
        }

        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("图片");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(this);
        commitButton = (Button) findViewById(R.id.image_select_commit);
        commitButton.setOnClickListener(this);
        // Single mode needs no commit button, because tapping a picture returns it.
        if (mode == MODE_SINGLE) {
            commitButton.setVisibility(View.GONE);
        }
        // Must run after commitButton is found and the defaults are added; with 2 defaults and a
        // max of 9 the button reads 完成(2/9) and is enabled.
        updateCommitButton();

        // Fills images before the adapter is set, so the grid's first getCount already sees every
        // path.
        loadImages();
        GridView grid = (GridView) findViewById(R.id.image_select_grid);
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    /**
     * Newest pictures first; rows whose file is gone are skipped.
     */
    private void loadImages() {
        // Asks only for the DATA column, so the path is read from column 0 below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty, and the grid then shows only the camera tile, if any.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path, or whose file no longer exists, are left out of the grid.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    private void updateCommitButton() {
        commitButton.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        // Disabled while nothing is picked, so the commit button never returns an empty list.
        commitButton.setEnabled(!resultList.isEmpty());
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any other click is the back arrow, which cancels.
        if (v.getId() == R.id.image_select_commit) {
            returnResult();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the camera tile only when showCamera is set; otherwise it is the first
        // picture.
        if (showCamera && position == 0) {
            // In multi mode a full selection blocks the camera too, since its photo would be added
            // on top; in single mode the photo just replaces the pick.
            if (mode == MODE_MULTI && resultList.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            openCamera();
            return;
        }
        // getItem shifts past the camera tile; with the camera shown, position 3 maps to
        // images.get(2).
        String path = (String) adapter.getItem(position);
        if (mode == MODE_SINGLE) {
            resultList.clear();
            resultList.add(path);
            returnResult();
            return;
        }
        // Unpicking a chosen path is allowed even when full; only a new pick is checked against
        // maxCount.
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            resultList.add(path);
        }
        // Refreshes the count on the button and redraws the grid so the check marks follow
        // resultList.
        updateCommitButton();
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent the user gets a toast and nothing starts.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The file exists before launch so the camera has a place to write; if it cannot be
            // made, the camera is not started.
            cameraFile = ImageFiles.TempImageFileCreator.create();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no pending camera file, are ignored.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Asks the media scanner to index the new photo so it appears in the device's image
            // library.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            if (mode == MODE_SINGLE) {
                resultList.clear();
            }
            // Multi mode appends the photo to the picks; the limit was checked before the camera
            // was opened.
            resultList.add(cameraFile.getAbsolutePath());
            returnResult();
        } else if (cameraFile.length() == 0) {
            cameraFile.delete();
        }
    }

    /**
     * The camera tile (when shown) comes first, then one tile per picture with its check mark.
     */
    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra tile for the camera; 5 pictures with the camera shown give 6 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Not valid for position 0 when the camera is shown; the click handler and getView
            // handle that position before calling this.
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the camera tile and picture tiles from being recycled into each
            // other.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The camera tile has no per-position data, so a recycled view is returned as it is.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
                            .inflate(R.layout.item_image_select_camera, parent, false);
                }
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
                        .inflate(R.layout.item_image_select, parent, false);
            }
            String path = (String) getItem(position);
            SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.image_select_image);
            // The MediaStore paths are plain absolute paths, so the file scheme is added for the
            // image view.
            image.setImageURI(Uri.parse("file://" + path));
            CheckBox check = (CheckBox) convertView.findViewById(R.id.image_select_check);
            check.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
            // contains scans resultList, so the check mark matches the current picks on every
            // redraw.
            check.setChecked(resultList.contains(path));
            return convertView;
        }
    }
}
