/*
 * Builds one page of a share-poster pager. It loads the background image chosen by position and
 * draws a QR code for shareUrl over it, at the size and offset that entry gives. Data arrives only
 * through the four-argument constructor. Position 0 instead shows the title layout and marker and
 * hides the poster frame. Taps on the poster frame or the outer layout report this page's position
 * through SelectPositionCallback.
 */
package com.cydanex.cydanex.Fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cydanex.cydanex.Bean.ShareData;
import com.cydanex.cydanex.Listener.SelectPositionCallback;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.ZXingUtils;

import java.util.List;

/**
 * ViewPager的Fragment初始化数据，生成二维码并添加到对应位置
 */
public class ShareViewPagerFragment extends Fragment{

    private String shareUrl;
    private List<ShareData.DataEntity.ShareEntity.BgimgEntity> list;
    private RelativeLayout share_rela;
    private FrameLayout frameLayout;
    private ImageView image;
    private ImageView img_marker;
    private RelativeLayout share_title_rela;
    /**
     * Index into list for this page's background entry. Position 0 also selects the title-only
     * layout.
     */
    private int position = 0;
    private SelectPositionCallback myInterface;


    /**
     * Leaves list, shareUrl and myInterface unset, so an instance made this way draws no poster.
     */
    public ShareViewPagerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_viewpager,container,false);
        share_title_rela = (RelativeLayout) view.findViewById(R.id.share_title_rela);
        share_rela = (RelativeLayout) view.findViewById(R.id.share_rela);
        frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        image = (ImageView) view.findViewById(R.id.image);
        img_marker = (ImageView)view.findViewById(R.id.img_marker);
        // Position 0 hides frameLayout. Its poster and QR code are still built below, but only the
        // title layout and marker are seen.
        if (position==0){
            share_title_rela.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            img_marker.setVisibility(View.VISIBLE);
        }else {
            share_title_rela.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
        // position must be a valid index into list; nothing is drawn when the list is null or
        // empty.
        if (list!=null&&list.size()>0){
            Glide.with(getActivity()).load(list.get(position).getShare_img()).asBitmap().into(image);
            // The QR bitmap is generated at the entry's share_w by share_h converted from dp to
            // pixels, which matches the view size set below. The view stays blank if generation
            // returns null.
            ImageView imageView = new ImageView(getActivity());
            //生成二维码
            Bitmap bitmap = ZXingUtils.createQRImage(shareUrl,
                    DensityUtil.dip2px(getActivity(), list.get(position).getShare_w()),
                    DensityUtil.dip2px(getActivity(), list.get(position).getShare_h()));
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            // These first params hold the raw share_w and share_h values. They only serve as the
            // base copied into RelativeLayout params, whose width and height are then replaced by
            // the pixel values.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(list.get(position).getShare_w(),
                    list.get(position).getShare_h()));
            //动态设置view的大小
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(marginParams);
            //将图片的真实像素值（即dp）转换为适应不同设备的像素值填入
            params.height = DensityUtil.dip2px(getActivity(), list.get(position).getShare_h());
            params.width = DensityUtil.dip2px(getActivity(), list.get(position).getShare_w());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //将二维码在frameLayout的位置
            imageView.setX(DensityUtil.dip2px(getActivity(), list.get(position).getShare_x()));
            imageView.setY(DensityUtil.dip2px(getActivity(), list.get(position).getShare_y()));
            frameLayout.addView(imageView);

        }
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click targets report the same position so the host can select this page.
                myInterface.selectPosition(position);
                Log.e("position--->",position+"");
            }
        });
        share_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myInterface.selectPosition(position);
                Log.e("position--->",position+"");
            }
        });
        return view;
    }

    /**
     * Carries all the page data. The SuppressLint covers lint's rule against non-default fragment
     * constructors.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public ShareViewPagerFragment(String shareUrl, List<ShareData.DataEntity.ShareEntity.BgimgEntity> list,int position,SelectPositionCallback myInterface) {
        this.shareUrl = shareUrl;
        this.list = list;
        this.position = position;
        this.myInterface = myInterface;
    }
}
