package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.TXVodPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadBookRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadCeoRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.BookBean;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.DakaGoodsBean;
import com.cydanex.cydanex.Bean.DakaReadData;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import java.util.List;

/**
 * 打卡音频播放页面
 */

public class MediaFragment_TX_NEW extends Fragment implements CacheListener{

    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    /**
     * Stopped and re-primed before capital audio is started with mTxplayerStartPlay(1, ...).
     */
    private TXVodPlayer mTxplayer;
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;


    /**
     * Stopped and re-primed before book audio is started with mTxplayerStartPlay(2, ...).
     */
    private TXVodPlayer mTxplayer_1;
    private boolean isShowAllTime;
    private boolean isShowAllTime_1;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private BookBean book;

    private FragmentManager fragmentManager;
    /**
     * This is static, so every instance shares it. 1 shows the daka layout and 2 shows the shutong
     * layout.
     */
    public static int whitchRead = 1;

    private CeoDescBean ceo_desc;
    public ChapterListener chapterListener;

    private String book_id;

    private String ceo_id;
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;

    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;
    private BookContentFragment bookContentFragment;
    private String buy_good_books_url = "";


    private final Handler mHandler;
    private final List<CapitalBean> list_capital;
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private final List<DakaBooksBean> list_books;
    /**
     * 0 means the capital list is the active one and 1 means the book list is, as set by the
     * chapter search.
     */
    private int isYiqiduOrBandu;
    /**
     * Indexes into list_capital and list_books. Both keep their values across reloads unless the
     * chapter search moves them.
     */
    private int capitalPosition;
    private int booksPosition;
    private String chapter_id;
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;

    private int isRead;
    private int isExchange;
    private String book_name;


