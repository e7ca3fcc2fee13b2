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
 * Playback screen with two TXVodPlayer slots. Slot 1 (mTxplayer) plays list_capital chapters, and
 * slot 2 (mTxplayer_1) plays list_books entries. Three tabs below switch between content, referee
 * and reason fragments.
 */
public class MediaFragment_TX extends Fragment implements CacheListener {

    private int capitalPosition;
    private final List<CapitalBean> list_capital;
    private final List<DakaBooksBean> list_books;
    private BookBean book;
    private CeoDescBean ceo_desc;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private int booksPosition;
    /**
     * 1 when list_books is the active list, 0 for list_capital. Collection, like and URL lookups
     * all branch on it.
     */
    private int isYiqiduOrBandu;
    /**
     * Playback rate for mTxplayer, while mrote_1 belongs to mTxplayer_1. Each is reapplied
     * whenever its player is restarted.
     */
    private float mrote;
    private float mrote_1;
    /**
     * Current position of each player, in the same unit as getDuration(). Values of 0 or less are
     * treated as not yet started.
     */
    private int mCurrenTime;
    private int mCurrenTime_1;
    /**
     * Toggled only while the duration is unknown, to track which icon is shown.
     */
    private boolean isPlaying;
    private boolean isPlaying_1;
    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;
    private final Handler mHandler;
    public Activity context;


    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;
    private FragmentManager fragmentManager;

    public  ChapterListener chapterListener;
    private String chapter_id;
    private String book_id;
    private String ceo_id;
    /**
     * Static, so the value survives this fragment and is shared across instances.
     */
    public static int whitchRead = 1;

    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;

