package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.google.gson.Gson;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import org.json.JSONObject;

public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.textView_nameChapter_read)
    TextView textView_nameChapter_read;
    @BindView(R.id.textView_nameChapter_read_1)
    TextView textView_nameChapter_read_1;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    public Activity context;
    private int isYiqiduOrBandu, booksPosition, capitalPosition;
    private boolean isPlaying;
    private int isRead;
    private int isExchange;
    private String book_id;
    private String ceo_id;
    private TXVodPlayer mTxplayer, mTxplayer_1;
    private final List<ListenTimePost.PeriodInfo> periodInfoList;//时长范围集合
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;//时长范围集合
    private final List<CapitalBean> list_capital;
    private final List<DakaBooksBean> list_books;

    private AudioManager am, am_1;//音频焦点
    private AudioManager.OnAudioFocusChangeListener afChangeListener, afChangeListener_1;
    //广播接收者
    private ScreenStatusReceiver mScreenStatusReceiver;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private OnDuihuanListener onDuihuanListener;

    private void reviewCapital(int isYiqiduOrBandu) {
        if (list_books.size() > 0 && list_books.get(booksPosition) != null && list_books.get(booksPosition).getGoods_name() != null) {
            textView_nameChapter_read_1.setText(list_books.get(booksPosition).getGoods_name());
        }
        if (list_capital.size() > 0 && list_capital.get(capitalPosition) != null && list_capital.get(capitalPosition).getGoods_name() != null) {
            textView_nameChapter_read.setText(list_capital.get(capitalPosition).getGoods_name());
        }

        if (isYiqiduOrBandu == 1) {
            if (list_books != null && list_books.size() > 0) {
                tv_guanzhu.setText(list_books.get(booksPosition).getLike_num());
                if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                }
                if (Integer.parseInt(list_books.get(booksPosition).getIs_like()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        } else {
            if (list_capital != null && list_capital.size() > 0) {
                tv_guanzhu.setText(list_capital.get(capitalPosition).getLike_num());
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                }
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        }
    }

    private boolean isAudioGetFocus() {
        if (am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点成功");
            return true;
        } else {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
    }

    private boolean isSTAudioGetFocus() {
        if (am_1.requestAudioFocus(afChangeListener_1, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点成功");
            return true;
        } else {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
    }

    private void jumpToLogin(){
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), AntData.DakaReadingAvRequestLoginResult);
    }

    private void mTxplayerStartPlay(int type,String url){
        if(type==1) {
            mTxplayer.startPlay(url);
        }else if(type==2){
            mTxplayer_1.startPlay(url);
        }
    }

    private void postCollection(final int type,final int isYiqiduOrBandu) {
        String dcId=null;
        if(isYiqiduOrBandu==1){
           if(list_books!=null&&list_books.size()>0){
               dcId=list_books.get(booksPosition).getChapter_id();
           }
        }else{
            if(list_capital!=null&&list_capital.size()>0){
                dcId=list_capital.get(capitalPosition).getChapter_id();
            }
        }
            if(dcId!=null){
                Comment comment = new Comment(Constants.session, "",type+ "", "", dcId);
                String json = new Gson().toJson(comment);
                OkHttpUtils.postString()
                        .url("http://www.bookserver.example/zcdshmobile/?url=/user/operation")
                        .content(json)
                        .build()
                        .execute(new MyStringCallback() {
                            @Override
                            public void onResponseBack(String response, int id) {
                                LogUtil.e("response_json", response);
                                int isSucess=Constants.fromStringSucess(response);
                                if(isSucess==1){//成功
                                    if(type==1){
                                        if(tv_guanzhu!=null){
                                            try {
                                                JSONObject jsonObject=new JSONObject(response);
                                                JSONObject dataobject=jsonObject.getJSONObject("data");
                                                JSONObject resultobject=dataobject.getJSONObject("result");
                                                int chapterId=resultobject.getInt("chapter_id");
                                                String like_num=resultobject.getString("like_num");
                                                tv_guanzhu.setText((Integer.parseInt(tv_guanzhu.getText().toString())+1)+"");
                                                Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                                                drawableLeft2.setBounds(0, 0,
                                                        drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
                                                tv_guanzhu.setCompoundDrawables(null, drawableLeft2, null, null);
                                                if(isYiqiduOrBandu==1){
                                                    list_books.get(booksPosition).setIs_like("1");
                                                    list_books.get(booksPosition).setLike_num(like_num);
                                                }else{
                                                    list_capital.get(capitalPosition).setIs_like("1");
                                                    list_capital.get(capitalPosition).setLike_num(like_num);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }else if(type==3){
                                        try {
                                            JSONObject jsonObject=new JSONObject(response);
                                            JSONObject dataobject=jsonObject.getJSONObject("data");
                                            JSONObject resultobject=dataobject.getJSONObject("result");
                                            int clickCount=resultobject.getInt("click_count");
                                            int chapterId=resultobject.getInt("chapter_id");
                                            reviewCapitalNums(chapterId,clickCount,isYiqiduOrBandu);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else{//失败
                                    if(type==1) {
                                        if (context!= null && !context.isFinishing()) {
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

    private void postExchangeBook() {
        ExchangeBookPost exchangeBookPost = new ExchangeBookPost();
        exchangeBookPost.setSession(Constants.session);
        exchangeBookPost.setCeo_id(ceo_id);
        exchangeBookPost.setBook_id(book_id);
        String json = new Gson().toJson(exchangeBookPost);
        OkHttpUtils.postString()
                .url("http://www.bookserver.example/zcdshmobile/?url=/home/exchange_book")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (context != null && !context.isFinishing()) {
                            ToastUtils.showToast(context, "兑换失败");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        if (isSucess == 1) {//成功
                            isRead = 1;
                            isExchange = 0;

                            if(onDuihuanListener!=null){
                                onDuihuanListener.onDuihuan();
                            }

                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(context, "兑换成功");
                            }
                            if (isYiqiduOrBandu == 0) {
                                if (mTxplayer != null && !mTxplayer.isPlaying()) {
                                    mTxplayer.resume();
                                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                }
                            } else {
                                if (mTxplayer_1 != null && !mTxplayer_1.isPlaying()) {
                                    mTxplayer_1.resume();
                                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                    if (list_books != null && list_books.size() > 0) {
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            String error_desc = Constants.fromStringErrorDesc(response);
                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(context, TextUtils.isEmpty(error_desc) ? "兑换失败" : error_desc);
                            }
                        }
                    }
                });
    }

    private void postListenTime() {
        List<ListenTimePost.PeriodInfo> dataList = new ArrayList<>();
        dataList.addAll(periodInfoList);
        dataList.addAll(periodInfoList_bandu);
        ListenTimePost listenTimePost = new ListenTimePost();
        listenTimePost.setSession(Constants.session);
        listenTimePost.setBook_id(book_id);
        listenTimePost.setPeriod_info(dataList);
        listenTimePost.setListen_type("0");
        String json = new Gson().toJson(listenTimePost);
        OkHttpUtils.postString()
                .url("http://www.bookserver.example/zcdshmobile/?url=/home/period")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                            LogUtil.e("response_postListenTime", response);
                    }
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    private void postTalkClick(TalkBean talkBean, final int position) {
        Comment comment = new Comment(Constants.session, "","2", talkBean.getComment_id(), "");
        String json = new Gson().toJson(comment);
        OkHttpUtils.postString()
                .url("http://www.bookserver.example/zcdshmobile/?url=/user/operation")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        if (isSucess == 1) {//成功
                            reviewTalkClick(position);
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }
                });
    }

    private void postTalkContent(boolean is_hide, String content) {
        AddTalk comment = new AddTalk(Constants.session, book_id, is_hide ? "1" : "0", content);
        String json = new Gson().toJson(comment);
        OkHttpUtils.postString()
                .url("http://www.bookserver.example/zcdshmobile/?url=/user/comment")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(getActivity(), "发表评论未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        if (isSucess == 1) {//成功
                            getNewTalk();
                            ToastUtils.showToast(getActivity(), "评论成功");
                        } else {
                            String error_desc = Constants.fromStringErrorDesc(response);
                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(getActivity(), TextUtils.isEmpty(error_desc) ? "发表评论失败" : error_desc);
                            }
                        }
                    }
                });
    }

    /**
     * 把毫秒数格式化为时长文字
     *
     * @param isChinese true 时输出 "h/min/s" 形式，否则输出 "时:分:秒" 形式
     */
    private String millisToString(final long progress, boolean isChinese) {
        final boolean expectedPositive = progress >= 0;
        long time = Math.abs(progress);
        final long displayValue = time;

        int currentMillis = (int) (displayValue % 1000);
        int currentSeconds = (int) ((displayValue / (1000)) % 60);//秒
        int currentMinutes = (int) ((displayValue / (1000 * 60)) % 60);//分
        int currentHours = (int) ((displayValue / (1000 * 60 * 60)));//小时

        Locale usLocale = Locale.US;
        DecimalFormat df0 = (DecimalFormat) DecimalFormat.getInstance(usLocale); // 至少2位数字
        df0.applyPattern("00");
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(usLocale); // 100格式至少3位数字
        df.applyPattern("000");
        if (isChinese) {
            if (currentHours > 0) {
                return (expectedPositive ? "" : "-") + currentHours + "h" + df0.format(currentMinutes) + "min";
            } else {
                if (currentMinutes > 0) {
                    return (expectedPositive ? "" : "-") + currentMinutes + "min";
                } else {
                    return (expectedPositive ? "" : "-") + currentSeconds + "s";
                }
            }
        } else {
            if (currentHours > 0) {
                return (expectedPositive ? "" : "-") + currentHours + ":" + df0.format(currentMinutes) + ":" + df0.format(currentSeconds);
            } else {
                return (expectedPositive ? "" : "-") + currentMinutes + ":" + df0.format(currentSeconds);
            }
        }
    }

    /**
     * 注册屏幕状态的广播接收者
     */
    private void registSreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction("android.intent.action.PHONE_STATE");
        getActivity().registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }
}