    /**
     * 处理数据
     */
    private void setViewData(DakaReadData dakaReadData, boolean isReLogin) {
        DakaGoodsBean dakaGoodsBean = dakaReadData.getData().getGoods();
        List<DakaBooksBean> dakaBooksBeanList = dakaReadData.getData().getBooks();

        // If goods is missing or the capital list is empty, the page shows the error state and
        // returns early. In that case the lists, positions and players keep their previous
        // contents.
        if (dakaGoodsBean == null) {
            loadingLayoutRead.setStatus(LoadingLayout.Error);
            return;
        }
        if (dakaGoodsBean.getCapital_list() == null || dakaGoodsBean.getCapital_list().size() < 1) {
            ToastUtils.showToast(getActivity(), "暂无数据");
            loadingLayoutRead.setStatus(LoadingLayout.Error);
            return;
        }
        if (!isReLogin ) {

            if (dakaReadData.getData().getGoods() != null && dakaReadData.getData().getGoods().getBook() != null) {
                if (dakaReadData.getData().getGoods().getBook().getOriginal_img() != null) {
                    GlideUtil.load(getActivity(), dakaReadData.getData().getGoods().getBook().getOriginal_img(), bookcontent_img);
                }

                // Each book field overwrites its view only when non-null. Missing fields leave the
                // earlier text in place.
                if (dakaReadData.getData().getGoods().getBook().getBooks_name() != null) {
                    bookcontent_title.setText("《" + dakaReadData.getData().getGoods().getBook().getBooks_name() + "》");
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_author() != null) {
                    bookcontent_author.setText("作者：" + dakaReadData.getData().getGoods().getBook().getBook_author());
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_brief() != null) {
                    bookcontent_content.setText(dakaReadData.getData().getGoods().getBook().getBook_brief());
                }

                // The URL is only overwritten when the new one is non-empty, so an empty value
                // from the server keeps the previous link.
                if (dakaReadData.getData().getGoods().getBook().getBuy_url() != null && !TextUtils.isEmpty(dakaReadData.getData().getGoods().getBook().getBuy_url())) {
                    buy_good_books_url = dakaReadData.getData().getGoods().getBook().getBuy_url();
                }


            }

            // The listener reads buy_good_books_url when clicked, not when set, so it always opens
            // the latest stored link.
            buy_good_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(buy_good_books_url)) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url", buy_good_books_url);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                    }
                }
            });

            // Only the currently active side swaps its total time text for the progress bar. The
            // other side is left as it was.
            if (isYiqiduOrBandu == 0) {
                textView_AllTime_read.setVisibility(View.INVISIBLE);
                bar.setVisibility(View.VISIBLE);
            } else {
                textView_AllTime_read_1.setVisibility(View.INVISIBLE);
                bar_1.setVisibility(View.VISIBLE);
            }


            book = dakaGoodsBean.getBook();
            ceo_desc = dakaGoodsBean.getCeo_desc();  //这个第一次加载后内容不变

            if (book != null) {
                book_name = book.getBooks_name();
            }

            isRead = dakaGoodsBean.getIs_read();
            isExchange = dakaGoodsBean.getIs_exchange();

            // A null book list is treated the same as an empty one.
            if (dakaBooksBeanList == null) {
                list_books.clear();
            } else {
                list_books.clear();
                list_books.addAll(dakaBooksBeanList);
            }
            LogUtil.e("list_books size",""+list_books.size());
            // Adds one listening record per book, holding its chapter id, listen time and percent
            // time.
            for (int i = 0; i < list_books.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_books.get(i).getChapter_id());
                bean.setListen_time(list_books.get(i).getListen_time());
                bean.setPercent_pime(list_books.get(i).getPercent_time());
                bean.setListen_time(list_books.get(i).getListen_time());
                periodInfoList_bandu.add(bean);
            }
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

            list_capital.clear();
            list_capital.addAll(dakaGoodsBean.getCapital_list());


            // A saved chapter_id restores the last selection. Both lists are searched, and the
            // books search runs second, so a match there wins. For example, with capital ids [a,
            // b, c], book ids [d, e] and chapter_id "e", capitalPosition is unchanged,
            // booksPosition becomes 1 and the mode becomes 1. With no match, both positions and
            // the mode keep their previous values.
            if (!TextUtils.isEmpty(chapter_id)) {   //表示有上次播放样式
                for (int i = 0; i < list_capital.size(); i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        isYiqiduOrBandu = 0;
                        break;
                    }
                }

                for (int i = 0; i < list_books.size(); i++) {
                    if (list_books.get(i).getChapter_id().equals(chapter_id)) {
                        booksPosition = i;
                        isYiqiduOrBandu = 1;
                        break;
                    }
                }
            }

            // Adds one listening record per capital entry, holding its chapter id and listen time.
            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_capital.get(i).getChapter_id());
                bean.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(bean);
            }

            // The bounds checks keep a position from a larger earlier list from indexing past the
            // end of a shorter new one.
            if (list_books.size() > 0 && list_books.size() > booksPosition) {
                list_books.get(booksPosition).setIsClick(1);
            }
            if (list_capital.size() > 0 && list_capital.size() > capitalPosition) {
                list_capital.get(capitalPosition).setIsClick(1);
            }

            // Mode 1 selects the book list. It shows the book section, or rela_result when the
            // book list is empty.
            if (isYiqiduOrBandu == 1) {
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
                // The book side always uses the local default avatar, not a server image.
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
            } else {
                // This branch needs capitalPosition to be a valid index into list_capital. The
                // check above guarantees at least one entry. chapter_id is then reset to the
                // selected capital and reported through chapterListener.
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                list_capital.get(capitalPosition).setIsClick(1);
                dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
            }

            reviewCapital(isYiqiduOrBandu);


            // With no books there is nothing to time, so the book side shows "00:00" and hides its
            // progress bar.
            if (list_books != null && list_books.size() > 0) {


            } else {
                textView_AllTime_read_1.setVisibility(View.VISIBLE);
                textView_AllTime_read_1.setText("00:00");
                bar_1.setVisibility(View.GONE);
            }

            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
            if (list_capital != null && list_capital.size() > capitalPosition) {
                /**
                 * 播放当前位置的音乐（使点击和播放时的item位置一样)
                 */
                mTxplayer.stopPlay(true);
                // With autoplay off, the source is loaded by mTxplayerStartPlay but does not start
                // playing. The play icon set above therefore matches the player state.
                mTxplayer.setAutoPlay(false);  //要避免自动播放
                isShowAllTime = true;
                mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                mHandler.sendEmptyMessageDelayed(11, 1000);

            }

            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
            // With an empty book list this is false, because booksPosition is never negative. No
            // book audio is then loaded, which is why the total time falls back to "00:00" above.
            if (list_books != null && list_books.size() > booksPosition) {
                /**
                 * 播放当前位置的音乐（使点击和播放时的item位置一样)
                 */
                mTxplayer_1.stopPlay(true);
                mTxplayer_1.setAutoPlay(false);  //要避免播放器停止后又自动播放！！！！！！！
                isShowAllTime_1 = true;
                mTxplayerStartPlay(2, list_books.get(booksPosition).getAudio_url());
                mHandler.sendEmptyMessageDelayed(11, 1000);
            }


            // The book content fragment is only attached or shown while the network is available.
            // It is created once and later only shown again. book_id and ceo_id are fixed in its
            // arguments when it is created, so later changes to these fields do not reach it.
            if(PhoneUtils.getNetworkState(getActivity())){
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                        /* 防止重叠添加 */
                if (bookContentFragment == null) {
                    bookContentFragment = new BookContentFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("book_id",book_id);
                    bundle.putString("ceo_id",ceo_id);
                    bookContentFragment.setArguments(bundle);
                    transaction.add(R.id.dakareading_framelayout, bookContentFragment);
                } else {
                    transaction.show(bookContentFragment);
                }
                // Unlike commit(), this also runs after the activity has saved its state. A
                // transaction made then can be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }

        } else {
            if (dakaReadData.getData().getGoods() != null && dakaReadData.getData().getGoods().getBook() != null) {
                if (dakaReadData.getData().getGoods().getBook().getOriginal_img() != null) {
                    GlideUtil.load(getActivity(), dakaReadData.getData().getGoods().getBook().getOriginal_img(), bookcontent_img);
                }

                if (dakaReadData.getData().getGoods().getBook().getBooks_name() != null) {
                    bookcontent_title.setText("《" + dakaReadData.getData().getGoods().getBook().getBooks_name() + "》");
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_author() != null) {
                    bookcontent_author.setText("作者：" + dakaReadData.getData().getGoods().getBook().getBook_author());
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_brief() != null) {
                    bookcontent_content.setText(dakaReadData.getData().getGoods().getBook().getBook_brief());
                }

                if (dakaReadData.getData().getGoods().getBook().getBuy_url() != null && !TextUtils.isEmpty(dakaReadData.getData().getGoods().getBook().getBuy_url())) {
                    buy_good_books_url = dakaReadData.getData().getGoods().getBook().getBuy_url();
                }


            }

            buy_good_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(buy_good_books_url)) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url", buy_good_books_url);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                    }
                }
            });

            isRead = dakaGoodsBean.getIs_read();
            isExchange = dakaGoodsBean.getIs_exchange();

            if (dakaBooksBeanList == null) {
                list_books.clear();
            } else {
                list_books.clear();
                list_books.addAll(dakaBooksBeanList);
            }
            for (int i = 0; i < list_books.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_books.get(i).getChapter_id());
                bean.setListen_time(list_books.get(i).getListen_time());
                bean.setPercent_pime(list_books.get(i).getPercent_time());
                periodInfoList_bandu.add(bean);
            }
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();


            list_capital.clear();
            list_capital.addAll(dakaGoodsBean.getCapital_list());


            if (!TextUtils.isEmpty(chapter_id)) {   //表示有上次播放样式
                for (int i = 0; i < list_capital.size(); i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        isYiqiduOrBandu = 0;
                        break;
                    }
                }

                for (int i = 0; i < list_books.size(); i++) {
                    if (list_books.get(i).getChapter_id().equals(chapter_id)) {
                        booksPosition = i;
                        isYiqiduOrBandu = 1;
                        break;
                    }
                }
            }

            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_capital.get(i).getChapter_id());
                bean.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(bean);
            }

            // On re-login the book item is only marked when booksPosition still fits the new list.
            if (isYiqiduOrBandu == 1) {
                if (list_books.size() > booksPosition) {
                    list_books.get(booksPosition).setIsClick(1);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            } else {
                // Like the full load, this requires capitalPosition to be within list_capital.
                list_capital.get(capitalPosition).setIsClick(1);
                dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.VISIBLE);
                re_recy1.setVisibility(View.VISIBLE);
                tv_bottom2.setVisibility(View.GONE);
                re_recy2.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
            }

            reviewCapital(isYiqiduOrBandu);
        }
        loadingLayoutRead.setStatus(LoadingLayout.Success);
        // whitchRead is checked after both branches, so its visibility settings replace those
        // chosen above for tv_bottom, re_recy and rela_result. For values other than 1 or 2, the
        // earlier choices stay.
        if (whitchRead == 1) {
            /**
             * 复原成yiqidu
             */
            if (ceo_desc != null && ceo_desc.getHeadimg() != null) {
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
            }
            shutong_linearLayout.setVisibility(View.GONE);
            daka_linearLayout.setVisibility(View.VISIBLE);
            tv_bottom1.setVisibility(View.VISIBLE);
            re_recy1.setVisibility(View.VISIBLE);
            tv_bottom2.setVisibility(View.GONE);
            re_recy2.setVisibility(View.GONE);
            rela_result.setVisibility(View.GONE);
        } else if (whitchRead == 2) {
            Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1); //书通的默认头像
            shutong_linearLayout.setVisibility(View.VISIBLE);
            daka_linearLayout.setVisibility(View.GONE);
            tv_bottom1.setVisibility(View.GONE);
            re_recy1.setVisibility(View.GONE);
            tv_bottom2.setVisibility(View.VISIBLE);
            if (list_books != null) {
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Returns without changes when the data or its payload is null. A null book list empties the
     * liked-book list, and the liked-CEO list is replaced in full.
     */
    private void setViewDataLike(DakaReadLikeData dakaReadDataLike) {
        if (dakaReadDataLike == null || dakaReadDataLike.getData() == null) {
            return;
        }

        list_booklike.clear();
        if (dakaReadDataLike.getData().getBook_list() != null) {
            list_booklike.addAll(dakaReadDataLike.getData().getBook_list());
        }
        dakaReadBookRecyclerAdapter.notifyDataSetChanged();
        list_ceolike.clear();
        list_ceolike.addAll(dakaReadDataLike.getData().getCeo_list());
        dakaReadCeoRecyclerAdapter.notifyDataSetChanged();
    }
}
