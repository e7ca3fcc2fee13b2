package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Activity.BookListActivity;
import com.cydanex.cydanex.Activity.ShareActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.BookBean;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.ReasonFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.RefereeFragment;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import java.util.List;

/**
 * 打卡
 */
public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1; //开始
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1; //头像
    @BindView(R.id.tv_collection)
    TextView tv_collection; //收藏
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout; //打卡视图
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout; //伴读视图
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read; //开始
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read; //头像
    @BindView(R.id.ed_content)
    EditText ed_content; //输入框
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    /**
     * 1 means the 打卡 view and 2 means the 伴读 view. This field is static, so the value is shared
     * across instances and outlives this fragment.
     */
    public static int whitchRead = 1; //1 为打卡，2为伴读
    private final List<CapitalBean> list_capital;
    public ChapterListener chapterListener;
    private final List<DakaBooksBean> list_books;
    private String chapter_id;
    public Activity context;
    private String ceo_id;
    private String book_id;
    private BookBean book;
    private CeoDescBean ceo_desc;
    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;
    private FragmentManager fragmentManager;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private final Handler mHandler;

    /**
     * Index into list_capital. Previous and next keep it in 0..size-1 by wrapping at either end.
     */
    private int capitalPosition; //当前播放位置
    /**
     * Index into list_books. It wraps the same way as capitalPosition.
     */
    private int booksPosition; //伴读当前播放位置
    private TXVodPlayer mTxplayer; //打卡播放器
    private TXVodPlayer mTxplayer_1; //伴读播放器
    /**
     * Selects which list and player the shared controls (collection, like, postCollection) act on.
     */
    private int isYiqiduOrBandu = 0; //打卡0  伴读1

    /**
     * Applied with setRate each time the 打卡 player is restarted.
     */
    private float mrote; //打卡倍速
    private float mrote_1; //伴读倍速

    /**
     * Compared against mTxplayer.getDuration() after both are scaled by 1000, so it is in the same
     * unit as the player's duration. A value of 0 or less means not started.
     */
    private int mCurrenTime;
    private int mCurrenTime_1;

    private boolean isPlaying; //打卡播放状态
    private boolean isPlaying_1; //伴读播放状态

    /**
     * Single handler for all bound clicks. Each button acts on the 打卡 or 伴读 player according to
     * its own id, and the shared buttons follow isYiqiduOrBandu.
     */
    @OnClick({R.id.ed_talk, R.id.imageView_next_read, R.id.imageView_start_read, R.id.tv_rote,
            R.id.imageView_last_read, R.id.img_back, R.id.tv_report, R.id.imageView_last_read_1, R.id.tv_rote_1,
            R.id.imageView_start_read_1, R.id.imageView_next_read_1, R.id.more_book, R.id.re_reading1, R.id.re_reading2,
            R.id.rela_select1, R.id.rela_select2, R.id.rela_select3, R.id.tv_collection, R.id.tv_invite, R.id.tv_guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_talk: //讨论
                if (Constants.isLogin(getActivity())) {
                    // When MyAppLication.is8848 is set, the inline talk bar replaces r1, the
                    // cursor moves to the end of any draft, and the soft keyboard opens. Otherwise
                    // a popup is shown instead.
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager inputManager =
                                (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.rela_select1: //全书
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect1.setVisibility(View.VISIBLE);
                // Without a network, the 全书 tab is still highlighted but no fragment is shown or
                // added.
                if (PhoneUtils.getNetworkState(getActivity())) {
                    FragmentTransaction mTransaction = fragmentManager.beginTransaction();
                    // Hide every child fragment before showing one, so only the selected tab is
                    // visible in dakareading_framelayout.
                    hideFragment(mTransaction);
                    if (bookContentFragment != null) {
                        mTransaction.show(bookContentFragment);

                    } else {
                        // Each tab fragment is created once and then reused. Its arguments are
                        // captured only at creation, so later changes to book_id, ceo_id, book or
                        // ceo_desc do not reach an existing instance.
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", book_id);
                        bundle.putString("ceo_id", ceo_id);
                        bookContentFragment.setArguments(bundle);
                        mTransaction.add(R.id.dakareading_framelayout, bookContentFragment);
                    }
                    mTransaction.commit();
                }

                break;
            case R.id.rela_select2: //督导
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect2.setVisibility(View.VISIBLE);
                FragmentTransaction mTransaction2 = fragmentManager.beginTransaction();
                hideFragment(mTransaction2);
                if (refereeFragment != null) {
                    mTransaction2.show(refereeFragment);

                } else {
                    refereeFragment = new RefereeFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("ceo_desc", ceo_desc);
                    refereeFragment.setArguments(bundle2);
                    mTransaction2.add(R.id.dakareading_framelayout, refereeFragment);
                }
                mTransaction2.commit();
                break;
            case R.id.rela_select3: //剖析
                setSelectState();
                tv_isselect3.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect3.setVisibility(View.VISIBLE);
                FragmentTransaction mTransaction3 = fragmentManager.beginTransaction();
                hideFragment(mTransaction3);
                if (reasonFragment != null) {
                    mTransaction3.show(reasonFragment);

                } else {
                    reasonFragment = new ReasonFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("book", book);
                    bundle3.putSerializable("ceo_desc", ceo_desc);
                    reasonFragment.setArguments(bundle3);
                    mTransaction3.add(R.id.dakareading_framelayout, reasonFragment);
                }
                mTransaction3.commit();
                break;
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.tv_rote: //打卡倍速
                showPopwindowRote(mrote);
                break;
            case R.id.tv_rote_1: //伴读倍速
                showPopwindowRote(mrote_1);
                break;
            case R.id.imageView_last_read: //打卡上一个
                // An empty list shows a toast and leaves the player untouched.
                if (list_capital.size() > 0) {
                    if (capitalPosition > 0) {
                        if (mTxplayer == null) {
                            return;
                        }
                        // saveListenTime runs while capitalPosition still points at the item being
                        // left. seekToListenTime runs only after the index has moved to the new
                        // item, so the order of these calls matters.
                        saveListenTime();
                        // Stop and clear the old source, then enable auto play so the new URL
                        // starts without a resume call. The speed is reapplied on every restart so
                        // the chosen rate carries over to the next item.
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        // The first argument selects the player: 1 is passed for the 打卡 player and
                        // 2 for the 伴读 player throughout.
                        mTxplayerStartPlay(1,list_capital.get(capitalPosition - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition--;
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                            mTxplayerStartPlay(1,list_capital.get(list_capital.size() - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = list_capital.size() - 1;
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_last_read_1: //伴读上一个
                // The 伴读 previous and next buttons act only while the 伴读 view is selected
                // (isYiqiduOrBandu == 1). Otherwise the click does nothing.
                if (isYiqiduOrBandu == 1) { //伴读
                    if (list_books.size() > 0) {
                        if (booksPosition > 0) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(booksPosition - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                // Mark the new row as playing before the adapter refresh so the
                                // list highlights it.
                                list_books.get(booksPosition - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition--;
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        } else {

                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(list_books.size() - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(list_books.size() - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = list_books.size() - 1;
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }
                }
                break;
            case R.id.imageView_next_read: //打卡下一个
                if (list_capital.size() > 0) {
                    if (capitalPosition < list_capital.size() - 1) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1,list_capital.get(capitalPosition + 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        // The next chapter_id is read with +1 before the increment. After the
                        // increment, chapterListener is told the id of the item that is now
                        // playing.
                        chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                        capitalPosition++;
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1,list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_next_read_1: //伴读下一个
                if (isYiqiduOrBandu == 1) {
                    if (list_books.size() > 0) {
                        if (booksPosition < list_books.size() - 1) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(booksPosition + 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition + 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                            booksPosition++;
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(0).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(0).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = 0;
                            chapter_id = list_books.get(0).getChapter_id();
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }
                }
                break;
            case R.id.re_reading1: //打卡视图
                // whitchRead (1/2, static and shared by all instances) and isYiqiduOrBandu (0/1)
                // describe the same choice and are set together.
                whitchRead = 1;
                isYiqiduOrBandu = 0;
                // ceo_desc must already be loaded, because its headimg is read here without a
                // check.
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
                shutong_linearLayout.setVisibility(View.GONE);
                daka_linearLayout.setVisibility(View.VISIBLE);
                tv_bottom1.setVisibility(View.VISIBLE);
                re_recy1.setVisibility(View.VISIBLE);
                tv_bottom2.setVisibility(View.GONE);
                re_recy2.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
                break;
            case R.id.re_reading2: //伴读视图
                whitchRead = 2;
                isYiqiduOrBandu = 1;
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                shutong_linearLayout.setVisibility(View.VISIBLE);
                daka_linearLayout.setVisibility(View.GONE);
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                // With no 伴读 items, rela_result takes the place of the list.
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.more_book: //更多书籍
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                // An empty book_id is passed when opening the book list from here.
                intent.putExtra("book_id", "");
                startActivity(intent);
                break;
            case R.id.tv_report: //发送评论
                // Input that is only whitespace is rejected. Text that passes is sent untrimmed,
                // and the field is cleared after posting.
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                } else {
                    postTalkContent(false,ed_content.getText().toString());
                    ed_content.setText("");
                }
                break;
            case R.id.imageView_start_read: //打卡开始按钮
                if (list_capital.size() > 0) {
                    // Pause the 伴读 player first so that only one player sounds at a time. Message
                    // 70 is the one removed whenever the 伴读 player pauses.
                    if (mTxplayer_1 != null && mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    }

                    if (mTxplayer == null) {
                        return;
                    }
                    // Before the source reports a duration, only the icon and the isPlaying flag
                    // are toggled, with no player call. isPlaying therefore records what the user
                    // asked for, not what the player is doing.
                    if (mTxplayer.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                        if (isPlaying) {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                        isPlaying = !isPlaying;
                        return;
                    }
                    LogUtil.e("vlc", "start");
                    if (mTxplayer.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    } else {
                        // A value of 0 or less means nothing has been played yet. Starting in this
                        // state is reported with postCollection(3, ...).
                        if (mCurrenTime <= 0) {
                            LogUtil.e("vlc", "run start");
                            LogUtil.e("vlc", "time" + mCurrenTime);
                            if (mTxplayer.getDuration() <= 0) {
                                mTxplayer.stopPlay(true);
                                mTxplayer.setAutoPlay(true);
                                mTxplayer.setRate(mrote);
                                mTxplayerStartPlay(1,isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                seekToListenTime();
                            } else {
                                LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                                mTxplayer.resume();
                            }
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            postCollection(3,isYiqiduOrBandu);
                        } else {
                            // Treat the item as finished when it is within 10 units of its end
                            // (both sides are scaled by 1000). For example, with getDuration() =
                            // 300 and mCurrenTime = 295, the check is 300000 - 296000 = 4000 <
                            // 10000, so playback restarts from 0 instead of resuming.
                            if ((mCurrenTime + 1) * 1000L >= mTxplayer.getDuration() * 1000 || (mTxplayer.getDuration() * 1000 - (mCurrenTime + 1) * 1000L) < 10 * 1000) {
                                //播放完成
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer.seek(0);
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                postCollection(3,isYiqiduOrBandu);
                            } else {
                                //音乐暂停
                                if (!isContinuePlay()) {
                                    return;
                                }
                                LogUtil.e("vlc", "run play");
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_start_read_1:
                if (list_books.size() > 0) {
                    // Pause the 打卡 player first so that only one player sounds at a time. Message
                    // 0 is the one removed whenever the 打卡 player pauses.
                    if (mTxplayer != null && mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }

                    if (mTxplayer_1 == null) {
                        return;
                    }
                    // Same no-duration case for the 伴读 player, with the list row's playing mark
                    // also kept in step with isPlaying_1.
                    if (mTxplayer_1.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer_1.getDuration());
                        if (isPlaying_1) {
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(0);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        }
                        isPlaying_1 = !isPlaying_1;
                        return;
                    }
                    LogUtil.e("vlc", "start");
                    if (mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        if (mCurrenTime_1 <= 0) {
                            LogUtil.e("vlc", "run start");
                            LogUtil.e("vlc", "time" + mCurrenTime_1);
                            if (mTxplayer_1.getDuration() <= 0) {
                                mTxplayer_1.stopPlay(true);
                                mTxplayer_1.setAutoPlay(true);
                                mTxplayer_1.setRate(mrote_1);
                                mTxplayerStartPlay(2, isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                seekToListenTime();
                            } else {
                                LogUtil.e("vlc", "length" + mTxplayer_1.getDuration());
                                mTxplayer_1.resume();
                            }
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            postCollection(3,isYiqiduOrBandu);

                        } else {
                            // Same near-end rule for the 伴读 player: fewer than 10 units left
                            // (scaled by 1000) counts as finished, and playback seeks back to 0.
                            if ((mCurrenTime_1 + 1) * 1000L >= mTxplayer_1.getDuration() * 1000 || (mTxplayer_1.getDuration() * 1000 - (mCurrenTime_1 + 1) * 1000L) < 10 * 1000) {
                                //播放完成
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer_1.seek(0);
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                postCollection(3,isYiqiduOrBandu);

                            } else {
                                //音乐暂停
                                if (!isContinuePlay()) {
                                    return;
                                }
                                LogUtil.e("vlc", "run play");
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The row colours are refreshed after every 伴读 start, pause or restart, and
                    // also on the no-duration early return path.
                    reviewCapitalColor(isYiqiduOrBandu);
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.tv_invite: //邀请
                if (Constants.isLogin(getActivity())) {
                    Intent intent_invite = new Intent(getActivity(), ShareActivity.class);
                    intent_invite.putExtra("book_id", book_id);
                    intent_invite.putExtra("ceo_id", ceo_id);
                    // goods_type is always "1" from this screen.
                    intent_invite.putExtra("goods_type", "1");
                    startActivity(intent_invite);
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_collection:
                if (Constants.isLogin(getActivity())) {
                    // The request with type 0 is sent before the local flag flips. The icon and
                    // is_collection then toggle between "0" and "1" locally, without waiting for a
                    // reply.
                    postCollection(0,isYiqiduOrBandu);
                    if (isYiqiduOrBandu == 1) {
                        // is_collection must be a numeric string, since Integer.parseInt throws on
                        // anything else, including null. booksPosition must be a valid index into
                        // list_books.
                        if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 0) {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            // setCompoundDrawables draws a drawable only within bounds that have
                            // been set, so the bounds are taken from the drawable's own minimum
                            // size.
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_books.get(booksPosition).setIs_collection("1");
                        } else {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_books.get(booksPosition).setIs_collection("0");
                        }
                    } else {
                        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 0) {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_capital.get(capitalPosition).setIs_collection("1");
                        } else {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_capital.get(capitalPosition).setIs_collection("0");
                        }
                    }

                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_guanzhu:
                if (Constants.isLogin(getActivity())) {
                    // is_like is read from whichever list matches the current view and must be
                    // numeric. A like (type 1) is posted only when the value is 0; a second tap
                    // does nothing.
                    int is_like = Integer.parseInt(isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getIs_like() : list_capital.get(capitalPosition).getIs_like());
                    if (is_like == 0) {
                       postCollection(1,isYiqiduOrBandu);
                    }
                } else {
                    jumpToLogin();
                }
                break;

        }
    }


}