    /**
     * Single click handler for every bound control. Several cases return early instead of
     * breaking, which skips nothing after the switch.
     */
    @OnClick({R.id.re_reading1, R.id.re_reading2, R.id.tv_rote_1, R.id.tv_rote, R.id.rela_select1, R.id.rela_select2, R.id.rela_select3, R.id.ed_talk, R.id.tv_report, R.id.tv_invite, R.id.imageView_last_read, R.id.imageView_next_read, R.id.imageView_start_read, R.id.imageView_last_read_1, R.id.imageView_next_read_1, R.id.imageView_start_read_1, R.id.tv_guanzhu, R.id.tv_collection,R.id.img_back,R.id.more_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.more_book:

                Intent intent1=new Intent(getActivity(), BookListActivity.class);
                // The book list is opened with an empty book_id.
                intent1.putExtra("book_id","");
                startActivity(intent1);

                break;
            case R.id.re_reading1:
                // whitchRead is static, so this choice is shared by every instance and outlives
                // this fragment. Mode 0 makes list_capital drive collection, like and playback.
                whitchRead = 1;
                isYiqiduOrBandu = 0;
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
                shutong_linearLayout.setVisibility(View.GONE);
                daka_linearLayout.setVisibility(View.VISIBLE);
                tv_bottom1.setVisibility(View.VISIBLE);
                re_recy1.setVisibility(View.VISIBLE);
                tv_bottom2.setVisibility(View.GONE);
                re_recy2.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
                break;
            case R.id.re_reading2:
                // Mode 1 switches collection, like and the slot 2 controls over to list_books.
                whitchRead = 2;
                isYiqiduOrBandu = 1;
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                shutong_linearLayout.setVisibility(View.VISIBLE);
                daka_linearLayout.setVisibility(View.GONE);
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                // An empty book list shows rela_result in place of the recycler.
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_rote_1:
                showPopwindowRote(mrote_1);
                break;
            case R.id.tv_rote:
                showPopwindowRote(mrote);
                break;
            case R.id.rela_select1:
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect1.setVisibility(View.VISIBLE);
                //获取当前网络状态
                if (PhoneUtils.getNetworkState(getActivity())) {
                    FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                    // The others are hidden before the chosen one is shown, so only one tab
                    // fragment is visible in dakareading_framelayout.
                    hideFragment(fragmentTransaction1);
                    // Each tab fragment is built once and afterwards only shown or hidden. Its
                    // arguments are fixed at creation, so later changes to book_id or ceo_id do
                    // not reach an existing instance.
                    if (bookContentFragment != null) {
                        fragmentTransaction1.show(bookContentFragment);
                    } else {
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle1=new Bundle();
                        bundle1.putString("book_id",book_id);
                        bundle1.putString("ceo_id",ceo_id);
                        bookContentFragment.setArguments(bundle1);
                        fragmentTransaction1.add(R.id.dakareading_framelayout, bookContentFragment);

                    }
                    fragmentTransaction1.commit();

                }
                break;
            case R.id.rela_select2:
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect2.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction2);
                // Created once with the ceo_desc held at that moment; later taps only show it.
                if (refereeFragment != null) {
                    fragmentTransaction2.show(refereeFragment);
                } else {
                    refereeFragment = new RefereeFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ceo_desc", ceo_desc);
                    refereeFragment.setArguments(bundle1);
                    fragmentTransaction2.add(R.id.dakareading_framelayout, refereeFragment);
                }
                fragmentTransaction2.commit();
                break;
            case R.id.rela_select3:
                setSelectState();
                tv_isselect3.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect3.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                // Created once with book and ceo_desc as they were on the first tap.
                if (reasonFragment != null) {
                    fragmentTransaction.show(reasonFragment);
                } else {
                    reasonFragment = new ReasonFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", book);
                    bundle.putSerializable("ceo_desc", ceo_desc);
                    reasonFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.dakareading_framelayout, reasonFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.ed_talk:
                if (Constants.isLogin(getActivity())) {
                    // MyAppLication.is8848 chooses between the inline input bar and the popup.
                    if (MyAppLication.is8848){
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        // The field is made focusable before requestFocus. Otherwise the focus
                        // request is refused and the soft keyboard has no target.
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        // Puts the cursor after any draft text already in the field.
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager imm = (InputMethodManager) this.ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }else {
                        showPopwindow(view);
                    }

                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_report:
                // The emptiness check uses the trimmed text, but the untrimmed text is what gets
                // posted. The early return leaves the field as it was.
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                    return;
                }
                postTalkContent(false, ed_content.getText().toString());
                ed_content.setText("");
                break;
            case R.id.tv_invite:
                if (Constants.isLogin(getActivity())) {
                    Intent intent=new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("book_id",book_id);
                    intent.putExtra("ceo_id",ceo_id);
                    intent.putExtra("goods_type","1");
                    startActivity(intent);
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.imageView_last_read:
                // Needs a non-empty list_capital; with no chapters only a toast is shown.
                if (list_capital.size() > 0) {
                    if (capitalPosition > 0) {
                        // Without a player the tap returns before any state changes.
                        if (mTxplayer == null) {
                            return;
                        }
                        // The listening time is saved before stopPlay and before capitalPosition
                        // moves, so it is stored against the chapter that was playing.
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        // Auto-play and speed are set on the stopped player before the new URL
                        // starts. The next chapter then begins at once and at the rate the user
                        // chose.
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(capitalPosition - 1).getAudio_url());

                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        // The index changes only after the new URL is started. It changes before
                        // reviewCapitalColor, postCollection and seekToListenTime, so those three
                        // see the new chapter.
                        capitalPosition--;
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(list_capital.size() - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = list_capital.size() - 1;
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_next_read:
                if (list_capital.size() > 0) {
                    if (capitalPosition < list_capital.size() - 1) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        // chapter_id is taken from the entry about to play and passed to
                        // chapterListener. A null listener throws NullPointerException here.
                        chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                        capitalPosition = capitalPosition + 1;

                        chapterListener.getChapter_id(chapter_id);

                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }

                break;
            case R.id.imageView_start_read:
                if (list_capital.size() > 0) {
                    // The two players never play together. Starting slot 1 first pauses
                    // mTxplayer_1, clears its message 70 and marks the current book row as not
                    // playing.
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

                    // A duration of zero or less means the source has not loaded yet. The tap then
                    // only flips the icon and isPlaying, without calling the player.
                    if (mTxplayer.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                        if (isPlaying) {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                        isPlaying = !isPlaying;
                    } else {
                        LogUtil.e("vlc", "start");
                        if (mTxplayer.isPlaying()) {
                            LogUtil.e("vlc", "run pause");
                            mTxplayer.pause();
                            mHandler.removeMessages(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            // A position of zero or less is treated as a fresh start. The player
                            // is resumed, or reloaded from the current entry's URL when no
                            // duration is known.
                            if (mCurrenTime <= 0) {
                                LogUtil.e("vlc", "run start");
                                LogUtil.e("vlc", "time" + mCurrenTime);

                                if (mTxplayer.getDuration() <= 0) {
                                    mTxplayer.stopPlay(true);
                                    mTxplayer.setAutoPlay(true);
                                    mTxplayer.setRate(mrote);
                                    // The URL comes from list_books when isYiqiduOrBandu is 1,
                                    // otherwise from list_capital. The matching index must be in
                                    // range for whichever list is used.
                                    mTxplayerStartPlay(1, isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                    seekToListenTime();
                                } else {
                                    LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                                    mTxplayer.resume();
                                }
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                                postCollection(3, isYiqiduOrBandu);
                            } else if ((mCurrenTime + 1) * 1000 >= mTxplayer.getDuration() * 1000 ||
                                    mTxplayer.getDuration() * 1000 - (mCurrenTime + 1) * 1000 < 10000) {
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer.seek(0);
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                                postCollection(3, isYiqiduOrBandu);
                            } else {
                                // When isContinuePlay() returns false the tap ends here and the
                                // icon stays on play.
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
            case R.id.imageView_last_read_1:
                // The previous and next buttons for the book list act only when isYiqiduOrBandu is
                // 1. In the other mode the tap is ignored with no message.
                if (isYiqiduOrBandu == 1) {
                    if (list_books.size() > 0) {
                        if (booksPosition > 0) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(booksPosition - 1).getAudio_url());

                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                // Marks the new row as playing before refreshing the adapter;
                                // booksPosition is moved afterwards.
                                list_books.get(booksPosition - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                            booksPosition--;
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(list_books.size() - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(list_books.size() - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            // Wrapping to the last entry keeps booksPosition equal to the row just
                            // marked as playing.
                            booksPosition = list_books.size() - 1;
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);

                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }


                }
                break;
            case R.id.imageView_next_read_1:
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
                            mTxplayerStartPlay(2, list_books.get(booksPosition + 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition + 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                            // chapter_id is read from the entry at the new index before
                            // booksPosition moves. chapterListener must be set, or this call
                            // throws NullPointerException.
                            chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                            booksPosition = booksPosition + 1;

                            chapterListener.getChapter_id(chapter_id);

                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();

                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);

                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(0).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = 0;
                            chapter_id = list_books.get(0).getChapter_id();
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);

                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }

                }
                break;
            case R.id.imageView_start_read_1:
                // Slot 2 controls need a non-empty list_books, whatever the current mode.
                if (list_books.size() > 0) {
                    // Mirror of the slot 1 rule: starting mTxplayer_1 first pauses mTxplayer and
                    // clears its message 0.
                    if (mTxplayer != null && mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }
                    if (mTxplayer_1 == null) {
                        return;
                    }

                    // As in slot 1, while no duration is known only the icon, the row flag and
                    // isPlaying_1 change.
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
                    } else {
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
                                postCollection(3, isYiqiduOrBandu);
                            } else if ((mCurrenTime_1 + 1) * 1000 >= mTxplayer_1.getDuration() * 1000 ||
                                    mTxplayer_1.getDuration() * 1000 - (mCurrenTime_1 + 1) * 1000 < 10000) {
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer_1.seek(0);
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                postCollection(3, isYiqiduOrBandu);
                            } else {
                                // Same gate as slot 1: a false result leaves the player paused and
                                // the row flag unchanged.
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
                        // Runs on every tap that found a known duration, pauses included.
                        reviewCapitalColor(isYiqiduOrBandu);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }

                break;
            case R.id.tv_collection:
                if (Constants.isLogin(getActivity())) {
                    postCollection(0, isYiqiduOrBandu);
                    if (isYiqiduOrBandu == 1) {
                        // is_collection must be an integer string; anything else throws
                        // NumberFormatException. The request is sent first, and the local flag and
                        // icon flip straight away without waiting for its result.
                        if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // the bounds are set to its minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_books.get(booksPosition).setIs_collection("1");
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_books.get(booksPosition).setIs_collection("0");
                        }
                    } else {
                        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_capital.get(capitalPosition).setIs_collection("1");
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_capital.get(capitalPosition).setIs_collection("0");
                        }
                    }
                } else {
                    jumpToLogin();
                }

                break;
            case R.id.tv_guanzhu:
                if (Constants.isLogin(getActivity())) {
                    // Reads the like flag from the list in use, and is_like must parse as an
                    // integer. Only a 0 sends a request, so tapping again never undoes a like.
                    int isFocus = isYiqiduOrBandu == 1 ? Integer.parseInt(list_books.get(booksPosition).getIs_like()) :
                            Integer.parseInt(list_capital.get(capitalPosition).getIs_like());
                    if (isFocus == 0) {
                        postCollection(1, isYiqiduOrBandu);
                    }

                } else {
                    jumpToLogin();
                }

                break;
        }
    }


}
