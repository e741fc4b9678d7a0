/*
 * Stand-in for the multi image selector library's screen: it lists the image files (jpg, jpeg,
 * png, gif, bmp, webp) under the shared DCIM and Pictures folders, newest first, and returns the
 * chosen files' paths as an ArrayList<String> under EXTRA_RESULT ("select_result"). In single mode
 * a tap returns at once; in multi mode up to the given count can be ticked (the origin list starts
 * ticked) and the done button returns them. No camera entry is offered.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private final List<File> images = new ArrayList<>();
    private ListView list;
    private Button done;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        // This stub reads the mode as a boolean (true for multi), while the library reads an int
        // mode (single or multi) under this key.
        final boolean multi = getIntent().getBooleanExtra(EXTRA_SELECT_MODE, true);
        // This stub scans only these two folders, down to three levels of subfolders, and matches
        // files by extension, while the library queries the MediaStore for all images on the
        // device.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        Collections.sort(images, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        // This stub shows a plain list of file names, while the library shows a grid of thumbnails
        // that can be filtered by folder.
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty);
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        done = new Button(this);
        root.addView(done);
        setContentView(root);
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        for (int i = 0; multi && origin != null && i < images.size(); i++) {
            list.setItemChecked(i, origin.contains(images.get(i).getAbsolutePath()));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!multi) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(images.get(position).getAbsolutePath());
                    finishWith(one);
                } else if (list.getCheckedItemCount() > max) {
                    list.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
                updateDone();
            }
        });
        done.setVisibility(multi ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (list.isItemChecked(i)) {
                        chosen.add(images.get(i).getAbsolutePath());
                    }
                }
                finishWith(chosen);
            }
        });
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + list.getCheckedItemCount() + "/" + max + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null || depth > 3 ? null : dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                collect(f, depth + 1);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                images.add(f);
            }
        }
    }
}
