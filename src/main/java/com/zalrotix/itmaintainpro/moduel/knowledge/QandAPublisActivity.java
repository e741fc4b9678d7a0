/*
 * Collects a title, body text and up to three picture paths for a question or a share, chosen by
 * the flag extra, and passes them as extras to QandAChooseLabelPublishActivity. The picker result
 * in onActivityResult replaces mSelectPath. The next picker launch uses those paths as its
 * preselection, and the next button joins them with commas.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Writes a question (flag 0: title, phenomenon, pictures) or a share (flag 1: title, solution,
 * pictures), then goes on to QandAChooseLabelPublishActivity, which publishes and finishes this page.
 */
public class QandAPublisActivity extends BaseActivity {
    /**
     * This request code is matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 22;

    private int flag;
    private EditText edit_title, edit_content;
    private TextView tv_pic_num, tv_add_pic, tv_next;
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_publis);
    }

    @Override
    public void initView() {
        edit_title = (EditText) findViewById(R.id.edit_title);
        edit_content = (EditText) findViewById(R.id.edit_content);
        tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);
        tv_add_pic = (TextView) findViewById(R.id.tv_add_pic);
        tv_next = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public void initData() {
        // A missing flag means 0, a question; any other value gets the share title and hint.
        flag = getIntent().getIntExtra("flag", 0);
        setPagTitle(getString(flag == 0 ? R.string.knowledge_ask : R.string.knowledge_share));
        edit_content.setHint(flag == 0 ? R.string.knowledge_phenomenon_hint : R.string.knowledge_solution_hint);
    }

    @Override
    public void initListener() {
        tv_add_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImageSelector selector = MultiImageSelector.create(mContext);
                selector.showCamera(true);
                // At most three pictures can be chosen. origin passes the current paths so they
                // show as already picked, and the result holds the whole new selection.
                selector.count(3);
                selector.multi();
                selector.origin(mSelectPath);
                selector.start(QandAPublisActivity.this, REQUEST_IMAGE);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = edit_title.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showShortToast(getString(R.string.knowledge_title_empty));
                    return;
                }
                // Only the title is required: content may be empty, and imgs is an empty string
                // when no picture was picked. For example, two paths a and b are sent as "a,b".
                Intent it = new Intent(mContext, QandAChooseLabelPublishActivity.class);
                it.putExtra("flag", flag);
                it.putExtra("title", title);
                it.putExtra("content", edit_content.getText().toString().trim());
                it.putExtra("imgs", TextUtils.join(",", mSelectPath));
                startActivity(it);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier selection and its count unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // The count label is formatted with the size of the new list.
            tv_pic_num.setText(getString(R.string.knowledge_pic_num, mSelectPath.size()));
        }
    }
}
