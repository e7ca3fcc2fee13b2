package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.google.gson.Gson;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.Comment;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.AddTalk;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import org.json.JSONObject;

/**
 * Hosts two players: mTxplayer with imageView_start_read for 一起读 (mode 0), and mTxplayer_1 with
 * imageView_start_read_1 for 伴读 (mode 1). Each mode has its own list, current position and
 * listen-period list.
 */
public class MediaFragment_TX extends Fragment implements CacheListener {
    public Activity context;
    private int isExchange;
    // 目錄
    private final List<CapitalBean> list_capital;
    // 課本
    private final List<DakaBooksBean> list_books;

    // 当前显示的是一起读(0)还是伴读(1)
    private int isYiqiduOrBandu;
    // 伴读列表的当前位置
    private int booksPosition;
    // 收听时段记录
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    // 一起读目录的当前位置
    private int capitalPosition;
    // 伴读收听时段记录
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;


    private String ceo_id;
    private String book_id;
    private int isRead;

    private boolean isPlaying;

    private TXVodPlayer mTxplayer;

    private ScreenStatusReceiver mScreenStatusReceiver;

    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager am;

    private OnDuihuanListener onDuihuanListener;

    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;

    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;

    private TXVodPlayer mTxplayer_1;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;
    private AudioManager am_1;

    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.textView_nameChapter_read)
    TextView textView_nameChapter_read;
    @BindView(R.id.textView_nameChapter_read_1)
    TextView textView_nameChapter_read_1;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * 判断是否获取音频焦点
     *
     * @return
     */
    private boolean isAudioGetFocus() {
        // Asks for lasting focus on the music stream through afChangeListener. Any result other
        // than granted returns false. am must be set before this is called.
        if (am.requestAudioFocus(afChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
        LogUtil.e("audiaFocus", "获得焦点成功");
        return true;
    }
    /**
     * 判断是否获取音频焦点
     *
     * @return
     */
    private boolean isSTAudioGetFocus() {
        // The same request for the 伴读 player, made through am_1 and afChangeListener_1.
        if (am_1.requestAudioFocus(afChangeListener_1,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
        LogUtil.e("audiaFocus", "获得焦点成功");
        return true;
    }

    /**跳转到登录界面*/
    private void jumpToLogin() {
        Intent LoginIntent = new Intent(getActivity(), LoginActivity.class);
        // The login result comes back to onActivityResult under this request code.
        startActivityForResult(LoginIntent, AntData.DakaReadingAvRequestLoginResult);
    }

    /**
     * The selector here is 1 for mTxplayer and 2 for mTxplayer_1, unlike the 0/1 mode flag used
     * elsewhere. Any other value starts nothing.
     */
    private void mTxplayerStartPlay(int isStart_1,String startUrl){
        if (isStart_1 == 1){
            mTxplayer.startPlay(startUrl);
        }else if (isStart_1 == 2){
            mTxplayer_1.startPlay(startUrl);
        }

    }

    /**
     * Formats a duration given in milliseconds. With hours true it keeps only the largest unit:
     * 3,725,000 ms gives "1h02min", 125,000 ms gives "2min" and 45,000 ms gives "45s". With hours
     * false it gives a clock string: 3,725,000 ms gives "1:02:05" and 65,000 ms gives "1:05". A
     * negative input keeps its sign as a leading "-".
     */
    private String millisToString(long time, boolean hours) {
        boolean negative = time < 0;
        time = Math.abs(time);

        int milliseconds = (negative ? (int) time % 1000 : (int) time % 1000);
        int seconds = (negative ? (int) ((time / 1000) % 60) : (int) ((time / 1000) % 60));
        int minutes = (negative ? (int) ((time / (1000 * 60)) % 60) : (int) ((time / (1000 * 60)) % 60));
        int hours_ = (negative ? (int) (time / (1000 * 60 * 60)) : (int) (time / (1000 * 60 * 60)));
        // Locale.US keeps the digits ASCII whatever the device locale is. Only minutes and seconds
        // are zero-padded; the leading unit is not.
        DecimalFormat format = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        format.applyPattern("00");
        DecimalFormat format_ = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        format_.applyPattern("000");

        if (hours) {
            return (hours_ > 0) ? (negative ? "-" : "") + hours_ + "h" + format.format(minutes) + "min"
                    : (minutes > 0) ? (negative ? "-" : "") + minutes + "min"
                    : (negative ? "-" : "") + seconds + "s";
        } else if (hours_ > 0) {
            return ((negative ? "-" : "") + hours_ + ":" + format.format(minutes) + ":" + format.format(seconds));
        } else {
            return ((negative ? "-" : "") + minutes + ":" + format.format(seconds));
        }
    }


    /**
     * 提交章节操作（1 为点赞，3 为点击次数）
     *
     * @param type
     */
    private void postCollection(final int type, final int isYiqiduOrBandu) {
        String chapter_id = null;
        // This parameter hides the field of the same name. The branch below and the response
        // callback both use the mode passed in, not the field's value when the response arrives.
        if (isYiqiduOrBandu == 1) {
            if (list_books != null && list_books.size() > 0) {
                chapter_id = list_books.get(booksPosition).getChapter_id();
            }

        } else {
            if (list_capital != null && list_capital.size() > 0) {
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
            }

        }
        if (chapter_id != null) {
            Comment comment = new Comment(Constants.session, "", type + "", "", chapter_id);
            Gson gson = new Gson();
            String postJson = gson.toJson(comment);
            LogUtil.e("postJson", postJson);
            OkHttpUtils
                    .postString()
                    .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                    .content(postJson)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("response_json", response);
                            if (Constants.fromStringSucess(response) == 1) {
                                // Type 3 answers carry the new click count; type 1 answers carry
                                // the new like total.
                                if (type == 3) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONObject result = data.getJSONObject("result");
                                        int click_count = result.getInt("click_count");
                                        // The chapter id passed on is the one the server returns,
                                        // not the one sent in the request.
                                        int chapter_id = result.getInt("chapter_id");
                                        reviewCapitalNums(chapter_id, click_count, isYiqiduOrBandu);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (type == 1) {

                                    if (null != tv_guanzhu) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            JSONObject result = data.getJSONObject("result");
                                            int chapter_id = result.getInt("chapter_id");
                                            String like_num = result.getString("like_num");
                                            // The shown count is raised by one from the label's
                                            // current text, while like_num from the server only
                                            // goes into the bean. If the label text is not an
                                            // integer, parseInt throws and the catch swallows it,
                                            // so neither the heart icon nor the bean is updated.
                                            tv_guanzhu.setText((Integer.parseInt(tv_guanzhu.getText().toString()) + 1) + "");
                                            Drawable drawable11 = getResources().getDrawable(
                                                    R.mipmap.ic_tabbar_heart_sele);
                                            /// 必须设置图片大小，否则不显示
                                            drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                                            tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                                            if (isYiqiduOrBandu == 1) {
                                                list_books.get(booksPosition).setIs_like("1");
                                                list_books.get(booksPosition).setLike_num(like_num);
                                            } else {
                                                list_capital.get(capitalPosition).setIs_like("1");
                                                list_capital.get(capitalPosition).setLike_num(like_num);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            } else {
                                // Only a failed like is reported to the user; a failed click count
                                // stays silent.
                                if (type == 1) {
                                    // The toast is skipped once the activity is gone or finishing.
                                    if (null != context && !context.isFinishing()) {
                                        ToastUtils.showToast(context, "点赞失败");
                                    }
                                }

                            }
                        }

                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {

                        }
                    });
        }

    }

    // 点击兑换按钮
    private void postExchangeBook() {
        ExchangeBookPost post = new ExchangeBookPost();
        post.setSession(Constants.session);
        post.setCeo_id(ceo_id);
        post.setBook_id(book_id);
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("exchangeBookPostJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/exchange_book")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // A network failure shows the same message as a server refusal that has no
                        // description.
                        if (null != context && !context.isFinishing()) {
                            ToastUtils.showToast(context, "兑换失败");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        // On success the book is unlocked locally: isRead becomes 1 and isExchange
                        // becomes 0 before the listener and the toast run.
                        if (Constants.fromStringSucess(response) == 1) {
                            isRead = 1;
                            isExchange = 0;
                            if (null != onDuihuanListener) {
                                onDuihuanListener.onDuihuan();
                            }

                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(context, "兑换成功");
                            }
                            //自动播放
                            if (isYiqiduOrBandu == 0){
                                if (null != mTxplayer && !mTxplayer.isPlaying()) {
                                    mTxplayer.resume();
                                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                }
                            }
                            else {
                                if (null != mTxplayer_1 && !mTxplayer_1.isPlaying()) {
                                    mTxplayer_1.resume();
                                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                    if (list_books != null && list_books.size() > 0) {
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                    // dakaReadBanDuRecyclerAdapter must be set by this point. The
                                    // refresh redraws the item just marked as playing.
                                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            String errorDesc = Constants.fromStringErrorDesc(response);
                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(context, TextUtils.isEmpty(errorDesc) ? "兑换失败" : errorDesc);
                            }

                        }
                    }
                });
    }

    /**
     * @param isHide 是否隐藏
     */
    private void postTalkContent(boolean isHide, String content) {
        AddTalk addTalk = new AddTalk(Constants.session, book_id, isHide ? "1" : "0", content);
        Gson gson = new Gson();
        String postJson = gson.toJson(addTalk);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/comment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        ToastUtils.showToast(getActivity(), "发表评论未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            // 本页获取最新数据
                            getNewTalk();
                            ToastUtils.showToast(getActivity(), "评论成功");
                        } else {
                            String errorDesc = Constants.fromStringErrorDesc(response);
                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(getActivity(), TextUtils.isEmpty(errorDesc) ? "发表评论失败" : errorDesc);
                            }


                        }
                    }
                });
    }

    /**
     * Operation type "2" targets a comment by its id, with an empty chapter id. position is only
     * used to update that row after the server accepts.
     */
    private void postTalkClick(TalkBean item, final int position) {
        Comment comment = new Comment(Constants.session, "", "2", item.getComment_id(), "");
        Gson gson = new Gson();
        String postJson = gson.toJson(comment);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            reviewTalkClick(position);
                        }
                    }
                });
    }

    /**
     * 上传收听时段
     */
    private void postListenTime() {
        // Both period lists are copied into a new list, 一起读 periods first, then 伴读. This method
        // leaves the source lists unchanged, so calling it twice sends the same periods twice.
        List<ListenTimePost.PeriodInfo> postList = new ArrayList<>();
        postList.addAll(periodInfoList);
        postList.addAll(periodInfoList_bandu);
        ListenTimePost post = new ListenTimePost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);

        post.setPeriod_info(postList);
        // The listen type is always "0" here, whichever mode the periods came from.
        post.setListen_type("0");
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("postListenTimeJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/period")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    // The upload is fire-and-forget: the response is only logged and errors are
                    // ignored.
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_postListenTime", response);
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    // 注册屏幕广播
    private void registSreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The receiver is registered on the host activity, so it must be unregistered there too.
        // getActivity() must be non-null, so the fragment has to be attached. Phone-state
        // broadcasts arrive only if the app holds READ_PHONE_STATE.
        getActivity().registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }

    private void reviewCapital(int isYiqiduOrBandu) {
        // Both chapter-name labels are refreshed whatever the mode. Only the like and collection
        // widgets below follow the mode.
        if (this.list_books.size() > 0 && null != this.list_books.get(booksPosition) && null != this.list_books.get(booksPosition).getGoods_name()) {
            textView_nameChapter_read_1.setText(this.list_books.get(booksPosition).getGoods_name());
        }
        if (this.list_capital.size() > 0 && null != this.list_capital.get(capitalPosition) && null != this.list_capital.get(capitalPosition).getGoods_name()) {
            textView_nameChapter_read.setText(this.list_capital.get(capitalPosition).getGoods_name());
        }

        if (isYiqiduOrBandu == 1) {
            if (null != list_books && list_books.size() > 0) {
                tv_guanzhu.setText(list_books.get(booksPosition).getLike_num());
                // is_collection and is_like must be numeric strings. A null or non-numeric value
                // makes parseInt throw and stops the rest of the refresh.
                if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                }
                if (Integer.parseInt(list_books.get(booksPosition).getIs_like()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    // A liked chapter leaves the heart unclickable, so the same chapter cannot be
                    // liked twice from this view.
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        } else {
            if (null != list_capital && list_capital.size() > 0) {
                tv_guanzhu.setText(list_capital.get(capitalPosition).getLike_num());
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                }
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        }
    }

    /**
     * Moves the highlight. Every item in both lists is cleared and only the item at the current
     * position is marked; then the bottom bar is redrawn for the given mode. Each adapter must
     * exist whenever its list is non-empty.
     */
    private void reviewCapitalColor(int isYiqiduOrBandu) {
        if (null != list_books && list_books.size() > 0) {
            for (int i = 0; i < list_books.size(); i++) {
                list_books.get(i).setIsClick(0);
            }
            list_books.get(booksPosition).setIsClick(1);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }

        if (null != list_capital && list_capital.size() > 0) {
            for (int i = 0; i < list_capital.size(); i++) {
                list_capital.get(i).setIsClick(0);
            }
            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
        reviewCapital(isYiqiduOrBandu);
    }

}
