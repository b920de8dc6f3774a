/*
 * Full-screen, swipeable gallery of image URLs shown in a PopupWindow. The first call to show
 * builds the window and one PhotoView page per URL, loaded through Picasso. Later calls reuse
 * both, so the pages reflect the URL list as it was at that first show. Only the close button is
 * active; the camera and delete buttons are hidden.
 */
package cn.quatetix.shangdan2.view.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.view.adapter.MyPageAdapter;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;
import cn.quatetix.shangdan2.view.widget.photo.PhotoView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoPopView {

    Context ctx;
    PopupWindow popupWindow;
    /**
     * URLs to display, in page order; the constructor's list itself is held.
     */
    ArrayList<String> path;
    ArrayList<View> popDatas;
    ViewHolder viewHolder;
    MyPageAdapter pagerAdapter;

    public PhotoPopView(Context context, ArrayList<String> mPhotos) {
        ctx = context;
        path = mPhotos;
    }

    private void initPopWindow() {
        popupWindow = new PopupWindow(ctx);
        popupWindow.setWidth(SizeUtil.getSceenWidth(ctx));
        popupWindow.setHeight(SizeUtil.getSceenHeight(ctx));
        popupWindow.setFocusable(true);
        // Sized to the whole screen with a black background, and focusable so the window receives
        // key events while open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black)));
        popupWindow.setAnimationStyle(R.style.task_pop_anim);
        View view = LayoutInflater.from(ctx).inflate(R.layout.pop_task_gallery, null);
        viewHolder = new ViewHolder(view);
        viewHolder.mPicViewPager.setPageMargin(10);
        initBtn();
        popupWindow.setContentView(view);
    }


    private void initViewPager() {
        //初始化Viewpager
        popDatas=new ArrayList<View>();
        // One page per URL; Picasso loads each image asynchronously into its PhotoView, so a page
        // can be blank until its image arrives.
        for (String url : path) {
            PhotoView photo = new PhotoView(ctx);
            photo.setBackgroundColor(0xff000000);
            photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Picasso.with(ctx).load(url).into(photo);
            popDatas.add(photo);
        }
        pagerAdapter=new MyPageAdapter(popDatas);
        viewHolder.mPicViewPager.setAdapter(pagerAdapter);
    }

    private void initBtn() {
        viewHolder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.mCameraBtn.setVisibility(View.GONE);
        viewHolder.mDelBtn.setVisibility(View.GONE);
    }

    public void show(int index, View mRootView) {
        // Lazy setup: the window must be built before the pager, because initViewPager uses the
        // holder created in initPopWindow.
        if (popupWindow == null) {
            initPopWindow();
            initViewPager();
        }
        // A call to show while the window is open is ignored, so it neither moves to the new index
        // nor opens a second window; the page switch itself is made without scroll animation.
        if (!popupWindow.isShowing()) {
            viewHolder.mPicViewPager.setCurrentItem(index, false);
            popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        }
    }

    class ViewHolder {
        @InjectView(R.id.picViewPager)
        ViewPagerFixed mPicViewPager;
        @InjectView(R.id.delBtn)
        ImageButton mDelBtn;
        @InjectView(R.id.cameraBtn)
        ImageButton mCameraBtn;
        @InjectView(R.id.closeBtn)
        ImageButton mCloseBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
