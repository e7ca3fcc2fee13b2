package com.cydanex.cydanex.Fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import java.util.List;

/**
 * Drives two TXVodPlayer instances, each with its own seek bar, time labels and saved listen-time
 * list.
 */
public class MediaFragment_TX extends Fragment implements
        CacheListener {

    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;

    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;

    private TXVodPlayer mTxplayer,mTxplayer_1;

    private int capitalPosition;
    private int booksPosition;


    private final List<CapitalBean> list_capital;

    private final List<TalkBean> list_talk;

    private final List<DakaBooksBean> list_books;

    private int isYiqiduOrBandu;

    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;
    private int mCurrenTime,mCurrenTime_1;

    private int mAllTime,mAllTime_1;



    private void reviewCapitalNums(int click_chapter_id, int frequency, int type) {
        LogUtil.e("capitalNums",frequency+"");
        // Type 1 updates the book at booksPosition; any other type updates the chapter at
        // capitalPosition.
        if(type==1){
            list_books.get(booksPosition).setClick_count(frequency+"");
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }else{
            list_capital.get(capitalPosition).setClick_count(frequency+"");
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void reviewTalkClick(int position) {
        list_talk.get(position).setRe_id(1);
        // vote_count is stored as a string, so a non-numeric value throws NumberFormatException
        // here.
        list_talk.get(position).setVote_count((Integer.parseInt(list_talk.get(position).getVote_count()) + 1)+"");
        LogUtil.e("position",list_talk.get(position).getComment_id()+","+list_talk.get(position).getRe_id());
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void saveListenTime() {
        try{
            // A value of 1 selects the second list, position and player; any other value uses the
            // first.
            if(isYiqiduOrBandu==1){
                // The size check keeps a stale position from indexing past the list.
                if(periodInfoList_bandu!=null&&periodInfoList_bandu.size()>booksPosition){
                    // A time of 10 seconds or less is stored as "0", which records the item as not
                    // started.
                    if(mCurrenTime_1>10){
                        periodInfoList_bandu.get(booksPosition).setListen_time(""+mCurrenTime_1);
                    }else{
                        periodInfoList_bandu.get(booksPosition).setListen_time("0");
                    }
                }
            }else{
                LogUtil.e("===>>>",mCurrenTime+"");
                if(periodInfoList!=null&&periodInfoList.size()>capitalPosition){
                    if(mCurrenTime>10){
                        periodInfoList.get(capitalPosition).setListen_time(""+mCurrenTime);
                    }else{
                        periodInfoList.get(capitalPosition).setListen_time("0");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void seekToListenTime() {
        // setSeek runs on this worker thread after 80 ms. It reads mAllTime and mAllTime_1, which
        // are set only by the two overlay-progress methods.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(80);
                    setSeek();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private int setOverlayProgress() {
        if (mTxplayer == null) {
            return 0;
        }
        // mCurrenTime is in seconds. The seek bar and labels use milliseconds, so a getDuration()
        // of 125.6 becomes 125600.
        int position = mCurrenTime*1000 ;
        int duration = (int) (mTxplayer.getDuration()*1000);
        sbVideo.setMax(duration);
        sbVideo.setProgress(position);
        if (position >= 0) {
            textView_startTime_read.setText(millisToString(position,false));
        }
        if (duration >= 0) {
            textView_AllTime_read.setText(millisToString(duration,false));
            // A zero duration leaves the last known mAllTime in place, so setSeek never compares
            // against 0.
            if (duration > 0) {
                mAllTime = duration;
            }
        }
        return position;
    }






    private void setSeek() {
        // Listen times are whole seconds and the total durations are milliseconds, so each saved
        // time is multiplied by 1000 before comparing. For example, with a total of 300000 and a
        // saved time of 295, 5000 is left, which is within 10000, so playback restarts at 0. Any
        // exception ends both seeks.
        try {
            if(periodInfoList_bandu!=null&&periodInfoList_bandu.size()>booksPosition){

                String isListeningTime = periodInfoList_bandu.get(booksPosition).getListen_time();
                String percent_pime = periodInfoList_bandu.get(booksPosition).getPercent_pime();
                // This runs before the empty check below, so an empty listen time throws here and
                // is caught.
                if (mAllTime_1 - Integer.parseInt(isListeningTime)*1000 <= 10*1000) {
                    mTxplayer_1.seek(0);
                } else {
                    if (!TextUtils.isEmpty(isListeningTime)) {
                        if (Integer.parseInt(isListeningTime) > 0) {
                            // A "100%" entry rewinds the second player and returns, so the first
                            // player keeps its position.
                            if (!TextUtils.isEmpty(percent_pime) && percent_pime.equals("100%")) {
                                // fully listened: restart from the beginning and skip the other player
                                mTxplayer_1.seek(0);
                                return;
                            } else {
                                mTxplayer_1.seek(Integer.parseInt(isListeningTime));
                            }
                        }
                    }
                }
            }


            if(periodInfoList!=null&&periodInfoList.size()>capitalPosition){

                String isListeningTime = periodInfoList.get(capitalPosition).getListen_time();
                if (mAllTime - Integer.parseInt(isListeningTime)*1000 <= 10*1000) {
                    mTxplayer.seek(0);
                } else {
                    if (!TextUtils.isEmpty(isListeningTime)) {
                        if (Integer.parseInt(isListeningTime) >= 0) {
                            mTxplayer.seek(Integer.parseInt(isListeningTime));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Resets all three tabs to the unselected colour and hides their markers.
     */
    private void setSelectState() {
        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));
        tv_isselect3.setTextColor(getResources().getColor(R.color.tv_noselect));
        img_isselect1.setVisibility(View.GONE);
        img_isselect2.setVisibility(View.GONE);
        img_isselect3.setVisibility(View.GONE);
    }

    private int setShuTongOverlayProgress() {
        if (mTxplayer_1 == null) {
            return 0;
        }
        // Same conversion as setOverlayProgress, applied to the second player and its own seek
        // bar.
        int position = mCurrenTime_1*1000 ;
        int duration = (int) (mTxplayer_1.getDuration()*1000);
        sbVideo_1.setMax(duration);
        sbVideo_1.setProgress(position);
        if (position >= 0) {
            textView_startTime_read_1.setText(millisToString(position,false));
        }
        if (duration >= 0) {
            textView_AllTime_read_1.setText(millisToString(duration,false));
            if (duration > 0) {
                mAllTime_1 = duration;
            }
        }
        return position;
    }

}
