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
 * Chapter audio page with two TXVodPlayer instances. mTxplayer plays the capital list (已取读) and
 * mTxplayer_1 plays the books list (版读).
 */
public class MediaFragment_TX extends Fragment implements CacheListener {



    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;

    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;


    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;

    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;

    @BindView(R.id.rela_result)
    RelativeLayout rela_result;


    /**
     * Static, so every instance shares it. 1 shows daka_linearLayout and the capital list. 2 shows
     * shutong_linearLayout and the books list.
     */
    public static int whitchRead = 1;

    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;
    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;
    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;


    private String buy_good_books_url="";
    private final Handler mHandler;

    private final List<CapitalBean> list_capital;
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;

    private final List<DakaBooksBean> list_books;


    public ChapterListener chapterListener;//通过这个回调接口来告诉其他页面(Activity）

    private String ceo_id;
    private String book_id;

    private String chapter_id;
    private CeoDescBean ceo_desc;
    private BookBean book;
    private String book_name;
    private int isRead;
    private int isExchange;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;

    private int isYiqiduOrBandu;//0为已取读，1为版读

    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;


    /**
     * Index into list_capital. It is kept across calls and changes only when chapter_id matches an
     * entry.
     */
    private int capitalPosition;//视听存储点击播放的位置
    /**
     * Index into list_books, with the same rule as capitalPosition.
     */
    private int booksPosition;//版读存储点击播放的位置


    private boolean isShowAllTime;
    private boolean isShowAllTime_1;
    private FragmentManager fragmentManager;

    private BookContentFragment bookContentFragment;

