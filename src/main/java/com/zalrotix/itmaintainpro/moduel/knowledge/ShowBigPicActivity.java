/*
 * Shows a set of images full-screen in a pager, one ImageView for each entry of the "url" extra,
 * starting at the "position" extra. Tapping any image closes the screen. initData builds all the
 * ImageViews up front. When "mark" is above 0, each entry is loaded as a local file through
 * Universal Image Loader; otherwise Glide fetches it from the image server path stored in shared
 * preferences, falling back to a default picture on error. ImageAdapter only attaches and detaches
 * these prebuilt views.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPicActivity extends BaseActivity {

    @Bind(R.id.img_viewpager)
    ViewPager viewPager;

    /**
     * Index of the page shown first.
     */
    private int position;

    private List<ImageView> data = new ArrayList<>();

    /**
     * Chooses the image source: above 0 means local files, otherwise the server.
     */
    private int mark;

    private ImageView img = null;

    private String[] url;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_show_bigpic);
    }

    @Override
    public void initView() {
        setPagTitle("图片展示");

    }

    @Override
    public void initData() {
        data.clear();
        // Callers must supply the url array; if the extras or the array are missing, the length
        // check below throws.
        url = getIntent().getExtras().getStringArray("url");
        mark = getIntent().getIntExtra("mark", 0);
        position = getIntent().getIntExtra("position", 0);
        if (url.length != 0) {
            for (int i = 0; i < url.length; i++) {
                img = new ImageView(this);
                if (mark > 0) {
                    // the load completes asynchronously, so keep the view created in this iteration
                    final ImageView targetImg = img;
                    ImageLoader.getInstance().loadImage("file:///" + url[i], new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            targetImg.setImageBitmap(loadedImage);
                            scaleImageView(targetImg, loadedImage);
                        }
                    });
                } else {

                    if (!TextUtils.isEmpty(url[i])) {
                        // Backslashes become slashes before the entry is appended to the stored
                        // server path; for example, a\b.jpg is requested as a/b.jpg.
                        Glide.with(mContext).load(SharedPreferencesUtil.get("imageServicePath") + url[i].replace("\\", "/")).error(R.drawable.default_pic).into(img);

                    }

                }


                // Added even when the url is empty and nothing was loaded, so page indices always
                // match url indices.
                data.add(img);
            }
        }
        viewPager.setAdapter(new ImageAdapter(mContext, data));
        // ViewPager clamps a position past the last page to the last page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initListener() {

    }


    public void scaleImageView(ImageView imgView, Bitmap bmp) {
        // 变换矩阵
        Matrix matrix = new Matrix();
        Matrix currentMatrix = new Matrix();
        currentMatrix.set(imgView.getImageMatrix());
        float scale = DevAttr.getScreenWidth(mContext)
                / bmp.getWidth();
        matrix.set(currentMatrix);// 把imageview当前的缩放矩阵给matrix，这样上一次缩放的值不会丢掉
        matrix.postScale(scale, scale);// 在现有的基础上缩放
    }

    /**
     * Pages are the prebuilt views from data. destroyItem detaches a view, so the same view can be
     * added again when its page returns.
     */
    class ImageAdapter extends PagerAdapter {

        private List<ImageView> imageViews;
        private Context context;

        public ImageAdapter(Context context, List<ImageView> imageViews) {
            this.context = context;
            this.imageViews = imageViews;
        }


        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            ImageView imageView = imageViews.get(position);
            // A new listener is set every time the page is attached; each one just closes the
            // screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so the check is identity.
            return view == object;
        }
    }

}