    /**
     * Fills the page from one DakaReadData response. Null goods or an empty capital list switches
     * loadingLayoutRead to the empty state (2). isReLogin false does the full setup, including
     * both players and the book content fragment. isReLogin true only refreshes text, lists and
     * visibility and leaves the players untouched.
     */
    private void setViewData(DakaReadData dakaReadData, boolean isReLogin) {
        final DakaGoodsBean goods = dakaReadData.getData().getGoods();
        final List<DakaBooksBean> books = dakaReadData.getData().getBooks();

        /**如果整个数据为空的话，设置为空视图**/
        if (goods == null) {
            // Status 2 is the empty view; nothing else on the page is updated.
            loadingLayoutRead.setStatus(2);
            return;
        }

        /**用接口返回的数据进行赋值操作**/
        if (goods.getCapital_list() != null && goods.getCapital_list().size() >= 1) {
            if (!isReLogin) {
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
                    // The url is only overwritten when the response carries a non-empty one;
                    // otherwise the previous value stays.
                    if (dakaReadData.getData().getGoods().getBook().getBuy_url() != null && !TextUtils.isEmpty(dakaReadData.getData().getGoods().getBook().getBuy_url())) {
                        buy_good_books_url= dakaReadData.getData().getGoods().getBook().getBuy_url();
                    }
                }

                buy_good_books.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, so a later response that sets the url is
                        // picked up without re-registering. An empty url shows a toast instead of
                        // opening the page.
                        if (!TextUtils.isEmpty(buy_good_books_url)) {
                            Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                            intent.putExtra("url", buy_good_books_url);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                        }
                    }
                });

                // Before audio is loaded, the progress bar replaces the total-time label of the
                // player for the current mode.
                if (isYiqiduOrBandu == 0)// === 已取读（根据capitallist数组来进行展示）
                {
                    textView_AllTime_read.setVisibility(View.INVISIBLE);
                    bar.setVisibility(View.VISIBLE);
                } else// === 版读（根据booklist数组来进行展示）
                {
                    textView_AllTime_read_1.setVisibility(View.INVISIBLE);
                    bar_1.setVisibility(View.VISIBLE);
                }


                /**图书赋值**/
                book = goods.getBook();

                /**作者大咖赋值**/
                ceo_desc = goods.getCeo_desc();
                if (book != null) {
                    book_name = book.getBooks_name();
                }

                /**整本图书是否可以阅读**/
                isRead = goods.getIs_read();

                isExchange = goods.getIs_exchange();

                /**刷新版读item**/
                if (books == null)//如果数据为空，把存储的数组清空
                {
                    // Clearing in both branches means a null books array leaves an empty list,
                    // never the previous response's chapters.
                    list_books.clear();
                } else {
                    list_books.clear();
                    list_books.addAll(books);
                }

                LogUtil.e("list_books size", list_books.size() + "");
                for (int i = 0; i < list_books.size(); i++) {

                    LogUtil.e("章节-----", list_books.get(i).toString());
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_books.get(i).getChapter_id());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfo.setPercent_pime(list_books.get(i).getPercent_time());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfoList_bandu.add(periodInfo);

                }

                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                /**刷新已取读item**/
                list_capital.clear();
                // The outer check guarantees at least one entry here.
                list_capital.addAll(goods.getCapital_list());

                /**判断当前点击的是 已取读 还是 版读**/
                if (!TextUtils.isEmpty(chapter_id))//如果已指定章节
                {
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

                /**存储已取读的章节以及听书时间**/
                for (int i = 0; i < list_capital.size(); i++) {
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                    periodInfo.setListen_time(list_capital.get(i).getListen_time());
                    periodInfoList.add(periodInfo);
                }

                /**高亮章节数据item更改,已取读：list.get(i).setIsClick(1)   版读：list.get(i).setIsClick(1)**/
                if (list_books.size() > 0 && list_books.size() > booksPosition)//如果版读的数组有数据
                {
                    list_books.get(booksPosition).setIsClick(1);
                }

                // Same range rule as the books highlight, against the refreshed capital list.
                if (list_capital.size() > 0 && list_capital.size() > capitalPosition)//如果已取读的数组有数据
                {
                    list_capital.get(capitalPosition).setIsClick(1);
                }

                /**刷新目录数据item点击播放 isYiqiduOrBandu 0为已取读 1为版读**/
                if (isYiqiduOrBandu == 1)// === 版读
                {
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    tv_bottom1.setVisibility(View.GONE);
                    re_recy1.setVisibility(View.GONE);
                    tv_bottom2.setVisibility(View.VISIBLE);
                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else//显示空布局
                    {
                        re_recy2.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                    // The 版读 player always shows this bundled image, not the ceo avatar.
                    Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);


                } else// === 已取读
                {
                    // Reports the chosen capital chapter to the listener, so other screens follow
                    // the chapter shown here. With no chapter preselected, capitalPosition gives
                    // the first entry on a fresh instance.
                    chapter_id = list_capital.get(capitalPosition).getChapter_id();
                    chapterListener.getChapter_id(chapter_id);//回调给其他界面
                    list_capital.get(capitalPosition).setIsClick(1);
                    dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                    GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
                }


                /**点击显示不同的视图**/
                reviewCapital(isYiqiduOrBandu);


                /**把时间设置为零**/
                if (list_books == null || list_books.size() <= 0) {
                    textView_AllTime_read_1.setVisibility(View.VISIBLE);
                    textView_AllTime_read_1.setText("00:00");
                    bar_1.setVisibility(View.GONE);
                }

                /**让底部播放暂停键默认是暂停**/
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                /**加载已取读的当前章节**/
                if (list_capital != null && list_capital.size() > capitalPosition) {
                    // Loaded with autoplay off, so the chapter is ready but does not start. The
                    // ic_play icon set just after matches that paused state.
                    mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer.setAutoPlay(false);
                    isShowAllTime = true;
                    mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                    // Posted once for each player that loads a chapter, so up to two delayed
                    // messages can be queued by one call.
                    mHandler.sendEmptyMessageDelayed(11, 1000);
                }
                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);

                /**加载版读的当前章节**/
                if (list_books != null && list_books.size() > booksPosition) {
                    mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer_1.setAutoPlay(false);
                    isShowAllTime_1 = true;
                    mTxplayerStartPlay(2, list_books.get(booksPosition).getAudio_url());
                    mHandler.sendEmptyMessageDelayed(11, 1000);
                }
                /**更新ui ,如果网络状态正常 ，就显示文档内容**/
                if (PhoneUtils.getNetworkState(getActivity())) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Created only on the first call and reused afterwards, so book_id and ceo_id
                    // are fixed at creation. Later calls only show it.
                    if (bookContentFragment == null) {
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", book_id);
                        bundle.putString("ceo_id", ceo_id);
                        bookContentFragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.dakareading_framelayout, bookContentFragment);
                    } else {
                        fragmentTransaction.show(bookContentFragment);
                    }
                    // commitAllowingStateLoss does not throw if the host's state has already been
                    // saved, at the cost of losing the change if the state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }

            }else{
                /**图书赋值**/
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
                        buy_good_books_url= dakaReadData.getData().getGoods().getBook().getBuy_url();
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

                /**整本图书是否可以阅读**/
                isRead = goods.getIs_read();

                isExchange = goods.getIs_exchange();

                /**刷新版读item**/
                if (books == null)//如果数据为空，把存储的数组清空
                {
                    list_books.clear();
                } else {
                    list_books.clear();
                    list_books.addAll(books);
                }


                for (int i = 0; i < list_books.size(); i++) {

                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_books.get(i).getChapter_id());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfo.setPercent_pime(list_books.get(i).getPercent_time());
                    periodInfoList_bandu.add(periodInfo);

                }

                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                /**刷新已取读item**/
                list_capital.clear();
                list_capital.addAll(goods.getCapital_list());

                /**判断当前点击的是 已取读 还是 版读**/
                if (!TextUtils.isEmpty(chapter_id))//如果已指定章节
                {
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

                /**存储已取读的章节以及听书时间**/
                for (int i = 0; i < list_capital.size(); i++) {
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                    periodInfo.setListen_time(list_capital.get(i).getListen_time());
                    periodInfoList.add(periodInfo);
                }

                /**高亮章节数据item更改,已取读：list.get(i).setIsClick(1)   版读：list.get(i).setIsClick(1)**/
                if (isYiqiduOrBandu == 1)//版读
                {
                    if (list_books.size() > booksPosition)//如果版读的数组有数据
                    {
                        list_books.get(booksPosition).setIsClick(1);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    tv_bottom1.setVisibility(View.GONE);
                    re_recy1.setVisibility(View.GONE);
                    tv_bottom2.setVisibility(View.VISIBLE);

                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else//显示空布局
                    {
                        re_recy2.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Visibility mirrors the 版读 case: capital list and its bottom bar visible,
                    // books list and empty view hidden.
                    list_capital.get(capitalPosition).setIsClick(1);
                    dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                    tv_bottom1.setVisibility(View.VISIBLE);
                    re_recy1.setVisibility(View.VISIBLE);
                    tv_bottom2.setVisibility(View.GONE);
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.GONE);

                }


                /**点击显示不同的视图**/
                reviewCapital(isYiqiduOrBandu);

            }
            // Status 0 shows the content. It is reached by both the first load and the relogin
            // refresh.
            loadingLayoutRead.setStatus(0);


            /**whichread代表ui的更新，已取读还是版读**/
            if (whitchRead == 1) {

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
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);

                shutong_linearLayout.setVisibility(View.VISIBLE);
                daka_linearLayout.setVisibility(View.GONE);
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);

                if (list_books != null) {

                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else{
                        re_recy2.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            // A response without capital chapters is treated like missing goods: toast plus empty
            // view.
            ToastUtils.showToast(getActivity(), "暂无数据");
            loadingLayoutRead.setStatus(2);
        }
    }

    /**
     * Null response or null data leaves both lists as they were. Otherwise each list is cleared
     * first, so a null sub-list shows as empty.
     */
    private void setViewDataLike(DakaReadLikeData dakaReadDataLike) {
        if (dakaReadDataLike == null || dakaReadDataLike.getData() == null) {

        } else {

            list_booklike.clear();
            if (dakaReadDataLike.getData().getBook_list() != null) {
                list_booklike.addAll(dakaReadDataLike.getData().getBook_list());
            }
            dakaReadBookRecyclerAdapter.notifyDataSetChanged();

            list_ceolike.clear();
            if (dakaReadDataLike.getData().getCeo_list() != null) {
                list_ceolike.addAll(dakaReadDataLike.getData().getCeo_list());
            }
            dakaReadCeoRecyclerAdapter.notifyDataSetChanged();


        }
    }


}
